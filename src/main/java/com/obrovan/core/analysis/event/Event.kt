/*
 * Holds an event name, two flags and a JSON object of properties, filled through chainable put
 * methods that each return the same event. The property object is created on first read unless
 * setProperties supplies one. A separate thread-safe set records which string keys were marked for
 * encryption. Every put skips blank keys and catches any exception by printing its stack trace.
 */
package com.obrovan.core.analysis.event

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

open class Event @JvmOverloads constructor(
    open var name: String?,
    open var isPreEvent: Boolean = true,
    open var isNeedUpdateTitle: Boolean = true
) {
    private var _properties: JSONObject? = null
    private val _encryptProperties = lazy { CopyOnWriteArraySet<String>() }

    open val properties: JSONObject
        get() {
            // Creates the backing object once, so later reads return and mutate the same instance.
            _properties = _properties ?: JSONObject()
            return _properties ?: JSONObject()
        }

    val encryptProperties: Set<String>
        get() = _encryptProperties.value

    /**
     * A null argument keeps the current properties rather than clearing them.
     */
    fun setProperties(obj: JSONObject?): Event {
        if (obj != null) {
            this._properties = obj
        }
        return this
    }

    fun put(key: String?, value: String?): Event {
        try {
            // Blank or null values are dropped, so put("k", "") leaves any earlier value for k in
            // place.
            if (!key.isNullOrBlank() && !value.isNullOrBlank()) {
                properties.put(key, value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    fun put(key: String?, value: String?, encrypt: Boolean): Event {
        try {
            if (!key.isNullOrBlank() && !value.isNullOrBlank()) {
                properties.put(key, value)
                // A key is recorded for encryption only when its value was actually stored.
                if (encrypt) _encryptProperties.value.add(key)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    fun putNullVal(key: String?, value: String?): Event {
        try {
            if (!key.isNullOrBlank()) {
                // Unlike put, null values pass through here; JSONObject.put with null removes the
                // key, so putNullVal("k", null) deletes k.
                properties.put(key, value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    fun put(key: String?, value: Boolean): Event {
        try {
            if (!key.isNullOrBlank()) {
                properties.put(key, value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    fun put(key: String?, value: Int): Event {
        try {
            if (!key.isNullOrBlank()) {
                properties.put(key, value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    fun put(key: String?, value: Long): Event {
        try {
            if (!key.isNullOrBlank()) {
                properties.put(key, value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    fun put(key: String?, value: Float): Event {
        try {
            if (!key.isNullOrBlank()) {
                properties.put(key, value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    fun put(key: String?, value: Double): Event {
        try {
            // JSONObject rejects NaN and infinite doubles with a JSONException, which the catch
            // below prints.
            if (!key.isNullOrBlank()) {
                properties.put(key, value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    fun put(key: String?, array: JSONArray?): Event {
        try {
            // Empty arrays are not stored.
            if (!key.isNullOrBlank() && array != null && array.length() > 0) {
                properties.put(key, array)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }
}
