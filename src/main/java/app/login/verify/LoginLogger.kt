package app.login.verify

import app.log3.LogFacade

/**
 * This is the login feature's logger, used at file level in this package.
 */
val LOGGER = LogFacade.createLogger("feature:login")

/** The login feature's logger as its callers name it. */
object LoginLogger {
    val logger get() = LOGGER
    fun get() = LOGGER
}
