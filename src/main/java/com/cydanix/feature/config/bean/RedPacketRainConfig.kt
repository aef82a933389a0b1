/*
 * Holds red packet rain settings; durations are in seconds per the field notes, defaulting to 20
 * for the fall, 3 to reach full speed and 300 for the assist countdown.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class RedPacketRainConfig : BaseBean() {
    var attack_tips: String? = null //攻击结果弹窗提示语
    var revive_price: Int? = 0       //复活价格
    var packet_rain_falling_all_duration_sec:Int?= 20 //红包从顶部到底部的下落时间，单位：秒 默认20s
    var packet_rain_falling_anim_speed_duration_sec:Int? = 3 //红包下落达到最快速度所需要的时间，单位：秒

    var assisted_gold_val:Int = 0  //助攻金币数量
    var assisted_count_down_in_sec:Long? = 300//持续时间倒计时时间 单位s
    var attack_skill_gold_val:Int = 0 //攻击技能金币数量
    var attack_rule: String? = null //攻击规则
}
