package com.torrato.feature.webview.ui

import com.torrato.feature.webview.view.MiWebView
import common.Unit
import callback.Callback2

/**
 * Implemented by fragments that own a web view and hand it to a presenter.
 */
interface WebHost {

  fun popBack(callback: Callback2<Unit>)

  fun getWebView(): MiWebView?

  val config: WebConfig?

  fun getPageUrl(): String?

}
