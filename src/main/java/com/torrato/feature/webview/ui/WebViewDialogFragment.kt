/*
 * Shows a web page in a full-screen dialog whose layout binding holds a web view and an optional
 * title bar. onCreateView calls Router.inject and then init, which reads show_title and js_enable,
 * builds the WebConfig, configures the presenter and installs a listener that mirrors the page
 * title. Pages are only loaded by URL; there is no post path. Lifecycle callbacks call page
 * JavaScript and forward activity results, and popBack dismisses the dialog before delegating to
 * the presenter.
 */
package com.torrato.feature.webview.ui

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieSyncManager
import android.webkit.WebView
import app.router.Router
import com.torrato.core.uikit.containers.BaseDialogFragment
import com.torrato.feature.webview.databinding.WebviewDialogFragmentBinding
import com.torrato.feature.webview.view.MiWebView
import webview.WebViewLogger

class WebViewDialogFragment : BaseDialogFragment(), WebHost {

  private val TAG = "WebViewActivity"

  var url: String? = null
  var js_enable: Boolean = true
  var show_loading: Boolean = true
  var show_title: Boolean = false
  private var presenter: WebPresenter? = WebViewPresenter(this, this)

  private var binding: WebviewDialogFragmentBinding? = null

  private fun init() {
    if (show_title) {
      binding?.title?.titleWrapper?.visibility = View.VISIBLE
    }
    // The back button dismisses without saving state and does not go through popBack.
    binding?.title?.backBtn?.setOnClickListener { dismissAllowingStateLoss() }
    config = WebConfig().also {
      it.jsEnable = js_enable
    }
    presenter?.let {
      // Passes true for showBack, while the plain fragment uses the default false.
      it.config(true)
      // init runs on every onCreateView, so this replaces any listener set earlier through
      // setWebListener.
      it.mListener = object : WebListener {
        override fun onReceivedError(
          view: WebView?, errorCode: Int, description: String?,
          failingUrl: String?,
        ) {
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
          // Takes the view's current title, not the title argument.
          binding?.title?.titleView?.text = view?.title
        }

      }
    }

  }

  private var webview: MiWebView? = null

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Removes the decor padding and stretches the window to full screen so the page fills the
    // dialog.
    dialog?.let { dialog ->
      dialog.window?.let { window ->
        window.decorView?.setPadding(0, 0, 0, 0)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    presenter?.let { it.onActivityResult(requestCode, resultCode, data) }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    // Inflated once; later view recreations reuse the same binding and web view.
    if (binding == null) {
      binding = WebviewDialogFragmentBinding.inflate(layoutInflater)
      webview = binding?.webview
    }
    // Must run before init, which reads the injected show_title and js_enable.
    Router.inject(this)
    init()
    webview?.loadURL(url)
    WebViewLogger.logger.i(TAG, "onCreateView:: url = $url")
    return binding?.root
  }


  override fun onPause() {
    super.onPause()
    presenter?.let {
      it.callJSMethod("webView_willDisappear", null)
    }
    // getInstance needs an earlier createInstance call, so the manager is created here first.
    CookieSyncManager.createInstance(context)
    CookieSyncManager.getInstance().stopSync()
  }

  override fun onResume() {
    super.onResume()
    presenter?.let {
      it.callJSMethod("webView_didAppear", null)
    }
  }

  override fun popBack(callback: () -> Unit) {
    // Dismisses first and then hands the callback to the presenter. Unlike the plain fragment, the
    // listener's onBack is not called.
    dismissAllowingStateLoss()
    presenter?.let {
      it.popBack(callback)
    }
  }

  fun setWebListener(listener: WebListener) {
    presenter?.let {
      it.mListener = listener
    }
  }

  override val webView: MiWebView?
    get() = webview

  override var config: WebConfig? = null
    private set
  override val pageUrl: String?
    get() = url


}
