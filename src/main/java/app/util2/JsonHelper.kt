/*
 * Wraps one shared Gson instance. fromJson returns null when the input is null or parsing throws,
 * and prints the stack trace when it throws. toJson serializes any object.
 */
package app.util2

import com.google.gson.GsonBuilder
import java.lang.reflect.Type

object JsonHelper {
    val gson = GsonBuilder().create()

    fun <T> fromJson(
        json: String?,
        type: Type
    ): T? {
        try {
            if (json != null ) return gson.fromJson<T>(json , type) as T
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun toJson(any: Any): String {
        return gson.toJson(any)
    }
}
