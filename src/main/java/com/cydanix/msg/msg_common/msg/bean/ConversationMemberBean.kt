/*
 * Holds one conversation and the other member's profile in a single flat object.
 * toConversationBean turns it into a ConversationBean with a nested MessageMemberBean.
 * Conversation-level fields go onto the conversation. Age, avatar, member id, nickname, sex,
 * user_id and icon status go onto the nested user. The pet field carries Room's @Ignore
 * annotation, unlike the other fields.
 */
package com.cydanix.msg.msg_common.msg.bean

import androidx.room.Ignore

import com.torrato.core.common.bean.BaseBean

class ConversationMemberBean : BaseBean() {
    var id: String = "0"
    var user_id: String = ""
    var create_timestamp: String? = null
    var last_msg_time: String? = null
    var member_read_at: String? = null
    var msg_preview: String? = null
    var nick_name: String? = null
    var avatar_url: String? = null
    var unreadCount: Int = 0
    var member_id: Int = -1
    var age: Int = 0
    var sex: Int = -1
    var chat_source: Int? = null
    var hide_flag: Boolean? = null
    var icon_status: IconStatus? = null
    var conversation_type: String? = null
    var pet_id: Int = 0
    @Ignore
    var pet: MessagePetBean? = null
    var content: String? = null
    var rank: Int = 0
    var valid_rounds: Int = 0
    var register_at: String? = null
    var target_read_at: String? = null
    /**
     * Defaults to the literal "UNKNOW" and is passed through as-is to the conversation.
     */
    var encryption_type: String? = "UNKNOW"

    /**
     * Builds a new ConversationBean on each call. user_id is written twice, as
     * conversation.user_id and as user.id, so both carry the same value. Only the fields assigned
     * below are transferred; the user gets just age, avatar, member id, nickname, sex, id and icon
     * status.
     */
    fun toConversationBean(): ConversationBean {
        val conversation = ConversationBean()
        val user = MessageMemberBean()
        conversation.user = user
        conversation.id = id
        conversation.chat_source = chat_source
        conversation.hide_flag = hide_flag
        conversation.conversation_type = conversation_type
        conversation.create_timestamp = create_timestamp
        conversation.last_msg_time = last_msg_time
        conversation.member_read_at = member_read_at
        conversation.msg_preview = msg_preview
        conversation.content = content
        conversation.rank = rank
        conversation.target_read_at = target_read_at
        conversation.unreadCount = unreadCount
        conversation.user_id = user_id
        conversation.pet_id = pet_id
        conversation.valid_rounds = valid_rounds
        conversation.encryption_type = encryption_type

        user.age = age
        user.avatar_url = avatar_url
        user.member_id = member_id
        user.nick_name = nick_name
        user.sex = sex
        user.id = user_id
        user.icon_status = icon_status
        conversation.pet = pet
        return conversation
    }


}
