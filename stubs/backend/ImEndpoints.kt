/*
 * Backend stand-in (see BackendServer): the IM service that the NIM stand-in (stubs/com/netease/nimlib/sdk/NimCore)
 * talks to. An account logs in to IM with its account id (or member_id) and a session token the backend gave it
 * (expired or not); a sender's server-side send puts a message in the receiver's inbox, which the receiver's client
 * fetches.
 * A refused account or token answers with NIM's code 302.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object ImEndpoints : BackendModule {

    const val CODE_WRONG_TOKEN = 302

    override fun install(routes: Routes, state: BackendState) {
        /**
         * The account the IM client names, when the token is one the backend gave that same account, expired or not
         * (the app's IM logs in with its login's token, which a session renewal does not change).
         */
        fun imAccount(req: BackendRequest): Account? {
            val session = req.token?.let { state.sessions[it] } ?: return null
            val account = state.findAccount(req.params["accid"].orEmpty()) ?: return null
            return account.takeIf { it === session.account }
        }

        routes.post("/im/v1/login") { req ->
            val account = imAccount(req) ?: return@post failure(401, "wrong IM account or token", CODE_WRONG_TOKEN)
            ok(JsonObject().apply { addProperty("accid", account.id) })
        }

        // The client's inbox: every waiting message, oldest first, handed over once.
        routes.get("/im/v1/messages") { req ->
            val account = imAccount(req) ?: return@get failure(401, "wrong IM account or token", CODE_WRONG_TOKEN)
            val waiting = state.imInbox.remove(account.id).orEmpty()
            ok(JsonArray().apply {
                waiting.forEach { m ->
                    add(JsonObject().apply {
                        addProperty("from", m.from)
                        addProperty("type", m.type)
                        addProperty("attach", m.attach)
                        addProperty("time", m.time)
                    })
                }
            })
        }

        // A send by the logged-in sender (Authorization) to the account `to`: a custom message by default.
        routes.post("/im/v1/send") { req ->
            val sender = state.session(req.token)?.account ?: return@post failure(401, "not logged in")
            val to = state.findAccount(req.params["to"].orEmpty()) ?: return@post failure(404, "no account ${req.params["to"]}")
            val attach = req.params["attach"] ?: return@post failure(400, "attach is required")
            state.imInbox.getOrPut(to.id) { ArrayList() }.add(ImMessage(sender.id, req.params["type"] ?: "custom", attach, state.now()))
            ok(null)
        }
    }
}
