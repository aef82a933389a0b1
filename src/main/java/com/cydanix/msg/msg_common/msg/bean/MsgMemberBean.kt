/*
 * Holds a message joined with its sender's profile fields in one flat object; newMsg splits it
 * into a MsgBean with a nested MessageMemberBean and wraps the result in MsgBeanImpl.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.torrato.core.common.bean.BaseBean

class MsgMemberBean() : BaseBean() {
    var id: String = ""
    var conversation_id: String? = null
    var member_id: String? = null
    var pet_id: Int = 0
    var content: String? = null
    var created_at: String? = null

    var seq_id: String = ""
    var meta_type: String? = null
    var msg_status: MsgStatus? = null
    var encryption_type: String = "UNKNOW"
    var age: Int = 0//年龄
    var nick_name: String? = null//昵称
    var avatar_url: String? = null//头像url
    var sex: Int = -1 //性别
    var icon_status: IconStatus? = null
    var msg_lock: Int? = 0

    fun newMsg(): MsgBeanImpl {
        val bean = MsgBean()
        bean.content = content
        bean.conversation_id = conversation_id
        bean.created_at = created_at
        bean.id = id
        bean.seq_id = seq_id
        bean.member_id = member_id
        bean.pet_id = pet_id
        bean.meta_type = meta_type
        bean.msg_status = msg_status
        bean.encryption_type = encryption_type
        // The sender gets a fresh MessageMemberBean carrying only age, sex, avatar, nickname and
        // icon status; its id stays empty and member_id stays -1.
        bean.member = MessageMemberBean()
        bean.member?.age = age
        bean.member?.sex = sex
        bean.member?.avatar_url = avatar_url
        bean.member?.nick_name = nick_name
        bean.member?.icon_status = icon_status
        bean.msg_lock = msg_lock
        // No conversation is attached, so the wrapper's conversationId falls back to
        // conversation_id and otherMember is null.
        return MsgBeanImpl(bean)
    }


}
