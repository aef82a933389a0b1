/*
 * Backend stand-in (see BackendServer): the account screens of com/cydanix/feature/member.
 * System avatars (members/v1/resource/avatars, a SysAvatarBean catalogue; the upload itself is
 * RegisterEndpoints' members/v1/upload_avatar). The deletion's phone check of
 * shared/feature/member/data/remote/api/MemberApi: phone/captcha sends a code to the member's bound
 * number (answered as PhoneValidateResponse, msg "fail" when no number is bound), phone/validate takes
 * it (a wrong or stale code is refused with 400) and passes the deletion audit that auth/v1/logouts
 * (AccountEndpoints) asks for. Binding another number (BindPhoneApi): bind_captcha sends a code to the
 * number as the app sends it (encrypted), bind takes it and binds the number, decrypted as a server does.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torrato.base.common.utils.AESUtil

object AccountSafeEndpoints : BackendModule {

    override fun install(routes: Routes, state: BackendState) {
        // Addresses on this server (it serves no pictures), so that showing them reaches no other host.
        routes.get("/members/v1/resource/avatars") { req ->
            ok(JsonObject().apply {
                for (list in listOf("celebrity", "sprout", "comic")) {
                    add(list, JsonArray().apply { (1..9).forEach { add("http://${req.headers["host"]}/files/avatar/$list/$it.png") } })
                }
            })
        }

        routes.post("/members/v1/phone/captcha") { req ->
            val account = state.session(req.token)?.account ?: return@post failure(401, "log in first")
            val phone = state.phones.entries.firstOrNull { it.value == account.id }?.key
                ?: return@post BackendResponse(200, JsonObject().apply {
                    addProperty("msg", "fail")
                    addProperty("result", "no phone number is bound to this account")
                })
            AuthEndpoints.sendCode(state, "phone:$phone|${req.params["action"]}", phone, "verification")
            BackendResponse(200, JsonObject().apply {
                addProperty("msg", "success")
                addProperty("result", "sent")
            })
        }

        routes.post("/members/v1/phone/validate") { req ->
            val account = state.session(req.token)?.account ?: return@post failure(401, "log in first")
            val phone = state.phones.entries.firstOrNull { it.value == account.id }?.key.orEmpty()
            AuthEndpoints.takeCode(state, "phone:$phone|${req.params["action"]}", req.params["captcha"], "number")?.let { return@post it }
            state.memberFeatures.audited += account
            ok(null)
        }

        routes.post("/members/v1/phone/bind_captcha") { req ->
            state.session(req.token) ?: return@post failure(401, "log in first")
            val phone = req.params["phone"]?.takeIf { it.isNotBlank() } ?: return@post failure(400, "a phone number is required")
            AuthEndpoints.sendCode(state, "phone:$phone|${req.params["action"]}", phone, "member_bind")
        }

        routes.post("/members/v1/phone/bind") { req ->
            val account = state.session(req.token)?.account ?: return@post failure(401, "log in first")
            val phone = req.params["phone"].orEmpty()
            AuthEndpoints.takeCode(state, "phone:$phone|member_bind", req.params["captcha"], "number")?.let { return@post it }
            // Kept as the number itself, which phone login and phone/captcha look up (the server holds the app's key).
            val number = AESUtil.decrypt(phone, AESUtil.KeyIv.MEMBER) ?: return@post failure(400, "a phone number is required")
            val owner = state.phones[number]
            if (owner != null && owner != account.id) return@post failure(400, "this number belongs to another account")
            state.phones.values.removeAll { it == account.id }
            state.phones[number] = account.id
            ok(null)
        }
    }
}
