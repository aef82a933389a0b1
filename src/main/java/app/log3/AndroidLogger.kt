/*
 * Sends log calls to Android Logcat, gating each one by comparing the constructor's level with a
 * LoggerLevel value, so a call passes only when the configured level is at or below that call's
 * level. The flag parameters are accepted but never read. The short-named methods, logFatal and
 * logThrowable forward to flagged variants with false.
 */
package app.log3

import android.util.Log
import com.torrato.base.log.constant.LoggerLevel

/** Android 原生 Logcat 实现。  */
open class AndroidLogger(
    val name: String,
    val level: Int
) : LogPrinter {

    /**
     * With name "net" the prefix is "[:net] ", so logError(tag, "x") prints "[:net]  x" with two
     * spaces, because the template adds another; a blank name yields " x".
     */
    val prefix = if (name.isBlank()) "" else "[:$name] "

    override fun logError(tag: String, msg: String?, addToDb: Boolean) {
        if (level <= LoggerLevel.ERROR.value) {
            Log.e(tag, "$prefix $msg")
        }
    }

    override fun logFatal(tag: String, msg: String?) {
        // Routed through logErrorWithFlag, so fatal messages reach Logcat at error priority under
        // the ERROR gate.
        logErrorWithFlag(tag, msg, false)
    }

    override fun logDebug(tag: String, msg: String?, addToDb: Boolean) {
        if (level <= LoggerLevel.DEBUG.value) {
            // 仅拼接消息，不输出到 Logcat
            prefix.toString() + " " + msg
        }
    }

    override fun logThrowable(tag: String, throwable: Throwable?, msg: String?) {
        logThrowableFlagged(tag, throwable, msg, false)
    }

    override fun logTrace(tag: String, msg: String?) {
        if (level <= LoggerLevel.TRACE.value) {
            prefix.toString() + " TRACE " + msg
        }
    }

    override fun logErrorWithFlag(tag: String, msg: String?, addToDb: Boolean) {
        if (level <= LoggerLevel.ERROR.value) {
            Log.e(tag, "$prefix $msg")
        }
    }

    override fun logWarn(tag: String, msg: String?, addToDb: Boolean) {
        if (level <= LoggerLevel.WARN.value) {
            Log.w(tag, "$prefix $msg")
        }
    }

    override fun logInfo(tag: String, msg: String?, addToDb: Boolean) {
        if (level <= LoggerLevel.INFO.value) {
            Log.i(tag, "$prefix $msg")
        }
    }

    override fun logVerbose(tag: String, msg: String?, addToDb: Boolean) {
        if (level <= LoggerLevel.VERBOSE.value) {
            prefix.toString() + " " + msg
        }
    }

    override fun logThrowableFlagged(
        tag: String,
        throwable: Throwable?,
        msg: String?,
        addToDb: Boolean
    ) {
        if (level <= LoggerLevel.ERROR.value) {
            // Unlike the other writers, this joins prefix and message with no extra space, and
            // passes the throwable so Logcat appends its stack trace.
            Log.e(tag, "$prefix$msg", throwable)
        }
    }

    override fun d(tag: String, msg: String?) {
        logDebug(tag, msg, false)
    }

    override fun e(tag: String, msg: String?) {
        logError(tag, msg, false)
    }

    override fun i(tag: String, msg: String?) {
        logInfo(tag, msg, false)
    }

    override fun v(tag: String, msg: String?) {
        logVerbose(tag, msg, false)
    }

    override fun w(tag: String, msg: String?) {
        logWarn(tag, msg, false)
    }
}
