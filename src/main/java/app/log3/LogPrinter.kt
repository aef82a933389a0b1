/*
 * Defines the contract shared by the Logcat, database, composite and no-op printers, letting
 * LogFacade swap implementations behind one type.
 */
package app.log3

/**
 * 统一日志接口。
 *
 * 本接口抽象出日志输出能力，允许在不同场景下切换具体实现
 *
 * 实现可参考：
 * - [AndroidLogger] : 基于 Android logcat 输出
 * - [DbLogger] : 仅写入数据库的轻量实现
 * - [NoopLogger] : 空实现，无可用实现时使用
 * - [CompositeLogger] : 组合多个实现，消息同时转发
 *
 * 方法说明：
 * - [writeToDb] : 是否需要输出到数据库
 *
 */
interface LogPrinter {
    /**
     * DbLogger saves only when writeToDb is true; AndroidLogger ignores the flag and
     * CompositeLogger passes it through unchanged.
     */
    fun logError(tag: String, msg: String?, writeToDb: Boolean)
    /**
     * logFatal and logThrowable take no flag; AndroidLogger and CompositeLogger route them to
     * flagged variants with false.
     */
    fun logFatal(tag: String, msg: String?)
    fun logDebug(tag: String, msg: String?, writeToDb: Boolean)
    fun logThrowable(tag: String, throwable: Throwable?, msg: String?)
    fun logTrace(tag: String, msg: String?)
    fun logErrorWithFlag(tag: String, msg: String?, writeToDb: Boolean)
    fun logWarn(tag: String, msg: String?, writeToDb: Boolean)
    fun logInfo(tag: String, msg: String?, writeToDb: Boolean)
    fun logVerbose(tag: String, msg: String?, writeToDb: Boolean)
    fun logThrowableFlagged(
        tag: String,
        throwable: Throwable?,
        msg: String?,
        writeToDb: Boolean
    )

    fun d(tag: String, msg: String?)
    fun e(tag: String, msg: String?)
    fun i(tag: String, msg: String?)
    fun v(tag: String, msg: String?)
    fun w(tag: String, msg: String?)
}
