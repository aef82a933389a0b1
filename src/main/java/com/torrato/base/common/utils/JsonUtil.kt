package com.torrato.base.common.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type
import logger.LogHolder.logger
import org.json.JSONObject

/**
 * Json 工具类
 */
object JsonUtil {
    private val TAG = JsonUtil.javaClass.simpleName

    /**
     * Dates are written and parsed in the form yyyy-MM-dd HH:mm:ss.
     */
    private val gson: Gson = GsonBuilder()
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .create()

    /**
     * 将 json 字符串转为 T 类型的数据
     *
     * @param json String
     * @param type Type
     * @return T
     */
    fun <T> fromJson(json: String?, type: Class<T>): T? {
        var value: T? = null
        try {
            // Gson returns null for null or empty input, so null means both no data and a parse
            // failure.
            value = gson.fromJson(json, type)
        } catch (e: Exception) {
            logger.logThrowable(TAG, e, "fromJson :: error : type = $type, json = $json")
        }
        return value
    }

    /**
     * 将 json 字符串转为 T 类型的数据
     * @param json String
     * @param type Type
     * @return T?
     */
    fun <T> fromJson(json: String?, type: Type): T? {
        var value: T? = null
        try {
            // The Type overload serves generic types such as List<T>; on failure only the message
            // is logged, not the stack.
            value = gson.fromJson(json, type)
        } catch (e: Exception) {
            logger.e(TAG, "fromJson :: error : exp = ${e.message}, type = $type, json = $json")
        }
        return value
    }

    /**
     * 将转为 json 字符串
     *
     *
     * @param value
     * @return String
     */
    fun toJson(value: Any?): String {
        var json: String?
        json = try {
            // Serializing null gives "null", not "{}".
            gson.toJson(value)
        } catch (e: Exception) {
            // On failure "{}" is returned, so callers cannot tell an error from an empty object.
            logger.logThrowable(TAG, e, "toJson")
            "{}"
        }
        return json ?: "{}"
    }

    /**
     * 将 json 字符串转为 JSONObject
     *
     * @param json String
     * @return JSONObject?
     */
    fun toJsonObject(json: String?): JSONObject? {
        var obj: JSONObject? = null
        // Null input returns null without logging; malformed JSON also returns null.
        json?.let {
            try {
                obj = JSONObject(json)
            } catch (e: Exception) {
                logger.e(TAG, "toJsonObject :: error : exp ${e.message}, json = $json")
            }
        }

        return obj
    }
}
