package com.cydanix.msg.msg_api.manager

import chat.callback.ConversationMarker
import chat.callback.MsgListCallback
import chat.callback.SyncSuccessCallback

/**
 * The marker parameter is also dropped; only the var properties keep their values.
 */
class ChatParams(
    var sessionId: String? = "0",
    var sessionName: String? = "",
    var extra: SyncSuccessCallback? = null,
    user: MsgListCallback? = null,
    marker: ConversationMarker? = null,
    var enabled: Boolean = true
) {
    // 构造参数 user 不会被保存，这里始终返回 null
    val user: MsgListCallback?
        get() = null
}
