/*
 * Times the phases of an OkHttp call and reports one record per finished or failed call to
 * MonitorManager.arrangeData. callStart resets the URL, decides whether collection is enabled, and
 * records the wall-clock start and the estimated request size. Each phase's start callback stores
 * a monotonic timestamp under its EVENT key, and the matching end callback turns that into a cost.
 * The DNS, response-header and response-body callbacks also keep host IPs, status code and body
 * size. Timings are keyed only by phase name and not by call, so each instance must observe one
 * call at a time.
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

/**
 * okhttp/retrofit监听，数据收集
 */
class MonitorEventListener : EventListener() {
    /**
     * These keys are shared by startAtMap, costMap and the debug log lines, so a start and its end
     * must use the same constant.
     */
    object EVENT {
        const val DNS = "dns"
        const val PROXY_SELECT = "proxySelect"
        const val CONNECT = "connnect"
        const val SECURE_CONNECT = "secureConnect"
        const val REQUEST_HEADERS = "requestHeaders"
        const val REQUEST_BODY = "requestBody"
        const val RESPONSE_HEADERS = "responseHeaders"
        const val RESPONSE_BODY = "responseBody"
        const val CALL = "call"
    }

    private val TAG = "MonitorEventListener"

    /**
     * Holds the SystemClock.elapsedRealtime value taken when each phase started. A repeated phase,
     * such as a retried connect, overwrites the earlier start.
     */
    private val startAtMap = HashMap<String, Long>()
    /**
     * Holds each phase's duration in milliseconds. A phase that never ended keeps no entry, or
     * keeps the value from an earlier pair.
     */
    private val costMap = HashMap<String, Long>()
    var okhttpData2: OkHttpData2? = null
    /**
     * Set by every callStart. When false, timing and reporting are skipped, but hostName, ipList,
     * responseSize and responseCode are still overwritten.
     */
    var isNeedCollect = true
    var url: String = ""
    var hostName: String = ""
    var ipList: List<String>? = null
    /**
     * Uses the wall clock for the reported start time, while phase costs use elapsedRealtime,
     * which does not jump when the system time changes.
     */
    var startAt: Long = 0//请求开始时间戳
    var requestSize: Long = 0L//上行流量
    var method: String? = null//请求方法
    var responseSize: Long = 0L//下行流量
    var responseCode: Int = 0//响应码


    /**
     * 开始计算第三方请求
     */
    private fun calculateData() {
        if (!isNeedCollect)return
        // Phases that did not occur read as 0. A call on a pooled connection gets no DNS or
        // connect events, so dnsCost and tcpCost are 0. Plain HTTP gives tlsCost 0.
        okhttpData2 = OkHttpData2()
        okhttpData2?.let { model ->
            model.url = url//请求地址
            model.startTime = startAt//开始时间
            model.requestSize = requestSize//上行流量
            model.responseSize = responseSize//下行流量
            model.responseCode = responseCode//输入流状态
            model.costTime = costMap[EVENT.CALL] ?: 0//请求总耗时
            model.hostName = hostName
            model.ipList = ipList
            model.dnsCost = costMap[EVENT.DNS] ?: 0//dns解析耗时
            model.tcpCost = costMap[EVENT.CONNECT] ?: 0//TCP连接耗时
            model.tlsCost = costMap[EVENT.SECURE_CONNECT] ?: 0//TLS耗时
            // Covers only the time from responseHeadersStart to responseHeadersEnd, not the time
            // from the start of the call.
            model.firstPackageCost = costMap[EVENT.RESPONSE_HEADERS] ?: 0//首包耗时：输入流读取首字节耗时
            model.method = method//请求method
            MonitorManager.arrangeData(model)
        }
    }


    /**
     * Cost is now minus the stored start. For example, a start at 1000 and an end at 1250 store
     * 250. An end with no recorded start returns without writing anything.
     */
    private fun recordEnd(key: String, isSuccess: Boolean = true) {
        if (!isNeedCollect)return
        // 先获取对于时间
        val startTime = startAtMap[key] ?: return
        costMap[key] = SystemClock.elapsedRealtime() - startTime
        if (isSuccess) {
            ApmLog.logger.d(TAG, key.plus(" ->success, cost ").plus("${costMap[key]}ms"))
        } else {
            ApmLog.logger.d(TAG, key.plus(" ->fail, cost ").plus("${costMap[key]}ms"))
        }
    }

    private fun recordStart(key: String) {
        if (!isNeedCollect)return
        startAtMap[key] = SystemClock.elapsedRealtime()
        ApmLog.logger.d(TAG, "$key -> start")
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        // The CALL cost must be stored before calculateData reads costMap.
        recordEnd(EVENT.CALL)
        calculateData()
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        // Failed calls are reported too. responseCode stays at its previous value, 0 for a new
        // instance, if headers never arrived.
        recordEnd(EVENT.CALL, false)
        calculateData()
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        ApmLog.logger.d(TAG, "开始请求-> ${call.request().url}")
        url = call.request().url.toString()
        // Evaluated before recordStart(EVENT.CALL), so the whole call follows this per-URL
        // decision.
        isNeedCollect = ApmSdk.config.collect.okHttpConfig.isEnableRecord(url)
        startAt = System.currentTimeMillis()
        requestSize = getRequestSize(call.request())//上行流量
        method = call.request().method
        recordStart(EVENT.CALL)
    }

    override fun connectEnd(
        call: Call, inetSocketAddress: InetSocketAddress,
        proxy: Proxy, protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        recordEnd(EVENT.CONNECT)
    }

    override fun connectFailed(
        call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy,
        protocol: Protocol?, ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        recordEnd(EVENT.CONNECT, false)
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        recordStart(EVENT.CONNECT)
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)

    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        recordEnd(EVENT.DNS)
        // Keeps the textual IP of every resolved address, in resolver order.
        ipList = inetAddressList.map { it.hostAddress }
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        recordStart(EVENT.DNS)
        hostName = domainName
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        recordEnd(EVENT.REQUEST_BODY)
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        recordStart(EVENT.REQUEST_BODY)
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        recordEnd(EVENT.REQUEST_HEADERS)
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        recordStart(EVENT.REQUEST_HEADERS)
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        recordEnd(EVENT.RESPONSE_BODY)
        // byteCount is the number of body bytes actually read. A body that is never consumed never
        // reaches this callback.
        responseSize = byteCount
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        recordStart(EVENT.RESPONSE_BODY)
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        recordEnd(EVENT.RESPONSE_HEADERS)
        responseCode = response.code
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        recordStart(EVENT.RESPONSE_HEADERS)
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        recordEnd(EVENT.SECURE_CONNECT)
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        recordStart(EVENT.SECURE_CONNECT)
    }


    private fun getRequestSize(httpRequest: Request?): Long {
        if (httpRequest == null || TextUtils.isEmpty(httpRequest.url.toString())) return 0
        return if (httpRequest.body == null) {
            // GET 方式
            httpRequest.url.toString().toByteArray().size.toLong()
        } else {
            val requestBodyLength: Long = httpRequest.body!!.contentLength()
            if (requestBodyLength > 0) {
                // POST表单传输 且 需要有length回调
                requestBodyLength
            } else {
                // 其他类型POST传输
                httpRequest.url.toString().toByteArray().size.toLong()
            }
        }
    }

}
