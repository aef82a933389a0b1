/*
 * Holds the report data attached to a log event: an optional array of speaker id strings.
 */
package com.cydanix.core.common.data.report

import com.torrato.core.common.bean.BaseBean

class ReportData: BaseBean() {
    var speakerIds: Array<String>? = null
}
