package com.cydanix.msg.msg_api.conversation.model

import app.net.enqueueResponseBean
import chat.api.ConversationApi
import com.cydanix.msg.msg_common.msg.bean.InRoomState
import com.torrato.base.network.legacy.ApiService

/**
 * The conversation screen's model: its server calls through [ConversationApi].
 */
class ConversationModel : BaseModel() {

    private val api: ConversationApi
        get() = ApiService.getDefaultInstance(ConversationApi::class.java)

    /** Whether the member is in a room now; the callback gets null when that cannot be told. */
    fun fetchInRoomState(targetId: String?, callback: (InRoomState?) -> Unit) {
        if (targetId.isNullOrEmpty()) return callback(null)
        api.isTargetInRoom(targetId).enqueueResponseBean(handleErrors = false) {
            response { _, data -> callback(data) }
            onError { _, _ -> callback(null) }
            onFailure { _, _ -> callback(null) }
        }
    }
}
