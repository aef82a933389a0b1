/*
 * Encrypts configured form and query fields for requests whose path is listed in
 * config.supportApi, and leaves every other request unchanged. intercept picks the requests,
 * encryptRequest rebuilds the form body and the URL, and the helpers read FormBody entries by
 * index. For each configured field it adds an extra entry named with the "_encrypted" suffix that
 * holds the AES result. The plain entry is kept only when enablePlainTextField is set. The config
 * is read through NetworkService on every access, so a change applies to the next request.
 */
package app.network.interceptor2

import android.os.SystemClock
import app.config2.FieldEncryption
import com.torrato.base.common.utils.AESUtil
import com.torrato.base.network.NetworkLogger
import com.torrato.base.network.NetworkService
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class FieldEncryptionInterceptor : Interceptor {
    val tag = this::class.java.simpleName
    fun encrypt(value: String): String = AESUtil.encryptWithKeys(value, AESUtil.KeyIv.MEMBER)

    val config: FieldEncryption
        get() = NetworkService.config.pipeline.fieldEncryption

    override fun intercept(chain: Interceptor.Chain): Response {
        val st = SystemClock.elapsedRealtime()
        val request = chain.request()
        // The match is on the exact encoded path, so "/api/user" does not match "/api/user/".
        val newRequest = if (config.supportApi.contains(request.url.encodedPath)) {
            val r = encryptRequest(request)
            if (NetworkService.config.inspect) NetworkLogger.logger.v(
                tag,
                "intercept :: inspect : url = ${request.url.encodedPath}, uid = ${request.headers("noncestr")}, cost = ${SystemClock.elapsedRealtime() - st}"
            )
            r
        } else {
            request
        }
        return chain.proceed(newRequest)
    }

    fun encryptRequest(request: Request): Request {
        val encryptedBody: RequestBody? = request.body.let { body ->
            when (body) {
                is FormBody -> {
                    val builder = FormBody.Builder()
                    // Pairs are copied into a new builder in body order. Unlisted fields keep
                    // their position, and each listed field becomes its encrypted entry, followed
                    // by the plain one when that is allowed.
                    getFormPairs(body).forEach { (k, v) ->
                        if (config.fields.contains(k)) {
                            val encryptedKey = k + "_encrypted"
                            // The value is read through findFormValue, which returns the first
                            // entry with this name.
                            val encryptedValue = encrypt(findFormValue(body, k)!!)
                            addFormField(builder, encryptedKey, encryptedValue)
                            NetworkLogger.logger.v(tag, "intercept :: body : add $encryptedKey = $encryptedValue")
                            if (config.enablePlainTextField) {
                                NetworkLogger.logger.v(tag, "intercept :: body : add(enc) $k")
                                builder.add(k, v)
                            } else {
                                NetworkLogger.logger.v(tag, "intercept :: body : remove plain text field $encryptedKey = $encryptedValue")
                            }
                        } else {
                            NetworkLogger.logger.v(tag, "intercept :: body : add $k = $v")
                            builder.add(k, v)
                        }
                    }
                    builder.build()
                }

                else -> {
                    // Any other body type, or no body at all, passes through unchanged; the URL is
                    // still processed below.
                    NetworkLogger.logger.d(tag, "intercept :: skipped none form body")
                    body
                }
            }
        }
        val urlBuilder = request.url.newBuilder()
        // Only fields that are present as query parameters are touched. The encrypted parameter is
        // appended at the end of the query, and the plain one is removed only when plain text is
        // disabled.
        config.fields.forEach { field ->
            request.url.queryParameter(field)?.let { value ->
                val encrypted = encrypt(value)
                NetworkLogger.logger.v(tag, "intercept :: query : add ${field + "_encrypted"} = $encrypted")
                urlBuilder.addQueryParameter(field + "_encrypted", encrypted)
                if (!config.enablePlainTextField) {
                    urlBuilder.removeAllQueryParameters(field)
                    NetworkLogger.logger.v(
                        tag,
                        "intercept :: query : remove plain text field ${field + "_encrypted"} = $encrypted"
                    )
                }
            }
        }
        val url = urlBuilder.build()
        val newRequest = request.newBuilder().apply {
            // When there is no body, encryptedBody is null and the method is not reset, so
            // newBuilder keeps the original method and body.
            encryptedBody?.let { method(request.method, it) }
            url(url)
        }.build()
        return newRequest
    }

    fun findFormValue(body: FormBody, name: String): String? {
        for (i in 0 until body.size) {
            if (body.name(i) == name) return body.value(i)
        }
        return null
    }

    fun addFormField(builder: FormBody.Builder, name: String, value: String) {
        builder.add(name, value)
    }

    fun getFormPairs(body: FormBody): List<Pair<String, String>> {
        val pairs = ArrayList<Pair<String, String>>(body.size)
        for (i in 0 until body.size) {
            // A null value becomes an empty string.
            pairs.add(body.name(i) to (body.value(i) ?: ""))
        }
        return pairs
    }
}
