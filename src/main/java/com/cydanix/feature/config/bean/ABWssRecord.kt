/*
 * Holds a nullable id number array, a switch that is off by default, and report and keep times of
 * 10000L and 60000L.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class ABWssRecord : BaseBean() {
    var last_id_number_array: Array<Int>? = null
    var is_switch_on: Boolean? = false
    var report_interval: Long? = 10000L
    var record_keep_time: Long? = 60000L
}
