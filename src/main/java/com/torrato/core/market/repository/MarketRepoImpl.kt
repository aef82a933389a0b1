/*
 * Sends the activation report over Retrofit and routes the outcome to the caller's callback.
 * reportActive collects the device fields once and posts them with the channel, the app name and
 * the distinct id. It then passes the same fields back on both the response path and the failure
 * path.
 */
package com.torrato.core.market.repository

import com.torrato.core.market.model.ActiveResult
import app.market.MarketLogger
import app.market.MarketModule
import network.async
import retrofit2.Response

class MarketRepoImpl : MarketRepo {

    private val TAG = MarketRepoImpl::class.java.simpleName

    /**
     * A service is requested from ApiService on each call, for the server URL currently held in
     * the MarketModule config.
     */
    fun getActiveService(): ActiveService {
        return com.torrato.base.network.legacy.ApiService.getInstanceForUrl(
            MarketModule.config.serverUrl,
            com.torrato.base.network.legacy.ApiService.ClientType.BASIC,
            ActiveService::class.java
        )
    }

    override fun reportActive(
        channelName: String,
        appName: String,
        distinctId: String,
        cb: (success: Boolean, body: ActiveResult?, code:String?, errorBody: String?, commonArgs: Pair<Map<String, String>?, String?>) -> Unit
    ) {
        val commonArgs = CommonArgsProvider.collectCommonArgs()

        val logger = MarketLogger.logger

        // The whole field map, including the android id and the IP, is written to the info log.
        logger.i(TAG, "reportActive :: channel = $channelName, appName = $appName, distinctId = $distinctId, commonArgs = $commonArgs")
        getActiveService()
            .postActive(
                params = commonArgs.first,
                0,
                distinctId,
                channelName,
                appName
            )
            .async {
                // Only a 2xx response counts as success. The code string is "success_" plus the
                // status, for example "success_500".
                success { _, response ->
                    MarketLogger.logger.i(TAG,"reportActive :: onResponse : code = ${response.code()}")
                    // The fourth argument is the request's noncestr header, or an empty string
                    // when that header is absent.
                    cb.invoke(
                        response.isSuccessful,
                        response.body(),
                        response.describeResponse(),
                        response.raw().request.header("noncestr") ?: "",
                        commonArgs
                    )
                }
                // Network or conversion failures report false and a null body. The code string is
                // exp: plus the exception message, so it reads exp: null when there is no message.
                failed { _, e ->
                    MarketLogger.logger.e(TAG,"reportActive :: onFailure : exp = ${e?.message}")
                    cb.invoke(false, null, "exp: ${e?.message}", "", commonArgs)
                }
            }
    }

    fun <T> Response<T>.describeResponse(): String {
        return "success_${code()}"
    }
}
