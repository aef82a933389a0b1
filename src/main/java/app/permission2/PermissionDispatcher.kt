/*
 * Declares permission checking and callback-based requesting, plus a default requestPermissions
 * that fills a PermissionCallbacks from a DSL block and adapts it to a PermissionListCheck.
 */
package app.permission2

import android.content.Context
import app.permission3.PermissionConfig

interface PermissionDispatcher {
    fun requestPermissions(context: Context, permissions: Array<String>?, init: PermissionCallbacks.() -> Unit) {
        val callback = PermissionCallbacks()
        init(callback)
        // The adapter maps isRequestPermission to denied followed by finished(false), and
        // shouldShowRationale to granted followed by finished(true); a null list arrives as an
        // empty list, and both return true.
        requestPermissionsWithCallback(context, permissions, object : PermissionListCheck {
            override fun isRequestPermission(permissions: List<String>?): Boolean {
                callback.denied?.invoke(permissions ?: emptyList())
                callback.finished?.invoke(false)
                return true
            }

            override fun shouldShowRationale(permissions: List<String>?): Boolean {
                callback.granted?.invoke(permissions ?: emptyList())
                callback.finished?.invoke(true)
                return true
            }
        })
    }
    fun checkPermissions(context: Context, permissions: List<PermissionConfig>, callback: (HashMap<PermissionConfig, Boolean>) -> Unit)
    fun requestPermissionsWithCallback(context: Context, permissions: Array<String>?, callback: PermissionListCheck?)
}
