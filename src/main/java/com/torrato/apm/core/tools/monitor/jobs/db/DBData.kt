/*
 * Mutable record of one timed query, whose fields are set one by one after the query runs and
 * before it is handed to monitoring.
 */
package com.torrato.apm.core.tools.monitor.jobs.db

import com.torrato.apm.core.tools.monitor.base.BaseData

class DBData : BaseData() {
    var dbName: String? = null
    var version: Int = 0
    var sql: String? = null
    var tableName: String? = null
    var parameters: String? = null
    var resultCount: Long = 0
    var costTime: Float = 0f
    var stackInfo: String? = null
}
