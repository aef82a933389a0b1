/*
 * Adds risk headers to every outgoing request. It signs the API path together with selected
 * request headers and adds the result as "RiskToken". It also adds "DeviceToken" from the device
 * store and "umid" from the cache that RiskRepo fills. Responses pass through unchanged.
 */
package com.cydanix.risky

import android.util.Log
import app.core.AppManager
import app.log3.LogFacade
import app.network.interceptor.RequestInterceptor
import app.storage.StorageManager2
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response

class RiskTokenInterceptor : RequestInterceptor {
    private val tag: String = RiskTokenInterceptor::class.java.simpleName

    override fun onResponse(response: Response): Response {
        return response
    }

    override fun onRequest(request: Request): Request {
        val builder = request.newBuilder()
        // If signing throws, the RiskToken header is left off, the error is logged and the request
        // still goes out. The empty ssToken only appears in the info log.
        val ssToken = try {
            val token = generateToken(request)
            builder.header("RiskToken", token)
            token
        } catch (throwable: Throwable) {
            // failure details are collected here but not reported anywhere
            val details = HashMap<String, Any>()
            details["position"] = "RiskyCallDecorator onRequest"
            details["url"] = request.url

            // Errors are wrapped in a RuntimeException, Exceptions are kept as they are, and any
            // other Throwable becomes a plain Exception. This way the log line always prints an
            // Exception's stack trace.
            val exception = when (throwable) {
                is Error -> {
                    details["stacktrace:"] = Log.getStackTraceString(throwable)
                    RuntimeException(throwable.message)
                }
                is Exception -> {
                    throwable
                }
                else -> Exception("unknown throwable:${throwable.message}")
            }
            Log.e(tag, "generateToken failed:${Log.getStackTraceString(exception)}")

            ""
        }
        builder.header("DeviceToken", AppManager.device.read() ?: "")
        builder.header("umid",StorageManager2.defaultCache.getStringOr("header_umid", ""))
        LogFacade.info(tag, "onRequest :: api = ${request.url.encodedPath}, token = $ssToken")
        return builder.build()
    }

    private fun generateToken(request: Request): String {
        val apiPath: String = request.url.encodedPath
        val headers: Headers = request.headers
        val params = apiParam(apiPath)
        val headerParams = headerParam(headers)
        // Map plus a list of pairs gives one map with ApiPath first and then the header entries.
        // The signature covers only headers already on the incoming request, not the three added
        // in onRequest.
        return AppManager.signing.sign(params + headerParams)
    }

    private fun headerParam(headers: Headers): List<Pair<String, String>> {
        // Each pair uses the signing name (the map value) and the header's current value, or an
        // empty string when the header is absent, so all eleven names are always present.
        return headerKeys.map { (key, value) ->
            value to (headers[key] ?: "")
        }
    }


    private fun apiParam(apiPath: String): Map<String, String> {
        return mapOf("ApiPath" to apiPath)
    }

    /**
     * The key is the request header name and the value is the name used for signing, for example
     * "Authorization" is read and signed as "LoginToken". mapOf keeps this order.
     */
    private val headerKeys: Map<String, String> = mapOf(
        "Apikey" to "Apikey",
        "Codetag" to "Codetag",
        "OAID" to "OAID",
        "IMEI" to "DeviceId",
        "Android-Id" to "Android-Id",
        "Authorization" to "LoginToken",
        "brand" to "brand",
        "Noncestr" to "Noncestr",
        "Timestamp" to "Timestamp",
        "WifiAddr" to "WifiAddr",
        "CHANNEL" to "CHANNEL"
    )
}
