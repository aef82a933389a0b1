/*
 * Owns the single Config that MessageReportUtil reads and edits, and receives its forwarded calls.
 */
package com.torrato.core.wss.utils

import com.torrato.core.wss.bean.WssMessageReportBean

class ReportRecorder {
    val config = MessageReportUtil.Config()

    fun record(msg: WssMessageReportBean) {
    }

    fun flush() {
    }

    fun clear() {
    }
}
