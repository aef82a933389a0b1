/*
 * Implements TokenRefresher with one blocking POST that sends the member id as the form field "id"
 * and parses the JSON answer into a wrapped AuthBean.
 */
package app.auth.token

import app.auth2.AuthBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrato.base.network.NetworkService
import com.torrato.base.network.legacy.bean.ResponseWrapper
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Refreshes the token at the configured authorization api (auth/v1/login) of the configured
 * server; the client's own interceptors add the current token and the other headers.
 */
class RemoteTokenRefresher : TokenRefresher {

    override fun refreshToken(userId: String, client: OkHttpClient): Pair<Int, AuthBean?> {
        val api = NetworkService.config.apiConfig
        // An absolute authorization path replaces the server url's own path when resolved;
        // serverUrl must be a valid http or https url, or toHttpUrl throws.
        val request = Request.Builder()
            .url(api.serverUrl.toHttpUrl().resolve(api.authorizationApi)!!)
            .post(FormBody.Builder().add("id", userId).build())
            .build()
        // use closes the response on every path; the HTTP code is returned whatever it is, and a
        // missing body gives null data.
        client.newCall(request).execute().use { response ->
            val type = object : TypeToken<ResponseWrapper<AuthBean>>() {}.type
            val wrapper: ResponseWrapper<AuthBean>? = response.body?.string()?.let { Gson().fromJson(it, type) }
            return response.code to wrapper?.data
        }
    }
}
