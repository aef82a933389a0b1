/*
 * Writes log records to the database through LogDbManager.saveLog, and only from the flagged
 * methods when their writeToDb argument is true. Every other method, including the short-named
 * ones, logFatal, logThrowable and logTrace, is empty. Each record carries the current time, a
 * level constant chosen per method, LogConstants.appTag as type, the message, and the process id
 * and thread id as strings. The tag argument and the name field are not stored.
 */
package app.log3

import android.os.Process
import com.torrato.base.log.db.LogDbManager
import app.logdb.entity.LogEntity
import app.log4.LogConstants
import java.util.Date

/** 仅写入数据库的实现。  */
class DbLogger(val name: String) : LogPrinter {


    /**
     * These do not forward to the flagged methods, so nothing they receive is saved.
     */
    override fun d(tag: String, msg: String?) {

    }
    override fun e(tag: String, msg: String?) {

    }
    override fun i(tag: String, msg: String?) {

    }
    override fun v(tag: String, msg: String?) {

    }
    override fun w(tag: String, msg: String?) {

    }

    override fun logError(tag: String, msg: String?, writeToDb: Boolean) {
        // When the flag is false the call returns without touching the database.
        if (writeToDb) {
            LogDbManager.saveLog(
                LogEntity(
                    time = Date(),
                    level = LogConstants.error,
                    type = LogConstants.appTag,
                    message = msg ?: "",
                    process = Process.myPid().toString(),
                    thread = Thread.currentThread().id.toString(),
                )
            )
        }
    }

    /**
     * Fatal calls store nothing here; within this class a fatal message is saved only if the
     * caller uses logErrorWithFlag with true, which records it at the LogConstants.wtf level.
     */
    override fun logFatal(tag: String, msg: String?) {
    }

    override fun logDebug(tag: String, msg: String?, writeToDb: Boolean) {
        if (writeToDb) {
            LogDbManager.saveLog(
                LogEntity(
                    time = Date(),
                    level = LogConstants.debug,
                    type = LogConstants.appTag,
                    message = msg ?: "",
                    process = Process.myPid().toString(),
                    thread = Thread.currentThread().id.toString(),
                )
            )
        }
    }

    override fun logThrowable(tag: String, throwable: Throwable?, msg: String?) {
    }

    override fun logTrace(tag: String, msg: String?) {
    }

    override fun logErrorWithFlag(tag: String, msg: String?, writeToDb: Boolean) {
        if (writeToDb) {
            LogDbManager.saveLog(
                LogEntity(
                    time = Date(),
                    level = LogConstants.wtf,
                    type = LogConstants.appTag,
                    message = msg ?: "",
                    process = Process.myPid().toString(),
                    thread = Thread.currentThread().id.toString(),
                )
            )
        }
    }

    override fun logWarn(tag: String, msg: String?, writeToDb: Boolean) {
        if (writeToDb) {
            LogDbManager.saveLog(
                LogEntity(
                    time = Date(),
                    level = LogConstants.warn,
                    type = LogConstants.appTag,
                    message = msg ?: "",
                    process = Process.myPid().toString(),
                    thread = Thread.currentThread().id.toString(),
                )
            )
        }
    }

    override fun logInfo(tag: String, msg: String?, writeToDb: Boolean) {
        if (writeToDb) {
            LogDbManager.saveLog(
                LogEntity(
                    time = Date(),
                    level = LogConstants.info,
                    type = LogConstants.appTag,
                    message = msg ?: "",
                    process = Process.myPid().toString(),
                    thread = Thread.currentThread().id.toString(),
                )
            )
        }
    }

    override fun logVerbose(tag: String, msg: String?, writeToDb: Boolean) {
        if (writeToDb) {
            LogDbManager.saveLog(
                LogEntity(
                    time = Date(),
                    level = LogConstants.verbose,
                    type = LogConstants.appTag,
                    message = msg ?: "",
                    process = Process.myPid().toString(),
                    thread = Thread.currentThread().id.toString(),
                )
            )
        }
    }

    override fun logThrowableFlagged(
        tag: String,
        throwable: Throwable?,
        msg: String?,
        writeToDb: Boolean
    ) {
        if (writeToDb) {
            LogDbManager.saveLog(
                LogEntity(
                    time = Date(),
                    level = LogConstants.exception,
                    type = LogConstants.appTag,
                    message = msg ?: "",
                    process = Process.myPid().toString(),
                    thread = Thread.currentThread().id.toString(),
                )
            )
        }
    }
}
