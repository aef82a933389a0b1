/*
 * Records timing and size data for one OkHttp call and hands a single OkHttpData3 record to
 * MonitorManager.arrangeData. callStart stamps the start time, decides whether to collect, and
 * binds currentCall if none is bound. Each later event checks through checkCall that it belongs to
 * the bound call, then writes SystemClock.elapsedRealtime milliseconds into its own field. callEnd
 * or callFailed copies the fields into the record and clears currentCall. Once isUsed is true,
 * later calls on the same instance are logged and not reported.
 */
package com.torrato.apm.core.tools.monitor.jobs.okhttp

import android.os.SystemClock
import android.text.TextUtils
import app.apm.ApmLog
import app.apm.ApmSdk
import com.torrato.apm.core.tools.monitor.MonitorManager
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

class MonitorEventListener4 : EventListener() {
    /**
     * In this class it is set only by calculateData, after a record has been passed on; nothing
     * here looks at the connection itself.
     */
    var isUsed = false     // 是否使用复用链接
    /**
     * Recomputed at every callStart from the OkHttp config for the URL. Timings are still stamped
     * when it is false; only calculateData skips the report.
     */
    var isNeedCollect = true

    // 数据定义
    var currentCall : Call? = null
    /**
     * Set once per callStart by getRequestSize: the body's declared length, or the URL's byte
     * count as a fallback.
     */
    var requestSize: Long = 0
    var responseSize: Long = 0
    var responseCode: Int = 0
    var url: String = ""
    /**
     * All stamps below are never reset between calls. A phase whose event did not fire for the
     * bound call keeps 0 or a value left over from an earlier call on this instance.
     */
    var startAt: Long = 0
    var proxySelectStartAt: Long = 0
    var proxySelectEndAt: Long = 0
    var dnsStartAt: Long = 0
    var dnsEndAt: Long = 0
    var connectStartAt: Long = 0
    /**
     * connectFailed also writes this, so after a failed attempt it marks the failure time rather
     * than a successful connect.
     */
    var connectEndAt: Long = 0
    var connectionAcquiredAt: Long = 0
    var connectionReleasedAt: Long = 0
    var secureConnectStartAt: Long = 0
    var secureConnectEndAt: Long = 0
    var requestHeadersStartAt: Long = 0
    var requestHeadersEndAt: Long = 0
    var requestBodyStartAt: Long = 0
    var requestBodyEndAt: Long = 0
    var responseHeadersStartAt: Long = 0
    var responseHeadersEndAt: Long = 0
    var responseBodyStartAt: Long = 0     // 忽略
    var responseBodyEndAt: Long = 0       // 忽略
    var endAt: Long = 0

    var hostName: String = ""
    var ipList: List<String>? = null
    /**
     * Holds the last record built by calculateData, also after it has been sent.
     */
    var okhttpData3: OkHttpData3? = null
    var method: String? = null
    private val TAG = "MonitorEventListener"


    /**
     * 整体开始：调用Call.execute()或Call.enqueue()之后，到开始真正的socket连接之前
     */
    override fun callStart(call: Call) {
        super.callStart(call)
        ApmLog.logger.d(TAG,"开始请求-> hashCode:${hashCode()}," + call.request().url)
        startAt = SystemClock.elapsedRealtime()
        url = call.request().url.toString()

        // calculateData reads this flag at the end of the call, so the decision made here applies
        // to the whole call.
        isNeedCollect = ApmSdk.config.collect.okHttpConfig.isEnableRecord(url)

        // 请求大小
        requestSize = getRequestSize(call.request())
        method = call.request().method
        // 更新全局变量, 用完随后置空
        if (currentCall == null) {
            // Only the first call is bound. If another call starts while one is bound, its events
            // fail checkCall, yet this callStart has already overwritten startAt, url,
            // requestSize, method and isNeedCollect.
            currentCall = call
        }
    }

    /**
     * DNS解析前,开始根据域名解析IP，即 dns.lookup之前, 其中:domainName为域名
     */
    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        // Each event callback returns early unless it belongs to the bound call, so stray events
        // leave no stamps.
        if (checkCall(call).not()) { return}
        dnsStartAt = SystemClock.elapsedRealtime()
        // DNS请求中的域名
        hostName = domainName
    }

    /**
     * IP解析完成
     */
    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        if (checkCall(call).not()) { return}
        dnsEndAt = SystemClock.elapsedRealtime()
        // Textual IP addresses, kept in the order the DNS lookup returned them.
        ipList = inetAddressList.map { it -> it.hostAddress }
    }

    /**
     * Socket连接开始, 表示开始创建tcp
     * @param inetSocketAddress 表示将要连接的InetSocketAddress(远端IP+Port的封装)
     * @param proxy 正在连接的代理
     */
    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        if (checkCall(call).not()) { return}
        connectStartAt = SystemClock.elapsedRealtime()
    }

    /**
     * TLS握手开始
     * secureConnectStart是指Socket连接建立之后，读写数据之前的tls验证（若为https）
     */
    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        if (checkCall(call).not()) { return}
        secureConnectStartAt = SystemClock.elapsedRealtime()
    }

    /**
     * TLS（请求握手结束）
     */
    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        if (checkCall(call).not()) { return}
        secureConnectEndAt = SystemClock.elapsedRealtime()
    }

    /**
     * Socket连接结束
     */
    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        if (checkCall(call).not()) { return}
        connectEndAt = SystemClock.elapsedRealtime()
    }

    /**
     * 连接tcp协议失败
     */
    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        if (checkCall(call).not()) { return}
        connectEndAt = SystemClock.elapsedRealtime()
    }

    /**
     * 从连接池中获取连接（connection可能复用可能创建新的）
     * 该方法可能会执行多次
     */
    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        if (checkCall(call).not()) { return}
        // This may fire more than once per call, and the last time wins. The value is not copied
        // into the record.
        connectionAcquiredAt = SystemClock.elapsedRealtime()
    }

    /**
     * 连接释放
     */
    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        if (checkCall(call).not()) { return}
        connectionReleasedAt = SystemClock.elapsedRealtime()
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        if (checkCall(call).not()) { return}
        requestHeadersStartAt = SystemClock.elapsedRealtime()
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        if (checkCall(call).not()) { return}
        requestHeadersEndAt = SystemClock.elapsedRealtime()
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        if (checkCall(call).not()) { return}
        requestBodyStartAt = SystemClock.elapsedRealtime()
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        if (checkCall(call).not()) { return}
        requestBodyEndAt = SystemClock.elapsedRealtime()
    }

    /**
     * 读响应Http HeaderData,读完时收到响应头
     */
    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        if (checkCall(call).not()) { return}
        responseHeadersStartAt = SystemClock.elapsedRealtime()
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        if (checkCall(call).not()) { return}
        responseHeadersEndAt = SystemClock.elapsedRealtime()
        // 响应码
        responseCode = response.code

    }

    /**
     * 读响应BodyData
     * 注意：如果服务端对RespnoseBody进行了压缩且客户端需要进行手动解压时，服务端返回的Body大小为responseBodyEnd回调的总字节数，而非解压完成后的数据大小
     */
    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        if (checkCall(call).not()) { return}
        responseBodyStartAt = SystemClock.elapsedRealtime()

    }

    override fun responseBodyEnd(call: Call, responseSize: Long) {
        super.responseBodyEnd(call, responseSize)
        if (checkCall(call).not()) { return}
        responseBodyEndAt = SystemClock.elapsedRealtime()
        // this. is needed because the parameter has the same name as the field.
        this.responseSize = responseSize

    }

    /**
     * 整体结束，成功或失败
     */
    override fun callEnd(call: Call) {
        super.callEnd(call)
        // Only the bound call ends a measurement. Events from other calls are ignored here apart
        // from the mismatch log.
        if (checkCall(call)) {
            endAt = SystemClock.elapsedRealtime()
            calculateData()
            // Clearing currentCall lets the next callStart bind a new call.
            currentCall = null
        }
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        // A failed call takes the same path, so it is reported with whatever stamps it reached.
        // responseCode may still be 0 or left over from an earlier call.
        if (checkCall(call)) {
            endAt = SystemClock.elapsedRealtime()
            calculateData()
            currentCall = null
        }
    }

    private fun calculateData() {
        // 判断是否需要进行收集
        if (isNeedCollect.not())  {
            return
        }
        // 判断是否使用的复用链接
        if (isUsed) {
            ApmLog.logger.d(TAG, "使用复用链接，不进行处理,$url")
            return
        }

        // 第一次请求, 处理数据
        ApmLog.logger.d(TAG, "第一次请求，开始处理,$url")
        // okhttp数据
        val data = OkHttpData3()
        data.url = this.url
        data.method = this.method
        data.requestSize = this.requestSize
        data.responseSize = this.responseSize
        data.responseCode = this.responseCode
        // dns数据
        data.hostName = this.hostName
        data.ipList = this.ipList
        // http数据
        data.startAt = this.startAt
        data.dnsStartAt = this.dnsStartAt
        data.dnsEndAt = this.dnsEndAt
        // TCP times come from the connect events, and those are also written on connect failure.
        data.tcpStartAt = this.connectStartAt
        data.tcpEndAt = this.connectEndAt
        data.tlsStartAt = this.secureConnectStartAt
        data.tlsEndAt = this.secureConnectEndAt
        // The first-package time spans reading the response headers.
        data.firstPackageStartAt = this.responseHeadersStartAt
        data.firstPackageEndAt = this.responseHeadersEndAt
        data.endAt = this.endAt

        okhttpData3 = data
        MonitorManager.arrangeData(data)

        // 标记为已处理，之后不再处理
        isUsed = true
    }

    private fun checkCall(thisCall: Call): Boolean {
        // A null currentCall never equals a real call, so events that arrive after callEnd or
        // callFailed are only logged.
        val result =  (currentCall == thisCall)
        if (!result) {
            val format = "不匹配的call，${thisCall.request().url},currentCall is ${currentCall?.request()?.url}"
            ApmLog.logger.d(TAG, format)
        }
        return  result
    }

    private fun getRequestSize(request: Request?): Long {
        // A null request, or one with an empty URL, counts as size 0.
        if (request == null || TextUtils.isEmpty(request.url.toString())) return 0
        // With no body, the size is the URL's byte length, for example 20 for a 20-character ASCII
        // URL.
        val body = request.body ?: return request.url.toString().toByteArray().size.toLong()
        var requestSize = body.contentLength()
        // contentLength is -1 when the length is unknown, or 0 for an empty body. Both fall back
        // to the URL length, while a body declaring 512 bytes gives 512.
        if (requestSize <= 0L) {
            requestSize = request.url.toString().toByteArray().size.toLong()
        }
        return requestSize
    }
}
