/*
 * Carries one reported log event: its source channel (android by default), member, type, operation
 * and attached data.
 */
package com.cydanix.core.common.data.report

import com.torrato.core.common.bean.BaseBean

class BuryReportLogBody : BaseBean() {
    var Channel: String = "android" // 标记来源
    var MemberId: String? = null
    var Type: String? = null
    var Op: String? = null
    var Data: ReportData? = null
}
