/*
 * Acts as a CallListener that passes each route call to its handlers in list order, stopping early
 * when the list is empty.
 */
package app.route.call

import app.route.RouteCall
import java.util.LinkedList

class CallChain : CallListener {

    private var handlers: LinkedList<CallHandler> = LinkedList()

    override fun onCall(call: RouteCall<*>) {
        if (handlers.isEmpty()) return
        handlers.forEach { it.onCall(call) }
    }
}
