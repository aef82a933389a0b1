package lib.feature.stat.sensors.tracker

import com.obrovan.core.analysis.event.Event
import com.obrovan.core.analysis.service.firebase.LoginService
import service.locator.ServiceLocator

/** Builds a named event, lets [fill] set its properties and hands it to the registered analytics service. */
object SensorsTracker {
    fun track(name: String, fill: (Event) -> Unit) {
        val event = Event(name)
        fill(event)
        ServiceLocator.getService(LoginService::class.java)?.handleEvent(event)
    }
}
