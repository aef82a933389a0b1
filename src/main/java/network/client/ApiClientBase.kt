/*
 * Base for API clients that carry an AppConfig and an optional TokenRefresher, and own one
 * RequestPipeline each. Subclasses supply timeout, baseUrl and the OkHttpClient. Decorators and
 * inspectors added here go into that pipeline, which is also returned as its PipelineConfig view.
 */
package network.client

import app.auth.token.TokenRefresher
import app.config2.AppConfig
import app.network.callback.NetworkCallback
import app.network.interceptor.RequestInterceptor
import net.landevex.PipelineConfig
import net.landevex.RequestPipeline
import okhttp3.OkHttpClient

abstract class ApiClientBase internal constructor(val config: AppConfig, val client: TokenRefresher?) {

    abstract val timeout: Long

    abstract val baseUrl: String

    private val pipeline = RequestPipeline()

    fun getPipelineConfig(): PipelineConfig = pipeline

    fun getPipeline(): RequestPipeline = pipeline

    fun getHeaders(): Map<String, String> = pipeline.headers

    internal abstract fun createOkHttpClient(): OkHttpClient

    fun addDecorator(decorator: RequestInterceptor) {
        pipeline.addDecorator(decorator)
    }

    fun addInspector(inspector: NetworkCallback) {
        pipeline.addInspector(inspector)
    }
}
