/*
 * Mutable settings bean for the web-socket module: endpoint, room parameters, identity fields, a
 * recording config and tuning values with defaults.
 */
package com.torrato.core.wss.bean

import com.torrato.core.common.bean.BaseBean

class WssConfig : BaseBean() {

    var wssUrl: String? = null

    var enableSensor: Boolean = false

    var params: WssParams = WssParams()

    var bk: Int? = null
    var umid: String? = null
    var uid: String? = null
    var deviceId: String? = null
    var memberId: String? = null
    var codeTag: String? = null
    var auth: String? = null

    var ab_wss_record: WssRecordConfig? = null


    var heartBeatRate: Long = 10 * 1000

    var uploadCount: Int = 30

    var retryCount: Int = 3

    var enableCoroutine = true

    var enableNewQueue = false

    /**
     * 60 * 1000 * 5 is 300,000, which is five minutes when read as milliseconds.
     */
    var reportInterval: Long = 60 * 1000 * 5

    var bufferSize: Int = 64

}
