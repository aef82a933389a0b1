/*
 * Exposes AppContextHolder's shared core logger as a static property.
 */
package core

import app.log3.LogPrinter

object CoreLogs {
    @JvmStatic
    val coreLogger: LogPrinter
        get() = AppContextHolder.getLogger()
}
