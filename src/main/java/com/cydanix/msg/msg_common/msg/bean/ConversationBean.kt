/*
 * Room entity for the conversation table keyed by id; @Ignore fields such as pet, pet_msg_preview,
 * user and selfCoverInfo live in memory only. conversation_type selects the is* flags and where
 * selfMember looks, getLastTime formats last_msg_time via MsgTimeFormatter.formatRelativeTime, and
 * MsgCrypto.decryptPreview may rewrite msg_preview and encryption_type in place.
 */
package com.cydanix.msg.msg_common.msg.bean

import android.text.SpannableStringBuilder
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.msg.msg_common.msg.MsgTimeFormatter
import app.session.SessionManager

@Entity(tableName = "conversation")
class ConversationBean : BaseBean(), Comparable<ConversationBean> {

    @PrimaryKey
    var id: String = "0"

    var user_id: String = ""

    var conversation_type: String? = null

    var valid_rounds: Int = 0

    var rank: Int = 0

    var pet_id: Int = 0

    var unreadCount: Int = 0

    var msg_preview: String? = null

    var encryption_type: String? = "UNKNOW"

    var last_msg_time: String? = null

    var member_read_at: String? = null

    var target_read_at: String? = null

    var hide_flag: Boolean? = null

    var content: String? = null

    var create_timestamp: String? = null
    @Ignore
    var pet: MessagePetBean? = null

    @Ignore
    var pet_msg_preview: SpannableStringBuilder? = null

    @Ignore
    var user: MessageMemberBean? = null

    @Ignore
    var selfCoverInfo: MessageMemberBean? = null

    var chat_source: Int? = null

    var parent: String? = ""

    fun getLastTime(): String {
        return MsgTimeFormatter.formatRelativeTime(last_msg_time)
    }

    val isAssistant: Boolean
        get() = conversation_type == "SystemNotify"

    val isMaskedBallUser: Boolean
        get() = conversation_type == "MaskedBallUser"

    val isNormal: Boolean
        get() = conversation_type == "Normal"

    /**
     * Higher rank sorts first, then later last_msg_time, with null read as "0". The tie-break
     * compares strings, so it is newest-first only for equal-length values: "900" sorts ahead of
     * "1700".
     */
    override fun compareTo(other: ConversationBean): Int {
        val priorityComparison = other.rank - rank
        if (priorityComparison != 0) {
            return priorityComparison
        }

        return (other.last_msg_time ?: "0").compareTo(last_msg_time?:"0")
    }

    /**
     * MaskedBallUser conversations use the converted selfCoverInfo, null when unset; every other
     * type uses the session's current member.
     */
    fun selfMember(): Member? = when(conversation_type) {
        "MaskedBallUser" -> {
            selfCoverInfo?.toMember()
        }
        else -> SessionManager.getInstance().getCurrentMember()
    }

}
