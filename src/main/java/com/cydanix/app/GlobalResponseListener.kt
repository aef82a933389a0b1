/*
 * Receives network callbacks globally. It logs each response's path, codes, error, body and one
 * query parameter, and passes responses with a positive statusCode to ResponseErrorDispatcher.
 * Request failures and starts get no extra handling.
 */
package com.cydanix.app

import com.cydanix.error.ResponseErrorDispatcher
import app.log3.LogFacade
import app.network.callback.NetworkCallback
import okhttp3.HttpUrl
import org.json.JSONObject

class GlobalResponseListener : NetworkCallback {
    override fun onError(uid: String, url: HttpUrl, t: Throwable?) {
        // 不处理请求异常
    }

    override fun onResponse(
        uid: String,
        url: HttpUrl,
        code: Int,
        message: String?,
        statusCode: Int,
        error: String?,
        response: JSONObject?
    ) {
        val tag: String = AppLifecycle.logTag
        // The whole response body goes into the log.
        LogFacade.info(
            tag,
            "onGlobalResponse :: url = " + url.encodedPath + ", code = " + code + ", statusCode = " + statusCode + ", error = " + error + ", response = " + response + " client_handle_10015:" + url.queryParameter("client_handle_10015")
        )
        // A zero or negative statusCode is only logged, and any positive value goes to the
        // dispatcher.
        if (statusCode > 0) {
            // Exceptions from the dispatcher are caught and logged, so they never leave this
            // callback.
            try {
                ResponseErrorDispatcher.handleResponseError(
                    code,
                    statusCode,
                    error,
                    response,
                    url,
                    uid
                )
            } catch (e: Exception) {
                val errorTag: String = AppLifecycle.logTag
                LogFacade.error(errorTag, "onGlobalResponse :: error $e")
            }
        }
    }

    override fun onStart(uid: String, url: HttpUrl) {
        super.onStart(uid, url)
    }
}
