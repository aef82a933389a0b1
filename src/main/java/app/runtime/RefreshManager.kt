/*
 * Holds a Config, optionally initializes ConfigureUiManager, and registers default
 * SmartRefreshLayout header and footer creators that build UiKit classic views with an optional
 * SVG resource. The creators are global defaults, so they apply to layouts built after
 * setRefreshAnimation runs. initialize replaces config with the one passed in, while configure
 * edits the stored config in place.
 */
package app.runtime

import android.content.Context
import androidx.annotation.RestrictTo
import app.log3.LogFacade
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.torrato.core.uikit.view.UiKitClassicsRefreshFooter
import com.torrato.core.uikit.view.UiKitClassicsRefreshHeader
import com.torrato.core.uikit.view.configure_ui.ConfigureUiManager

/**
 * UI 组件初始化，并配置默认的刷新头和刷新尾。
 */
object RefreshManager {

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    val TAG = RefreshManager::class.java.simpleName
    val logger = LogFacade.createLogger("core:uikit")

    var config = Config()
        private set
    data class Config(
        var debug: Boolean = false,
        var memberAge: Int = 25,

        /**
         * 刷新动画使用的 svg 资源。
         */
        var loadingSvgResource: String? = null,
        var enableConfigUi: Boolean = true
    )

    @JvmStatic
    fun initialize(context: Context?, config: Config?) {
        logger.i(TAG, "initialize :: context = $context, config = $config")
        /**
         * A null context leaves config, UI setup and animation unchanged, although the call is
         * still logged.
         */
        if (context == null) return
        config?.let { RefreshManager.config = it }
        if (this.config.enableConfigUi) {
            ConfigureUiManager.getManager().init(context)
        }
        /**
         * This reads the argument, not the stored config, so a null config sets the animation
         * resource to null even when the stored config holds one.
         */
        setRefreshAnimation(config?.loadingSvgResource)
    }

    private fun createFooter(
        resource: String?,
        context: Context,
        layout: RefreshLayout,
    ): RefreshFooter {
        val footer =  UiKitClassicsRefreshFooter(context)
        if (resource != null) {
            footer.setResources(resource, resource)
        }
        return footer
    }

    private fun createHeader(resource: String?, context: Context, layout: RefreshLayout): RefreshHeader {
        val header = UiKitClassicsRefreshHeader(context)
        if (resource != null) {
            header.setResources(resource, resource)
        }
        return header
    }

    fun setRefreshAnimation(loadingSvgResource: String?) {
        logger.i(TAG, "setRefreshLayout :: setRefresh anim res to $loadingSvgResource")
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            createHeader(loadingSvgResource, context, layout)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            createFooter(loadingSvgResource,context, layout)
        }
    }

    fun configure(context: Context?, init: Config.() -> Unit) {
        // apply to configs
        config.init()
        // config is the same instance that was edited, so initialize assigns it to itself and then
        // applies the edited values.
        initialize(context, config)
    }
}
