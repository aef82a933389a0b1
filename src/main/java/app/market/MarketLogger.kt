/*
 * Holds one shared log printer, tagged "core:market", for the market code.
 */
package app.market

import app.log3.LogFacade
import app.log3.LogPrinter

object MarketLogger {
    val logger: LogPrinter = LogFacade.createLogger("core:market")
}
