/*
 * Sets up the shared log configuration and, when logs go to the database, trims old rows.
 * initialize2 applies the caller's settings to the single config object and resets LogFacade. It
 * continues past the two database checks only when both allow it, then marks itself initialized
 * and calls stripDatabase2, which works on a new thread inside a LogDb transaction.
 */
package com.torrato.base.log

import android.content.Context
import app.log.config.LogConfig
import app.log3.LogFacade
import app.log3.Logs
import com.torrato.base.log.db.LogDb
import com.torrato.base.log.db.ProcessHelper
import java.lang.ref.WeakReference
import kotlin.concurrent.thread

/**
 * Facade class for Logs
 */
object LogService {
    private val TAG = LogService::class.java.simpleName

    @JvmStatic
    var contextRef: WeakReference<Context>? = null
        private set
    val context: Context? get() = contextRef?.get()

    @Volatile
    var isInitialized = false
        get() = field

    @JvmStatic
    val config = LogConfig()

    @JvmStatic
    fun initialize2(context: Context?, block: (LogConfig.() -> Unit)?) {
        if (context != null) {
            // A null context leaves any earlier reference in place.
            contextRef = WeakReference(context)
        }
        block?.let {
            // The block mutates the same config object, so settings from earlier calls remain
            // unless they are overwritten.
            config.apply(it)
        }

        LogFacade.reset()

        if (!config.writeToDb) {
            Logs.logger.i(TAG, "initialize :: database is disabled, skipped")
            return
        } else if (!ProcessHelper.isMainProcess() && !config.enableDbForMultiProcess) {
            Logs.logger.i(TAG, "initialize :: multi-process database is disabled, skipped")
            return
        }

        // Set only when the database path is taken; the early returns leave it unchanged.
        isInitialized = true
        Logs.logger.i(TAG, "initialize()")
        stripDatabase2()
        Logs.logger.i(TAG, "initialize :: finished")
    }

    @JvmStatic
    fun stripDatabase2() {
        Logs.logger.i(TAG, "stripDatabase()")
        if (ProcessHelper.isMainProcess() && config.writeToDb) {
            thread(start = true, name = "clear-database") {
                try {
                    LogDb.inTransaction { db ->
                        val first = db.logDao().getFirst()
                        var id = first?.id ?: 0L
                        Logs.logger.i(TAG, "stripDatabase :: first id = $id")
                        // For example, a first id of 1500 with maxDbLineCount 1000 deletes ids up
                        // to 500. A first id of 800, or no row at all (id 0), gives a value of
                        // zero or less, so nothing is deleted.
                        id -= config.maxDbLineCount
                        if (id > 0) {
                            Logs.logger.i(TAG, "stripDatabase :: deleting id <= $id")
                            db.logDao().deleteUpTo(id)
                        }
                        Logs.logger.i(TAG, "stripDatabase :: finished")
                    }
                } catch (e: Exception) {
                    Logs.logger.e(TAG, "stripDatabase :: failed with exception")
                }
            }
        } else {
            Logs.logger.i(TAG, "stripDatabase :: database is disabled or not in Main-Process")
        }
    }
}
