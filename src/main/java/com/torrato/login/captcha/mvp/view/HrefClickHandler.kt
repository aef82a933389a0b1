package com.torrato.login.captcha.mvp.view

import app.router.api.route.RouteParams
import app.router.api.route.Router
import com.torrato.core.uikit.view.UiKitHrefTextView

/**
 * Opens any privacy-term link in the in-app webview route, passing the link as the "url"
 * parameter.
 */
object HrefClickHandler: (UiKitHrefTextView.HrefItem) -> Unit {
    override fun invoke(it: UiKitHrefTextView.HrefItem) {
        val url = it.link
        RouteParams.withParam(Router.build("/webview"), "url", url).navigate()
    }
}
