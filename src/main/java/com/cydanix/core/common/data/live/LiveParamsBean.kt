/*
 * Holds the parameters used to enter a live room: room identity and type, target user, entry
 * source, password and flags. It is a plain mutable bean with no logic, apart from ensure_join
 * taking its starting value from notify_friend.
 */
package com.cydanix.core.common.data.live

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.gift.PublicLiveHitGoldPigMsgData

class LiveParamsBean : BaseBean() {
    // 房间类型
    var room_type: Int? = null
    var title: String? = null
    var target_id: String? = null
    var target_nickname: String? = null
    var target_avatar: String? = null
    var enter_type: String? = null
    var room_id: Int? = null
    var game_area: String? = null
    var password: String? = null
    var needCheckInRoom: Boolean? = null
    var notify_friend: Boolean? = false
    var sub_tags: List<Int>? = null
    var tag: Int? = null
    var mode: Int? = null
    var scene: String? = null
    var token: String? = null
    /**
     * Set once from notify_friend at construction, when that is false. Later changes to
     * notify_friend do not update it.
     */
    var ensure_join: Boolean? = notify_friend
    var needRedirectLandingPage: Boolean? = null
    var gold_pig: PublicLiveHitGoldPigMsgData? = null
    var n_type: Int? = null
    var theme_title: String? = null
    var come_from: String? = null
}
