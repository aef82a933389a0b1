/*
 * Lazily builds three OkHttpClient variants on top of ApiManagerBase and caches Retrofit service
 * proxies keyed by interface, client type and base URL. Each client has a volatile field and its
 * own lock object for double-checked creation, and reads its timeouts from AppConfig at build
 * time. getService resolves a client through clientFor and stores the resulting proxy in
 * serviceCache. The full and upload clients share the single authenticator and the ClientFactories
 * interceptor list, while the basic client carries only BaseInterceptor. resetData resets the
 * authenticator and drops every cached client and service, so the next request rebuilds them.
 */
package com.app.core.network.client

import OooOOo.oo0o0Oo.OooO00o.OooOOO0_2
import com.app.core.network.AppConfig
import com.app.core.network.LogFactory
import com.app.core.network.base.ApiAuthenticator
import com.app.core.network.base.ApiManagerBase
import com.app.core.network.base.handler.DefaultErrorHandler
import com.app.core.network.client.adapter.CallAdapters
import com.app.core.network.client.interceptor.BaseInterceptor
import com.app.core.network.client.interceptor.ClientFactories
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * 网络请求客户端工厂管理类
 */
object ApiClientManager : ApiManagerBase(AppConfig.getInstance(), DefaultErrorHandler()) {
    @JvmField
    val TAG: String = ApiClientManager::class.java.simpleName

    // Client 相关
    @Volatile
    @JvmField
    var baseClient: OkHttpClient? = null
    /**
     * Null until first use and again after resetData; the getter reads it once outside the lock
     * and again inside it.
     */
    @Volatile
    @JvmField
    var fullHttpClient: OkHttpClient? = null
    @Volatile
    @JvmField
    var uploadClient: OkHttpClient? = null

    /**
     * Each client has its own lock, so building one client does not wait on another client's
     * build.
     */
    @JvmField
    val baseLock = Any()
    @JvmField
    val fullLock = Any()
    @JvmField
    val uploadLock = Any()

    /**
     * Retrofit proxies keyed as class name + client type + "|" + base URL; reads go without a
     * lock, and writes happen inside synchronized(serviceCache).
     */
    @JvmField
    val serviceCache: ConcurrentHashMap<String, Any> = ConcurrentHashMap()
    /**
     * Created once, from authProvider, when the object is initialised. Both fullClient and
     * getUploadClient install it, and resetData resets it in place rather than replacing it.
     */
    @JvmField
    var authenticator: ApiAuthenticator = ClientFactories.createAuthenticator(this, authProvider)

    // region getInstance() info

    override val baseUrl: String
        get() = authenticator.baseUrl

    /**
     * Both baseUrl and timeout are read from the authenticator on every access rather than stored
     * here.
     */
    override val timeout: Long
        get() = authenticator.timeout

    val config: ApiAuthenticator
        get() = authenticator

    // endregion getInstance() info

    // region OkHttpClient info

    /**
     * 获取基本 OkHttpClient
     *
     * @return OkHttpClient
     */
    @JvmStatic
    fun getBaseClient(): OkHttpClient {
        // The fast path returns the volatile field; only a null result takes baseLock and checks
        // again, so concurrent first callers share one build.
        var client = baseClient
        if (client == null) {
            synchronized(baseLock) {
                client = baseClient
                if (client == null) {
                    LogFactory.getLogger().i(TAG, "getBaseOkHttpClient :: creating new client")
                    // Timeouts are in seconds from AppConfig, and no authenticator is installed on
                    // this client.
                    val builder = OkHttpClient.Builder()
                    //  timeout
                    builder.connectTimeout(AppConfig.getInstance().connectTimeout.toLong(), TimeUnit.SECONDS)
                    builder.writeTimeout(AppConfig.getInstance().writeTimeout.toLong(), TimeUnit.SECONDS)
                    builder.readTimeout(AppConfig.getInstance().readTimeout.toLong(), TimeUnit.SECONDS)

                    // interceptor
                    builder.addInterceptor(BaseInterceptor())

                    client = builder.build()
                    baseClient = client
                }
            }
        }
        return client!!
    }

    /**
     * 获取完整 OkHttpClient
     *
     * @return OkHttpClient
     */
    override val fullClient: OkHttpClient
        get() {
            var client = fullHttpClient
            if (client == null) {
                synchronized(fullLock) {
                    client = fullHttpClient
                    if (client == null) {
                        // Interceptors come from ClientFactories using the inherited
                        // baseInterceptors, and the loop below adds them in list order.
                        val interceptors = ClientFactories.createInterceptors(baseInterceptors, this)
                        LogFactory.getLogger().d(TAG, "getOkHttpClient :: creating new client, interceptors = " + interceptors.joinToString { it.javaClass.simpleName })
                        client = OkHttpClient.Builder().apply {
                            //  timeout
                            connectTimeout(AppConfig.getInstance().connectTimeout.toLong(), TimeUnit.SECONDS)
                            writeTimeout(AppConfig.getInstance().writeTimeout.toLong(), TimeUnit.SECONDS)
                            readTimeout(AppConfig.getInstance().readTimeout.toLong(), TimeUnit.SECONDS)

                            // interceptor
                            for (interceptor in interceptors) {
                                addInterceptor(interceptor)
                            }

                            // OkHttp calls this authenticator when a response asks for
                            // authentication.
                            authenticator(authenticator)
                        }.build()
                        fullHttpClient = client
                    }
                }
            }
            return client!!
        }

    /**
     * 获取有长传上传OkHttpClient
     *
     * @return OkHttpClient
     */
    @JvmStatic
    fun getUploadClient(): OkHttpClient {
        var client = uploadClient
        if (client == null) {
            synchronized(uploadLock) {
                client = uploadClient
                if (client == null) {
                    val interceptors = ClientFactories.createInterceptors(baseInterceptors, this)
                    LogFactory.getLogger().d(TAG, "getOkHttpClient :: creating new client, interceptors = " + interceptors.joinToString { it.javaClass.simpleName })
                    client = OkHttpClient.Builder().apply {
                        connectTimeout(AppConfig.getInstance().connectTimeout.toLong(), TimeUnit.SECONDS)
                        // Only the write timeout differs from fullClient: AppConfig's value is
                        // doubled, so 30 becomes 60 seconds.
                        writeTimeout((AppConfig.getInstance().writeTimeout * 2).toLong(), TimeUnit.SECONDS)
                        readTimeout(AppConfig.getInstance().readTimeout.toLong(), TimeUnit.SECONDS)
                        for (interceptor in interceptors) {
                            addInterceptor(interceptor)
                        }
                        authenticator(authenticator)
                    }.build()
                    uploadClient = client
                }
            }
        }
        return client!!
    }

    /**
     * 通过[ClientType]获取已以配置好的OkHttpClient
     *
     * @param clientType ClientType
     * @return OkHttpClient
     */
    fun clientFor(clientType: ClientType): OkHttpClient = when (clientType) {
        // FULL goes through the fullClient property and the other two through their static
        // getters, each building its client on first use.
        ClientType.FULL -> fullClient
        ClientType.UPLOAD -> getUploadClient()
        ClientType.BASIC -> getBaseClient()
    }

    // endregion OkHttpClient info

    // region OkHttpClient / Service  init

    /**
     * 获取Retrofit API接口对象
     *
     * @param clazz Class<T>
     */
    fun <T : Any> createService(clazz: Class<T>): T = getService(AppConfig.getInstance().serverConfig.baseUrl, null, clazz)


    /**
     * 获取Retrofit API接口对象
     *
     * @param clientType ClientType
     * @param clazz Class<T>
     */
    @JvmStatic
    fun <T : Any> createService(clientType: ClientType?, clazz: Class<T>): T {
        // Uses the base URL from AppConfig's server config; a null clientType falls back to
        // AppConfig's default inside getService.
        return getService(AppConfig.getInstance().serverConfig.baseUrl, clientType, clazz)
    }

    /**
     * 获取Retrofit API接口对象
     *
     * @param baseUrl String
     * @param clientType ClientType
     * @param clazz Class<T>
     */
    @JvmStatic
    fun <T : Any> getService(baseUrl: String, clientType: ClientType?, clazz: Class<T>): T {
        val clientTypeFinal = clientType ?: AppConfig.getInstance().defaultClientType
        // The cache key includes baseUrl, so each base URL gets its own service for the same class
        // and client type.
        val key = clazz.name + clientTypeFinal.name + "|" + baseUrl
        // This lookup takes no lock. A miss, or a cached object that is not an instance of clazz,
        // falls through to the locked rebuild, which then overwrites that key.
        val service: Any? = serviceCache[key]
        if (null == service || !clazz.isAssignableFrom(service.javaClass)) {
            synchronized(serviceCache) {
                @Suppress("UNCHECKED_CAST")
                val finalService: T? = serviceCache[key] as T?
                if (null == finalService || !clazz.isAssignableFrom(finalService.javaClass)) {
                    LogFactory.getLogger().i(TAG, "getInstance :: " + "creating new instance, baseUrl = " + baseUrl + ", " + "client type = " + clientTypeFinal + "(" + clientType + "), " + "clazz = " + clazz.name)
                    val client: OkHttpClient = clientFor(clientTypeFinal)
                    // Retrofit tries call adapter factories in the order they are added, so the
                    // OooOOO0_2.OooO0Oo() factory is asked before CallAdapters.Factory.
                    // Retrofit.Builder.baseUrl rejects a URL whose path does not end in a slash.
                    val retrofit = Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addConverterFactory(GsonConverterFactory.create(Gson()))
                        .addCallAdapterFactory(OooOOO0_2.OooO0Oo())
                        .addCallAdapterFactory(CallAdapters.Factory.create())
                        .client(client)
                        .build()
                    return retrofit.create(clazz).also {
                        serviceCache[key] = it
                    }
                }
                // Reached when another thread filled the key while this one waited for the lock.
                return finalService!!
            }
        }
        // Fast path: the cached proxy has already passed the assignability check above.
        @Suppress("UNCHECKED_CAST")
        return service as T
    }

    @JvmStatic
    fun resetData() {
        LogFactory.getLogger().i(TAG, "resetData ::")
        // authenticator.reset runs first, so if it throws, the catch leaves the service cache and
        // all three clients as they were.
        try {
            authenticator.reset()

            serviceCache.clear()

            // Nulling the fields makes the next getter rebuild its client with current AppConfig
            // timeouts. Proxies and clients already held by callers are not affected.
            fullHttpClient = null
            baseClient = null
            uploadClient = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // endregion OkHttpClient / Service  init

    // region OkHttpClient type

    enum class ClientType {
        /**
         * BASIC has no authenticator; FULL and UPLOAD share interceptors and the authenticator,
         * and UPLOAD has the doubled write timeout.
         */
        BASIC, FULL, UPLOAD
    }

    // endregion OkHttpClient type
}
