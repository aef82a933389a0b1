/*
 * Base for popup events: each subclass passes its own event name, and setPopupType stores the
 * popup type and returns the event for chaining.
 */
package app.event.types

import com.obrovan.core.analysis.event.Event

open class CommonPopupEvent(eventName: String) : Event(eventName) {

    fun setPopupType(type: String?): CommonPopupEvent {
        this.properties.put("common_popup_type", type)
        return this
    }
}
