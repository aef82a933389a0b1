/*
 * Returns a new RouteTable with two fragment routes, /webview and /webview_dialog, plus an
 * injector for each of those two fragments. No consumers are added, and each getMeta call builds
 * the table afresh.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.loader.InjectionInfo
import app.router.loader.RouteInfo
import app.router.loader.RouteTable
import com.torrato.feature.webview.ui.WebViewDialogFragment
import com.torrato.feature.webview.ui.WebViewDialogFragmentInjection
import com.torrato.feature.webview.ui.WebViewFragment
import com.torrato.feature.webview.ui.WebViewFragmentInjection
import com.daltavia.core.router.constant.RouteType

/**
 * WebviewModule
 *
 * 静态路由表
 */
@Keep
class WebviewModule : IModule {

    /**
     * 提供路由对应表
     */
    override fun getMeta(): RouteTable? {
        val table = RouteTable()

        table.version = -1

        // Webview 路由的注册
        table.routes.put("/webview", RouteInfo("/webview", RouteType.FRAGMENT, WebViewFragment::class.java))
        // The dialog fragment is registered with RouteType.FRAGMENT, the same as the plain web
        // page route.
        table.routes.put("/webview_dialog", RouteInfo("/webview_dialog", RouteType.FRAGMENT, WebViewDialogFragment::class.java))

        // 参数注入
        table.injections.put("com.torrato.feature.webview.ui.WebViewDialogFragment", InjectionInfo(WebViewDialogFragment::class.java, WebViewDialogFragmentInjection::class.java))
        // Both keys are the fully qualified names of the two classes routed above, so a package
        // move needs these strings changed too.
        table.injections.put("com.torrato.feature.webview.ui.WebViewFragment", InjectionInfo(WebViewFragment::class.java, WebViewFragmentInjection::class.java))

        return table
    }
}
