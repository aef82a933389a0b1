/*
 * Keeps one process-wide refresh Config and installs SmartRefreshLayout's default header and
 * footer creators, which it applies when refresh layouts are built. Call initialize or configure
 * before any refresh layout is created so that the loading resource takes effect. configure edits
 * the shared config object in place and then hands it to initialize.
 */
package app.uikit.refresh

import android.content.Context
import androidx.annotation.RestrictTo
import app.log3.Logs
import app.uikit.refresh.classics.ClassicsSetup
import app.uikit.refresh.config.ui.ConfigUiManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.torrato.core.uikit.view.UiKitClassicsRefreshFooter
import com.torrato.core.uikit.view.UiKitClassicsRefreshHeader

object UiKitRefresh {
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    val TAG = UiKitRefresh::class.java.simpleName

    private val log = Logs.create("core:uikit")

    var config: Config = Config()

    @JvmStatic
    fun initialize(
        context: Context?,
        c: Config?,
    ) {
        log.i(TAG, "initialize :: context = $context, config = $c")
        // A null context returns before anything is stored, so the config and the creators stay as
        // they were.
        if (null == context) return
        // A null c keeps the current config, yet the loading resource is read from c, so the
        // creators are installed with no resource.
        c?.let { config = it }
        if (config.enableConfigUi) {
            ConfigUiManager.getInstance().attach(context)
        }
        //刷新动画
        setRefreshLayout(c?.loadingSvgResource)
    }

    fun configure(
        context: Context?,
        init: Config.() -> Unit,
    ) {
        val cfg = config
        // The edit goes into the shared config object, so it sticks even when initialize then
        // returns early on a null context.
        cfg.init()
        initialize(
            context = context,
            c = cfg,
        )
    }

    fun setRefreshLayout(resId: String?) {
        log.i(TAG, "setRefreshLayout :: setRefresh anim res to $resId")
        //刷新
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            UiKitClassicsRefreshHeader(context).apply {
                // The same resource id fills both arguments; with a null id the header keeps its
                // own resources.
                resId?.let { setResources(resId, resId) }
            }
        }
        //加载
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            UiKitClassicsRefreshFooter(context).apply {
                resId?.let { setResources(resId, resId) }
            }
        }
    }

    @JvmStatic
    fun initClassics() {
        ClassicsSetup.setup()
    }

    data class Config(
        var debug: Boolean = false,
        var memberAge: Int = 25,
        var loadingSvgResource: String? = null,
        var enableConfigUi: Boolean = true,
    )
}
