/*
 * Before a request goes out, checks whether the client's timeout deadline has passed and, if it
 * has, fetches a token through NetworkService first. The request itself is sent unchanged either
 * way.
 */
package app.network.interceptor2

import com.torrato.base.network.NetworkLogger
import com.torrato.base.network.NetworkService
import network.client.ApiClientBase
import okhttp3.Interceptor
import okhttp3.Response

class RefreshTokenInterceptor(val apiService: ApiClientBase) : Interceptor {

    fun getToken(): String? {

        val token = NetworkService.fetchToken()

        return token
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (apiService.baseUrl != null) {
            // This runs only for non-login URLs when timeout is positive and earlier than now. For
            // example, timeout 1000 with now 1500 qualifies and logs -500 below.
            if (!request.url.toUrl().toString().contains("auth/v1/login") && apiService.timeout > 0 && apiService.timeout < System.currentTimeMillis()) {
                try {
                    NetworkLogger.logger.i("RefreshTokenInterceptor", "3333 " + (apiService.timeout - System.currentTimeMillis()))
                    val now1 = System.currentTimeMillis()
                    // The returned token is not used here.
                    getToken()
                    NetworkLogger.logger.i("RefreshTokenInterceptor", "4444 " + (System.currentTimeMillis() - now1))

                    return chain.proceed(request)
                } catch (e: Exception) {
                    NetworkLogger.logger.i("RefreshTokenInterceptor", e.message.toString())
                }
            }
        }
        return chain.proceed(request)
    }
}
