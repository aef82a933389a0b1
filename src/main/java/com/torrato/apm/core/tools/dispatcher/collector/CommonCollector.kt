package com.torrato.apm.core.tools.dispatcher.collector

import android.content.Context
import app.apm.ApmSdk
import org.json.JSONObject

internal class CommonCollector : ICollector {
    override fun collect(context: Context, collectData: JSONObject) {
        val map = ApmSdk.dynamicParams
        for (item in map.keys) {
            // With org.json, a null value removes the key instead of storing null.
            collectData.put(item, map[item])
        }
    }
}
