/*
 * Exposes one shared logger named "common", created through LogFacade when the object is first
 * accessed.
 */
package app.logger

import app.log3.LogFacade
import app.log3.LogPrinter

object LoggerProvider {

    val commonLogger: LogPrinter = LogFacade.createLogger("common")

}
