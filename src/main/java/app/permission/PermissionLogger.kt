/*
 * Provides one shared log printer, tagged "core-permission", for the permission code.
 */
package app.permission

import app.log3.LogFacade

object PermissionLogger {
    val logger = LogFacade.createLogger("core-permission")
}
