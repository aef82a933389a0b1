/*
 * Stores optional denied, granted and finished handlers that PermissionDispatcher reads through
 * the getters; calling a setter again replaces the earlier handler.
 */
package app.permission2

class PermissionCallbacks {
    private var onDenied: ((List<String>) -> Unit)? = null
    private var onGranted: ((List<String>) -> Unit)? = null
    private var onFinished: ((Boolean) -> Unit)? = null
    val granted: ((List<String>) -> Unit)?
        get() = onGranted
    val denied: ((List<String>) -> Unit)?
        get() = onDenied
    val finished: ((Boolean) -> Unit)?
        get() = onFinished

    fun onDenied(init: (List<String>) -> Unit) {
        onDenied = init
    }

    fun onGranted(init: (List<String>) -> Unit) {
        onGranted = init
    }
}
