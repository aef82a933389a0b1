/*
 * A single generic bind call whose item and listener share the type T, bounded by BaseBean2.
 */
package com.altaza.core.uikit.holder

import hint.BaseBean2

/**
 * A list row that shows its item and hands taps on it to the list's listener; the adapters bind
 * every holder that is one.
 */
interface UiBindable {
    fun <T : BaseBean2> bindData(uiBean: T, itemClickListener: ItemClickListener<T>?)
}
