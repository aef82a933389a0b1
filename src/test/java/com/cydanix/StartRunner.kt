package com.cydanix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.storage.StorageManager2
import backend.BackendServer
import com.cydanix.app.App
import com.cydanix.app.AppConfigurer
import com.facebook.internal.FacebookInitProvider
import com.torrato.base.network.NetworkService
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start, with Robolectric as the host: starts the backend stand-in, points the app's own
 * base-URL setting (`pre_host_mi`, read by ApiConfigurer) at it, launches the launcher activity the
 * manifest names and prints the screen's view tree. Not a test (Surefire skips it): run it with
 * `mvn -B test-compile exec:exec@launch`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StartRunner {

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val server = BackendServer.start()
        try {
            // The Application has started already (the host creates it first): the setting is
            // written and the network configuration is applied again, as the next start would.
            StorageManager2.defaultCache.putString("pre_host_mi", server.baseUrl)
            NetworkService.configure(app, AppConfigurer)
            println("backend stand-in: ${NetworkService.config.apiConfig.serverUrl}")

            // Android creates the manifest's providers at start; Robolectric does not.
            Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.cydanix.FacebookInitProvider")
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("the manifest names no launcher activity")
            val activityClass = Class.forName(intent.component!!.className).asSubclass(android.app.Activity::class.java)
            println("launcher: ${activityClass.name}")
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            printTree(activity.window.decorView, 0)
        } finally {
            server.close()
        }
    }

    private fun printTree(view: View, depth: Int) {
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val shown = if (view.visibility == View.VISIBLE) "" else " (hidden)"
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text + shown)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), depth + 1)
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(StartRunner::class.java)
            result.failures.forEach { println(it.trace) }
            // Robolectric leaves threads running.
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
