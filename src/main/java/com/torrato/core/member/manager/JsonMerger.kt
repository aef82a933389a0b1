/*
 * Deep-merges one JSONObject into another in place and returns the target, recursing wherever both
 * sides hold an object at the same key.
 */
package com.torrato.core.member.manager

import org.json.JSONException
import org.json.JSONObject

object JsonMerger {

    @Throws(JSONException::class)
    fun merge(target: JSONObject, properties: JSONObject): JSONObject {
        val jsonKeys = properties.keys()

        while (jsonKeys.hasNext()) {
            val key = jsonKeys.next()
            val value= properties.opt(key)
            val finalValue = target.opt(key)
            // Example: target {a:{x:1}} with properties {a:{y:2},b:3} gives {a:{x:1,y:2},b:3}. Any
            // other value pair is overwritten by properties.
            if (finalValue != null && finalValue is JSONObject && value is JSONObject) {
                merge(finalValue, value)
            } else {
                target.put(key, value)
            }
        }

        return target
    }
}
