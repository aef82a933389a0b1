/*
 * Creates one push logger, shared within the module and exposed through PushLogHolder.
 */
package app.push.dispatch

import app.log3.LogFacade
import app.log3.LogPrinter

internal val logger: LogPrinter = LogFacade.createLogger("base:push:push-play-store")

object PushLogHolder {
    val logger: LogPrinter get() = app.push.dispatch.logger
}
