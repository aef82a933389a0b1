/*
 * Holds process-wide web view settings and a weak reference to the application context. configure
 * edits the current Config in place through a builder block, then calls initialize. initialize
 * stores the application context and passes the config to setConfig, which makes it current and
 * copies its JavaScript interface class into the top-level field.
 */
package webview

import android.app.Application
import android.content.Context
import com.torrato.feature.webview.js.MiJavascriptInterface
import java.lang.ref.WeakReference

object WebViewManager {

    private val TAG = WebViewManager::class.java.simpleName

    /**
     * Follows config.javascriptInterfaceClass after every setConfig call; passing a null config
     * also resets this field to null.
     */
    var javascriptInterfaceClass: Class<out MiJavascriptInterface>? = null

    var config: Config = Config()
        private set

    data class Config(
        var debug: Boolean = true,
        var host: String? = null,
        var baseUrl: String? = null,
        var path: String? = null,
        var javascriptInterfaceClass: Class<out MiJavascriptInterface>? = null,
        var listener: WebViewCallback? = null,
        var language: String = ""
    ) {
        /**
         * Prints only the debug flag, so host, URLs and listener stay out of log output.
         */
        override fun toString(): String {
            return "Config(debug=$debug)"
        }
    }

    private var applicationContext: WeakReference<Context>? = null

    fun configure(context: Context, config: Config.() -> Unit) {
        this.config.apply(config)
        initialize(context, this.config)
    }

    @JvmStatic
    fun initialize(context: Context, config: Config) {
        WebViewLogger.logger.i(TAG, "initialize ::")
        this.applicationContext = if (context is Application) WeakReference(context)
        else WeakReference(context.applicationContext)
        setConfig(config)
    }

    fun setConfig(config: Config?) {
        WebViewLogger.logger.i(TAG, "setConfig :: config = $config")
        config?.let {
            this.config = it
        }
        javascriptInterfaceClass = config?.javascriptInterfaceClass
    }
}
