/*
 * Wraps an event name and its parameters into one URI-style string and passes it to EventHelper
 * under the key "event", but only in the main process; in other processes the event is dropped
 * without logging.
 */
package app.analytics3

import android.net.Uri
import app.apm.ApmLog
import app.apm.ApmSdk
import com.torrato.apm.core.tools.monitor.jobs.event.EventHelper
import com.torrato.base.common.utils.CommonUtil

class UriEventTracker : EventTracker {
    val tag = this.javaClass.simpleName

    override fun millenniumEvent(
        eventName: String,
        params: Map<String, String>?,
    ) {
        if (CommonUtil.isMainProcess(ApmSdk.getAppContext())) {
            ApmLog.logger.i(tag, "track :: event = $eventName, props = $params")
            val map = buildEventParams(eventName, params ?: mapOf())
            EventHelper.recordData(map)
        }
    }

    private fun buildEventParams(
        eventName: String,
        params: Map<String, String>,
    ): HashMap<String, String> {
        val map = hashMapOf<String, String>()
        // For example, name click with a=1 and b=2 yields click?a=1&b=2, with Uri.Builder
        // percent-encoding the values.
        val builder = Uri.Builder().path(eventName)
        for (entry in params) {
            builder.appendQueryParameter(entry.key, entry.value)
        }
        val event = builder.toString()
        map["event"] = event
        return map
    }
}
