/*
 * Holds one conversation as received over the network and turns it into the app's
 * ConversationBean. The viewing member's side and the other party's side arrive as separate nested
 * records. toConversation takes the per-user settings (rank, hidden flag, unread count, preview,
 * last update time, parent) from the member side. It takes the peer's id, nickname and avatar from
 * the target side.
 */
package com.cydanix.msg.msg_common.bean.net

import com.torrato.core.common.bean.BaseBean
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MessageMemberBean

class ConversationDetail : BaseBean() {
    var chat_depth: Int = 0
    var chat_source: Int = 0
    var chat_type: String? = null
    var conversation_id: String = ""
    var created_timestamp_in_ms: String? = null
    var member_chat_user: MemberChatUser? = null
    var target_chat_user: TargetChatUser? = null

    class TargetChatUser : BaseBean() {
        var rank: Int = 0
        var status: Int = 0
        var unread_count: Int = 0
        var user_id: String? = null
        var read_timestamp_in_ms: String? = null
        var update_timestamp: String? = null
        var hide_flag: Boolean = false
        var parent: String? = null
        var nick_name: String? = null
        var avatar_url: String? = null
        var preview: String? = null //预览消息
    }

    class MemberChatUser : BaseBean() {
        var rank: Int = 0
        var status: Int = 0
        var unread_count: Int = 0
        var user_id: String? = null
        var avatar_url: String? = null
        var nick_name: String? = null
        var preview: String? = null
        var read_timestamp_in_ms: String? = null
        var update_timestamp: String? = null
        var hide_flag: Boolean = false
        var parent: String? = null
    }

    /**
     * Builds a new ConversationBean on every call. When a nested user is missing, ids fall back to
     * "", rank and unread count to 0, hide_flag to false, and everything else to null. For
     * example, with no target_chat_user the result has user_id "" and a user whose nickname and
     * avatar are null. Timestamps stay strings and are copied as they are.
     */
    fun toConversation(): ConversationBean {
        return ConversationBean().apply {
            id = conversation_id
            user_id = target_chat_user?.user_id ?: ""
            rank =member_chat_user?.rank?:0
            hide_flag = member_chat_user?.hide_flag ?: false
            conversation_type = chat_type
            target_read_at = target_chat_user?.read_timestamp_in_ms
            member_read_at = member_chat_user?.read_timestamp_in_ms
            create_timestamp = created_timestamp_in_ms
            last_msg_time = member_chat_user?.update_timestamp
            msg_preview = member_chat_user?.preview
            unreadCount=member_chat_user?.unread_count?:0
            valid_rounds = chat_depth
            // The qualified this is needed because, inside apply, a bare chat_source refers to the
            // ConversationBean's own property and would assign it to itself.
            chat_source = this@ConversationDetail.chat_source
            parent = member_chat_user?.parent
            user = MessageMemberBean().apply {
                id = target_chat_user?.user_id ?: ""
                nick_name = target_chat_user?.nick_name
                avatar_url = target_chat_user?.avatar_url
            }
            // Same shape as user, but filled from the member side.
            selfCoverInfo = MessageMemberBean().apply {
                id = member_chat_user?.user_id ?: ""
                nick_name = member_chat_user?.nick_name
                avatar_url = member_chat_user?.avatar_url
            }
        }

    }
}
