/*
 * Builds a LogPrinter from LogService.config and forwards each static-style call to the held
 * delegate. createLogger picks Logcat and database printers per config. It wraps two printers in a
 * CompositeLogger, returns a single printer directly, or falls back to NoopLogger.
 */
package app.log3

import com.torrato.base.log.LogService
import app.log4.LogConstants

/**
 * 日志门面（静态接口）。
 *
 * 设计说明：
 * - 使用 `object` 将这些方法变为“全局单例假静态调用”；
 * - `delegate` 为内部默认实现；调用 `reset()` 会丢弃现有自定义 Logger，重新创建默认实例。
 */
object LogFacade {

    fun warn(tag: String, msg: String?) {
        delegate.w(tag, msg)
    }

    fun debug(tag: String, msg: String?) {
        delegate.d(tag, msg)
    }

    fun error(tag: String, msg: String?) {
        delegate.e(tag, msg)
    }

    /**
     * Built once, when the object is first used, from the config at that moment; later config
     * changes take effect only after reset() or a direct assignment.
     */
    var delegate: LogPrinter = createLogger("")

    fun errorWithFlag(tag: String, msg: String?, writeToDb: Boolean) {
        // Goes to logError, not logErrorWithFlag, so a DbLogger records it at the error level.
        delegate.logError(tag, msg, writeToDb)
    }

    fun throwable(tag: String, throwable: Throwable?, msg: String?) {
        delegate.logThrowable(tag, throwable, msg)
    }

    fun createLogger(name: String?): LogPrinter {
        val platformLoggers = arrayListOf<LogPrinter>()
        val config = LogService.config
        // Because && binds tighter than ||, mode kindFirst always qualifies, while mode kindSecond
        // qualifies only if enabledModules contains name. Even then, the Logcat printer is added
        // only when config.debug is true.
        if (config.mode == LogConstants.kindFirst || config.mode == LogConstants.kindSecond && config.enabledModules.contains(
                name
            )
        ) {
            if (config.debug) {
                platformLoggers.add(AndroidLogger(name ?: "", config.minLevel.value))
            }
        }
        if (config.writeToDb) {

            platformLoggers.add(DbLogger(name ?: ""))
        }
        // For example, kindFirst mode with both debug and writeToDb true gives
        // CompositeLogger([AndroidLogger, DbLogger]), while writeToDb alone gives the DbLogger
        // itself.
        return if (platformLoggers.size > 1) {
            // 多平台组合（Android + DB）
            CompositeLogger(platformLoggers)
        } else if (platformLoggers.size == 1) {
            // 仅有一个实现时直接返回
            platformLoggers[0]
        } else {
            // 兜底：无可用实现时返回空实现
            NoopLogger(name ?: "")
        }
    }

    fun info(tag: String, msg: String?) {
        delegate.i(tag, msg)
    }

    fun reset() {
        // Rebuilds from the current config; Logs.logger is created separately and is not replaced.
        delegate = createLogger("")
    }

    fun verbose(tag: String, msg: String?) {
        delegate.v(tag, msg)
    }

    fun fatal(tag: String, msg: String?) {
        LogFacade.delegate.logFatal(tag, msg)
    }
}
