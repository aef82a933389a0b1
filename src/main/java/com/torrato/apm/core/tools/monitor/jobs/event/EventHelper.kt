/*
 * Turns a key-value map into an event record and hands it to MonitorManager.
 */
package com.torrato.apm.core.tools.monitor.jobs.event

import com.torrato.apm.core.tools.monitor.MonitorManager

/**
 * 埋点事件入口：一条事件封装成EventData后交给MonitorManager分发
 */
object EventHelper {

    /**
     * Only the "event" key is read; a missing key leaves event null.
     */
    @JvmStatic
    fun recordData(map: Map<String, String>) {
        val data = EventData()
        data.event = map["event"]
        MonitorManager.arrangeData(data)
    }
}
