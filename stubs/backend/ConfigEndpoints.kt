/*
 * Backend stand-in (see BackendServer): remote config and app start, in the shapes of
 * com/cydanix/feature/config/repo/ConfigApi (UserConfiguration, AppConfiguration with hash_id) and
 * api/app/AppApi.startApp.
 */
package backend

import com.google.gson.JsonObject

object ConfigEndpoints : BackendModule {

    override fun install(routes: Routes, state: BackendState) {
        // The user's own config; it needs a session.
        routes.get("/members/v1/getcfg") { req ->
            val session = state.session(req.token) ?: return@get failure(401, "not logged in")
            ok(session.account.userConfig)
        }

        // The static config, with its hash_id; when the app already holds that hash, data is null
        // (the app then keeps its cached copy).
        routes.get("/members/v1/config/static") { req ->
            val hash = state.staticConfigHash()
            if (req.params["hash_id"] == hash) return@get ok(null)
            ok(state.staticConfig.deepCopy().apply { addProperty("hash_id", hash) })
        }

        // Counts the app's launches per account (or per device when logged out).
        routes.get("/v1/app/start") { req ->
            val who = state.session(req.token)?.account?.id ?: "device:${req.headers["deviceid"].orEmpty()}"
            if (req.params["app_launch_request"] == "true") state.appStarts[who] = (state.appStarts[who] ?: 0) + 1
            ok(JsonObject().apply { addProperty("launch_count", state.appStarts[who] ?: 0) })
        }
    }
}
