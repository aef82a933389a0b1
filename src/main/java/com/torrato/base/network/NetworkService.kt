/*
 * Holds the process-wide network state: a weak context reference, the AppConfig, a logger, a
 * ClientRegistry and a token callback. configure changes the current config in place and then
 * calls attach to store the context. The token methods read through ApiService.authenticator, with
 * refreshToken returning its result on a background task and fetchToken returning it
 * synchronously. resetData clears ApiService's caches, the config's feature URL, DeviceFingerprint
 * and the client registry, in that order.
 */
package com.torrato.base.network

import android.content.Context
import app.config2.AppConfig
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.network.legacy.ApiService
import app.net.util.DeviceFingerprint
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import app.network.base.ApiMarker
import app.log3.LogFacade
import app.log3.LogPrinter
import network.client.ClientRegistry

object NetworkService {
    private val TAG: String = NetworkService::class.java.simpleName

    /**
     * 上下文引用
     */
    private var contextRef: WeakReference<Context>? = null

    /**
     * 公共配置
     */
    var config: AppConfig = AppConfig()
        private set

    /**
     * 日志对象
     */
    var logger: LogPrinter = LogFacade.createLogger("base:network")
        private set

    /**
     * 状态管理器，提供全局访问
     */
    val statusHub = ClientRegistry()

    private val listenerList = CopyOnWriteArrayList<ApiMarker>()

    /**
     * Only fetchToken invokes this, and only for a non-empty token. A later setTokenCallback call
     * replaces the earlier listener.
     */
    private var tokenCallback: ((token: String) -> Unit)? = null

    /**
     * 刷新token，异步获取后回调
     */
    fun refreshToken(init: (token: String) -> Unit) {
        // The secret is read off the caller's thread and delivered through postOnMain to init.
        // tokenCallback is not invoked on this path.
        AsyncExecutor.submitSafely {
            val token = ApiService.authenticator.getSecret()
            AsyncExecutor.postOnMain {
                init(token)
            }
        }
    }

    fun getContext(): Context? {
        // Returns null when attach has never run or when the context has already been collected.
        return contextRef?.get()
    }

    /**
     * 配置网络参数
     */
    fun configure(context: Context, init: AppConfig.() -> Unit) {
        // The lambda mutates the existing config object rather than replacing it, and attach then
        // stores that same object again.
        config.apply(init)
        attach(context, config)
    }

    /**
     * 获取token
     */
    fun getToken(): String? {
        // Returns ApiService.baseUrl, which ApiService reads from authenticator.getToken() on
        // every access.
        return ApiService.baseUrl
    }

    /**
     * 设置token回调函数
     */
    fun setTokenCallback(listener: (token: String) -> Unit) {
        tokenCallback = listener
    }

    /**
     * 获取token，token不为空时回调
     */
    fun fetchToken(): String? {
        // Runs on the caller's thread, and the callback fires synchronously before the token is
        // returned.
        val token = ApiService.authenticator.getSecret()
        if (token.isNotEmpty()) {
            tokenCallback?.invoke(token)
        }
        return token
    }

    /**
     * 设置上下文和配置
     */
    fun attach(context: Context, config: AppConfig?) {
        // The weak reference keeps this object from holding the context alive. A null config
        // leaves the current one in place.
        this.contextRef = WeakReference(context)
        config?.let {
            this.config = it
        }
    }

    /**
     * 添加网络事件监听器
     */
    fun addListener(listener: ApiMarker) {
        // CopyOnWriteArrayList lets listeners be added while other threads iterate, and adding the
        // same listener twice stores it twice.
        listenerList.add(listener)
    }

    /**
     * 清理数据
     */
    fun resetData() {
        logger.i(TAG, "resetData()")
        // ApiService drops its cached clients and service instances first, so the next request
        // rebuilds them.
        ApiService.resetData()
        config.resetFeatureUrl()
        DeviceFingerprint.reset()
        statusHub.clearClients()
    }
}
