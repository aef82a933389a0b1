/*
 * Converts between JSON text, org.json objects, maps and Kotlin objects, using one lazily built
 * Gson for typed conversions and org.json for untyped ones.
 */
package com.torrato.apm.core.tools.base.utils

import app.apm.ApmLog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONException
import org.json.JSONObject

object SerializeUtil {

    private val TAG = SerializeUtil::class.java.simpleName

    private val mapper: Gson by lazy { GsonBuilder().create() }

    fun <T> fromJson(json: String?, type: Class<T>): T? {
        // Null, empty or whitespace-only input gives null without calling Gson.
        return if (!json.isNullOrBlank()) {
            mapper.fromJson(json, type)
        } else {
            null
        }
    }

    @Throws(JSONException::class)
    fun jsonToMap(jsonObject: JSONObject): Map<String, Any> {
        // An object with no keys makes names() return null, giving an empty map; nested objects
        // stay JSONObject values.
        val keys = jsonObject.names() ?: return emptyMap()
        return (0 until keys.length()).mapNotNull { i -> keys[i]?.toString()?.let { it to jsonObject.opt(it) } }
                .toMap()
    }

    fun newJson(json: String?): JSONObject {
        // Blank or unparsable text yields an empty JSONObject instead of throwing.
        if (json.isNullOrBlank()) return JSONObject()
        return try {
            JSONObject(json)
        } catch (exp: JSONException) {
            ApmLog.logger.e(
                TAG,
                "newJson :: parse JSONObject error, json = $json, exp = ${exp.message}"
            )
            exp.printStackTrace()
            JSONObject()
        }
    }

    fun toJson(data: Any): String {
        return mapper.toJson(data).orEmpty()
    }

}
