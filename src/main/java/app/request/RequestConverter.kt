/*
 * Serializes a field map with one shared Gson into a JSON body with UTF-8 charset.
 */
package app.request

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Turns a map of fields into the JSON request body the member update endpoints take.
 */
object RequestConverter {
    private val gson = Gson()
    private val JSON = "application/json; charset=utf-8".toMediaType()

    /**
     * Null values follow Gson's default behavior and are left out of the JSON.
     */
    fun toRequestBody(map: Map<String, Any?>): RequestBody = gson.toJson(map).toRequestBody(JSON)
}
