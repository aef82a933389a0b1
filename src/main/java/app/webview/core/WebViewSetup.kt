/*
 * Keeps a weakly held application context and a shared Config for the webview core. initialize
 * stores the context and then calls updateConfig, which also copies pageClass into defaultClass.
 * configure edits the current config in place before it runs initialize.
 */
package app.webview.core

import android.app.Application
import android.content.Context
import app.webview.core.page.WebPage
import java.lang.ref.WeakReference

object WebViewSetup {
    private val TAG = WebViewSetup::class.java.simpleName
    var defaultClass: Class<out WebPage>? = null
    var appContext: WeakReference<Context>? = null
    var config: Config = Config()

    @JvmStatic
    fun initialize(
        context: Context,
        config: Config?,
    ) {
        log.i(TAG, "initialize ::")
        // An Application is kept as it is; any other context is swapped for its
        // applicationContext, so no Activity is referenced.
        appContext = if (context is Application) {
            WeakReference(context)
        } else {
            WeakReference(context.applicationContext)
        }
        updateConfig(config)
    }

    fun configure(
        context: Context,
        init: Config.() -> Unit,
    ) {
        val cfg = config
        cfg.init()
        initialize(
            context = context,
            config = cfg,
        )
    }

    fun updateConfig(c: Config?) {
        log.i(TAG, "setConfig :: config = $c")
        // A null c keeps the old config, but the next line still sets defaultClass to null.
        c?.let { config = it }
        this.defaultClass = c?.pageClass
    }

    data class Config(
        var debug: Boolean = true,
        var url: String? = null,
        var title: String? = null,
        var description: String? = null,
        var pageClass: Class<out WebPage>? = null,
        var client: WebClient? = null,
        var language: String = "",
    ) {
        /**
         * Only debug is printed, so logging a Config leaves out url, title, client and the other
         * fields.
         */
        override fun toString(): String = "Config(debug=$debug)"
    }
}
