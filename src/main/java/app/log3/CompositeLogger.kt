/*
 * Fans each LogPrinter call out to every printer in the list, in list order, passing tag, message
 * and flag unchanged; an empty list makes every call a no-op. Because forEach does not catch, an
 * exception thrown by one printer stops delivery to the printers after it.
 */
package app.log3

/**
 * 组合日志实现：将同一调用转发给多个底层 [LogPrinter]。
 *
 * 典型使用：同时输出到 Android 和 数据库。
 */
class CompositeLogger(val loggers: List<LogPrinter>) : LogPrinter {
    val prefix = ""

    override fun logError(tag: String, msg: String?, writeToDb: Boolean) {
        loggers.forEach { it.logError(tag, msg, writeToDb) }
    }

    override fun logFatal(tag: String, msg: String?) {
        // Goes to logErrorWithFlag on each child rather than to the child's logFatal, with the
        // flag false, so a DbLogger child writes nothing for fatal calls.
        logErrorWithFlag(tag, msg, false)
    }

    override fun logDebug(tag: String, msg: String?, writeToDb: Boolean) {
        loggers.forEach { it.logDebug(tag, msg, writeToDb) }
    }

    override fun logThrowable(tag: String, throwable: Throwable?, msg: String?) {
        // Likewise, the children's logThrowable is never called; they receive logThrowableFlagged
        // with false instead.
        logThrowableFlagged(tag, throwable, msg, false)
    }

    override fun logTrace(tag: String, msg: String?) {
        loggers.forEach { it.logTrace(tag, msg) }
    }

    override fun logErrorWithFlag(tag: String, msg: String?, writeToDb: Boolean) {
        loggers.forEach { it.logErrorWithFlag(tag, msg, writeToDb) }
    }

    override fun logWarn(tag: String, msg: String?, writeToDb: Boolean) {
        loggers.forEach { it.logWarn(tag, msg, writeToDb) }
    }

    override fun logInfo(tag: String, msg: String?, writeToDb: Boolean) {
        loggers.forEach { it.logInfo(tag, msg, writeToDb) }
    }

    override fun logVerbose(tag: String, msg: String?, writeToDb: Boolean) {
        loggers.forEach { it.logVerbose(tag, msg, writeToDb) }
    }

    override fun logThrowableFlagged(
        tag: String,
        throwable: Throwable?,
        msg: String?,
        writeToDb: Boolean
    ) {
        loggers.forEach { it.logThrowableFlagged(tag, throwable, msg, writeToDb) }
    }



    /**
     * The short-named methods reach the children through the flagged variants with false, not
     * through the children's own short-named methods.
     */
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
