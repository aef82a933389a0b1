/*
 * Action config that inherits BaseConfig's storage and upload settings and adds no fields of its
 * own.
 */
package com.torrato.apm.core.config

import androidx.annotation.Keep

@Keep
class ActionConfig : BaseConfig()
