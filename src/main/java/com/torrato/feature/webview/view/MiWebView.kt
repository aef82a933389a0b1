/*
 * Wraps a WebView and an optional loading overlay in a ConstraintLayout that is set up through
 * chained calls. build() has to run first: it creates the WebView and then places the loading view
 * centred over it. Until then, every call that goes through the webView field does nothing,
 * because the field is null. Once the host registers this view as a lifecycle observer, the host's
 * resume, pause and destroy events are passed on to the WebView. Teardown clears the field, so
 * later calls do nothing again.
 */
package com.torrato.feature.webview.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.torrato.core.uikit.view.UiKitLoadingView
import com.torrato.feature.webview.R
import text.utils.StringUtils
import webview.WebViewLogger
import webview.WebViewManager

class MiWebView : ConstraintLayout, LifecycleEventObserver {
    private val TAG = MiWebView::class.java.simpleName
    /**
     * Set by build() and never reset, so the views are added once, even after destroyView() has
     * removed them.
     */
    private var builded = false
    private var webView: WebView? = null
    private var loadingView: View? = null
    private var appbarView: View? = null
    /**
     * Holds the last URL passed to a load or post method, not the page the WebView reached after
     * redirects or link clicks.
     */
    private var loadUrl: String? = null
    private var scrollListener: ScrollChangedListener? = null
    private val APP_CACHE_MAX_SIZE = 8 * 1024 * 1024 // 缓存最大8M
    private val WEB_CACHE_DIRNAME = "/webcache"

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs
    ) {
        context.createConfigurationContext(Configuration())
    }


    /**
     * Keeps a view already given through loadingView(); a UiKitLoadingView is created only when
     * none was set.
     */
    private fun addLoadingView() {
        if (null == loadingView) {
            loadingView = UiKitLoadingView(context)
        }


        // The constraints refer to the WebView's id, so the loading view is centred over the
        // WebView; this only works because build() adds the WebView before this runs.
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            leftToLeft = R.id.webview_webview
            rightToRight = R.id.webview_webview
            topToTop = R.id.webview_webview
            bottomToBottom = R.id.webview_webview
        }

        // The loading view starts hidden; showLoading() and hideLoading() toggle it later.
        loadingView?.visibility = View.GONE
        addView(loadingView, layoutParams)
    }

    private fun addWebView() {

        WebViewLogger.logger.i(TAG, "addWebView:: ")

        webView = object : WebView(context) {

            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                super.onScrollChanged(l, t, oldl, oldt)
            }

        }.apply {
            id = R.id.webview_webview
        }

        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        ).apply {
            topToTop = id
            leftToLeft = id
            rightToRight = id
            bottomToBottom = id
        }
        // Index 0 makes the WebView the first child, so the loading view added after it is drawn
        // on top.
        addView(webView, 0, layoutParams)
    }

    /**************************************************************************************************
     *******************   destroy,pause,resume webView  start   ***************************************
     **************************************************************************************************/

    private fun destroyView() {
        WebViewLogger.logger.d(TAG, "destroyView:: ")
        // The WebView is detached from this layout before destroy() is called on it; the loading
        // view is removed as well.
        removeAllViews()
        webView?.destroy()
        // With the field null, every later webView?. call in this class is skipped.
        webView = null
    }

    private fun pauseView() {
        WebViewLogger.logger.d(TAG, "pauseView:: ")
        webView?.onPause()
    }

    private fun resumeView() {
        WebViewLogger.logger.d(TAG, "resumeView:: ")
        webView?.onResume()
    }

    /**************************************************************************************************
     *******************   destroy,pause,resume webView  end   ***************************************
     **************************************************************************************************/

    /**
     * 设置AppBar
     * @param appbarView AppBarView
     */
    fun appbarView(appbarView: View?): MiWebView {
        this.appbarView = appbarView
        return this
    }

    /**
     * 建造者模式
     */
    fun build(): MiWebView {
        // A second build() returns at once without adding a second WebView.
        if (!builded) {
            addWebView()
            // A view given through loadingView() before build() is added as the loading view;
            // otherwise a UiKitLoadingView is made.
            addLoadingView()
            builded = true
        }
        return this
    }

    /**
     * 调用JS方法
     */
    fun callJSMethod(methodName: String?, data: String?) {
        if (StringUtils.isNullLiteral(methodName)) {
            WebViewLogger.logger.e(TAG, "callJSMethod:: methodName is null")
            return
        }
        WebViewLogger.logger.i(TAG, "callJSMethod:: methodName=$methodName, data=$data")
        // The script runs later on the WebView's message queue; if there is no WebView yet,
        // nothing is posted and the call is dropped.
        webView?.post {
            try {
                // data is placed inside a single-quoted JS string literal
                val jsData = if (StringUtils.isNullLiteral(data)) "" else data
                    ?.replace("\\", "\\\\")?.replace("'", "\\'")
                    ?.replace("\n", "\\n")?.replace("\r", "\\r")
                // Example: methodName "show" and data it's gives javascript:show('it\'s'), so the
                // apostrophe does not end the JS string early.
                webView?.loadUrl("javascript:${methodName}('${jsData}')")
            } catch (e: Exception) {
                WebViewLogger.logger.i(TAG, "callJSMethod:: ${e.message}")
            }
        }
    }

    /**
     * 原生调用JS方法
     */
    fun evaluateJavascript(funName: String?, callback: (String) -> Unit) {
        if (StringUtils.isNullLiteral(funName)) {
            WebViewLogger.logger.e(TAG, "evaluateJavascript:: funName == null ")
            return
        }
        WebViewLogger.logger.i(TAG, "evaluateJavascript:: funName=$funName")
        webView?.post {
            try {
                // funName is run as a whole script. The callback gets the WebView's result string,
                // which arrives asynchronously after the post.
                webView?.evaluateJavascript(funName!!) { value ->
                    callback(value)
                }
            } catch (e: Exception) {
                WebViewLogger.logger.e(TAG, "evaluateJavascript:: ${e.message}")
            }
        }
    }

    /**
     * 是否能回退
     * @return Boolean 是否能回退
     */
    fun canGoBack() = webView?.canGoBack()

    /**
     * May differ from the page being shown; see the loadUrl field.
     */
    fun getURL() = loadUrl

    fun getWebSettings() = webView?.settings

    fun goBack() {
        webView?.goBack()
    }

    /**
     * 隐藏loadingView
     */
    fun hideLoading() {
        // A UiKitLoadingView uses its own hide(); any other view given through loadingView() only
        // has its visibility set to GONE.
        if (loadingView != null && loadingView is UiKitLoadingView)
            ((loadingView as? UiKitLoadingView)?.hide()) else {
            loadingView?.visibility = View.GONE
        }

    }

    /**
     * 加载URL
     * @param loadUrl String
     */
    fun loadURL(loadUrl: String?) {
        WebViewLogger.logger.i(TAG, "loadUrl->${loadUrl}")
        // The one-argument form passes null headers, so the page loads through loadUrl(url,
        // emptyMap()). The URL is logged and stored again in the two-argument overload.
        this.loadUrl = loadUrl
        loadURL(loadUrl, null)
    }

    fun loadingView(loadingView: View?): MiWebView {
        this.loadingView = loadingView
        return this
    }

    /**
     * 宿主生命周期
     * @param source LifecycleOwner
     * @param event Lifecycle.Event
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only resume, pause and destroy are handled. These events arrive only after the host adds
        // this view to a Lifecycle with addObserver.
        when (event) {
            Lifecycle.Event.ON_RESUME -> resumeView()
            Lifecycle.Event.ON_PAUSE -> pauseView()
            Lifecycle.Event.ON_DESTROY -> destroyView()
            else -> {}
        }
    }

    fun postURL(loadUrl: String?, postData: String?): MiWebView {
        WebViewLogger.logger.i(TAG, "postUrl->${loadUrl}")
        this.loadUrl = loadUrl
        // Null or empty postData makes this a plain load. A null loadUrl is still stored, but
        // nothing is loaded.
        if (TextUtils.isEmpty(postData)) {
            loadUrl?.let {
                webView?.loadUrl(it)
            }
        } else {
            loadUrl?.let {
                // The body is the UTF-8 bytes of postData, because Kotlin's toByteArray() uses
                // UTF-8 by default.
                webView?.postUrl(it, postData!!.toByteArray())
            }
        }
        return this
    }

    fun setCrossDomainEnable(isCrossDomainEnable: Boolean): MiWebView {
        val webSettings = webView?.settings
        // Both file-URL access flags always get the same value.
        webSettings?.setAllowUniversalAccessFromFileURLs(isCrossDomainEnable)
        webSettings?.setAllowFileAccessFromFileURLs(isCrossDomainEnable)
        return this
    }

    @SuppressLint("JavascriptInterface")
    fun setJavaScriptInterface(jsObject: Any?, jsName: String): MiWebView {
        if (jsObject != null) {
            WebViewLogger.logger.i(TAG, "setJavaScriptInterface:: jsName=$jsName")
            // Turning on JavaScript for one interface turns it on for every page this WebView
            // loads.
            webView?.settings?.javaScriptEnabled = true
            webView?.addJavascriptInterface(jsObject, jsName)
        } else {
            WebViewLogger.logger.w(TAG, "setJavaScriptInterface:: jsName=$jsName")
            // A null object turns JavaScript off for the whole WebView, even when other interfaces
            // are still registered under other names.
            webView?.settings?.javaScriptEnabled = false
            webView?.removeJavascriptInterface(jsName)
        }
        return this
    }

    fun setOnScrollChangedListener(listener: ScrollChangedListener) {
    }


    fun setTransparent(): MiWebView {
        webView?.setBackgroundColor(Color.TRANSPARENT)
        // The background drawable's alpha is also set to 0, on top of the transparent colour.
        webView?.background?.alpha = 0
        return this
    }

    fun setWebChromeClient(webChormeClient: WebChromeClient) {
        webView?.webChromeClient = webChormeClient
    }

    fun setWebViewClient(webViewClient: WebViewClient) {
        webView?.webViewClient = webViewClient
    }

    /**
     * 基本配置
     */
    fun setWebViewSettings(): MiWebView {
        val settings = webView?.settings
        // The prefix is added to whatever agent string is in place, so each extra call adds
        // another "Mi-Android ".
        settings?.userAgentString = "Mi-Android ${settings?.userAgentString}"
        settings?.setRenderPriority(WebSettings.RenderPriority.HIGH)
        settings?.cacheMode = WebSettings.LOAD_DEFAULT
        settings?.domStorageEnabled = true
        settings?.databaseEnabled = true
        // Gives a path such as <app cache dir>/webcache, taken from the application context's
        // cache directory.
        settings?.databasePath = "${context?.applicationContext?.cacheDir?.absolutePath}${WEB_CACHE_DIRNAME}"
        settings?.setAllowFileAccess(true)
        // This is a static WebView setting, so it applies to every WebView in the process, not
        // just this one.
        WebView.setWebContentsDebuggingEnabled(WebViewManager.config.debug)
        return this
    }

    /**
     * 显示loadingView
     */
    fun showLoading() {
        // Mirrors hideLoading(): UiKitLoadingView.show() for the built-in type, otherwise
        // visibility is set to VISIBLE.
        if (loadingView != null && loadingView is UiKitLoadingView) (loadingView as? UiKitLoadingView)?.show() else {
            loadingView?.visibility = View.VISIBLE
        }
    }

    /**
     * 加载url
     * @param loadUrl String?
     * @param headers Map<String, String>?
     */
    fun loadURL(loadUrl: String?, headers: Map<String, String>?): MiWebView {
        // Headers are sent only when the map has entries; the URL is stored even when there is no
        // WebView to load it.
        WebViewLogger.logger.i(TAG, "loadUrl->${loadUrl}")
        this.loadUrl = loadUrl
        // Only an empty map uses the one-argument loadUrl. A null map goes to the else branch and
        // is passed on as an empty one.
        if (headers?.isEmpty() == true) {
            loadUrl?.let {
                webView?.loadUrl(it)
            }
        } else {
            loadUrl?.let {
                webView?.loadUrl(it, headers.orEmpty())
            }
        }
        return this
    }

    interface ScrollChangedListener
}
