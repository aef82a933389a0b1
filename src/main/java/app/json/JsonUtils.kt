/*
 * Wraps one shared Gson instance that formats dates as yyyy-MM-dd HH:mm:ss, so callers convert to
 * and from JSON without handling exceptions. Failures are printed and become null, or "{}" when
 * serializing.
 */
package app.json

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import java.lang.reflect.Type
import app.logger.LoggerProvider

object JsonUtils {

    private val TAG = javaClass.simpleName

    private val gson = GsonBuilder()
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .create()

    private val parser = JsonParser()

    fun <T> fromJson(json: String?, type: Class<T>): T? {
        return try {
            return gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * If serialization throws, an empty JSON object string is returned in place of the exception.
     */
    fun toJson(obj: Any?): String {
        return try {
            gson.toJson(obj)
        } catch (e: Exception){
            e.printStackTrace()
            "{}"
        } ?: "{}"
    }

    /**
     * The Type overload covers generic types such as lists; unlike the Class overload, it also
     * sends the message, type and input to the common logger.
     */
    fun <T> fromJson(json: String?, type: Type): T? {
        return try {
            return gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            LoggerProvider.commonLogger.e(
                TAG,
                "fromJson :: error : exp = ${e.message}, type = ${type}, json = ${json}"
            )
            e.printStackTrace(System.err)
            null
        }
    }

}
