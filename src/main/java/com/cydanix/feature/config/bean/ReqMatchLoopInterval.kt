/*
 * Holds a match polling interval and a short interval, both nullable.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

import androidx.annotation.Keep

@Keep
class ReqMatchLoopInterval : BaseBean() {
    var interval: Long? = null
    var short_interval: Long? = null
}
