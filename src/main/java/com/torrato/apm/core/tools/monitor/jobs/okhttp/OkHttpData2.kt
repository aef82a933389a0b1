/*
 * Holds one HTTP call's request and response details, resolved host addresses, and per-phase
 * connection costs kept as stored values beside the overall costTime.
 */
package com.torrato.apm.core.tools.monitor.jobs.okhttp

import com.torrato.apm.core.tools.monitor.base.BaseData

class OkHttpData2 : BaseData() {

    var url: String? = null

    var method: String? = null


    var requestSize: Long = 0

    var responseSize: Long = 0

    var responseCode: Int = 0

    var hostName: String = ""

    var ipList: List<String>? = null

    var startTime: Long = 0
    // connect
    var dnsCost: Long = 0
    var tcpCost: Long = 0
    var tlsCost: Long = 0
    var firstPackageCost: Long = 0
    // cost
    var costTime: Long = 0
}
