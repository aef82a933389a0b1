/*
 * Implements every LogPrinter method as an empty body, discarding all calls.
 * LogFacade.createLogger returns it when the config enables neither Logcat nor database output.
 */
package app.log3

/** 空实现。  */
class NoopLogger(val name: String) : LogPrinter {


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

    /**
     * Flag values are ignored, so even a call with writeToDb true stores nothing.
     */
    override fun logError(tag: String, msg: String?, writeToDb: Boolean) {
    }

    override fun logFatal(tag: String, msg: String?) {

    }
    override fun logDebug(tag: String, msg: String?, writeToDb: Boolean) {
    }
    /**
     * Throwables passed here are dropped without being read.
     */
    override fun logThrowable(tag: String, throwable: Throwable?, msg: String?) {}
    override fun logTrace(tag: String, msg: String?) {}
    override fun logErrorWithFlag(tag: String, msg: String?, writeToDb: Boolean) {}
    override fun logWarn(tag: String, msg: String?, writeToDb: Boolean) {}
    override fun logInfo(tag: String, msg: String?, writeToDb: Boolean) {}
    override fun logVerbose(tag: String, msg: String?, writeToDb: Boolean) {}
    override fun logThrowableFlagged(
        tag: String,
        throwable: Throwable?,
        msg: String?,
        writeToDb: Boolean
    ) {
    }

}
