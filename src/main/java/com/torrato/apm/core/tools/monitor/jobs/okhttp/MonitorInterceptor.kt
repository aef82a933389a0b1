package com.torrato.apm.core.tools.monitor.jobs.okhttp

import android.text.TextUtils
import app.apm.ApmSdk
import com.torrato.apm.core.config.OkHttpConfig
import com.torrato.apm.core.tools.monitor.MonitorManager
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

private const val MAX_PEEK_SIZE = 1024 * 1024L

class MonitorInterceptor : Interceptor {
    var okhttpConfig: OkHttpConfig = ApmSdk.config.collect.okHttpConfig

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!ApmSdk.config.collect.okHttpConfig.isEnableRecord(request.url.toString())) {
            return chain.proceed(request)
        }
        // This is wall-clock time around chain.proceed. So costTime covers later interceptors and
        // the network up to the response headers, but not the body the caller reads afterwards.
        val startTime = System.currentTimeMillis()
        val okHttpData = OkHttpData()
        okHttpData?.startTime = startTime
        recordRequest(request, okHttpData)
        // If proceed throws, the exception propagates and nothing is reported for this request.
        val response = chain.proceed(request)
        okHttpData?.costTime = System.currentTimeMillis() - startTime
        recordResponse(response, okHttpData)

        // 进行数据处理
        okHttpData?.let { MonitorManager.arrangeData(it) }
        return response
    }

    private fun recordRequest(request: Request?, okHttpData: OkHttpData) {
        if (request == null || TextUtils.isEmpty(request.url.toString())) return
        if (null != okHttpData) {
            okHttpData?.url = request.url.toString()
        }
        val body = request.body
        if (body == null) {
            if (null != okHttpData) {
                okHttpData?.requestSize = request.url.toString().toByteArray().size.toLong()
            }
            return
        }
        var requestSize = body.contentLength()
        if (requestSize > 0L) {
            if (null != okHttpData) {
                okHttpData?.requestSize = requestSize
            }
            return
        }
        if (null != okHttpData) {
            okHttpData?.requestSize = request.url.toString().toByteArray().size.toLong()
        }
    }

    private fun recordResponse(response: Response?, okHttpData: OkHttpData) {
        if (response == null) return
        if (null != okHttpData) {
            okHttpData?.responseCode = response.code
        }
        // A non-2xx response keeps only its code, and responseSize is never assigned.
        if (!response.isSuccessful) return
        val body = response.body ?: return
        var responseSize = body.contentLength()
        if (responseSize <= 0) {
            // When the length is unknown, request(MAX_PEEK_SIZE) pulls the body into the source's
            // buffer up to MAX_PEEK_SIZE bytes without consuming it, so the caller can still read it,
            // and a longer body is not waited for or held past that. The size is then the body
            // length, MAX_PEEK_SIZE for a longer body, or only what had arrived if the read failed.
            val source = body.source()
            try {
                source?.request(MAX_PEEK_SIZE)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            responseSize = source?.buffer?.size?.coerceAtMost(MAX_PEEK_SIZE) ?: responseSize
        }
        if (null != okHttpData) {
            okHttpData?.responseSize = responseSize
        }
    }
}
