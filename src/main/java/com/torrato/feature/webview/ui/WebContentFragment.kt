/*
 * Hosts a MiWebView as a plain fragment and takes url, js_enable and post_data from its arguments.
 * onCreateView builds the view once and publishes a WebConfig before asking the presenter to
 * configure. It then either loads the URL or posts the body to it. Lifecycle callbacks forward
 * activity results to the presenter and call page JavaScript when the page disappears or appears.
 */
package com.torrato.feature.webview.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieSyncManager
import com.torrato.core.uikit.containers.BaseFragment
import com.torrato.feature.webview.view.MiWebView
import webview.WebViewLogger

class WebContentFragment : BaseFragment(true), WebHost {

  private val TAG = "WebViewActivity"

  var url: String? = null
  var js_enable: Boolean = true
  var show_loading: Boolean = true
  var post_data: String? = null

  /**
   * Built with the fragment and given this fragment for both constructor arguments, before any
   * view exists.
   */
  private var presenter: WebPresenter? = WebViewPresenter(this, this)

  private var webview: MiWebView? = null

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    presenter?.let { it.onActivityResult(requestCode, resultCode, data) }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    // The view is created only once, so a later onCreateView returns the same view and loads the
    // URL into it again.
    if (webview == null) {
      webview = context?.let { MiWebView(it) }
    }
    url = arguments?.getString("url")
    js_enable = arguments?.getBoolean("js_enable") ?: true
    post_data = arguments?.getString("post_data")
    // Must be set before presenter.config(), because config is exposed through WebHost.
    config = WebConfig().also {
      it.jsEnable = js_enable
    }

    presenter?.config()
    // Null or empty post_data means a plain load instead of a post.
    if (TextUtils.isEmpty(post_data)) {
      webview?.loadURL(url)
    } else {
      webview?.postURL(url, post_data)
    }
    WebViewLogger.logger.i(TAG, "onCreateView:: url = $url")
    return webview

  }


  override fun onPause() {
    super.onPause()
    presenter?.let {
      it.callJSMethod("webView_willDisappear", null)
    }
    CookieSyncManager.getInstance().stopSync()

  }

  override fun onResume() {
    super.onResume()
    presenter?.let {
      it.callJSMethod("webView_didAppear", null)
    }

  }

  override fun popBack(callback: () -> Unit) {
    presenter?.let {
      it.popBack(callback)
      // The listener's onBack runs after the presenter's back handling has been started.
      it.mListener?.onBack()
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
