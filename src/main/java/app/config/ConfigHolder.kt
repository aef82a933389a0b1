/*
 * Creates one shared logger tagged for the config feature.
 */
package app.config

import app.log3.LogFacade

object ConfigHolder {
    val configLogger = LogFacade.createLogger("feature:config")
}
