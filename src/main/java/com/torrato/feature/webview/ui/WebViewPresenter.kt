/*
 * Sets up a hosted web view and relays its page events to a WebListener. config() applies
 * settings, attaches the JavaScript bridge and installs the two inner clients. Those clients
 * forward WebView callbacks to the presenter's onWebView* methods, which decide navigation, inject
 * startup data and notify mListener. Back presses go through popBack, which asks the page first.
 * File-chooser results come back through onActivityResult to the chooser that onShowFileChooser
 * created.
 */
package com.torrato.feature.webview.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.CookieSyncManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.Keep
import androidx.fragment.app.Fragment

import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.common.utils.ScreenUtil
import com.torrato.feature.webview.js.MiJavascriptInterface
import com.torrato.feature.webview.js.WebFileChooser

import navigation.NavigatorHolder

import webview.WebViewLogger
import webview.WebViewManager

/**
 * Both constructor values are nullable and every use goes through safe calls, so with no host or
 * fragment each method does nothing.
 */
@Keep
class WebViewPresenter(
    private val mView: WebHost?,
    private val fragment: Fragment?,
) : WebPresenter {

    private val TAG = "WebViewPresenter"

    /**
     * Receives page-started, error and page-finished events. It stays silent until something
     * assigns it.
     */
    override var mListener: WebListener? = null
    private var mWebFileChooser: WebFileChooser? = null
    /**
     * Status bar height in dp. It stays 0 until config() runs, and every page start injects it.
     */
    private var mStatusBarHeight = 0


    override fun callJSMethod(
        methodName: String?,
        params: String?,
    ) {
        // A null jsEnable counts as disabled. WebView must be touched on the UI thread, so the
        // call is posted to the main thread rather than run directly.
        mView?.config?.jsEnable?.let {
            if (it) {
                AsyncExecutor.postOnMain {
                    mView?.webView?.callJSMethod(methodName, params)
                }
            }
        }
    }

    /**
     * Order matters here: settings and the bridge are applied before the clients are installed,
     * and mStatusBarHeight must be set before the first page start reads it.
     */
    override fun config(transparent: Boolean) {
        mView?.webView?.build()?.let {
            it.setCrossDomainEnable(true)
            it.setWebViewSettings()
            if (transparent) {
                mView?.webView?.setTransparent()
            }
            //js交互
            if (WebViewManager.config.javascriptInterfaceClass == null) {
                WebViewLogger.logger.i(TAG, "config:: load default js")
                it.setJavaScriptInterface(MiJavascriptInterface(fragment?.context, mView), "Mi")
            } else {
                // A configured class needs a public constructor taking (Context, WebHost) and must
                // be a MiJavascriptInterface. Otherwise reflection or the cast throws.
                WebViewLogger.logger.i(
                    TAG, "config:: load default extJs = " + WebViewManager.javascriptInterfaceClass?.simpleName
                )
                (
                        WebViewManager.javascriptInterfaceClass?.getConstructor(
                            Context::class.java, WebHost::class.java
                        )
                            ?.newInstance(fragment?.context, mView) as MiJavascriptInterface?
                        )?.let { mij ->
                        it.setJavaScriptInterface(mij, "Mi")
                    }
            }
        }
        //webview
        mView?.webView?.setWebViewClient(PresenterWebViewClient())
        mView?.webView?.setWebChromeClient(PresenterChromeClient())
        //cookie
        CookieSyncManager.createInstance(fragment?.context)
        //前端暴露一个willAppear的js回调出来
        callJSMethod("webView_willAppear", null)
        //状态栏高度
        fragment?.context?.apply {
            // Only computed when a context exists; with no fragment context the injected height
            // stays 0.
            mStatusBarHeight = ScreenUtil.pxToDp(ScreenUtil.getStatusBarHeight().toFloat()).toInt()
        }

    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        WebViewLogger.logger
            .i(TAG, "onActivityResult :: requestCode = $requestCode, resultCode = $resultCode")
        // Only the request code and data reach the chooser; resultCode is logged but not passed
        // on.
        mWebFileChooser?.onActivityResult(requestCode, data)
    }


    /**
     * The page decides first: "-1" swallows the back press, "1" runs callback directly, and any
     * other result (such as "null" when the function is undefined) falls back to webCallBack.
     */
    override fun popBack(callback: () -> Unit) {
        mView?.webView?.evaluateJavascript(
            "onCallBackFunction()"
        ) { value ->
            if (value != "-1") {
                if (value == "1") {
                    callback()
                } else {
                    webCallBack(callback)
                }
            }
        }
    }

    /**
     * Steps back in the web history when possible, and only calls callback once there is no
     * history left to go back to.
     */
    fun webCallBack(callback: () -> Unit) {
        val url = mView?.webView?.getURL()
        //返回上一页
        if (mView?.webView?.canGoBack() == true) {
            mView?.webView?.goBack()
        } else {
            callback()
        }
    }

    fun onWebViewShouldOverrideUrlLoading(
        webView: WebView?,
        url: String?,
    ): Int {
        // 如果url地址为mqqwpa开头,则执行QQ聊天
        return if (url != null && url.startsWith("mqqwpa:")) {
            fragment?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            NavigatorHolder.dismissDialog()
            1 //拦截,不加载
        } else if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            -1 //默认处理
        } else {
            WebViewLogger.logger.w(TAG, "过滤的重定向地址:$url")
            1 //拦截,不加载
        }
    }

    fun onWebViewPageStarted(
        webView: WebView?,
        url: String?,
        favicon: Bitmap?,
    ) {
        // Re-runs on every page start, so each navigation redefines h5InitData. For example, with
        // a height of 24 this loads "javascript:var h5InitData = {}; h5InitData.appStateHeight =
        // 24".
        mView?.webView?.loadURL("$mInjectCode $mStatusBarHeight")
        mListener?.onPageStarted(webView, url, favicon)
    }

    private var mInjectCode = "javascript:var h5InitData = {}; h5InitData.appStateHeight = "

    fun onWebViewShouldInterceptRequest(
        webView: WebView?,
        url: String?,
    ): WebResourceResponse? {
        // Returning null lets the WebView fetch every request itself.
        return null
    }

    fun onWebViewReceivedError(
        webView: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?,
    ) {
        mListener?.onReceivedError(webView, errorCode, description, failingUrl)
    }

    fun onWebViewPageFinished(
        webView: WebView?,
        url: String?,
    ) {
        WebViewLogger.logger.i(TAG, "onWebViewPageFinished")
        // The listener's title callback receives the page URL, not the document title.
        mListener?.onReceivedTitle(webView, url)
    }

    fun onWebViewProgressChanged(webView: WebView?, progress: Int) {

    }

    fun onWebViewConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        // Returning true marks each console message as handled after it has been logged.
        return true
    }

    /**
     * An inner class so its callbacks can reach mView and the presenter's onWebView* hooks.
     */
    inner class PresenterWebViewClient : WebViewClient() {
        override fun onPageStarted(
            view: WebView,
            url: String?,
            favicon: Bitmap?,
        ) {
            super.onPageStarted(view, url, favicon)
            mView?.webView?.showLoading()
            onWebViewPageStarted(view, url, favicon)
        }

        override fun onPageFinished(
            webView: WebView?,
            url: String?,
        ) {
            super.onPageFinished(webView, url)
            mView?.webView?.hideLoading()
            onWebViewPageFinished(webView, url)
        }

        override fun shouldInterceptRequest(
            webView: WebView?,
            url: String?,
        ): WebResourceResponse? {
            return onWebViewShouldInterceptRequest(webView, url)
        }

        override fun onReceivedError(
            webView: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?,
        ) {
            WebViewLogger.logger.i(
                TAG, "CustowebviewClient -> onReceivedError :: errorCode = $errorCode, " +
                        "description = $description, failingUrl = $failingUrl"
            )
            mView?.webView?.hideLoading()
            // Stops the failed load after the spinner is hidden, before the listener hears of the
            // error.
            webView?.stopLoading()
            onWebViewReceivedError(webView, errorCode, description, failingUrl)
        }

        override fun shouldOverrideUrlLoading(
            webView: WebView?,
            url: String?,
        ): Boolean {
            // Turns the hook's integer into the Boolean WebView expects: true blocks the load,
            // false lets the WebView load the URL itself.
            return when (onWebViewShouldOverrideUrlLoading(webView, url)) {
                -1 -> super.shouldOverrideUrlLoading(webView, url) //默认处理
                1 -> true //拦截,不加载
                else -> false //交给WebView加载
            }
        }
    }

    inner class PresenterChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            onWebViewProgressChanged(view, newProgress)
        }

        /**
         * Titles from the chrome client are not forwarded anywhere.
         */
        override fun onReceivedTitle(view: WebView?, newTitle: String?) {
            super.onReceivedTitle(view, newTitle)
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            WebViewLogger.logger.i(
                TAG, "onConsoleMessage :: " + consoleMessage.message() + " -- From line "
                        + consoleMessage.lineNumber() + " of "
                        + consoleMessage.sourceId()
            )
            return onWebViewConsoleMessage(consoleMessage)
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?,
        ): Boolean {
            // Created once and reused, so onActivityResult can route results to the same chooser.
            // With no fragment it stays null, yet true is still returned.
            if (mWebFileChooser == null) {
                mWebFileChooser = fragment?.let { WebFileChooser(it.requireContext(), it) }
            }
            mWebFileChooser?.openFileChooser(filePathCallback)
            return true
        }
    }

}
