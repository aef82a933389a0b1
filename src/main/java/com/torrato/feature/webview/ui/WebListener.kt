/*
 * Callbacks for page start, load errors and title changes. onBack has an empty default, so
 * implementers may leave it out.
 */
package com.torrato.feature.webview.ui

import android.graphics.Bitmap
import android.webkit.WebView

interface WebListener {

  fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?)

  fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)

  fun onReceivedTitle(view: WebView?, title: String?)

  fun onBack() {
  }

}
