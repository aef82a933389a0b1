package squarechat

import com.altaza.square.chat.bean.SquareChatBean

/**
 * One row of the square chat list, read from a message of the history or of a push: the text, and
 * the sender's avatar, member id (for the profile) and primary id (for a report).
 */
class SquareChatMessage(val bean: SquareChatBean) {
    val text: CharSequence? get() = bean.content
    val avatarUrl: String? get() = bean.member?.avatar
    val memberId: String? get() = bean.member?.member_id
    val memberPrimaryId: String? get() = bean.member?.id
}
