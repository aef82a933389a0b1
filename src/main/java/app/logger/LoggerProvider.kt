package app.logger

import logging.Logger
import logging.LoggerFactory

object LoggerProvider {

    /**
     * Created once, when LoggerProvider is first accessed, and shared by every caller.
     */
    val commonLogger: Logger = LoggerFactory.getLogger("common")

}
