/*
 * The backend calls behind CaptchaPresenter. Each method wraps its answer in a callback posted to
 * the main thread, then builds a parameter map. It reports success only when the HTTP call
 * succeeds and the body's code is 0.
 */
package app.module.login.captcha.model

import app.module.account.data.bean.type.CaptchaAction
import app.net.ApiErrorHandler
import app.net.enqueue
import app.util3.AppContext
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.network.legacy.ApiService
import com.torrato.login.common.bean.LoginBean

/**
 * Asks the backend for a login code sent to a phone number, and logs in with it. Numbers are sent
 * without the spaces the input field shows; answers are handed on on the main thread (the presenters
 * update views with them).
 */
class CaptchaModel {

    fun sendCaptcha(phone: String, action: CaptchaAction, answer: (success: Boolean, message: String?) -> Unit) {
        // Every path below goes through cb, so the answer always runs on the main thread.
        val cb = { success: Boolean, message: String? -> AsyncExecutor.postOnMain { answer(success, message) } }
        val params = mapOf("phone" to plain(phone), "action" to action.value)
        ApiService.getDefaultInstance(PhoneAuthApi::class.java).sendCaptcha(params).enqueue(true) {
            onResponse { _, response ->
                val body = response.body()
                if (response.isSuccessful && body?.code == 0) {
                    cb(true, body.data?.msg)
                } else {
                    // The server's error field wins; without it, the handler derives a text from
                    // the response.
                    cb(false, body?.error ?: ApiErrorHandler.getResponseErrorText(AppContext.appContext, response))
                }
            }
            // A null throwable becomes an empty RuntimeException, so the handler always gets one.
            onFailure { _, t ->
                cb(false, ApiErrorHandler.getErrorMessage(AppContext.appContext, t ?: RuntimeException(""), ""))
            }
        }
    }

    fun login(
        phone: String, code: String, action: CaptchaAction, authId: String,
        nickname: String?, avatar: String?, answer: (success: Boolean, bean: LoginBean?, message: String?) -> Unit
    ) {
        val cb = { success: Boolean, bean: LoginBean?, message: String? -> AsyncExecutor.postOnMain { answer(success, bean, message) } }
        val params = mutableMapOf("phone" to plain(phone), "captcha" to code, "action" to action.value)
        // auth_id is sent only for a bind; nickname and avatar are sent only when non-empty.
        if (action == CaptchaAction.BindPhone) params["auth_id"] = authId
        if (!nickname.isNullOrEmpty()) params["nickname"] = nickname
        if (!avatar.isNullOrEmpty()) params["avatar"] = avatar
        ApiService.getDefaultInstance(PhoneAuthApi::class.java).phoneAuth(params).enqueue(true) {
            onResponse { _, response ->
                val body = response.body()
                // Success also needs data, so a successful answer always carries a bean.
                if (response.isSuccessful && body?.code == 0 && body.data != null) {
                    cb(true, body.data, null)
                } else {
                    cb(false, null, body?.error ?: ApiErrorHandler.getResponseErrorText(AppContext.appContext, response))
                }
            }
            onFailure { _, t ->
                cb(false, null, ApiErrorHandler.getErrorMessage(AppContext.appContext, t ?: RuntimeException(""), ""))
            }
        }
    }

    /**
     * Removes spaces only: "138 0013 8000" becomes "13800138000".
     */
    private fun plain(phone: String) = phone.replace(" ", "")
}
