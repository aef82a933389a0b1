/*
 * Stamps each outgoing request with a fixed set of identity, device, timing and signing headers
 * before passing it on. OS version and brand are read once at construction. The user agent and
 * version name are filled on a call where StringUtils.isNullLiteral holds for the cached value,
 * and are reused otherwise. Per-request values are computed on every call: the timestamps, a fresh
 * nonce, the signature, the environment and the current page. Configured header values are read
 * through apiService.config each time.
 */
package app.network.interceptor2

import android.os.SystemClock
import app.config2.GlobalHeaders
import app.net.util.DeviceFingerprint
import app.net.util.HostEnvResolver
import app.net.util.NetworkState
import com.torrato.base.common.utils.CommonUtil
import com.torrato.base.common.utils.DeviceUtil
import com.torrato.base.network.NetworkLogger
import com.torrato.base.network.NetworkService
import com.torrato.base.network.utils.NetPageUtil
import network.client.ApiClientBase
import okhttp3.Interceptor
import okhttp3.Response
import text.utils.StringUtils
import java.util.UUID

class GlobalHeadersInterceptor(val apiService: ApiClientBase) : Interceptor {
    val tag: String = this::class.java.simpleName
    val osVersion = DeviceUtil.getOsVersion()
    val brand = DeviceUtil.getBrand()
    /**
     * This is cached from globalHeaders.gaid, while the DeviceId header below reads gaid directly.
     */
    var deviceId: String? = null
    var versionName: String? = null
    var userAgent: String? = null
    val globalHeaders: GlobalHeaders
        get() = apiService.config.pipeline.globalHeaders

    override fun intercept(chain: Interceptor.Chain): Response {
        val st = SystemClock.elapsedRealtime()
        val request = chain.request()

        if (NetworkService.config.inspect) {
            NetworkLogger.logger.v(tag, "intercept :: api call = ${request.url.encodedPath}")
        }

        if (StringUtils.isNullLiteral(userAgent)) {
            userAgent = "demoapp-Android-" + DeviceUtil.getUserAgent(NetworkService.getContext())
        }
        if (StringUtils.isNullLiteral(versionName)) {
            versionName = CommonUtil.getVersionName(NetworkService.getContext())
        }
        if (StringUtils.isNullLiteral(deviceId)) {
            deviceId = globalHeaders.gaid ?: ""
        }

        val requestTimestamp = System.currentTimeMillis()
        // Seconds come from integer division, so 12_345 ms gives 12; both forms are sent.
        val timestamp = requestTimestamp / 1000
        // The nonce is 32 hex characters, new on every call; the inspect log below reads it back.
        val uid = UUID.randomUUID().toString().replace("-", "")

        val signStr = DeviceFingerprint.sign()
        if (NetworkService.config.inspect) {
            NetworkLogger.logger.v(tag, "intercept :: api call = ${request.url.encodedPath} signStr = $signStr")
        }
        // add appends rather than replaces, so a header the caller already set under the same name
        // is sent twice.
        val headers = request.headers.newBuilder().apply {
            // Missing config values become empty strings because add takes a non-null value.
            add("APIKEY", globalHeaders.apiKey ?: "")
            add("CODETAG", globalHeaders.codeTag ?: "")
            add("CHANNEL", globalHeaders.channel ?: "")
            add("MEMBERID", globalHeaders.memberId ?: "")
            add("Authorization", apiService.baseUrl)
            add("OsVersion", osVersion)
            add("brand", brand)
            add("DeviceId", globalHeaders.gaid ?: "")
            add("User-Agent", userAgent ?: "")
            add("VersionName", versionName ?: "")
            add("Timestamp", timestamp.toString())
            add("RequestTimestampInMs", requestTimestamp.toString())
            add("Noncestr", uid)
            add("environment", HostEnvResolver.resolveEnv(request.url.host))
            add("RcSign", signStr)
            add("isForeground", NetworkState.isNetworkAvailable().toString())
            add("refer_page", NetPageUtil.currentPage)
            add("Language", globalHeaders.language ?: "")
            add("TimeZone", globalHeaders.timeZone ?: "")
            add("os_type", "android")
        }
        val newRequest = request.newBuilder().apply {
            headers(headers.build())
            // The original method and body are kept; only the headers change.
            method(request.method, request.body)
        }.build()
        // Header lookup is case-insensitive, so "noncestr" finds the Noncestr header added above.
        if (NetworkService.config.inspect) NetworkLogger.logger.v(
            tag,
            "intercept :: inspect : url = ${newRequest.url.encodedPath}, uid = ${
                newRequest.headers(
                    "noncestr"
                )
            }, cost = ${SystemClock.elapsedRealtime() - st}"
        )

        val response = chain.proceed(newRequest)

        return response
    }
}
