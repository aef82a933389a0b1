package lib.feature.register.api

import lib.feature.stat.sensors.tracker.SensorsTracker

/** Work after a new registration reaches the main screen: reports the finished registration. */
object RegisterBusiness {
    fun init() {
        SensorsTracker.track("register_complete") { it.put("\$title", "main") }
    }
}
