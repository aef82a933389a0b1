/*
 * Opens the webview route as a WebViewFragment in a FragmentActivity and checks what the screen
 * sets up. The first test checks the MiWebView URL, the appear call sent to the page and the Mi
 * bridge. The second checks a file chooser answered from a gallery row with no path. The third
 * checks that after recreation the restored fragment's contentFragment is its single child
 * fragment. Each test initializes storage and the router first, then builds the fragment through
 * Router, commits it with commitNow and idles the main looper.
 */
package com.torrato.feature.webview.ui

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.router.Router
import app.storage.StorageManager2
import com.torrato.feature.webview.js.MiJavascriptInterface
import com.torrato.feature.webview.view.MiWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The /webview screen loads its page with the app's JS bridge ("Mi") attached. */
@RunWith(RobolectricTestRunner::class)
class WebViewFragmentTest {

    /**
     * Depth-first search of the view tree for the first WebView; returns null if there is none.
     */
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
        // For this route Router.go returns the fragment itself, which the test then attaches.
        val fragment = Router.build("route://webview").addParameter("url", "https://h5.app.example/help").addParameter("show_title", false).go() as WebViewFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()

        val webView = findWebView(fragment.requireView())!!
        // The WebView's parent is the MiWebView wrapper, whose getURL gives back the url
        // parameter.
        assertEquals("https://h5.app.example/help", (webView.parent as MiWebView).getURL())
        // Loaded, the page is told it is on screen through the bridge's JS calls.
        assertEquals("javascript:webView_didAppear('')", shadowOf(webView).lastLoadedUrl)
        assertTrue(shadowOf(webView).getJavascriptInterface("Mi") is MiJavascriptInterface)
    }

    /** A gallery whose picked item has no file path in its data column, as on newer Android versions. */
    class NoPathGallery : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf<Any?>(null)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun aPickedPictureWithoutAPathAnswersThePageFileInput() {
        val app = RuntimeEnvironment.getApplication()
        StorageManager2.initialize(app)
        Router.initialize(app)
        // Registered under the authority used by the picked URI below.
        Robolectric.setupContentProvider(NoPathGallery::class.java, "gallery.example")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Router.build("route://webview").addParameter("url", "https://h5.app.example/help").addParameter("show_title", false).go() as WebViewFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        val webView = findWebView(fragment.requireView())!!

        val answers = mutableListOf<Array<Uri>?>()
        // Calls the chrome client the fragment installed directly, with null chooser params.
        shadowOf(webView).webChromeClient!!.onShowFileChooser(webView, ValueCallback { answers += it }, null)
        // The gallery's result for the chooser's pick request (2).
        fragment.contentFragment!!.onActivityResult(2, Activity.RESULT_OK, Intent().setData(Uri.parse("content://gallery.example/1")))
        // Answered once, with no file, so the page's file input can be used again.
        assertEquals(listOf(0), answers.map { it?.size })
    }

    @Test
    fun aRecreatedScreenKeepsItsOneWebPageForBack() {
        val app = RuntimeEnvironment.getApplication()
        StorageManager2.initialize(app)
        Router.initialize(app)
        // The controller is kept so recreate can destroy and rebuild the same activity.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = Router.build("route://webview").addParameter("url", "https://h5.app.example/help").go() as WebViewFragment
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()

        // Recreation restores the fragment from saved state as a new instance, so it is read back
        // from the fragment manager.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        val again = controller.get().supportFragmentManager.fragments.single() as WebViewFragment
        // The back button and back listener go through the content fragment.
        assertSame(again.childFragmentManager.fragments.single(), again.contentFragment)
    }
}
