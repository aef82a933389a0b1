/*
 * Backend stand-in (see BackendServer): registration, in the shapes of the app's RegisterApi
 * (com/torrato/feature/login/register/repository) and AvatarApi (member/avatar).
 * auth/v1/members/create turns a verified address waiting for an account (the auth_id that email_auth
 * answered with) into an account with a session and answers the new Member with its token;
 * members/v1/resource/def gives the default avatars and nicknames; members/v1/upload_avatar sets the
 * session's member avatar (a default, a picked URL or an uploaded image).
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object RegisterEndpoints : BackendModule {

    private const val AVATARS = "https://static.cdn.example/app/avatar/"

    override fun install(routes: Routes, state: BackendState) {
        routes.post("/auth/v1/members/create") { req ->
            val authId = req.params["auth_id"].orEmpty()
            val email = state.pendingRegistrations[authId] ?: return@post failure(400, "this sign-up has expired, verify the address again")
            val nickname = req.params["nickname"].orEmpty().trim()
            if (nickname.isEmpty()) return@post failure(400, "a nickname is required")
            val sex = req.params["sex"]?.toIntOrNull() ?: return@post failure(400, "sex is required")
            state.pendingRegistrations.remove(authId)
            val account = state.createAccount(email.ifEmpty { null })
            state.phoneSignUps.remove(authId)?.let { state.phones[it] = account.id }
            account.profile.addProperty("nickname", nickname)
            account.profile.addProperty("sex", sex)
            req.params["age"]?.toIntOrNull()?.let { account.profile.addProperty("age", it) }
            req.params["birthday"]?.takeIf { it.isNotBlank() }?.let { account.profile.addProperty("birthday", it) }
            ok(account.profile.deepCopy().apply { addProperty("token", state.openSession(account).token) })
        }

        routes.get("/members/v1/resource/def") { _ ->
            ok(JsonObject().apply {
                addProperty("def_avatar_male", AVATARS + "male.png")
                addProperty("def_avatar_female", AVATARS + "female.png")
                add("def_nicknames_male", JsonArray().apply { add("Tom"); add("Leo") })
                add("def_nicknames_female", JsonArray().apply { add("Mimi"); add("Luna") })
            })
        }

        routes.post("/members/v1/upload_avatar") { req ->
            val account = state.session(req.token)?.account ?: return@post failure(401, "log in first")
            val avatar = req.params["default_avatar"]?.takeIf { it.isNotBlank() }
                ?: req.params["wx_avatar_url"]?.takeIf { it.isNotBlank() }
                ?: req.params["image"]?.let { AVATARS + "upload/" + state.randomHex(8) + ".jpg" }
                ?: return@post failure(400, "no avatar given")
            account.profile.addProperty("avatar", avatar)
            ok(JsonObject().apply { addProperty("avatar", avatar) })
        }
    }
}
