/*
 * Shared LogPrinter tagged WssModule, imported by WssClient as logger.
 */
package app.wss

import app.log3.LogFacade
import app.log3.LogPrinter

object WssLogger {
    val logger: LogPrinter = LogFacade.createLogger("WssModule")
}
