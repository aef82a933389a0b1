/*
 * Holds one HTTP call's URL, start time, cost, payload sizes and response code.
 */
package com.torrato.apm.core.tools.monitor.jobs.okhttp

import com.torrato.apm.core.tools.monitor.base.BaseData

class OkHttpData : BaseData() {

    var url: String? = null
    var startTime: Long = 0
    var costTime: Long = 0
    var requestSize: Long = 0
    var responseSize: Long = 0
    var responseCode: Int = 0
}
