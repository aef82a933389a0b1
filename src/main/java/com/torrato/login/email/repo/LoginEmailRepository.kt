/*
 * Sends email captcha and email authentication requests and turns each outcome into a callback.
 * Both request methods strip spaces from the email, AES-encrypt it with the MEMBER key pair and
 * enqueue the call through ApiService. When a response is not accepted or the call fails, they
 * pass the details to the two APM helpers, which report only for the support account. emailCaptcha
 * also signs its request with an MD5 of the sorted characters of email plus timestamp, built by
 * sortChars.
 */
package com.torrato.login.email.repo

import app.apm.ApmSdk
import com.torrato.base.common.utils.AESUtil
import com.torrato.base.common.utils.Md5Utils
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.common.api.ResponseBaseBean
import com.torrato.login.common.bean.LoginBean
import java.util.Arrays
import app.login.verify.LoginLogger
import app.net.ApiErrorHandler
import app.net.enqueue
import app.util3.AppContext
import app.util3.ToastUtils

class LoginEmailRepository {
    companion object {
        // APM events are only reported for this account
        const val supportEmail = "apm.monitor@mail.example"
    }

    /**
     * Calls cb(true, data) when the HTTP call succeeds with code 0, 61022 or 61021; otherwise it
     * shows an error toast and calls cb(false, null). cb may be null.
     */
    fun emailAuth(email: String?, captcha: String, action: String, authId: String, cb: ((isAuthSuccess: Boolean, authData: LoginBean?) -> Unit)?) {
        val paramsData = mutableMapOf<String, String>()
        // auth_id is sent only for the auth_bind action; other actions omit it.
        if (action == "auth_bind") {
            paramsData["auth_id"] = authId
        }
        paramsData["email"] = AESUtil.encryptWithKeys(email?.replace(" ", ""), AESUtil.KeyIv.MEMBER)
        paramsData["captcha"] = captcha
        paramsData["action"] = action
        ApiService.getDefaultInstance(EmailApi::class.java).emailAuth(paramsData).enqueue(true) {
            onResponse { _, response ->
                val code = response.body()?.code
                if (response.isSuccessful && (code == 0 || code == 61022 || code == 61021)) {
                    val body = response.body()
                    // For the two non-zero accepted codes, the server's error text is still shown
                    // as a toast before success is reported.
                    if (body?.code == 61022 || body?.code == 61021) {
                        ToastUtils.showToast(body.error)
                    }
                    cb?.invoke(true, body?.data)
                } else {
                    sendApmSuccess(email, "email_auth", response.body())
                    // Prefers the body's error text and falls back to a message derived from the
                    // raw response.
                    val errorMsg =
                        response.body()?.error ?: ApiErrorHandler.getResponseErrorText(
                            AppContext.appContext, response
                        )
                    ToastUtils.showToast(errorMsg)
                    cb?.invoke(false, null)
                }
            }
            onFailure { _, t ->
                sendApmFailure(email, "email_auth", t)
                val errorMsg =
                    ApiErrorHandler.getErrorMessage(AppContext.appContext, t ?: RuntimeException(""), "")
                ToastUtils.showToast(errorMsg)
                cb?.invoke(false, null)
            }
        }
    }

    /**
     * Unlike emailAuth, this shows no toast: the error text, or the literal emailCaptcha on
     * success, goes back through cb.
     */
    fun emailCaptcha(email: String?, action: String, cb: ((success: Boolean, msg: String?) -> Unit)?) {
        var mSign = ""
        // Seconds since the epoch. The same string is both signed and sent as the timestamp
        // parameter.
        val mTimeStamp: Long = System.currentTimeMillis() / 1000
        val timestamp = mTimeStamp.toString() + ""
        try {
            // the sign is taken over the sorted characters of email and timestamp
            val tempSign = "$email$timestamp"
            val sortChars = sortChars(tempSign)
            // If hashing returns null or throws, the sign stays empty and the request is still
            // sent.
            mSign = Md5Utils.getMd52(sortChars) ?: ""
        } catch (e: Exception) {
            LoginLogger.logger.logThrowable(
                "LoginEmailRepository",
                e,
                "emailCaptcha"
            )
        }
        val params = mutableMapOf<String, String>().apply {
            put("sign", mSign)
            put("timestamp", timestamp)
            // Spaces are stripped only from this encrypted copy. The sign above uses the email as
            // given, or the text null when it is null.
            put("email", AESUtil.encryptWithKeys(email?.replace(" ", ""), AESUtil.KeyIv.MEMBER))
            put("action", action)
        }
        ApiService.getDefaultInstance(EmailApi::class.java).sendCaptcha(params).enqueue(true) {
            onResponse { _, response ->
                if (response.isSuccessful && response.body()?.code == 0) {
                    cb?.invoke(true, "emailCaptcha")
                } else {
                    sendApmSuccess(email, "email_captcha", response.body())
                    cb?.invoke(
                        false,
                        response.body()?.error ?: ApiErrorHandler.getResponseErrorText(
                            AppContext.appContext, response
                        )
                    )
                }
            }

            onFailure { _, t ->
                sendApmFailure(email, "email_captcha", t)
                cb?.invoke(false, ApiErrorHandler.getErrorMessage(AppContext.appContext, t ?: RuntimeException(""), ""))
            }
        }
    }

    /**
     * Reports the action with the server's code and error text, using code -1 when the body or
     * code is missing. Any exception from the tracker is logged, not thrown.
     */
    fun sendApmSuccess(email: String?, action: String, body: ResponseBaseBean<*>?) {
        if (email == supportEmail) {
            try {
                ApmSdk.tracker.millenniumEvent(
                    action,
                    mapOf(
                        "function" to "onsuccess",
                        "error" to (body?.error ?: ""),
                        "code" to (body?.code?.toString() ?: "-1")
                    )
                )
            } catch (e: Throwable) {
                LoginLogger.logger.logThrowable(
                    "LoginEmailRepository",
                    e,
                    "sendApmSuccessError"
                )
            }
        }
    }

    /**
     * Uses the same gate as sendApmSuccess but records the throwable's message instead of a
     * response code.
     */
    fun sendApmFailure(email: String?, action: String, t: Throwable?) {
        if (email == supportEmail) {
            try {
                ApmSdk.tracker.millenniumEvent(
                    action,
                    mapOf(
                        "function" to "onfailure",
                        "error" to (t?.message ?: "")
                    )
                )
            } catch (e: Throwable) {
                LoginLogger.logger.logThrowable(
                    "LoginEmailRepository",
                    e,
                    "sendApmFailureError"
                )
            }
        }
    }

    /**
     * Sorts by UTF-16 char value, so digits come before uppercase letters and uppercase before
     * lowercase. For example, a@b plus 10 gives a@b10, which becomes 01@ab.
     */
    fun sortChars(str: String): String {
        val charArray = str.toCharArray()
        Arrays.sort(charArray)
        var sortStr = ""
        for (str2 in charArray) {
            sortStr += str2.toString()
        }
        return sortStr
    }
}
