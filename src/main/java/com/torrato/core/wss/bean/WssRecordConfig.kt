/*
 * Switch for message recording, with nullable interval and keep-time defaults of 10,000 and 60,000
 * milliseconds.
 */
package com.torrato.core.wss.bean

import com.torrato.core.common.bean.BaseBean

class WssRecordConfig : BaseBean() {

    var is_switch_on: Boolean? = false

    var report_interval: Long? = 1000 * 10L // 间隔一段时间上报一次

    var record_keep_time: Long? = 1000 * 60L  // 保留一段时间

    var last_id_number_array: Array<Int?>? = null

}
