/*
 * Opens a tapped UiKitHrefTextView link by routing to the "/webview" page, with the link passed as
 * its url parameter.
 */
package com.torrato.login.captcha.mvp.view

import app.router.Router
import com.torrato.core.uikit.view.UiKitHrefTextView

object HrefClickHandler: (UiKitHrefTextView.Href) -> Unit {
    override fun invoke(it: UiKitHrefTextView.Href) {
        val url = it.link
        Router.navigateWithParams("/webview", "url" to url)
    }
}
