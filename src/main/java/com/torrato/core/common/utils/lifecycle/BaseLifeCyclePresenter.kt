/*
 * Concrete presenter that uses the logging defaults of IBaseLifeCyclePresenter for every lifecycle
 * hook.
 */
package com.torrato.core.common.utils.lifecycle

open class BaseLifeCyclePresenter: IBaseLifeCyclePresenter
