/*
 * Collects timing, size and status data for one OkHttp call and hands it to MonitorManager when
 * the call finishes. callStart decides whether the URL is recorded and creates a fresh OkHttpData3
 * record. The DNS, TCP, TLS and response-header callbacks stamp SystemClock.elapsedRealtime()
 * values onto that record. Connection, request and response-body callbacks stamp fields on the
 * listener itself instead. callEnd or callFailed sets the end time and calls calculateData, which
 * passes the record on at most once per listener.
 */
package com.torrato.apm.core.tools.monitor.jobs.okhttp

import android.os.SystemClock
import android.text.TextUtils

import com.torrato.apm.core.tools.monitor.MonitorManager

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

import app.apm.ApmLog
import app.apm.ApmSdk

import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

class MonitorEventListener3 : EventListener() {

    /**
     * Per-call record filled by the callbacks below; it stays null until callStart runs, and every
     * access uses a safe call so earlier events are dropped.
     */
    var okhttpData3: OkHttpData3? = null
    var method: String? = null
    var requestSize: Long = 0
    var responseSize: Long = 0
    var responseCode: Int = 0
    var url: String = ""
    var hostName: String = ""
    var ipList: List<String>? = null
    /**
     * Set once the record has been handed to MonitorManager; it blocks any later hand-off from
     * this listener instance.
     */
    var isUsed = false
    private val TAG = "MonitorEventListener"
    /**
     * Decided per call in callStart from the configured URL rules; it only gates the hand-off in
     * calculateData, and timestamps are still recorded when it is false.
     */
    var isNeedCollect = true

    /**
     * All timestamps below are milliseconds from SystemClock.elapsedRealtime(); 0 means the event
     * was never stamped.
     */
    var startAt: Long = 0 // 起始时间

    var proxySelectStartAt: Long = 0 // 正在选择代理

    var proxySelectEndAt: Long = 0// 已经选择代理

    var dnsStartAt: Long = 0 // 开始调用 Dns

    var dnsEndAt: Long = 0 //dns完成

    var connectStartAt: Long = 0 //首次链接

    var secureConnectStartAt: Long = 0 //安全连接开始

    var secureConnectEndAt: Long = 0 //安全链接结束

    var connectEndAt: Long = 0

    var connectionAcquiredAt: Long = 0// 连接建立

    var connectionReleasedAt: Long = 0// 要释放连接

    var requestHeadersStartAt: Long = 0 // 把请求 header 发送给服务器

    var requestHeadersEndAt: Long = 0// 请求 header 发送完毕

    var requestBodyStartAt: Long = 0 //请求 body 发送给服务器

    var requestBodyEndAt: Long = 0// 请求 body 发送完毕

    var responseHeadersStartAt: Long = 0//  可以从服务器读 Response header

    var responseHeadersEndAt: Long = 0//Response header 读取完毕

    var responseBodyStartAt: Long = 0//可以从服务器读 Response body

    var responseBodyEndAt: Long = 0//Response body 读取完毕

    var endAt: Long = 0 //结束时间

    override fun callStart(call: Call) {
        super.callStart(call)
        val okHttpConfig = ApmSdk.config.collect.okHttpConfig
        // The full URL string, including the query, is what the record rule is matched against.
        isNeedCollect = okHttpConfig.isEnableRecord(call.request().url.toString())
        ApmLog.logger
            .d(TAG, "开始请求->是否收集：$isNeedCollect, hashcode：${hashCode()},${call.request().url}")

        // A new record replaces any earlier one, so each callStart begins with empty timings.
        okhttpData3 = OkHttpData3()
        okhttpData3?.startAt = SystemClock.elapsedRealtime()
        okhttpData3?.url = call.request().url.toString()
        // The size is estimated from the request before any bytes are sent (see getRequestSize).
        okhttpData3?.requestSize = getRequestSize(call.request())
        okhttpData3?.method = call.request().method
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        // A failed call still gets an end time and goes through the same hand-off as a successful
        // one.
        okhttpData3?.endAt = SystemClock.elapsedRealtime()
        calculateData()
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        // End time is taken before calculateData so the record is complete when it is handed off.
        okhttpData3?.endAt = SystemClock.elapsedRealtime()
        calculateData()
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        // 在发起第一次 DNS 查询之前和缓存查询之后调用
        okhttpData3?.apply {
            dnsStartAt = SystemClock.elapsedRealtime()
            hostName = domainName
        }
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        // DNS 查询完成后立即调用
        okhttpData3?.apply {
            dnsEndAt = SystemClock.elapsedRealtime()
            // Keeps only the textual IP addresses, in the order the resolver returned them.
            ipList = inetAddressList.map { it.hostAddress }
        }

    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        // 建立 TCP 连接之前调用
        okhttpData3?.tcpStartAt = SystemClock.elapsedRealtime()
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        // 在安全层如建立 SSL/TLS 连接之前调用
        okhttpData3?.tlsStartAt = SystemClock.elapsedRealtime()
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        // 在安全层如建立 SSL/TLS 连接之后调用
        okhttpData3?.tlsEndAt = SystemClock.elapsedRealtime()
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        okhttpData3?.tcpEndAt = SystemClock.elapsedRealtime()
        // 完成 TCP 连接尝试之后调用，只有在连接成功之后才调用
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        // A failed attempt also closes the TCP span, so the time spent before failing is still
        // measured.
        okhttpData3?.tcpEndAt = SystemClock.elapsedRealtime()
        // 完成 TCP 连接尝试之后调用，只有在连接失败时才调用
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        // 为请求获取到一个连接之后调用
        this.connectionAcquiredAt = SystemClock.elapsedRealtime()
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        // 请求释放连接之后调用
        this.connectionReleasedAt = SystemClock.elapsedRealtime()
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        // 从服务器接收 header 之前调用
        okhttpData3?.firstPackageStartAt = SystemClock.elapsedRealtime()
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        // 从服务器接收 header 之后调用
        okhttpData3?.firstPackageEndAt = SystemClock.elapsedRealtime()
        // The status code comes from the first response whose headers are read; a later response
        // overwrites it.
        okhttpData3?.responseCode = response.code
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        // 从服务器接收 body 之前调用
        this.responseBodyStartAt = SystemClock.elapsedRealtime()

    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        // 从服务器接收 body 之后调用
        this.responseBodyEndAt = SystemClock.elapsedRealtime()
        // byteCount is the number of body bytes OkHttp actually read, and it replaces any earlier
        // value.
        okhttpData3?.responseSize = byteCount
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        // 把请求 header 发送给服务器之前调用
        this.requestHeadersStartAt = SystemClock.elapsedRealtime()
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        // 把请求 header 发送给服务器之后调用
        this.requestHeadersEndAt = SystemClock.elapsedRealtime()

    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        // 把请求 body 发送给服务器之前调用
        this.requestBodyStartAt = SystemClock.elapsedRealtime()
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        this.requestBodyEndAt = SystemClock.elapsedRealtime()
        // 请求发送完毕后调用
    }

    /**
     * Returns the body's declared length, or the URL's byte length when there is no body or the
     * length is not positive. For example, a GET to a 20-character ASCII URL gives 20, and a POST
     * whose body reports -1 also falls back to the URL length. A null request or an empty URL
     * gives 0.
     */
    private fun getRequestSize(request: Request?): Long {
        var requestSize = 0L
        if (request != null && !TextUtils.isEmpty(
                request.url.toString()
            )
        ) {

            val requestBody = request.body
            if (requestBody == null) {
                requestSize = request.url.toString().toByteArray().size.toLong()
            } else {
                requestSize = requestBody.contentLength()
                // contentLength() is -1 when the length is unknown, so it is replaced by the URL's
                // length.
                if (requestSize <= 0) {
                    requestSize = request.url.toString().toByteArray().size.toLong()
                }
            }
        }
        return requestSize
    }

    private fun calculateData() {
        ApmLog.logger.d(TAG, "开始calculateData()")
        // A missing record is only logged here; the guard below skips the hand-off.
        if (okhttpData3 == null) {
            ApmLog.logger.d(TAG, "okhttp3Data 为空")
        }
        if (isUsed) {
            ApmLog.logger.d(TAG, "使用复用链接" + okhttpData3?.url)
        }
        // Hands off only when this URL is recorded, nothing has been sent yet and a record exists.
        if (isNeedCollect && !isUsed && okhttpData3 != null) {
            ApmLog.logger.d(TAG, "开始处理数据")
            okhttpData3?.let { MonitorManager.arrangeData(it) }
            // Set after the hand-off, so a second terminal callback on this listener does not send
            // the data again.
            isUsed = true
        }
    }
}
