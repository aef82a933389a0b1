/*
 * Red-packet settings for mic speakers: two switches off by default, plus countdown, speak-check
 * and host-active values.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class MicRedPacketConfig : BaseBean() {
    var is_female_switch_on = false
    var is_group_member_switch_on = false

    /**
     * This value is nullable even though it defaults to 60.
     */
    var count_down_seconds: Long? = 60L //倒计时发放红包时间(秒)

    var check_speak_interval_seconds: Long? = 2L //判断用户在说话的时间间隔(秒)

    var host_active_time: Long = 1200L
}
