package app.crash

import app.log3.LogPrinter

/**
 * Shortcut that always returns the CrashManager logger.
 */
object CrashLogs {
    val logger: LogPrinter
        get() = CrashManager.logger
}
