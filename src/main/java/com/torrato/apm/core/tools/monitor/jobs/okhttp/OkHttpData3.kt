/*
 * Holds one HTTP call's request and response details, resolved addresses, error text, and a start
 * and end timestamp for each connection phase. Phase durations are not stored. They are computed
 * from the start and end pairs, so callers fill in timestamps first and read costs afterwards.
 * copyData builds a new instance from these values.
 */
package com.torrato.apm.core.tools.monitor.jobs.okhttp

import com.torrato.apm.core.tools.monitor.base.BaseData

class OkHttpData3 : BaseData() {

    var url: String? = null

    var method: String? = null


    var requestSize: Long = 0

    var responseSize: Long = 0

    var responseCode: Int = 0

    var hostName: String = ""

    var ipList: List<String>? = null

    var startAt: Long = 0
    var dnsStartAt: Long = 0
    var dnsEndAt: Long = 0
    var tcpStartAt: Long = 0
    var tcpEndAt: Long = 0
    var tlsStartAt: Long = 0
    var tlsEndAt: Long = 0
    var firstPackageStartAt: Long = 0
    var firstPackageEndAt: Long = 0
    var endAt: Long = 0

    // error
    /**
     * 错误信息
     */
    var message: String = ""

    /**
     * 错误堆栈
     */
    var stack_track: String = ""

    /**
     * Each cost is end minus start. With both unset it is 0, and with only the start set it is
     * negative.
     */
    fun dnsCost() = dnsEndAt - dnsStartAt
    fun tcpCost() = tcpEndAt - tcpStartAt
    fun tlsCost() = tlsEndAt - tlsStartAt
    fun firstPackageCost() = firstPackageEndAt - firstPackageStartAt
    fun allCost() = endAt - startAt

    /**
     * message and stack_track are not copied and stay empty strings in the copy. The copy's ipList
     * refers to the same list object as the original.
     */
    fun copyData(): OkHttpData3 {
        return OkHttpData3().apply {
            url = this@OkHttpData3.url
            method = this@OkHttpData3.method
            requestSize = this@OkHttpData3.requestSize
            responseSize = this@OkHttpData3.responseSize
            responseCode = this@OkHttpData3.responseCode
            hostName = this@OkHttpData3.hostName
            ipList = this@OkHttpData3.ipList
            startAt = this@OkHttpData3.startAt
            dnsStartAt = this@OkHttpData3.dnsStartAt
            dnsEndAt = this@OkHttpData3.dnsEndAt
            tcpStartAt = this@OkHttpData3.tcpStartAt
            tcpEndAt = this@OkHttpData3.tcpEndAt
            tlsStartAt = this@OkHttpData3.tlsStartAt
            tlsEndAt = this@OkHttpData3.tlsEndAt
            firstPackageStartAt = this@OkHttpData3.firstPackageStartAt
            firstPackageEndAt = this@OkHttpData3.firstPackageEndAt
            endAt = this@OkHttpData3.endAt
        }
    }

}
