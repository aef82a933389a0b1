/*
 * Backend stand-in (see BackendServer): one-to-one chats of chat/api/ConversationApi. send_msg keeps
 * a message from the caller to target_id in the conversation of the two (its id made from both account
 * ids) and answers with the stored message (MsgBean, not wrapped); pull_msg gives the caller's messages
 * after seq_id, each with its conversation and sender (name, avatar); a sent message also goes to the receiver's IM
 * inbox as a Push_Msg (as does a game invite, SocialEndpoints: `deliverMsg`). A text holding a word of [HARASSMENT_WORDS]
 * is refused with code 20200, as the app's send reads a sensitive text, unless it is sent again as forced (risk_type
 * "force", after the app's notice); a picture sent as a file is named by an address under files/; chat_info (by chat_id, or by target_id as AppApi sends it: the
 * conversation with that member) names the other member, and it and open_conversation answer for a conversation the
 * caller is part of.
 */
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.WeakHashMap

class StoredMsg(val id: String, val conversationId: String, val from: String, val to: String, val type: String,
                val content: String, val seq: Long, val at: Long = System.currentTimeMillis())

class ConversationState {
    val msgs = ArrayList<StoredMsg>()
}

private val conversationStates = WeakHashMap<BackendState, ConversationState>()

val BackendState.conversations: ConversationState
    get() = synchronized(conversationStates) { conversationStates.getOrPut(this) { ConversationState() } }

/** The conversation of two accounts: the same id whoever sends. */
fun conversationIdOf(a: String, b: String): String = listOf(a, b).sorted().joinToString("_")

/** The words for which a text is held for harassment. */
val HARASSMENT_WORDS = listOf("idiot", "stupid", "ugly", "loser")

/**
 * Keeps a message from [from] to [to] in their conversation ([id], or the next "m" number) and puts it into the
 * receiver's IM inbox as the app reads a pushed one (Push_Msg), as pulled by the receiver.
 */
fun BackendState.deliverMsg(from: Account, to: Account, type: String, content: String, id: String? = null): StoredMsg {
    val store = conversations
    val msg = synchronized(store) {
        val at = maxOf(System.currentTimeMillis(), (store.msgs.lastOrNull()?.at ?: 0L) + 1)
        StoredMsg(id ?: "m${store.msgs.size + 1}", conversationIdOf(from.id, to.id), from.id, to.id, type, content,
            store.msgs.size + 1L, at).also { store.msgs += it }
    }
    val push = JsonObject().apply { addProperty("msgType", "Push_Msg"); add("push_msg", with(ConversationEndpoints) { msg.toPulledJson(to.id, this@deliverMsg) }) }
    imInbox.getOrPut(to.id) { ArrayList() }.add(ImMessage(from.id, "custom", push.toString(), now()))
    return msg
}

object ConversationEndpoints : BackendModule {

    private fun StoredMsg.toJson() = JsonObject().apply {
        addProperty("id", id)
        addProperty("conversation_id", conversationId)
        addProperty("member_id", from)
        addProperty("content", content)
        addProperty("seq_id", seq.toString())
        addProperty("meta_type", type)
        addProperty("created_at", at.toString())
        addProperty("code", 0)
    }

    /** A member as [state] knows it: id, member_id (the number the app reads), name and avatar. */
    private fun member(id: String, state: BackendState) = JsonObject().apply {
        val account = state.findAccount(id)
        val profile = account?.profile
        addProperty("id", id)
        addProperty("member_id", account?.memberId?.toIntOrNull())
        profile?.get("nickname")?.let { add("nick_name", it) }
        (profile?.get("avatar_url") ?: profile?.get("avatar"))?.let { add("avatar_url", it) }
    }

    /** As pulled by [me]: with its conversation (the other side as user, newest time) and its sender. */
    internal fun StoredMsg.toPulledJson(me: String, state: BackendState) = toJson().apply {
        add("conversation", JsonObject().apply {
            addProperty("id", conversationId)
            addProperty("user_id", if (from == me) to else from)
            add("user", member(if (from == me) to else from, state))
            addProperty("conversation_type", "Normal")
            addProperty("hide_flag", false)
            addProperty("parent", "")
            addProperty("last_msg_time", at.toString())
        })
        add("member", member(from, state))
    }

    /** Whether a text message's content ({"content": text}) holds a word of [HARASSMENT_WORDS]. */
    private fun harassing(content: String): Boolean {
        val text = runCatching { JsonParser.parseString(content).asJsonObject["content"]?.asString }.getOrNull() ?: content
        return text.lowercase().split(Regex("\\W+")).any { it in HARASSMENT_WORDS }
    }

    override fun install(routes: Routes, state: BackendState) {
        val store = state.conversations
        routes.post("/chats/v1/send_msg") { req ->
            val me = state.session(req.token)?.account ?: return@post failure(401, "not logged in")
            val target = state.findAccount(req.params["target_id"].orEmpty()) ?: return@post failure(404, "member not found")
            val type = req.params["msg_type"]?.takeIf { it.isNotBlank() } ?: return@post failure(400, "no msg_type")
            // A picture sent as a file part (ImageDef) gets an address under files/ in its content, where the app reads one.
            val content = req.params["content"] ?: req.params["file"]?.takeIf { it.isNotEmpty() }?.let {
                JsonObject().apply { addProperty("content", "http://${req.headers["host"]}/files/${state.randomHex(8)}.jpg") }.toString() }.orEmpty()
            if (type == "TextDef" && req.params["risk_type"] != "force" && harassing(content))
                return@post BackendResponse(200, JsonObject().apply { addProperty("code", 20200); addProperty("error", "sensitive content") })
            BackendResponse(200, state.deliverMsg(me, target, type, content).toJson())
        }
        routes.get("/chats/v1/pull_msg") { req ->
            val me = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
            val after = req.params["seq_id"]?.toLongOrNull() ?: 0L
            val list = synchronized(store) { store.msgs.filter { it.seq > after && (it.to == me.id || it.from == me.id) } }
            ok(JsonObject().apply {
                addProperty("last_msg_id", (list.lastOrNull()?.seq ?: after).toString())
                addProperty("is_over", true)
                add("msg_list", com.google.gson.JsonArray().apply { list.forEach { add(it.toPulledJson(me.id, state)) } })
            })
        }
        routes.get("/chats/v1/chat_info") { req ->
            val me = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
            // By conversation (chat_id, ConversationApi) or by the other member (target_id, AppApi).
            val id = req.params["target_id"]?.let { conversationIdOf(me.id, state.findAccount(it)?.id ?: return@get failure(404, "member not found")) }
                ?: req.params["chat_id"].orEmpty()
            if (id.split("_").none { it == me.id }) return@get failure(404, "no such conversation")
            ok(JsonObject().apply {
                addProperty("conversation_id", id)
                addProperty("unread_count", synchronized(store) { store.msgs.count { it.conversationId == id && it.to == me.id } })
                add("target_chat_user", JsonObject().apply { addProperty("user_id", id.split("_").firstOrNull { it != me.id } ?: me.id) })
            })
        }
        routes.get("/chats/v1/open_conversation") { req ->
            val me = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
            if (req.params["chat_id"].orEmpty().split("_").none { it == me.id }) failure(404, "no such conversation")
            else ok(null)
        }
    }
}
