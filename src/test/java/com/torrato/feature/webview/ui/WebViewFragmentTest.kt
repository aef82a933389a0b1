package com.torrato.feature.webview.ui

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.router.Router
import app.storage.StorageManager2
import com.torrato.feature.webview.js.MiJavascriptInterface
import com.torrato.feature.webview.view.MiWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** J51: the /webview screen loads its page with the app's JS bridge ("Mi") attached. */
@RunWith(RobolectricTestRunner::class)
class WebViewFragmentTest {

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theScreenLoadsItsPageWithTheBridge() {
        val app = RuntimeEnvironment.getApplication()
        StorageManager2.initialize(app)
        Router.initialize(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Router.build("route://webview").addParameter("url", "https://h5.app.example/help").addParameter("show_title", false).go() as WebViewFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()

        val webView = findWebView(fragment.requireView())!!
        assertEquals("https://h5.app.example/help", (webView.parent as MiWebView).getURL())
        // Loaded, the page is told it is on screen through the bridge's JS calls.
        assertEquals("javascript:webView_didAppear('')", shadowOf(webView).lastLoadedUrl)
        assertTrue(shadowOf(webView).getJavascriptInterface("Mi") is MiJavascriptInterface)
    }
}
