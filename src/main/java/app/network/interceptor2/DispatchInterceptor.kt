/*
 * OkHttp interceptor that lets a PipelineConfig rewrite each request before it proceeds, then
 * reports either the response or an IOException back to that same config. When inspect is enabled
 * in the network config, it logs the time spent in request dispatch, in the rest of the chain and
 * in response dispatch.
 */
package app.network.interceptor2

import android.os.SystemClock
import com.torrato.base.network.logger
import com.torrato.base.network.NetworkService
import net.landevex.PipelineConfig
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class DispatchInterceptor(private val dispatcher: PipelineConfig) :
    Interceptor {
    val TAG = DispatchInterceptor::class.java.simpleName
    override fun intercept(chain: Interceptor.Chain): Response {
        val st = SystemClock.elapsedRealtime()
        val originRequest = chain.request()

        val request = dispatcher.onRequest(originRequest)
        if (NetworkService.config.inspect) {
            // The uid shown is the list of all noncestr headers on the rewritten request, matched
            // without regard to case.
            logger.v(TAG, "intercept :: inspect : dispatch request : url = ${request.url.encodedPath}, uid = ${request.headers("noncestr")}, cost = ${SystemClock.elapsedRealtime() - st}")
        }

        try {
            val st = SystemClock.elapsedRealtime()
            val response = chain.proceed(request)
            if (NetworkService.config.inspect) {
                logger.v(TAG, "intercept :: inspect : all interceptor : url = ${request.url.encodedPath}, uid = ${request.headers("noncestr")}, cost = ${SystemClock.elapsedRealtime() - st}")
            }
            val st1 = SystemClock.elapsedRealtime()
            dispatcher.onResponse(request, response)
            if (NetworkService.config.inspect) {
                logger.v(TAG, "intercept :: inspect : dispatch response : url = ${request.url.encodedPath}, uid = ${request.headers("noncestr")}, cost = ${SystemClock.elapsedRealtime() - st1}")
            }
            return response
        } catch (e: IOException) {
            // The config learns of the failure, then the exception is rethrown so callers still
            // receive it.
            dispatcher.onFailure(request, e)
            throw e
        }
    }
}
