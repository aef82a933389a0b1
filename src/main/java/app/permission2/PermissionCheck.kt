/*
 * Contract for per-permission request and rationale queries, each returning a Boolean.
 */
package app.permission2

interface PermissionCheck {
    fun isRequestPermission(permission: String): Boolean
    fun shouldShowRationale(permission: String): Boolean
}
