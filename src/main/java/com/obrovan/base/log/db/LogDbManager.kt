/*
 * Writes log records to the database off the caller's thread. saveLog filters by readiness, config
 * and process, then offers each record to a bounded queue. One background thread drains that queue
 * into LogDb, using one transaction per record.
 */
package com.obrovan.base.log.db

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue

import app.entity.LogRecord
import logcore.AppDataStore
import logcore.LoggerProvider

object LogDbManager {

    private val TAG = LogDbManager::class.java.simpleName

    /**
     * Holds at most 300 pending records; offer in saveLog returns false and drops the record when
     * full instead of blocking.
     */
    private val logQueue = LinkedBlockingQueue<LogRecord>(300)

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    init {
        // The drain loop starts when the object is first touched and occupies the executor's only
        // thread for good.
        executor.execute { processQueue() }
    }

    private fun processQueue() {
        LoggerProvider.getLogger().i(TAG, "QUEUE start")
        while (true) {
            // take blocks until a record arrives, so the loop idles without spinning.
            val logEntity = logQueue.take()
            logEntity?.let { log ->
                try {
                    LogDb.inTransaction { it.logDao().insert(log) }
                } catch (e: Exception) {
                    LoggerProvider.getLogger().e(TAG, "write database failed")
                    e.printStackTrace()
                }
            }
        }
    }

    fun saveLog(logEntity: LogRecord?) {
        if (!shouldSaveLog()) {
            AppDataStore.config.let {
                if (it.isDebug) {
                    LoggerProvider.getLogger().v(TAG, "saveLog :: skipped process ${ProcessHelper.processName}")
                }
            }
            return
        }

        AppDataStore.config.let {
            if (it.isDebug) {
                LoggerProvider.getLogger().v(TAG, "saveLog :: saved in process ${ProcessHelper.processName}")
            }
        }

        // A null record passes the checks but is never queued.
        logEntity?.let {
            logQueue.offer(logEntity)
        }
    }

    private fun shouldSaveLog(): Boolean {
        AppDataStore.let {
            val ready = it.isReady()
            if (!ready) {
                return false
            }

            val config = it.config
            if (!config.isWriteToDb) {
                return false
            }
            if (!ProcessHelper.mainProcess && !config.isEnableDbForMultiProcess) {
                // 未开启多进程 Db，跳过非主进程
                return false
            }
        }

        return true
    }
}
