package com.torrato.apm.core.tools.monitor.jobs.db

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import app.apm.ApmLog
import app.apm.ApmSdk
import com.torrato.apm.core.tools.base.utils.TaskScheduler
import com.torrato.apm.core.tools.monitor.MonitorManager

/**
 * Records Room query timings and forwards those that pass the configured filters to
 * MonitorManager.
 */
object AsmDBHelper {
    private const val TAG = "AsmDbHelper"

    private fun processData(
        dbName: String?, version: Int, queryResultSize: Int, sql: String?,
        query: SupportSQLiteQuery, endTime: Long, startTime: Long
    ) {
        // All filtering and table-name parsing run on TaskScheduler, so the query's caller never
        // waits on this work.
        val parameters = SqlUtil.getParameters(query)
        TaskScheduler.execute {
            val data = DBData()
            data.dbName = dbName
            data.version = version
            data.resultCount = queryResultSize.toLong()
            data.sql = sql
            data.tableName = SqlUtil.getTableName(sql)
            // Cost is the raw difference of the two timestamps, in whatever unit the caller
            // measured them.
            data.costTime = (endTime - startTime).toFloat()

            val dbConfig = ApmSdk.config.collect.dbConfig
            //data.costTime > 设置的最小耗时
            if (data.costTime > dbConfig.minTime) {
                // Matching is a substring test on the list's string form, with ".db" removed from
                // the name; a null name becomes "" and matches any list.
                if (dbConfig.databases.toString().contains(data.dbName?.replace("\\.db".toRegex(), "") ?: "")) {
                    // A null table name becomes "", and getTableName returns "" for unparsed SQL,
                    // so these queries pass the table filter too.
                    if (dbConfig.tables.toString().contains(data.tableName ?: "")) {
                        // Parameters are read on the caller's thread, while the query still holds
                        // its bindings, and attached only for queries that passed every filter.
                        data.parameters = parameters
                        ApmLog.logger.d(TAG, "data = $data")
                        MonitorManager.arrangeData(data)
                    }
                }
            }
        }
    }


    /**
     * 方法查询方法耗时
     *
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param db room单例
     * @param cursor db查询后的返回值
     * @param sqLiteQuery 查询用的sql
     */
    @JvmStatic
    fun recordQueryFunction(startTime: Long, endTime: Long, db: RoomDatabase, cursor: Cursor, sqLiteQuery: SupportSQLiteQuery) {
        val databaseName = db.getOpenHelper().databaseName
        // version is read from the object returned by readableDatabase on the open helper.
        val version = db.getOpenHelper().readableDatabase.version
        processData(
            databaseName, version, cursor.count, sqLiteQuery.sql,
            sqLiteQuery, endTime, startTime
        )

    }


}
