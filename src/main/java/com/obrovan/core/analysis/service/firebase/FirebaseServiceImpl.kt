/*
 * Sends app events to Firebase Analytics and to the event reporter from ServiceLocator, and keeps
 * the user properties that go with each report. initialize turns on collection and fills
 * baseProperties. login resets userProperties to those base values plus the given props, then asks
 * Firebase for the app instance id. logout clears the Firebase user properties and resets the map
 * to the base values. Base values only reach userProperties through login or logout, so
 * collectBaseProperties has to run before them.
 */
package com.obrovan.core.analysis.service.firebase

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.google.gson.GsonBuilder
import com.obrovan.core.analysis.event.Event
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.network.NetworkService
import org.json.JSONObject
import logger.LogHolder
import service.locator.ServiceLocator
import text.utils.StringUtils

open class FirebaseServiceImpl : LoginService {

    val tag = this.javaClass.simpleName

    private val debugGsonPrinter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GsonBuilder().setPrettyPrinting()
            .create()
    }

    private val baseProperties: MutableMap<String, Any?> = mutableMapOf()

    private var userProperties = mutableMapOf<String, Any?>()

    private var firebaseAnalytics: FirebaseAnalytics? = Firebase.analytics

    /**
     * Returns null for null or empty JSON. Otherwise every value becomes its optString text, and
     * replace strips every "$" in a key, not only a leading one, so "$city" becomes "city". Keys
     * that collapse to the same name keep the last one iterated.
     */
    private fun jsonToMap(json: JSONObject?): Map<String, Any>? {
        return if (json != null && json.length() > 0) {
            val map: MutableMap<String, Any> = HashMap()
            val it = json.keys()
            while (it.hasNext()) {
                val key = it.next()
                val realKey = if (key.startsWith("$")) {
                    key.replace("$", "")
                } else {
                    key
                }
                val value = json.optString(key)
                map[realKey] = value
            }
            return map
        } else null
    }

    override fun handleEvent(event: Event) {
        event?.let {
            AsyncExecutor.submitSafely {
                //1.firebase
                val name = event.name ?: return@submitSafely
                // Null or empty properties become an empty map, so Firebase still logs the bare
                // event name and the reporter still gets a map.
                val properties = jsonToMap(event.properties) ?: mutableMapOf()

                firebaseAnalytics?.logEvent(name) {
                    properties.forEach {
                        param(it.key, it.value.toString())
                    }
                }

                //2.event reporter
                val newUserProperties = userProperties
                ServiceLocator.eventReporter()
                    ?.report(newUserProperties, event, properties)
            }
        }

    }

    override fun login(props: Map<String, Any?>?, callback: ((idString: String?) -> Unit)?) {
        //1.user properties
        this.userProperties.clear()
        this.userProperties.putAll(baseProperties)
        // Entries in props replace base entries with the same key. Only props, not base values,
        // are sent to Firebase below.
        this.userProperties.putAll(props ?: emptyMap())
        props?.forEach {
            firebaseAnalytics?.setUserProperty(it.key, it.value.toString())
        }
        // The callback is invoked only from the complete listener, with the instance id result,
        // or null when the task failed.
        AsyncExecutor.postOnMain {
            firebaseAnalytics?.appInstanceId?.addOnCompleteListener { omComplete ->
                val instanceId = if (omComplete.isSuccessful) omComplete.result else null
                LogHolder.logger
                    .i(tag, "firebaseAnalytics?.appInstanceId:: omComplete:: $instanceId")
                callback?.invoke(instanceId)
            }
            firebaseAnalytics?.appInstanceId?.addOnFailureListener { onFailure ->
                LogHolder.logger.i(tag, "firebaseAnalytics?.appInstanceId:: onFailure::$onFailure")
            }
            firebaseAnalytics?.appInstanceId?.addOnSuccessListener { onSuccess ->
                LogHolder.logger.i(tag, "firebaseAnalytics?.appInstanceId:: onSuccess::$onSuccess")
            }
        }
    }

    open fun initialize(context: Context): Boolean {
        //开启事件收集
        firebaseAnalytics?.setAnalyticsCollectionEnabled(true)
        //2.init base user properties
        collectBaseProperties()
        return true
    }

    open fun collectBaseProperties() {
        super.register()
        //只记录有效的user properties
        // The app's code tag and channel, as its requests carry them.
        val appInfo = NetworkService.config.pipeline.globalHeaders
        val codeTag = appInfo.codeTag
        // codeTag, channel and the session id are stored only when isNullLiteral returns false for
        // them.
        if (StringUtils.isNullLiteral(codeTag).not()) {
            baseProperties["code_tag"] = codeTag
        }
        val channel = appInfo.channel
        if (StringUtils.isNullLiteral(channel).not()) {
            baseProperties["channel"] = channel//渠道号
        }
        if (StringUtils.isNullLiteral(ServiceLocator.sessionId).not()) {
            baseProperties["session_id"] = ServiceLocator.sessionId
        }
        // os_code is always added, so baseProperties is never empty once this has run.
        baseProperties["os_code"] = "Android"
    }

    override fun logout() {
        //移除user properties
        userProperties.forEach {
            // Runs before clear(), so every key from the last login is overwritten in Firebase,
            // including the base keys.
            firebaseAnalytics?.setUserProperty(it.key, "")
        }
        userProperties.clear()
        // Afterwards reports carry only the base properties until the next login.
        userProperties.putAll(baseProperties)
    }
}
