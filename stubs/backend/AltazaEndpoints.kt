/*
 * Backend stand-in (see BackendServer): the com/altaza areas. The square chat (v1/square/message/history and
 * send, v1/square/move; a message needs a session and a non-blank content, the history keeps the newest
 * 200 with their senders; the square's members, those who opened its history, get each sent message as an
 * IM push PET_SQUARE_MSG with square_msg_data), the pet AI feedback (live/v1/pet/ai_feedback: one multipart part
 * feedback_json, kept as sent) and the game news of the meow conversation list (v1/game/news: the
 * items of AltazaState.gameNews). State lives in AltazaState (BackendState.altaza).
 */
package backend

import com.google.gson.JsonObject
import java.util.WeakHashMap

class AltazaState {
    /** The square history, oldest first: each { member, content } as SquareChatBean reads it. */
    val squareMessages = ArrayList<JsonObject>()
    /** The account ids in the square (each opened its history). */
    val squareMembers = LinkedHashSet<String>()
    /** The feedback_json parts received, with the account that sent each. */
    val feedbacks = ArrayList<Pair<String?, String>>()
    /** What v1/game/news lists, each in the shape of ConGameBean. */
    val gameNews = ArrayList<JsonObject>()
}

private val altazaStates = WeakHashMap<BackendState, AltazaState>()

val BackendState.altaza: AltazaState get() = synchronized(altazaStates) { altazaStates.getOrPut(this) { AltazaState() } }

object AltazaEndpoints : BackendModule {
    private const val SQUARE_HISTORY = 200

    override fun install(routes: Routes, state: BackendState) {
        routes.get("/v1/square/message/history") { req ->
            val session = state.session(req.token) ?: return@get failure(401, "not signed in")
            state.altaza.squareMembers += session.account.id
            ok(mapOf("items" to state.altaza.squareMessages.takeLast(SQUARE_HISTORY)))
        }
        routes.post("/v1/square/message/send") { req ->
            val session = state.session(req.token) ?: return@post failure(401, "not signed in")
            val content = req.params["content"]?.takeIf { it.isNotBlank() } ?: return@post failure(400, "empty message")
            val msg = JsonObject().apply {
                add("member", session.account.profile.deepCopy())
                addProperty("content", content)
            }
            state.altaza.squareMessages += msg
            val push = JsonObject().apply { addProperty("msgType", "PET_SQUARE_MSG"); add("square_msg_data", msg) }.toString()
            state.altaza.squareMembers.forEach {
                state.imInbox.getOrPut(it) { ArrayList() }.add(ImMessage(session.account.id, "custom", push, state.now()))
            }
            ok(null)
        }
        routes.get("/v1/square/move") { req ->
            state.session(req.token) ?: return@get failure(401, "not signed in")
            ok(null)
        }
        routes.post("/live/v1/pet/ai_feedback") { req ->
            val session = state.session(req.token) ?: return@post failure(401, "not signed in")
            val json = req.params["feedback_json"]?.takeIf { it.isNotBlank() } ?: return@post failure(400, "no feedback_json")
            state.altaza.feedbacks += session.account.id to json
            ok(JsonObject())
        }
        routes.get("/v1/game/news") { req ->
            state.session(req.token) ?: return@get failure(401, "not signed in")
            ok(mapOf("items" to state.altaza.gameNews))
        }
    }
}
