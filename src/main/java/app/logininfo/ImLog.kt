/*
 * One shared logger for IM code, created under the tag core:im.
 */
package app.logininfo

import app.log3.LogFacade

object ImLog {
    val logger = LogFacade.createLogger("core:im")
}
