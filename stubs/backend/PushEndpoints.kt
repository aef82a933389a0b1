/*
 * Backend stand-in (see BackendServer): the push channel of push2/PushChannelApi (POST members/v1/push/ch/update,
 * channel and push_id in the query): the signed-in member's push id is kept per push channel, the last one sent
 * replacing the one before, as where the server's pushes to that member go. ApiResult.
 */
package backend

import com.google.gson.JsonObject

object PushEndpoints : BackendModule {

    override fun install(routes: Routes, state: BackendState) {
        routes.post("/members/v1/push/ch/update") { req ->
            val account = state.session(req.token)?.account ?: return@post failure(401, "not logged in")
            val channel = req.params["channel"].orEmpty()
            val pushId = req.params["push_id"].orEmpty()
            if (channel.isBlank() || pushId.isBlank()) return@post failure(400, "channel and push_id are required")
            state.pushIds.getOrPut(account.id) { HashMap() }[channel] = pushId
            BackendResponse(200, JsonObject().apply {
                addProperty("code", 0)
                addProperty("msg", "ok")
            })
        }
    }
}
