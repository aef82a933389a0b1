/*
 * Backend stand-in (see BackendServer): the read state of chats (com/cydanix/msg/msg_common/msg/MsgReadApi).
 * Marking a conversation read records the caller's read time (epoch millis) for it and answers with
 * the conversation's rank and the other side's last read time, in the shape of ReadMsgBean. Ranks and read
 * times of a backend live in its ChatState (BackendState.chats).
 */
package backend

import com.google.gson.JsonObject
import java.util.WeakHashMap

class ChatState {
    /** Conversation id to its rank (0 when never set). */
    val ranks = HashMap<String, Int>()

    /** Conversation id to account id to the time that account last read it. */
    val reads = HashMap<String, LinkedHashMap<String, Long>>()
}

private val chatStates = WeakHashMap<BackendState, ChatState>()

/** The chat state of this backend (made empty on first use). */
val BackendState.chats: ChatState get() = synchronized(chatStates) { chatStates.getOrPut(this) { ChatState() } }

object ChatEndpoints : BackendModule {

    override fun install(routes: Routes, state: BackendState) {
        routes.post("/chats/v1/read") { req ->
            val account = state.session(req.token)?.account ?: return@post failure(401, "not logged in")
            val id = req.params["id"]?.takeIf { it.isNotBlank() } ?: return@post failure(400, "no conversation id")
            val reads = state.chats.reads.getOrPut(id) { LinkedHashMap() }
            reads[account.id] = state.now()
            val target = reads.entries.lastOrNull { it.key != account.id }
            ok(JsonObject().apply {
                addProperty("rank", state.chats.ranks[id] ?: 0)
                addProperty("target_id", target?.key)
                addProperty("target_read_at", target?.value?.toString())
            })
        }
    }
}
