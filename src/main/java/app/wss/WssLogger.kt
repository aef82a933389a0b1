package app.wss

import app.log3.LogFacade
import app.log3.Logger

object WssLogger {
    /**
     * This logger is shared by the wss package under the "WssModule" tag.
     */
    val logger: Logger = LogFacade.createLogger("WssModule")
}
