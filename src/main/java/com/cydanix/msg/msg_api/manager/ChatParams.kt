package com.cydanix.msg.msg_api.manager

import chat.callback.ConversationMarker
import chat.callback.MsgListCallback
import chat.callback.SyncSuccessCallback

/**
 * The marker parameter is dropped; the sync queue hands its messages to [user] when it has run.
 */
class ChatParams(
    var sessionId: String? = "0",
    var sessionName: String? = "",
    var extra: SyncSuccessCallback? = null,
    val user: MsgListCallback? = null,
    marker: ConversationMarker? = null,
    var enabled: Boolean = true
)
