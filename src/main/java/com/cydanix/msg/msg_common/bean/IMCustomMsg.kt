/*
 * Gathers the optional parts of a custom message in nullable fields that start null. These parts
 * include the sender member, the room, the message ids and the typed payloads. The message type is
 * the only field any constructor sets.
 */
package com.cydanix.msg.msg_common.bean

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.keepsake.RoomBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.msg.msg_common.constant.IMCustomMsgType
import com.cydanix.msg.msg_common.msg.bean.ChatToMicData
import com.cydanix.msg.msg_common.msg.bean.Image
import com.cydanix.msg.msg_common.msg.bean.MsgBean

class IMCustomMsg : BaseBean {
    var member: Member? = null
    var room: RoomBean? = null
    var push_msg: MsgBean? = null
    var msg_id: String? = null
    var uniq_msg_id: String? = null
    var msgType: IMCustomMsgType? = null
    var chat_to_mic_data: ChatToMicData? = null
    var extras_content: String? = null
    var content: Image? = null
    var momentMsg: MomentMsgBean? = null


    /**
     * Sets only the type, and every other field stays null until it is assigned.
     */
    constructor(msgType: IMCustomMsgType?) {
        this.msgType = msgType
    }

    /**
     * Leaves every field null, including msgType, until a caller assigns them.
     */
    constructor()


}
