/*
 * Turns failed network calls into user feedback: a Throwable becomes a localized timeout, offline
 * or unexpected-error toast, and an HTTP error body is parsed into an ApiResult whose code picks a
 * toast, a route or nothing. handleResponseError chains parseErrorResponse into handleApiError,
 * while getResponseErrorText uses the same parsing but returns text instead of acting. Codes in
 * ignoredErrorCodes are dropped by both handleApiError and getResponseErrorText. The only mutable
 * state is lastErrorMessage, which holds back repeats of the fallback code toast.
 */
package app.net

import android.content.Context
import app.router.Router
import app.thread2.ThreadUtils
import app.util3.ToastUtils
import com.torrato.base.common.utils.CommonUtil
import com.torrato.base.common.utils.JsonUtil
import com.torrato.base.common.utils.NetworkUtil
import com.torrato.core.common.api.ApiResult
import com.torrato.core.common.constant.AuthScene
import core.CoreLogs
import navigation.NavigatorHolder
import retrofit2.Response
import text.utils.StringUtils

/**
 * API 请求处理类
 */
object ApiErrorHandler {
    private val tag = ApiErrorHandler::class.java.simpleName
    /**
     * Results with either code are dropped before any toast or route in both handleApiError and
     * getResponseErrorText, so adding a code here silences it on both paths.
     */
    private val ignoredErrorCodes = setOf(10001, 10015)
    /**
     * Last fallback text toasted by handleApiError; it is never reset, so the same text shows once
     * until a different one appears, e.g. codes 500, 500 give one toast while 500, 502, 500 give
     * three.
     */
    private var lastErrorMessage: String? = ""

    // 处理异常（Throwable）
    fun handleException(
        context: Context?,
        e: Throwable?,
        prefix: String? = null,
    ) {
        // A dead context and a null throwable both end here with no toast; getErrorMessage repeats
        // the context check, so it can also be called on its own.
        if (!CommonUtil.isContextAlive(context) || e == null) {
            CoreLogs.coreLogger
                .e(tag, "handleException :: context not exist or throwable is null, skipped")
            return
        }
        // The returned text is shown as a toast.
        ToastUtils.showToast(message = getErrorMessage(context, e, prefix))
    }

    // 处理错误响应（Response）
    fun handleResponseError(context: Context?, response: Response<*>?): ApiResult? {
        // Parsing happens once and the same ApiResult is both acted on and returned, so callers
        // can read its code without parsing the error body again.
        val result = parseErrorResponse(response)
        handleApiError(context, result = result)
        return result
    }

    // 获取错误响应文本（Response）
    fun getResponseErrorText(context: Context?, response: Response<*>?): String {
        // Only the application context is used, so just a null context ends early here; unlike
        // handleApiError, no liveness check is made.
        val safeContext = context?.applicationContext
        if (safeContext == null) {
            CoreLogs.coreLogger
                .e(tag, "getResponseErrorText :: context not exist, skipped")
            return ""
        }
        val result = parseErrorResponse(response)
        var errorText = result?.getErrorDetail()
        if (result?.code in ignoredErrorCodes) {
            CoreLogs.coreLogger
                .w(tag, "getResponseErrorText :: new error code is handled in AppLifecycle.kt, skipped")
            return ""
        }
        // Offline is tested before the timeout text, so with no network a timeout message still
        // becomes the broken-network string; getErrorMessage checks in the opposite order.
        if (!NetworkUtil.isNetworkOnline(safeContext)) {
            errorText = safeContext.getString(com.torrato.core.common.R.string.common_error_network_broken)
        } else if (errorText?.contains("timeout") == true || errorText?.contains("time out") == true) {
            errorText = safeContext.getString(com.torrato.core.common.R.string.common_error_network_timeout)
        }
        return errorText ?: ""
    }

    // 解析错误响应
    fun parseErrorResponse(response: Response<*>?): ApiResult? {
        var result: ApiResult? = null
        try {
            // errorBody() is null for a successful response, so result stays null and the message
            // fallback below runs; an OkHttp body stream can be read only once, so parse a given
            // response once and pass the result on.
            result = response?.errorBody()?.string()?.let {
                // A body that JSON parsing turns into null still yields an empty ApiResult, which
                // keeps the message fallback below from running.
                JsonUtil.fromJson(it, ApiResult::class.java) ?: ApiResult()
            }
        } catch (e: Exception) {
            // Read or parse failures are only printed; result stays null and the HTTP status
            // message is tried instead.
            e.printStackTrace()
        }
        if (result == null) {
            val message = response?.message()
            if (!StringUtils.isNullLiteral(message)) result = ApiResult().apply { error = message }
        }
        // A toast field that passes the check overwrites error, so every later step that shows
        // result.error shows the toast text.
        if (result != null && !StringUtils.isNullLiteral(result?.toast)) {
            result?.error = result?.toast
        }
        return result
    }

    // 处理 API 错误
    fun handleApiError(context: Context?, result: ApiResult?) {
        if (context == null || !CommonUtil.isContextAlive(context)) {
            CoreLogs.coreLogger
                .e(tag, "handleApiError :: context is null")
            return
        }
        if (result?.code in ignoredErrorCodes) {
            CoreLogs.coreLogger
                .w(tag, "handleApiError :: new error code is handled in AppLifecycle.kt, skipped")
            return
        }
        CoreLogs.coreLogger.i(tag, "handleApiError :: result = $result")
        // result is legit
        if (result != null && !StringUtils.isNullLiteral(result.getErrorDetail())) {
            // Codes of 10000 or less with a detail reach the return below with no toast or route,
            // e.g. code 404 with a message shows nothing.
            if (result.code > 10000) {
                CoreLogs.coreLogger.i(tag, "handleError :: api result = $result")
                // 按错误码跳转页面或提示
                when (result.code) {
                    30001 -> {
                        Router.navigateWithParams(
                            routeString = "/authentication/appeal",
                            "api_result" to result
                        )
                    }
                    30003 -> {
                        Router.navigateWithParams(
                            routeString = "/authentication/video_auth/dialog",
                            "error" to result.error
                        )
                    }
                    30005,
                    40013,
                    50053 -> {
                        // do nothing
                    }
                    40008 -> {
                        Router.build3(routeString = "/auth/start")
                            .addParameterWithType("scene", AuthScene.FV_BIO_ONLY.value)
                            .addParameterWithType("source", result.source)
                            .go()
                    }
                    // 50002, 50051 and 50101 share the same handling: toast the error, then open
                    // the buy dialog.
                    50002 -> {
                        ToastUtils.showToast(message = result.error)
                        Router.navigate2(routeString = "/meow/pay/buy_rose_dialog")
                    }
                    50051 -> {
                        ToastUtils.showToast(message = result.error)
                        Router.navigate2(routeString = "/meow/pay/buy_rose_dialog")
                    }
                    50052 -> {
                        // Posted, after the pops queued by then: a caller that closes its page on
                        // this error (a chat that could not start) closes that page, not the bind page.
                        ThreadUtils.mainHandler.post {
                            NavigatorHolder.getFragmentManager()?.executePendingTransactions()
                            Router.navigate2(routeString = "/account/phone/bind")
                        }
                    }
                    50059 -> {
                        Router.navigate2(routeString = "/account/logout")
                    }
                    50056 -> {
                        Router.navigateWithParams(
                            routeString = "/account/avatar/upload",
                            "content" to result.error
                        )
                    }
                    50061 -> {
                        Router.build3(routeString = "/authentication/dialog")
                            .addParameterWithType("type", "notify")
                            .addParameterWithType("api_result", result)
                            .go()
                    }
                    50062 -> {
                        Router.build3(routeString = "/authentication/dialog")
                            .addParameterWithType("type", "error")
                            .addParameterWithType("api_result", result)
                            .go()
                    }
                    // With no url this code shows nothing, not even a toast.
                    50099 -> {
                        val url = result.url
                        if (url != null) {
                            Router.navigateWithParams(
                                routeString = "/webview",
                                "page_url" to url
                            )
                        }
                    }
                    50101 -> {
                        ToastUtils.showToast(message = result.error)
                        Router.navigate2(routeString = "/meow/pay/buy_rose_dialog")
                    }
                    else -> {
                        // Unlisted codes above 10000 toast result.error, which parseErrorResponse
                        // has already replaced with the toast field when one was present.
                        ToastUtils.showToast(message = result.error)
                    }
                }
            }
            return
        }
        // result or result message is empty
        val errorText = if (result != null) "${result.code}:${describeErrorCode(result.code)}" else null
        if (!StringUtils.isNullLiteral(errorText)) {
            CoreLogs.coreLogger.i(tag, "handleApiError :: ApiResult or it's message is null, making http error")
            if (lastErrorMessage != errorText) {
                lastErrorMessage = errorText
                ToastUtils.showToast(message = errorText)
            }
        } else {
            CoreLogs.coreLogger.e(tag, "handleApiError :: unable to get http error, skipped toast")
        }
    }

    // HTTP 错误码描述
    fun describeErrorCode(code: Int): String {
        // Returns the same text for every code, so fallback toasts differ only in their number.
        return "Unknown Error"
    }

    // 获取错误（Throwable）
    fun getErrorMessage(
        context: Context?,
        throwable: Throwable,
        prefix: String? = null,
    ): String {
        if (context == null || !CommonUtil.isContextAlive(context)) return ""
        val errorText = when {
            // Timeout is tested before the offline check here, the reverse of
            // getResponseErrorText, so a timeout while offline shows the timeout string.
            throwable.message?.contains("timeout") == true || throwable.message?.contains("time out") == true -> {
                context.getString(com.torrato.core.common.R.string.common_error_network_timeout)
            }
            !NetworkUtil.isNetworkOnline(context) -> context.getString(com.torrato.core.common.R.string.common_error_network_broken)
            else -> context.getString(com.torrato.core.common.R.string.common_error_network_unexpected)
        }
        // The prefix is joined with a colon and space, e.g. prefix "Login" gives "Login: "
        // followed by the error text.
        return if (!StringUtils.isNullLiteral(prefix)) "$prefix: $errorText" else errorText
    }
}
