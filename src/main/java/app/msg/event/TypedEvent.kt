/*
 * Event that pairs a nullable payload with a required type string; its companion object is empty.
 */
package app.msg.event

import event2.BasePreferences

class TypedEvent(val payload: String?, val type: String) : BasePreferences() {

    companion object
}
