/*
 * Hosts a web page inside a fragment: a title bar with a back button on top, and a child
 * WebContentFragment that does the loading. The router fills the public fields before the layout
 * is built. Those fields are then passed to the child as arguments. The child's page, title and
 * error callbacks are forwarded to WebViewManager.config.listener. Back presses go to the child's
 * popBack first. mCurrClickingBack stops the child's onBack callback from dismissing the page a
 * second time while a back click is being handled.
 */
package com.torrato.feature.webview.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.isVisible
import com.torrato.core.uikit.R as UikitR
import com.torrato.core.uikit.containers.BaseFragment
import com.torrato.feature.webview.R
import com.torrato.feature.webview.databinding.WebviewFragmentBinding
import app.image.GlideImageLoader
import navigation.NavigatorHolder
import app.router.Router
import webview.WebViewLogger
import webview.WebViewManager

class WebViewFragment : BaseFragment() {
    private val TAG = "WebViewActivity"
    var url: String? = null
    var title: String? = null
    var js_enable = true
    var show_loading = true
    var post_data: String? = null
    var show_title = true
    var show_title_bar = true

    /**
     * false -> the web view's back callback may close this page.
     * true -> currently clicking back button, prevent the web view's back callback from closing this page.
     **/
    private var mCurrClickingBack = false

    private var _binding: WebviewFragmentBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!


    var contentFragment: WebContentFragment? = null

    /**
     * Both the title-bar button and the system back go through contentFragment.popBack, with the
     * flag raised for the length of that call. Only the lambda passed to popBack closes the page.
     */
    private fun initBack() {

        binding.title.backBtn.setOnClickListener {
            mCurrClickingBack = true
            contentFragment?.popBack {
                NavigatorHolder.dismissDialog()
            }
            mCurrClickingBack = false
        }

        setOnBackListener {
            mCurrClickingBack = true
            contentFragment?.popBack {
                // The system back first tries to pop the activity's fragment back stack, and
                // dismisses only when nothing was popped.
                if (activity?.supportFragmentManager?.popBackStackImmediate() != true) {
                    NavigatorHolder.dismissDialog()
                }
            }
            mCurrClickingBack = false
        }
    }


    // 网页开始加载
    private fun initWebContent(savedInstanceState: Bundle?) {
        GlideImageLoader.setBackground(binding.root, UikitR.drawable.meow_common_background)
        run {
            binding.title.titleView.isVisible = show_title

            binding.title.root.visibility =
                if (show_title_bar) {
                    View.VISIBLE
                } else {
                    // Hiding the title bar also turns on immersive mode, so the content can take
                    // the freed space.
                    setImmersive(true)
                    View.GONE
                }

            // After recreation the child fragment is found again by its "content" tag instead of a
            // new one being built. The listener is attached again each time, because it captures
            // this fragment's binding.
            contentFragment = (childFragmentManager.findFragmentByTag("content") as? WebContentFragment ?: WebContentFragment()).apply {
                setWebListener(object : WebListener {
                    override fun onReceivedTitle(
                        view: WebView?,
                        title: String?,
                    ) {
                        // The title text is read from the WebView itself, while the title
                        // parameter is only passed on to the listener.
                        binding.title.titleView.text = view?.title

                        WebViewManager.config.listener?.onPageFinished(view, title)
                    }

                    override fun onBack() {
                        WebViewLogger.logger.i(TAG, "initWebContent -> onWebViewGoBack :: mCurrClickingBack = $mCurrClickingBack")
                        WebViewManager.config.listener?.onRetry()
                        // If this callback arrives during a back click, that click's own popBack
                        // lambda decides whether to close, so the page is not dismissed twice.
                        if (!mCurrClickingBack) {
                            NavigatorHolder.dismissDialog()
                        }
                    }

                    override fun onPageStarted(
                        view: WebView?,
                        url: String?,
                        favicon: Bitmap?,
                    ) {
                        WebViewManager.config.listener?.onPageStarted(view, url, favicon)
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        errorCode: Int,
                        description: String?,
                        failingUrl: String?,
                    ) {
                        WebViewManager.config.listener?.onReceivedError(view, errorCode, description, failingUrl)
                    }
                })
            }
            // Only url, js_enable and post_data reach the child. title and show_loading are not
            // passed on.
            contentFragment?.arguments = Bundle().apply {
                putString("url", url)
                putBoolean("js_enable", js_enable)
                putString("post_data", post_data)
            }

            // The child is added only if it is not already attached, which keeps a restored child
            // from being added twice.
            contentFragment?.takeIf { !it.isAdded }?.let {
                childFragmentManager.beginTransaction()
                    .add(R.id.content, it, "content")
                    .commit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatus(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        _binding = WebviewFragmentBinding.inflate(inflater)
        // Injection must run before initWebContent, or the default field values would be copied
        // into the child's arguments.
        Router.inject(this)
        initWebContent(savedInstanceState)
        initBack()
        return binding.root
    }
}
