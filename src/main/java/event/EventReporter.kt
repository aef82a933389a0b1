package event

import com.obrovan.core.analysis.event.Event

/**
 * Sends one analytics event, with the user's properties and the event's own parameters, to the
 * app's backend.
 */
interface EventReporter {
    fun report(userProperties: Map<String, Any?>?, event: Event?, eventParams: Map<String, Any?>?)
}
