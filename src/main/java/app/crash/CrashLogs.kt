package app.crash

import app.log3.LogPrinter

/**
 * File-level shortcut that always returns the CrashManager logger.
 */
internal val logger: LogPrinter
    get() = CrashManager.logger
