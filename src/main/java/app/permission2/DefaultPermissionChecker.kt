/*
 * Answers true to every permission query without looking at the permission string, and logs each
 * isRequestPermission call under the class's simple name.
 */
package app.permission2

import app.permission.PermissionLogger

internal class DefaultPermissionChecker: PermissionCheck {
    private val tag = DefaultPermissionChecker::class.java.simpleName
    override fun isRequestPermission(permission: String): Boolean {
        PermissionLogger.logger.i(tag, "isRequestPermission:: permission=$permission , isRequest=${true}")
        return true
    }

    override fun shouldShowRationale(permission: String): Boolean = true
}
