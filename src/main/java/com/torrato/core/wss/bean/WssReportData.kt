/*
 * Wraps a nullable list of per-message timing records for one report.
 */
package com.torrato.core.wss.bean

import com.torrato.core.common.bean.BaseBean

class WssReportData : BaseBean() {
    var messageRecords: List<WssMessageReportBean>? = null
}
