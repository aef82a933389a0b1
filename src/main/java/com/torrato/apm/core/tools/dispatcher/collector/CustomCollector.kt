/*
 * Serialises ApmSdk.staticParams to JSON and stores it under the custom_data key as one string
 * rather than as a nested object.
 */
package com.torrato.apm.core.tools.dispatcher.collector

import android.content.Context
import app.apm.ApmSdk
import org.json.JSONObject

internal class CustomCollector : ICollector {
    override fun collect(context: Context, collectData: JSONObject) {
        val map = ApmSdk.staticParams
        collectData.put(ICollector.CUSTOM_DATA.CUSTOM_DATA_KEY, JSONObject(map as Map<*, *>).toString())
    }
}
