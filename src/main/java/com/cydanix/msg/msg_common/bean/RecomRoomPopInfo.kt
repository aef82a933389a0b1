/*
 * Holds what the room recommendation pop-up shows: the room's identity, type and mode, the members
 * on mic and the display texts. Every field is nullable except alert_type, which defaults to 0.
 */
package com.cydanix.msg.msg_common.bean

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.Member

class RecomRoomPopInfo : BaseBean() {
    var on_mic_members: List<RoomMember>? = null

    var room_saying: String? = null

    /** 房间id int */
    var room_id: Int? = null

    var member: Member? = null

    /** 房间唯一号 int */
    var unique_id: Int? = null

    var room_type_icon: String? = null

    var alert_type: Int = 0

    /** 房间模式 int */
    var mode: Int? = null

    var invite_to_join_txt: String? = null

    /** 按钮文案 */
    var btn_txt: String? = null


    var room_type: Int? = null


    /**
     * Holds the avatar, nickname and user id of one on-mic member.
     */
    class RoomMember : BaseBean() {
        var avatar_url: String? = null
        var nickname: String? = null
        var user_id: String? = null
    }
}
