/*
 * Tests MiJavascriptInterface as MiWebView registers it on its inner WebView under the name Mi.
 * The host reads pageUrl from a mutable field, so a test can change which page the bridge thinks
 * it serves. setUp stores a token under the key for uid 7 and puts the view on screen so posted
 * work runs. Tests cover tokens set by the page, giving the session token and client info only to
 * the expected host, route navigation, and the system browser with no link.
 */
package com.torrato.feature.webview.js

import android.app.Activity
import android.app.Application
import android.app.Instrumentation
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import app.router.PageActivity
import app.router.Router
import app.storage.StorageManager2
import com.torrato.base.network.NetworkService
import com.torrato.base.network.legacy.ApiService
import com.torrato.feature.webview.ui.WebConfig
import com.torrato.feature.webview.ui.WebHost
import com.torrato.feature.webview.view.MiWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** The JS bridge as MiWebView hands it to the page ("Mi"), its calls reaching the app. */
@RunWith(RobolectricTestRunner::class)
class MiJavascriptInterfaceTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read through the host's getter on every call, so reassigning it changes pageUrl in the
     * middle of a test.
     */
    private var page: String? = "https://h5.app.example/event"
    private val miWebView = MiWebView(app).build()
    private val host = object : WebHost {
        override fun popBack(callback: () -> Unit) = callback()
        override val webView: MiWebView get() = miWebView
        override val config = WebConfig()
        override val pageUrl: String? get() = page
    }
    private lateinit var webView: WebView
    private lateinit var mi: MiJavascriptInterface

    @Before
    fun setUp() {
        StorageManager2.initialize(app)
        NetworkService.attach(app, null)
        Router.initialize(app)
        // The session token the app holds (as login stores it).
        NetworkService.config.uid = "7"
        // The key joins mi_api_token_ with the uid set just above.
        StorageManager2.defaultCache.putString("mi_api_token_7", "tok-7")
        ApiService.resetData()
        // The page's view is on screen, so what it posts runs.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(miWebView)
        miWebView.setJavaScriptInterface(MiJavascriptInterface(app, host), "Mi")
        webView = miWebView.getChildAt(0) as WebView
        // The test calls the instance Robolectric recorded on the WebView, the same object a page
        // would call.
        mi = shadowOf(webView).getJavascriptInterface("Mi") as MiJavascriptInterface
    }

    @After
    fun tearDown() {
        NetworkService.config.uid = null
    }

    @Test
    fun aTokenSetFromThePageIsReadBackByTheApp() {
        mi.setLocalToken("""{"webUmidToken":"w-1","uaToken":"ua-1"}""")
        assertEquals("w-1", StorageManager2.defaultCache.getString("web_umid_token"))
        assertEquals("ua-1", StorageManager2.defaultCache.getString("ua_token"))
        // Malformed or empty calls keep what the app holds.
        mi.setLocalToken("{not json")
        mi.setLocalToken("")
        assertEquals("ua-1", StorageManager2.defaultCache.getString("ua_token"))
    }

    @Test
    fun clientInfoAndTheSessionTokenGoOnlyToSafePages() {
        mi.web_getAuthInfo("onAuth")
        shadowOf(Looper.getMainLooper()).idle()
        // The token reaches the page as a loaded javascript: URL that calls the named callback
        // with the token quoted.
        assertEquals("javascript:onAuth('tok-7')", shadowOf(webView).lastLoadedUrl)
        assertTrue(mi.getClientInfo().contains("\"auth_token\":\"tok-7\""))

        // On another host no URL is loaded, so lastLoadedUrl still holds the first callback, and
        // getClientInfo returns an empty string.
        page = "https://h5.other.example/event"
        mi.web_getAuthInfo("onOther")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:onAuth('tok-7')", shadowOf(webView).lastLoadedUrl)
        assertEquals("", mi.getClientInfo())
    }

    @Test
    fun navigateOpensTheAppRoute() {
        // The router's application is reached by reflection to get its ActivityThread's
        // Instrumentation, whose shadow records started activities.
        val thread = ReflectionHelpers.getField<Any>((Router.context as Application).baseContext, "mMainThread")
        val instrumentation = ReflectionHelpers.callInstanceMethod<Instrumentation>(thread, "getInstrumentation")
        fun next() = ReflectionHelpers.callInstanceMethod<Intent>(shadowOf(instrumentation), "getNextStartedActivity")
        // The router keeps the first test's application in this JVM: what an earlier test started there is dropped.
        while (next() != null) continue
        mi.navigate("/test/page")
        // An app route opens as PageActivity.
        assertEquals(PageActivity::class.java.name, next().component?.className)
        // A null-like url goes nowhere.
        mi.navigate("null")
        assertNull(next())
    }

    @Test
    fun openingTheSystemBrowserWithoutALinkKeepsTheApp() {
        // Passes as long as no exception is thrown; there is no assertion.
        mi.openSystemBrowser(null)
    }
}
