package app.route.call

import app.net.RouteCall

/**
 * Notified of each route call passing through the router.
 */
interface CallListener {
    fun onCall(call: RouteCall<*>)
}
