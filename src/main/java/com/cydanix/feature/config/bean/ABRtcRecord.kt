/*
 * Holds a nullable VAD flag, a switch defaulting to off, and two Long timings that default to
 * 10000L and 60000L.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class ABRtcRecord : BaseBean() {
    var enable_zego_vad: Boolean? = null
    var is_switch_on: Boolean? = false
    var zego_anchor_talk_report_interval: Long? = 10000L
    var zego_anchor_talk_keep_time: Long? = 60000L
}
