/*
 * Drops deprecated events and strips deprecated parameters from events, using restrictive data
 * settings fetched for the application id. Until initialize runs, enabled is false and both
 * removal methods return without touching their input. loadRules reads the settings JSON. A key
 * flagged is_deprecated_event goes into deprecatedEvents, and any other key becomes a
 * DeprecatedRule that lists its deprecated_param names. Each public method first checks
 * Defaults.isObjectCrashing and routes throwables to Defaults.handleThrowable, so callers never
 * see them.
 */
package eventfilter

import androidx.annotation.RestrictTo
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import instrument.Defaults
import org.json.JSONObject
import sdk.SdkInfo
import utility.JsonUtils

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object EventFilter {
    internal var enabled = false
    private val rules: MutableList<DeprecatedRule> = arrayListOf()

    private val deprecatedEvents: HashSet<String> = HashSet<String>()

    @JvmStatic
    fun initialize() {
        if (Defaults.isObjectCrashing(EventFilter::class.java)) {
            return
        }

        try {
            // enabled is set before loading, so if no settings are available the filter stays on
            // with the rules already held, which start out empty and remove nothing.
            enabled = true
            loadRules()
        } catch (th: Throwable) {
            Defaults.handleThrowable(th, EventFilter::class.java)
        }
    }

    @JvmStatic
    fun removeDeprecatedParams(parameters: MutableMap<String, String>, eventName: String) {
        if (Defaults.isObjectCrashing(EventFilter::class.java)) {
            return
        }

        try {
            if (!enabled) {
                return
            }

            // Keys are copied first because parameters is modified inside the loop, and removing
            // entries while iterating its live key set could throw
            // ConcurrentModificationException.
            val paramKeys = ArrayList(parameters.keys)

            // Iterates a snapshot instead of the live list that loadRules clears and refills.
            val eventRules = ArrayList(rules)

            for (rule in eventRules) {
                if (rule.eventName != eventName) continue
                for (param in paramKeys) {
                    // For example, a rule for event "p" with deprecatedParams [a], applied to
                    // parameters {a, b} of event "p", leaves {b}.
                    if (rule.deprecatedParams.contains(param)) {
                        parameters.remove(param)
                    }
                }
            }
        } catch (th: Throwable) {
            Defaults.handleThrowable(th, EventFilter::class.java)
        }
    }

    @JvmStatic
    fun removeDeprecatedEvents(events: MutableList<AppEvent>) {
        if (Defaults.isObjectCrashing(EventFilter::class.java)) {
            return
        }

        try {
            if (!enabled) {
                return
            }

            // Removing through the iterator lets entries be deleted while the list is being
            // walked.
            val iter = events.iterator()
            while (iter.hasNext()) {
                val event = iter.next()
                if (deprecatedEvents.contains(event.name)) iter.remove()
            }
        } catch (th: Throwable) {
            Defaults.handleThrowable(th, EventFilter::class.java)
        }
    }

    @Synchronized
    private fun loadRules() {
        if (Defaults.isObjectCrashing(this)) {
            return
        }

        try {
            val appID = SdkInfo.applicationId()
            // If no settings come back, or the restrictive string is null or empty, the current
            // rules are left unchanged.
            val settings = FetchedAppSettingsManager.queryAppSettings(appID, false) ?: return
            val restrictiveParamJson = settings.restrictiveDataSettings
            if (restrictiveParamJson == null || restrictiveParamJson.isEmpty()) {
                return
            }

            val restrictiveParamJsonObject = JSONObject(restrictiveParamJson)
            // Rules are cleared only after the string has parsed as JSON, so malformed input keeps
            // the previous rules.
            rules.clear()
            @Suppress("UNCHECKED_CAST") val keys = restrictiveParamJsonObject.keys() as Iterator<String>
            while (keys.hasNext()) {
                val key = keys.next()

                // getJSONObject throws when the value is not an object, and the catch below
                // swallows that Exception, so the load stops with the rules built so far.
                val param = restrictiveParamJsonObject.getJSONObject(key) ?: continue
                if (param.optBoolean("is_deprecated_event")) {
                    deprecatedEvents.add(key)
                } else {
                    // An entry without a deprecated_param array still becomes a rule with an empty
                    // list, which removes nothing.
                    val deprecatedParams = param.optJSONArray("deprecated_param")
                    val restrictiveParams = arrayListOf<String>()
                    val rule = DeprecatedRule(key, restrictiveParams)
                    if (deprecatedParams != null) {
                        rule.deprecatedParams =
                                JsonUtils.toStringList(deprecatedParams)
                    }
                    rules.add(rule)
                }
            }
        } catch (e: Exception) {
            // no-op
        } catch (th: Throwable) {
            // Only non-Exception throwables reach this handler, because Exceptions such as JSON
            // errors are ignored by the catch above.
            Defaults.handleThrowable(th, this)
        }
    }

    class DeprecatedRule(
            val eventName: String,
            var deprecatedParams: List<String>
    )
}
