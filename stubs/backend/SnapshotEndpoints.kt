/*
 * Backend stand-in (see BackendServer): where the pictures the game captures go (upload/UploadApi).
 * The home snapshot (a picture URL the image upload gave) becomes the member's home_snapshot, which the
 * friend list shows; a pet's avatar URL is kept per pet; a travel picture is kept per travel id. Each needs
 * a session and a non-blank URL.
 */
package backend

import com.google.gson.JsonObject

object SnapshotEndpoints : BackendModule {

    override fun install(routes: Routes, state: BackendState) {
        routes.get("/members/v1/friend/upload_home_snapshot") { req ->
            val account = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
            val url = req.params["img"]?.takeIf { it.isNotBlank() } ?: return@get failure(400, "no picture")
            state.homeSnapshots[account.id] = url
            ok(mapOf("url" to url))
        }

        routes.post("/live/v1/pet/avatar_url") { req ->
            state.session(req.token) ?: return@post failure(401, "not logged in")
            val url = req.params["avatar_url"]?.takeIf { it.isNotBlank() } ?: return@post failure(400, "no picture")
            state.petAvatars[req.params["pet_id"].orEmpty()] = url
            ok(JsonObject())
        }

        routes.post("/live/v1/pet/upload_travel_picture") { req ->
            state.session(req.token) ?: return@post failure(401, "not logged in")
            val body = req.json?.asJsonObject ?: return@post failure(400, "no body")
            val url = body.get("picture_url")?.asString?.takeIf { it.isNotBlank() } ?: return@post failure(400, "no picture")
            state.travelPictures[body.get("travel_id")?.asInt ?: -1] = url
            ok(JsonObject())
        }
    }
}
