/*
 * Backend stand-in (see BackendServer): the profile endpoints of app/api2/AppApi, as
 * com/torrato/profile/presenter/{MeowProfileViewModel,MeowEditProfilePresenter} call them.
 * members/v1/update_info takes a JSON body and writes its fields into the caller's member (the pledge into
 * love.pledge, as the Member bean reads it); upload_pictures adds the posted URLs to the member's
 * friends_circle.pictures with new ids; delete_picture removes one of the caller's own pictures; say_hi to a
 * known member answers the conversation between the two.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.WeakHashMap

private val pictureIds = WeakHashMap<BackendState, IntArray>()

private fun BackendState.nextPictureId(): Int = synchronized(pictureIds) { ++pictureIds.getOrPut(this) { IntArray(1) }[0] }

private fun Account.pictures(): JsonArray {
    val circle = profile.getAsJsonObject("friends_circle") ?: JsonObject().also { profile.add("friends_circle", it) }
    return circle.getAsJsonArray("pictures") ?: JsonArray().also { circle.add("pictures", it) }
}

object ProfileEndpoints : BackendModule {
    override fun install(routes: Routes, state: BackendState) {
        routes.post("/members/v1/update_info") { req ->
            val account = state.session(req.token)?.account ?: return@post failure(401, "not logged in")
            val fields = req.json?.takeIf { it.isJsonObject }?.asJsonObject ?: return@post failure(400, "no fields given")
            synchronized(account) {
                for ((key, value) in fields.entrySet()) {
                    when (key) {
                        "opt_type", "id", "member_id" -> Unit
                        "pledge" -> (account.profile.getAsJsonObject("love") ?: JsonObject().also { account.profile.add("love", it) })
                            .add("pledge", value)
                        else -> account.profile.add(key, value)
                    }
                }
            }
            ok(null)
        }

        routes.post("/members/v1/upload_pictures") { req ->
            val account = state.session(req.token)?.account ?: return@post failure(401, "not logged in")
            val urls = req.params["picture[]"].orEmpty().split(',').filter { it.isNotBlank() }
            if (urls.isEmpty()) return@post failure(400, "no pictures given")
            val uploaded = JsonArray()
            synchronized(account) {
                for (url in urls) {
                    account.pictures().add(JsonObject().apply {
                        addProperty("id", state.nextPictureId())
                        addProperty("path", url)
                    })
                    uploaded.add(JsonObject().apply { addProperty("url", url); addProperty("type", "image") })
                }
            }
            ok(uploaded)
        }

        routes.post("/members/v1/delete_picture") { req ->
            val account = state.session(req.token)?.account ?: return@post failure(401, "not logged in")
            val id = req.params["picture_id"]?.toIntOrNull() ?: return@post failure(400, "no picture given")
            val removed = synchronized(account) {
                val pictures = account.pictures()
                pictures.firstOrNull { it.asJsonObject["id"].asInt == id }?.let { pictures.remove(it) } ?: false
            }
            if (removed) ok(null) else failure(404, "no picture $id")
        }

        routes.post("/chats/v1/say_hi") { req ->
            val me = state.session(req.token)?.account ?: return@post failure(401, "not logged in")
            val target = state.findAccount(req.params["target_id"].orEmpty()) ?: return@post failure(404, "no such member")
            ok(JsonObject().apply {
                addProperty("conversation_id", conversationIdOf(me.id, target.id))
                add("member", target.profile)
            })
        }
    }
}
