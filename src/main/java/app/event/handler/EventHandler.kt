/*
 * Event callback contract whose default handleEvent does nothing, so implementers override it only
 * when they need it.
 */
package app.event.handler

import com.obrovan.core.analysis.event.Event

interface EventHandler {

    fun handleEvent(event: Event){}

}
