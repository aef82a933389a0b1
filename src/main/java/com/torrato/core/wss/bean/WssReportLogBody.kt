/*
 * Envelope for an outgoing log report: member id, operation and type strings plus report data,
 * with Channel defaulting to android.
 */
package com.torrato.core.wss.bean

import com.torrato.core.common.bean.BaseBean

class WssReportLogBody : BaseBean() {
    var MemberId: String? = null
    var Channel: String = "android"
    var Op: String? = null
    var Type: String? = null
    var Data: WssReportData? = null
}
