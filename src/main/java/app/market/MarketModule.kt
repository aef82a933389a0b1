/*
 * Keeps the market module's process-wide state: a weakly held application context, the current
 * Config and one market service built when the object loads. initialize stores the application
 * context, then hands the configuration to setConfig, which replaces the current one. Before
 * initialize runs, config holds default values and context is null.
 */
package app.market

import android.content.Context
import com.torrato.core.market.repository.MarketRepoImpl
import com.torrato.core.market.service.MarketService
import com.torrato.core.market.service.MarketServiceImpl
import java.lang.ref.WeakReference

/**
 * market模块
 */
object MarketModule {

    private val TAG = this.javaClass.simpleName
    private var contextRef: WeakReference<Context>? = null

    private var currentConfig: Config = Config()

    /**
     * 当前配置
     */
    val config: Config get() = currentConfig

    /**
     * 内部共享对象
     */
    @JvmStatic
    val marketService: MarketService = MarketServiceImpl(MarketRepoImpl(), MarketLogger.logger)

    /**
     * 全局Context对象
     */
    val context: Context? get() = contextRef?.get()

    @JvmStatic
    fun initialize(context: Context, config: Config) {
        MarketLogger.logger.i(TAG, "initialize ::")
        // Only the application context is kept, and only weakly, so the module does not keep a
        // shorter-lived context alive.
        contextRef = WeakReference(context.applicationContext)
        setConfig(config)
    }

    /**
     * 在当前配置上执行init后初始化
     */
    fun initialize(context: Context, init: (Config) -> Unit) {
        // The block edits the current Config instance in place, and that same instance is then
        // passed on to be stored.
        val config = currentConfig
        init(config)
        initialize(context, config)
    }

    @JvmStatic
    fun setConfig(config: Config) {
        // The log shows a copy with apiKey masked, so the real key never reaches the log.
        MarketLogger.logger.i(TAG, "setConfig :: config = ${config.copy(apiKey = "***")}")
        currentConfig = config
    }

    /**
     * 模块配置
     */
    data class Config(
        var serverUrl: String = "", var apiKey: String = "",
        var codeTag: String = "", var channel: String = "", var appName: String = "",
        var enableTrack: Boolean = false,
    )
}
