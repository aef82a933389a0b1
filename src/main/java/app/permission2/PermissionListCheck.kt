package app.permission2

/**
 * Both methods take a nullable list. Within this package isRequestPermission carries the denied
 * outcome and shouldShowRationale the granted one.
 */
interface PermissionListCheck {
    fun isRequestPermission(permissions: List<String>?): Boolean
    fun shouldShowRationale(permissions: List<String>?): Boolean
}
