/*
 * Builds the OkHttp authenticator and the ordered interceptor list for an API client from the
 * NetworkService.config.pipeline flags. Interceptors run in list order. GlobalHeaders sees a
 * request first, the optional steps follow in a fixed sequence, and DispatchInterceptor is
 * appended last whatever the flags are.
 */
package app.network.interceptor2

import app.auth.token.TokenRefresher
import app.network.auth.TokenRepository
import com.torrato.base.network.NetworkLogger
import com.torrato.base.network.NetworkService
import net.landevex.RequestPipeline
import network.client.ApiClientBase
import network.client.AuthenticatorBase
import okhttp3.Interceptor

object InterceptorFactory {

    val tag = this::class.java.simpleName


    /**
     * This always returns a TokenRepository; tokenRefresher may be null and is passed on as it is.
     */
    @JvmStatic
    fun createAuthenticator(apiService: ApiClientBase, tokenRefresher: TokenRefresher?): AuthenticatorBase {
        NetworkLogger.logger.d(tag, "getDefaultAuthenticator ::")
        return TokenRepository(apiService, tokenRefresher)
    }

    @JvmStatic
    fun createInterceptors(dispatcher: RequestPipeline, apiService: ApiClientBase): List<Interceptor> {
        NetworkLogger.logger.d(tag, "getDefaultInterceptors ::")
        val interceptorList = mutableListOf<Interceptor>()
        // The flags come from NetworkService.config, while GlobalHeadersInterceptor reads its
        // values from apiService.config.
        if (NetworkService.config.pipeline.globalHeaders.enable) {
            NetworkLogger.logger.i(tag, "newInterceptorList :: enable GlobalHeaders")
            interceptorList.add(GlobalHeadersInterceptor(apiService))
        }
        if (NetworkService.config.pipeline.urlReplace.enable) {
            NetworkLogger.logger.i(tag, "newInterceptorList :: enable UrlReplacement")
            interceptorList.add(UrlReplaceInterceptor())
        }
        if (NetworkService.config.pipeline.fieldEncryption.enable) {
            NetworkLogger.logger.i(tag, "newInterceptorList :: enable FieldEncryption")
            interceptorList.add(FieldEncryptionInterceptor())
        }
        if (NetworkService.config.pipeline.refreshTokenInterceptor) {
            interceptorList.add(RefreshTokenInterceptor(apiService))
        }

        if (NetworkService.config.pipeline.hostSwitch.enable) {
            NetworkLogger.logger.i(tag, "newInterceptorList :: enable HostSwitch")
            interceptorList.add(HostSwitchInterceptor())
        }
        // This is added unconditionally as the final element, so the list is never empty.
        interceptorList.add(DispatchInterceptor(dispatcher))

        return interceptorList
    }
}
