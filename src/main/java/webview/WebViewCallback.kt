/*
 * Host callbacks that follow a WebView's page load: start, finish, load error and retry.
 */
package webview

import android.graphics.Bitmap
import android.webkit.WebView

interface WebViewCallback {

    fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?)

    fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)

    fun onRetry()

    fun onPageFinished(view: WebView?, url: String?)
}
