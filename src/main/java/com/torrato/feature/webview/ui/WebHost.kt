/*
 * Exposes a hosting screen's web view, config, page URL and back handling.
 */
package com.torrato.feature.webview.ui

import com.torrato.feature.webview.view.MiWebView

interface WebHost {

  fun popBack(callback: () -> Unit)

  val webView: MiWebView?

  val config: WebConfig?

  val pageUrl: String?

}
