package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

/**
 * Countdown and durations are plain seconds with defaults, so an absent key keeps the feature off
 * for 30s-style timing.
 */
class Tryst2ActivityConfig :BaseBean() {
    var switch:Boolean = false  //活动总开关
    var countdown:Int = 0 //活动开始后多久可以出现[点亮抽奖按钮]和[说出口令按钮]
    var red_envelope_delay_reward:Int? = null //拿到红包后,自动开启红包的时间(s),多少时间后自动点击开启
    var auto_show_password_dialog:Boolean = false  //是否弹出说出口令按钮 true弹窗

    var speak_duration: Int = 30 //主动去说功能停留时间 （s 秒）
    var light_duration: Int = 30 //点亮抽奖功能停留时间 （s 秒）
    var free_light_num: Int = 1 //默认就有的点亮次数
}
