/*
 * Triggers a message sync; every argument except social_id has a default.
 */
package chat.callback

interface MsgSyncer {
    /**
     * 同步消息
     * */
    fun syncMsg(
        social_id: String,
        chat_type: String = "",
        callback: MsgListCallback? = null,
        listener: SyncSuccessCallback? = null,
        marker: ConversationMarker? = null
    )
}
