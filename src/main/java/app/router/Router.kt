package app.router

import android.content.Context
import app.log3.LogFacade
import app.log3.LogPrinter
import app.log3.NoopLogger
import app.route.model.Parameter
import app.router.loader.RouteInfo
import app.router.route.Route2
import com.daltavia.core.router._Router
import com.daltavia.core.router.inject.AndroidInjector
import router.handler.RouteTargetConsumer
import app.route.RouteCall
import java.lang.ref.WeakReference

object Router {
    private val TAG = Router::class.java.simpleName

    /**
     * Weak reference, so Router does not keep the context alive; context may read as null later.
     */
    private var appContext: WeakReference<Context>? = null
    private var config: Config = Config()
    val routes: List<RouteInfo>
        get() = _Router.consumerRegistry.routes

    val context: Context?
        get() = appContext?.get()

    private var routerService: LogPrinter = LogFacade.createLogger("base:router")

    /**
     * 0 before initialize runs, 1 after; later initialize calls do nothing and setConfig is
     * ignored.
     */
    private var initState = 0

    /**
     * Inject values into target.
     *
     * @param target target object
     * @param c      class
     */
    @JvmStatic
    fun inject3(target: Any, c: Class<*>? = null) {
        getRouterLogger().i(TAG, "inject()")
        _Router.inject(target, c)
    }

    @JvmStatic
    fun inject(target: Any, c: Class<*>? = null) = inject3(target, c)

    @JvmStatic
    fun build3(routeString: String): RouteBuilder {
        val path = routeString
        getRouterLogger().i(TAG, "build(path = $path)")
        // _Router prepares the builder, presumably by setting its initializer, so go() can
        // navigate.
        return _Router.build(RouteBuilder(path))
    }

    @JvmStatic
    fun build(path: String): RouteBuilder = build3(path)

    @JvmStatic
    fun configure(init: (config: Config) -> Unit) {
        // A fresh Config each time; values from an earlier configure call are not merged in.
        val config = Config()
        init(config)
        setConfig(config)
    }

    @JvmStatic
    fun consume2(route: Route2): Any? {
        return _Router.defaultConsumer.consume(RouteCall.create<Any>(route))
    }

    /**
     * Initialize the framework.
     *
     * @param context app context
     * @param block 配置
     */
    @JvmStatic
    fun initialize(context: Context, block: ((Config) -> Unit)? = null) {
        getRouterLogger().i(TAG, "initialize()")
        if (initState == 0) {
            // Config must be applied before the logger choice below reads config.debug.
            block?.let { configure(it) }
            appContext = WeakReference(context)
            _Router.apply {
                // Without debug, router logs go to a no-op logger and are dropped.
                logger = RouterLogger(if (this@Router.config.debug) routerService else NoopLogger("base:router"))
                variableInjector = AndroidInjector()
                init(RouteTargetConsumer(context))
            }
            // Set only after setup, so setConfig calls made inside block above still take effect.
            initState = 1
        }
    }

    @JvmStatic
    fun originKey(key: String): String {
        // Example: "id" gives "id_origin".
        return "${key}_origin"
    }

    /**
     * Navigate to the given url.
     *
     * @param url     url
     * @return target返回的数据 {@link Any?}
     */
    @JvmStatic
    fun navigate2(routeString: String): Any? {
        val url = routeString
        getRouterLogger().i(TAG, "navigate(url = $url)")
        return build3(url).go()
    }

    @JvmStatic
    fun navigate(url: String): Any? = navigate2(url)

    /**
     * Execute the assigned navigation path and pass the PARAM data
     *
     * @param path    path
     * @param params  携带数据 {@link Pair<String, Any?>}
     * @return target返回的数据 {@link Any?}
     */
    @JvmStatic
    fun navigateWithParams(routeString: String, vararg params: Pair<String, Any?>): Any? {
        val path = routeString
        getRouterLogger().i(TAG, "navigate(path = $path, params = ${params.joinToString(", ")})")
        val build = build3(path)
        // Each pair becomes one Parameter, in argument order; null values are passed through.
        val parameters = ArrayList<Parameter>(params.size)
        params.forEach {
            parameters += Parameter(it.first, it.second)
        }
        return build.addParameters(parameters).go()
    }

    @JvmStatic
    fun setConfig(config: Config) {
        // Config is read once during initialize, so a later change would be silently unused.
        if (initState == 1) {
            getRouterLogger().w(TAG, "setConfig : initialize already completed, this config will not take any effect")
            return
        }
        this.config = config
    }
}
