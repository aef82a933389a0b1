/*
 * Observer of route calls; CallChain implements it and forwards each call to its handlers.
 */
package app.route.call

import app.route.RouteCall

interface CallListener {
    fun onCall(call: RouteCall<*>)
}
