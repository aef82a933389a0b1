/*
 * Writes log entities to LogDb asynchronously through a bounded queue drained by one background
 * thread. Creating the object starts the executor, whose only task loops forever, taking entries
 * and inserting each one in its own transaction. saveLog applies the config and process
 * conditions, then enqueues the entity, blocking the caller while 300 entries are pending.
 */
package com.torrato.base.log.db

import com.torrato.base.log.LogService
import app.logdb.entity.LogEntity
import app.log3.Logs
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue

/**
 * Log database manager
 */
internal object LogDbManager {

    @JvmStatic
    val TAG = LogDbManager::class.java.simpleName

    /**
     * Capacity 300; put blocks producers when the queue is full, so a stalled writer thread backs
     * up into saveLog callers.
     */
    private val logQueue = LinkedBlockingQueue<LogEntity>(300)

    /**
     * Single thread; the one task submitted in init occupies it permanently.
     */
    private val executor = Executors.newSingleThreadExecutor { runnable: Runnable -> newThread(runnable) }

    init {
        executor.execute {
            processQueue()
        }
    }

    @JvmStatic
    private fun processQueue() {
        Logs.logger.i(TAG, "QUEUE start")

        while (true) {
            // take blocks until an entry arrives and never returns null.
            var logEntityInfo = logQueue.take()

            logEntityInfo?.let {
                // Insert failures are logged and dropped so the loop keeps running; a disabled
                // database makes inTransaction skip the insert, and the entry is lost.
                try {
                    LogDb.inTransaction { db ->
                        val dao = db.logDao()

                        dao.insert(it)
                    }

                } catch (e: Exception) {
                    Logs.logger.e(TAG, "write database failed")
                    e.printStackTrace()
                }
            }
        }
    }

    @JvmStatic
    private fun newThread(runnable: Runnable): Thread {
        return Thread(runnable, "log-db")
    }

    /**
     * Unlike isDatabaseEnabled this ignores a failed creation, so entries are still queued and
     * then discarded by the writer.
     */
    private fun canSaveLog(): Boolean {
        if (!LogService.isInitialized) {
            return false
        }

        val config = LogService.config

        return if (
            config.writeToDb
            && (
                    ProcessHelper.isMainProcess()
                            || config.enableDbForMultiProcess)
        ) {
            true
        } else {
            false
        }
    }

    fun saveLog(logEntity: LogEntity?) {
        if (!canSaveLog()) {

            if (LogService.config.debug) {
                Logs.logger.v(TAG, "saveLog :: skipped process ${ProcessHelper.getProcessName()}")
            }

            return
        }

        if (LogService.config.debug) {
            Logs.logger.v(TAG, "saveLog :: saved in process ${ProcessHelper.getProcessName()}")
        }

        // Null entities are ignored.
        logEntity?.let { logQueue.put(it) }
    }
}
