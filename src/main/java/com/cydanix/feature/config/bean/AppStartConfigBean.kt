/*
 * Holds a nullable Long interval, null by default, and an enable flag defaulting to false.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class AppStartConfigBean : BaseBean() {
    var interval: Long? = null
    var enable: Boolean? = false
}
