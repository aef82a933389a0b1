/*
 * Receives request events identified by uid and URL. onStart has an empty default, while
 * onResponse and onError must be implemented.
 */
package app.network.callback

import okhttp3.HttpUrl
import org.json.JSONObject

interface NetworkCallback {
  fun onStart(uid: String, url: HttpUrl) {
  }

  fun onResponse(
    uid: String,
    url: HttpUrl,
    httpCode: Int,
    httpMessage: String?,
    code: Int,
    message: String?,
    response: JSONObject?
  )

  fun onError(
    uid: String,
    url: HttpUrl,
    error: Throwable?
  )
}
