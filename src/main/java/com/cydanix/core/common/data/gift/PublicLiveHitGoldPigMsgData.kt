/*
 * Message carrying a golden-pig update: an action code, the pig state, its watchers, the room and
 * a member. Every field is nullable, so readers must check each one.
 */
package com.cydanix.core.common.data.gift

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.Member

class PublicLiveHitGoldPigMsgData : BaseBean() {
    var action: Int? = null//1=>初始化 2=>投金币，3=>停止投金币
    var golden_pig: PublicLiveHitGoldPigInfo? = null
    var watchers: List<Member>? = null
    var room_id: Int? = null
    var member: Member? = null //初始个人信息为空
    var HasNext: Boolean? = false //是否还有其他子嗣猪仔，接上轮
}
