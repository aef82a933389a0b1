/*
 * Runs the app's start once against a BackendServer and prints what it finds instead of asserting.
 * main sets the VM name and hands launch to JUnitCore, so the Robolectric runner builds the
 * sandbox. launch seeds the backend's common config, starts the app with a kept config, then
 * resolves and sets up the launcher activity. It then polls the main looper twice: first until the
 * config service holds a hash or 20 s pass, then until the backend records an activation or 10 s
 * more pass. Last it prints the config's source and switches, the current screen, the recorded
 * events and activations and the view tree, and the finally block closes the server.
 */
package com.cydanix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.cydanix.app.App
import com.cydanix.feature.config.ConfigUtils
import com.cydanix.feature.config.bean.MeowCommonConfig
import com.google.gson.JsonObject
import com.torrato.base.network.NetworkService
import navigation.NavigatorHolder
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start, with Robolectric as the host: starts the backend stand-in, does the host's part of the start
 * (HostStart: the app's own base-URL setting `pre_host_mi`, read by ApiConfigurer, in its store before the
 * app starts; `java.vm.name` as on a device), launches the launcher activity the manifest names, prints where
 * the start's remote config came from and the screen's view tree. Not a test (Surefire skips it): run it with
 * `mvn -B test-compile exec:exec@launch`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyLoad.ON)
class StartRunner {

    @Test
    fun launch() {
        // Started outside the try, so the finally block always has a server to close.
        val server = BackendServer.start()
        try {
            // The backend's remote config: file download and market report on.
            server.state.staticConfig.add("meow_common_cfg", JsonObject().apply {
                addProperty("enable_file_download", 1)
                addProperty("enable_market_report", 1)
            })
            // A device that has started before: the config it kept switches them on at this start (onInit).
            val app = HostStart.start(server, keptConfig = true)
            println("backend stand-in: ${NetworkService.config.apiConfig.serverUrl}")

            // The launcher comes from the package manager, so this follows whatever launcher
            // activity the manifest names.
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("the manifest names no launcher activity")
            // asSubclass throws ClassCastException if the named class is not an Activity, and
            // gives buildActivity a typed class.
            val activityClass = Class.forName(intent.component!!.className).asSubclass(android.app.Activity::class.java)
            println("launcher: ${activityClass.name}")
            // setup takes the activity through create, start and resume and makes it visible; its
            // window's decor view is printed at the end.
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // The start's remote config (ConfigUtils.initialize) answers on the main thread, as on a device.
            var config = ConfigUtils.getAppConfigService().get()
            // One deadline serves both waits: the config loop gets up to 20 s, and the activation
            // loop runs until 10 s after that, 30 s from here.
            val end = System.currentTimeMillis() + 20_000
            // Stops as soon as a hash appears; on timeout config may still be null, which the
            // print below shows as hash null and source nowhere.
            while (config?.hashId == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                // The sleep lets the reply arrive on its own thread between looper passes.
                Thread.sleep(10)
                config = ConfigUtils.getAppConfigService().get()
            }
            // Any hash other than the backend's own static config hash, null included, is reported
            // as nowhere.
            val from = if (config?.hashId == server.state.staticConfigHash()) "the backend stand-in" else "nowhere"
            println("remote config from $from: hash ${config?.hashId}, file download ${MeowCommonConfig.isFileDownloadEnabled}, " +
                "market report ${MeowCommonConfig.isMarketReportEnabled}")
            println("screen: ${NavigatorHolder.getCurrentFragment()?.javaClass?.simpleName}")
            // The activation report goes out 2 s into the start and answers on its own thread.
            while (synchronized(server.state) { server.state.activations.isEmpty() } && System.currentTimeMillis() < end + 10_000) {
                // Each check of activations holds the lock on server.state, as every read of the
                // backend's records here does.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            // One lock covers both prints, so the events and activations come from the same
            // moment.
            synchronized(server.state) {
                println("analytics events the stand-in got: ${server.state.events.map { it["event_name"].asString }}")
                println("market activations: ${server.state.activations.values.map { it["channel_name"] }}")
            }
            printTree(activity.window.decorView, 0)
        } finally {
            server.close()
        }
    }

    private fun printTree(view: View, depth: Int) {
        // runCatching drops ids with no resource entry, for which getResourceEntryName throws;
        // such views print without an id.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        // Only non-empty TextView text is printed, in quotes.
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        // Both INVISIBLE and GONE print as hidden.
        val shown = if (view.visibility == View.VISIBLE) "" else " (hidden)"
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text + shown)
        // Depth first, children in index order, with two spaces of indent per level.
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), depth + 1)
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // As on a device: Retrofit then answers on the main thread (Surefire sets it for the tests).
            System.setProperty("java.vm.name", "Dalvik")
            // runClasses runs launch as a JUnit test, so RobolectricTestRunner sets up the Android
            // environment.
            val result = JUnitCore.runClasses(StartRunner::class.java)
            // Only failures print a trace; a passing run prints just launch's own output.
            result.failures.forEach { println(it.trace) }
            // Robolectric leaves threads running.
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
