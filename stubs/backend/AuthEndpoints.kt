/*
 * Backend stand-in (see BackendServer): the login endpoints. Email login in the shapes of
 * com/torrato/login/email/repo/EmailApi (query fields email, action, captcha, auth_id, sign, timestamp;
 * data EmailCaptchaResponse and LoginBean) and the token refresh at auth/v1/login (data AuthBean).
 * Phone login likewise (PhoneAuthApi: phone, action, captcha, auth_id), accounts found by number.
 * The email is the value the app sends (it encrypts it); the stand-in keys accounts by it and decrypts nothing.
 */
package backend

import com.google.gson.JsonObject

object AuthEndpoints : BackendModule {

    private const val CODE_WRONG = 40001
    private const val SESSION_REFUSED = 10015

    override fun install(routes: Routes, state: BackendState) {
        routes.get("/auth/v1/email/send_captcha") { req ->
            val email = req.params["email"]
            if (email.isNullOrBlank()) return@get failure(400, "email is required")
            val action = req.params["action"] ?: "login"
            sendCode(state, "$email|$action", email, action)
        }

        routes.post("/auth/v1/email_auth") { req ->
            val email = req.params["email"].orEmpty()
            val action = req.params["action"] ?: "login"
            takeCode(state, "$email|$action", req.params["captcha"], "address")?.let { return@post it }
            if (action == "auth_bind") {
                val account = state.findAccount(req.params["auth_id"].orEmpty())
                    ?: return@post failure(400, "no account to bind this address to")
                val owner = state.accountByEmail(email)
                if (owner != null && owner !== account) return@post failure(400, "this address belongs to another account")
                account.email = email
                return@post ok(loginBean(account, action, state.openSession(account).token))
            }
            val account = state.accountByEmail(email)
            if (account != null) return@post ok(loginBean(account, "login", state.openSession(account).token))
            signUp(state, email, "EMAIL")
        }

        // Phone login (PhoneAuthApi): a code per number and action, as for an address; a verified number
        // without an account goes on to registration.
        routes.get("/auth/v1/phone/send_captcha") { req ->
            val phone = req.params["phone"]
            if (phone.isNullOrBlank() || !phone.all { it.isDigit() }) return@get failure(400, "a phone number is required")
            val action = req.params["action"] ?: "login"
            sendCode(state, "phone:$phone|$action", phone, action)
        }

        routes.post("/auth/v1/phone_auth") { req ->
            val phone = req.params["phone"].orEmpty()
            val action = req.params["action"] ?: "login"
            takeCode(state, "phone:$phone|$action", req.params["captcha"], "number")?.let { return@post it }
            if (action == "auth_bind") {
                val account = state.findAccount(req.params["auth_id"].orEmpty())
                    ?: return@post failure(400, "no account to bind this number to")
                val owner = state.phones[phone]
                if (owner != null && owner != account.id) return@post failure(400, "this number belongs to another account")
                state.phones[phone] = account.id
                return@post ok(loginBean(account, action, state.openSession(account).token, "PHONE"))
            }
            val account = state.phones[phone]?.let { state.findAccount(it) }
            if (account != null) return@post ok(loginBean(account, "login", state.openSession(account).token, "PHONE"))
            signUp(state, "", "PHONE", phone)
        }

        // Token refresh: the token in use (Authorization) gives a new one; a missing token is refused with 400,
        // which the app's TokenRepository takes as "forbidden", and a token the server no longer knows also with
        // the session-refused code 10015 (the app's ResponseErrorDispatcher logs out with the kick-out).
        routes.post("/auth/v1/login") { req ->
            val sent = req.token ?: return@post failure(400, "no token, log in")
            val old = state.sessions[sent] ?: return@post failure(400, "unknown token, log in again", SESSION_REFUSED)
            val claimed = req.params["member_id"] ?: req.params["id"]
            if (!claimed.isNullOrBlank() && state.findAccount(claimed) !== old.account) return@post failure(400, "token and member do not match")
            val session = state.openSession(old.account)
            ok(JsonObject().apply {
                addProperty("token", session.token)
                addProperty("tokenTime", BackendState.SESSION_MINUTES)
            })
        }
    }

    /** A code for key (an address or number and an action), "sent" to to through the outbox. */
    internal fun sendCode(state: BackendState, key: String, to: String, action: String): BackendResponse {
        val code = state.newCode()
        state.codes[key] = LoginCode(code, state.now() + BackendState.CODE_MINUTES * 60_000)
        state.outbox.add(Mail(to, code))
        return ok(JsonObject().apply {
            addProperty("result", "sent")
            addProperty("msg", "a code for $action was sent, valid for ${BackendState.CODE_MINUTES} minutes")
        })
    }

    /** The refusal of a missing, stale or wrong code; null once the right code is taken (it serves once). */
    internal fun takeCode(state: BackendState, key: String, captcha: String?, sentTo: String): BackendResponse? {
        val code = state.codes[key]
        return when {
            code == null || code.expiresAt <= state.now() -> failure(400, "no valid code was sent to this $sentTo, ask for a new one", CODE_WRONG)
            code.code != captcha -> failure(400, "the verification code is wrong", CODE_WRONG)
            else -> { state.codes.remove(key); null }
        }
    }

    /** A verified address or number without an account: registration goes on with the auth_id answered. */
    private fun signUp(state: BackendState, email: String, type: String, phone: String? = null): BackendResponse {
        val authId = state.randomHex(12)
        state.pendingRegistrations[authId] = email
        phone?.let { state.phoneSignUps[authId] = it }
        return ok(JsonObject().apply {
            addProperty("action", "register")
            addProperty("auth_id", authId)
            addProperty("type", type)
        })
    }

    /** LoginBean: the account's profile fields that the bean has, and the new session's token. */
    private fun loginBean(account: Account, action: String, token: String, type: String = "EMAIL") = JsonObject().apply {
        for (name in listOf("id", "member_id", "nickname", "avatar", "birthday", "sex", "iso_code")) {
            account.profile.get(name)?.let { add(name, it) }
        }
        account.profile.getAsJsonObject("pet")?.get("pet_id")?.let { add("pet_id", it) }
        addProperty("action", action)
        addProperty("token", token)
        addProperty("type", type)
    }
}
