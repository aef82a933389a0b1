/*
 * Holds one shared LogPrinter, created once under the name "common" and used by the other classes.
 */
package logger

import app.log3.LogFacade
import app.log3.LogPrinter

object LogHolder {
    val logger: LogPrinter = LogFacade.createLogger("common")
}
