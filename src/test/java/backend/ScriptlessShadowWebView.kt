/*
 * Shadows WebView for Robolectric: evaluateJavascript keeps Robolectric's own handling and then
 * answers any callback with "null".
 */
package backend

import android.os.Handler
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/**
 * The host's WebView for tests and the start runner (robolectric.properties): Robolectric's WebView runs no script and
 * never answers one. A device answers "null" for a script that the page defines nothing for; this answers that, on
 * the main thread, so a page that asks its web content before it closes (WebViewPresenter's onCallBackFunction) closes.
 */
@Implements(WebView::class)
class ScriptlessShadowWebView : ShadowWebView() {
    @Implementation
    override fun evaluateJavascript(script: String?, callback: ValueCallback<String>?) {
        super.evaluateJavascript(script, callback)
        // Posted rather than called at once, so the answer arrives on a later main-looper pass,
        // after evaluateJavascript has returned; a null callback gets nothing.
        if (callback != null) Handler(Looper.getMainLooper()).post { callback.onReceiveValue("null") }
    }
}
