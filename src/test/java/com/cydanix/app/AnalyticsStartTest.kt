/*
 * Starts the app with a kept config whose common config turns the market report on, opens
 * MainActivity, and waits until the backend has recorded the app_start event and one activation.
 * waitFor advances the main looper's clock in 10 ms steps. Between steps it reads the backend's
 * records under the lock on server.state until its reader gives a value.
 */
package com.cydanix.app

import android.os.Looper
import backend.BackendServer
import com.cydanix.HostStart
import com.cydanix.MainActivity
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.time.Duration

/**
 * From the start, the app's analytics events reach the backend (LoginService -> EventUploader) and the
 * market reports the app active, as a start does that finds the market switch in the config an earlier start kept.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: AppLifecycle.onInit (analytics, market) runs once a process, here for this start.
@Config(application = App::class, instrumentedPackages = ["app.market"])
@LazyApplication(LazyLoad.ON)
class AnalyticsStartTest {
    /**
     * A new backend for each test instance; stop closes it through HostStart.stop.
     */
    private val server = BackendServer.start()

    @After
    fun stop() = HostStart.stop(server)

    /** Runs the main looper, its clock going on (for delayed posts), until value gives non-null. */
    private fun <T> waitFor(what: String, value: () -> T?): T {
        // Waits at most 30 s of wall time; each round runs 10 ms of looper time, then sleeps 10 ms
        // so other threads can answer.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            // The reader runs under the server state's lock, so it can search the backend's lists
            // directly; its first non-null result is returned.
            synchronized(server.state) { value() }?.let { return it }
            Thread.sleep(10)
        }
        // A timeout fails the test and names what was awaited.
        throw AssertionError("waited for $what")
    }

    @Test
    fun theStartReportsTheAppActiveAndTheLaunchersEventReachesTheBackend() {
        // Seeded before the start, so the config the start keeps already carries the switch.
        server.state.staticConfig.add("meow_common_cfg", JsonObject().apply { addProperty("enable_market_report", 1) })
        HostStart.start(server, keptConfig = true)
        Robolectric.buildActivity(MainActivity::class.java).setup()

        val event = waitFor("app_start") { server.state.events.firstOrNull { it["event_name"].asString == "app_start" } }
        // Only the presence of start_time is checked, not its value.
        assertTrue(event["event_params"].asJsonObject.has("start_time"))
        val activation = waitFor("the activation") { server.state.activations.values.firstOrNull() }
        assertEquals("market_google", activation["channel_name"])
        // The app's name: the manifest's label.
        assertEquals("Cydanix", activation["app_name"])
    }
}
