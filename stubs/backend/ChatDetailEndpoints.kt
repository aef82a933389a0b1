/*
 * Backend stand-in (see BackendServer): opening a one-to-one chat from the conversation detail screen
 * (chat/api/ConversationApi.meetToChat). meet_to_chat answers with the conversation of the caller
 * and target_id (the id ConversationEndpoints keeps their messages under), in the shape of
 * CreateConversationBean; 404 for an unknown member. An account the server asks to bind a phone first
 * (BackendState.phoneBindBeforeChat) is refused with 50052, which opens the app's phone-bind page, until a number is
 * bound to it (BackendState.phones).
 */
package backend

import com.google.gson.JsonObject

object ChatDetailEndpoints : BackendModule {

    override fun install(routes: Routes, state: BackendState) {
        routes.get("/chats/v1/meet_to_chat") { req ->
            val me = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
            val target = state.findAccount(req.params["target_id"].orEmpty()) ?: return@get failure(404, "member not found")
            if (me.id in state.phoneBindBeforeChat && me.id !in state.phones.values) return@get failure(400, "bind a phone number to chat", 50052)
            ok(JsonObject().apply { addProperty("conversation_id", conversationIdOf(me.id, target.id)) })
        }
    }
}
