/*
 * Builds Retrofit service proxies and caches them under a key made from the interface, the client
 * type and the base URL. Each service is bound to one of three lazily built OkHttpClients, picked
 * by ClientType. BASIC adds only a HeaderInterceptor. FULL adds the pipeline interceptors from
 * InterceptorFactory, an optional CostStatsInterceptor and the shared authenticator. UPLOAD
 * matches FULL but without cost stats and with twice the write timeout. Timeouts come from
 * NetworkService.config at the moment a client is built, and resetData drops every client and
 * instance so that later calls rebuild from the current config.
 */
package com.torrato.base.network.legacy

import app.network.adapter.WrapperCallAdapterFactory
import app.auth.token.RemoteTokenRefresher
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.google.gson.Gson
import com.torrato.base.network.NetworkService
import com.torrato.base.network.logger
import retrofit2.converter.gson.GsonConverterFactory
import app.network.interceptor2.CostStatsInterceptor
import app.network.interceptor2.HeaderInterceptor
import app.network.interceptor2.InterceptorFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import network.client.ApiClientBase
import network.client.AuthenticatorBase
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Retrofit请求类，创建并缓存请求实例
 */
object ApiService : ApiClientBase(
    config = NetworkService.config,
    client = RemoteTokenRefresher()
) {

    private val TAG: String = ApiService::class.java.simpleName

    // 服务实例缓存
    private val instances = ConcurrentHashMap<String, Any>()

    // 三个独立的客户端实例及其锁
    @Volatile
    private var baseClient: OkHttpClient? = null
    private val baseLock = Any()
    @Volatile
    private var fullClient: OkHttpClient? = null
    private val fullLock = Any()
    @Volatile
    private var uploadClient: OkHttpClient? = null
    private val uploadLock = Any()

    // token 管理器实例
    val authenticator: AuthenticatorBase = InterceptorFactory.createAuthenticator(this, client)

    /**
     * 获取缓存的 OkHttpClient 实例，双重检查锁定 (DCL)
     * （用于需要完整功能的客户端）
     *
     * @return OkHttpClient 实例
     */
    override fun createOkHttpClient(): OkHttpClient {
        // 第一次检查（无锁，快速路径）
        return fullClient ?: synchronized(fullLock) {
            // 第二次检查（持有锁，确保安全）
            fullClient ?: run {
                // The interceptor list comes from getPipeline() and is fixed for the lifetime of
                // this client. A pipeline change takes effect only after resetData clears
                // fullClient.
                val interceptors = InterceptorFactory.createInterceptors(getPipeline(), this)
                logger.d(TAG, "getOkHttpClient :: creating new client, interceptors = ${interceptors.joinToString { it::class.java.simpleName }}")
                val builder = OkHttpClient.Builder()
                    .connectTimeout(NetworkService.config.connectTimeout, TimeUnit.SECONDS)
                    .writeTimeout(NetworkService.config.writeTimeout, TimeUnit.SECONDS)
                    .readTimeout(NetworkService.config.readTimeout, TimeUnit.SECONDS)

                // 添加拦截器
                interceptors.forEach { builder.addInterceptor(it) }

                // CostStatsInterceptor is added after all pipeline interceptors, and only when
                // config.enabled is true. Neither of the other two clients ever adds it.
                config.enabled.takeIf { it }?.let {
                    builder.addInterceptor(CostStatsInterceptor())
                }

                // OkHttp consults this authenticator when a response carries an authentication
                // challenge. The BASIC client has none.
                builder.authenticator(authenticator)

                // The field is set inside the lock only after build() returns, so other threads
                // see either null or a complete client.
                builder.build().also {
                    fullClient = it
                }
            }
        }
    }

    /**
     * 获取上传客户端的 OkHttpClient 实例，双重检查锁定 (DCL)
     * （用于上传的客户端）
     *
     * @return OkHttpClient 实例
     */
    fun getUploadOkHttpClient(): OkHttpClient {
        // 第一次检查（无锁，快速路径）
        return uploadClient ?: synchronized(uploadLock) {
            // 第二次检查（持有锁，确保安全）
            uploadClient ?: run {
                val interceptors = InterceptorFactory.createInterceptors(getPipeline(), this)
                logger.d(TAG, "getOkHttpClient :: creating new client, interceptors = ${interceptors.joinToString { it::class.java.simpleName }}")
                // Only the write timeout differs from the FULL client. For example, a configured
                // writeTimeout of 30 becomes 60 seconds here, while the connect and read timeouts
                // stay the same.
                val builder = OkHttpClient.Builder()
                    .connectTimeout(NetworkService.config.connectTimeout, TimeUnit.SECONDS)
                    .writeTimeout(NetworkService.config.writeTimeout * 2, TimeUnit.SECONDS)
                    .readTimeout(NetworkService.config.readTimeout, TimeUnit.SECONDS)

                // 添加拦截器
                interceptors.forEach { builder.addInterceptor(it) }

                builder.authenticator(authenticator)

                builder.build().also {
                    uploadClient = it
                }
            }
        }
    }

    /**
     * 获取基础的 OkHttpClient 实例，双重检查锁定 (DCL)
     * （用于请求网络的客户端）
     *
     * @return OkHttpClient 实例
     */
    private fun getBaseOkHttpClient(): OkHttpClient {
        // 第一次检查（无锁，快速路径）
        return baseClient ?: synchronized(baseLock) {
            // 第二次检查（持有锁，确保安全）
            baseClient ?: run {
                logger.i(TAG, "getBaseOkHttpClient :: creating new client")
                // This client carries HeaderInterceptor and nothing else: no pipeline
                // interceptors, no cost stats and no authenticator.
                val builder = OkHttpClient.Builder()
                    .connectTimeout(NetworkService.config.connectTimeout, TimeUnit.SECONDS)
                    .writeTimeout(NetworkService.config.writeTimeout, TimeUnit.SECONDS)
                    .readTimeout(NetworkService.config.readTimeout, TimeUnit.SECONDS)

                // 添加拦截器
                builder.addInterceptor(HeaderInterceptor())

                builder.build().also {
                    baseClient = it
                }
            }
        }
    }

    /**
     * 获取超时时间（由 authenticator 提供）
     *
     * @return 超时时间
     */
    override val timeout: Long get() {
        // Evaluated on every read, so it always reflects the authenticator's current expire time.
        return authenticator.getExpireTime()
    }

    /**
     * 获取请求地址（由 authenticator 提供）
     *
     * @return 请求地址
     */
    override val baseUrl: String get() {
        // Evaluated on every read. NetworkService.getToken returns this same value.
        return authenticator.getToken()
    }

    /**
     * 获取指定的服务实例对象
     *
     * @param type 客户端类型
     * @param clazz 服务类型字节码
     * @return 服务实例
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getInstance(type: ClientType? = null, clazz: Class<T>): T {
        // Binds to the configured serverUrl. A null type lets getInstanceForUrl fall back to
        // defaultClientType.
        return getInstanceForUrl(
            baseUrl = NetworkService.config.apiConfig.serverUrl,
            type = type,
            clazz = clazz
        )
    }

    /**
     * 获取指定的服务实例对象，按服务类型和客户端类型缓存
     *
     * @param baseUrl 服务地址
     * @param clazz 服务类型字节码
     * @return 服务实例
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getInstanceForUrl(baseUrl: String, type: ClientType? = null, clazz: Class<T>): T {
        // A null type is resolved before the key is built, so passing null and passing the default
        // type share one cache entry.
        val clientType = type ?: NetworkService.config.defaultClientType
        // The key joins the class name, the client type and the baseUrl, so one interface gets a
        // separate instance per client type and url.
        val cacheKey = "${clazz.name}${clientType.name}|$baseUrl"
        // This is the lock-free fast path. For class a.Api, type FULL and url u, the key is
        // "a.ApiFULL|u". An entry that is not assignable to clazz counts as a miss and is replaced
        // on the locked path.
        return instances[cacheKey]?.takeIf { clazz.isAssignableFrom(it::class.java) } as? T
            ?: synchronized(instances) {
                // The map itself is the lock, and this check is repeated under it so that two
                // threads missing together build only one instance.
                instances[cacheKey]?.takeIf { clazz.isAssignableFrom(it::class.java) } as? T
                    ?: run {
                        logger.i(TAG, "getInstance :: creating new instance, baseUrl = $baseUrl, client type = $clientType(${type}), clazz = ${clazz.name}")
                        // 获取对应类型的客户端
                        val client = getClient(clientType)
                        // 创建新实例
                        val service = Retrofit.Builder()
                            .baseUrl(baseUrl)
                            .addConverterFactory(GsonConverterFactory.create(Gson()))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addCallAdapterFactory(WrapperCallAdapterFactory.create())
                            .client(client)
                            .build()
                            .create(clazz)
                        // The write happens while the lock is held, so it replaces any
                        // non-matching entry under the same key.
                        instances[cacheKey] = service
                        service
                    }
            }
    }

    /**
     * 获取指定的服务实例对象
     *
     * @param clazz 服务类型字节码
     * @return 服务实例
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getDefaultInstance(clazz: Class<T>): T {
        // Same as getInstance with type left null, so the service binds to defaultClientType and
        // serverUrl.
        return getInstanceForUrl(NetworkService.config.apiConfig.serverUrl, clazz = clazz)
    }

    /**
     * 根据类型获取 OkHttpClient 实例
     */
    private fun getClient(type: ClientType): OkHttpClient {
        // The when covers every ClientType, so a new enum constant needs its own branch here.
        return when (type) {
            ClientType.BASIC -> getBaseOkHttpClient()
            ClientType.FULL -> createOkHttpClient()
            ClientType.UPLOAD -> getUploadOkHttpClient()
        }
    }

    enum class ClientType {
        BASIC,
        FULL,
        UPLOAD
    }

    /** The app's own header values, those GlobalHeadersInterceptor stamps from the global headers. */
    fun getHeaderParams(): MutableMap<String, String> = config.pipeline.globalHeaders.let {
        // Null header fields become empty strings. A new map is built on every call, so a caller's
        // edits never reach globalHeaders.
        mutableMapOf("APIKEY" to (it.apiKey ?: ""), "CODETAG" to (it.codeTag ?: ""), "CHANNEL" to (it.channel ?: ""),
            "MEMBERID" to (it.memberId ?: ""), "Language" to (it.language ?: ""), "TimeZone" to (it.timeZone ?: ""))
    }

    /**
     * 重置 OkHttpClient 实例和服务实例缓存
     */
    fun resetData() {
        logger.i(TAG, "resetData ::")
        try {
            // The authenticator's refreshToken runs first. If it throws, the exception is printed
            // and the cleanup below is skipped, so the cached clients and instances stay in place.
            authenticator.refreshToken()
            instances.clear()
            // Nulling the fields makes the next getClient call build a fresh client with the
            // current timeouts. Services that callers already hold keep their old client.
            fullClient = null
            baseClient = null
            uploadClient = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
