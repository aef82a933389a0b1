/*
 * Sends text; both reply fields default to null for non-reply messages.
 */
package chat.callback

interface TextMessageSender {
    fun sendMessageText(
        messageContent: String,
        sponsorName: String,
        sponsorAvatar: String,
        replyTo: String? = null,
        replyMsgId: String? = null
    )
}
