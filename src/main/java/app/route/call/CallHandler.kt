/*
 * Callback that receives a route call; CallChain calls it once for each call it gets.
 */
package app.route.call

import app.route.RouteCall

interface CallHandler {
    fun onCall(call: RouteCall<*>)
}
