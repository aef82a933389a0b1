/*
 * Sends the activation report through MarketModule.marketService to the BackendServer. The done
 * flag is read from StorageManager2.notClearCache. setUp sets the context, storage and
 * MarketModule config with the server's URL. The tests then change the config and call
 * ApiService.resetData so the service is rebuilt. They drive the main looper with runMain for a
 * fixed time or runMainUntil for a condition. The flag must stay false after a failed transport or
 * a 400 answer, and turn true once the server accepts. A later call then sends nothing.
 */
package com.torrato.core.market.service

import android.os.Looper
import app.analytics3.EventTracker
import app.apm.ApmSdk
import app.market.MarketModule
import app.storage.StorageManager2
import backend.BackendServer
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.market.analysis.ReportScene
import core.AppContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The install activation report through MarketModule's service to the backend stand-in, once per install. */
@RunWith(RobolectricTestRunner::class)
class MarketServiceTest {
    /**
     * Each test instance starts its own server; tearDown closes it.
     */
    private val server = BackendServer.start()

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(context)
        StorageManager2.initialize(context)
        // The config block supplies the server URL, channel and app name, which the activation
        // body is checked against.
        MarketModule.initialize(context) {
            it.serverUrl = server.baseUrl
            it.channel = "play"
            it.appName = "meow"
        }
    }

    @After
    fun tearDown() = server.close()

    /**
     * Idles the main looper every 10 ms for a fixed time, for checks where nothing can be awaited,
     * such as a report that must not be sent.
     */
    private fun runMain(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Idles the main looper until done holds or 10 seconds pass. The final assert fails with
     * "waited too long" rather than letting the test go on.
     */
    private fun runMainUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("waited too long", done())
    }

    /**
     * The flag the service sets once the activation is accepted; false when it was never set.
     */
    private fun reported() = StorageManager2.notClearCache.getBoolean("action_active_upload_imei", false)

    @Test
    fun activationIsReportedOncePerInstallAndRetriedAfterATransportFailure() {
        // No server: the call fails, nothing is marked, so the next start tries again.
        val url = server.baseUrl
        // The server URL is kept in url before this, so it can be put back after the failed try.
        MarketModule.config.serverUrl = "http://127.0.0.1:9/"
        ApiService.resetData()
        MarketModule.marketService.reportAppActive(ReportScene.SPLASH)
        runMain(1500)
        assertFalse(reported())

        MarketModule.config.serverUrl = url
        // The service is cached with the first URL it was made for.
        ApiService.resetData()
        MarketModule.marketService.reportAppActive(ReportScene.SPLASH)
        runMain(1500)
        assertTrue(reported())
        // single() fails if the server got no activation or more than one.
        val activation = server.state.activations.values.single()
        assertEquals("play", activation["channel_name"])
        assertEquals("meow", activation["app_name"])
        // The device id is only checked to be non-blank; its value is not asserted.
        assertTrue(activation["device_id"]!!.isNotBlank())

        // Reported: a later start sends nothing.
        server.state.activations.clear()
        MarketModule.marketService.reportAppActive(ReportScene.AUTO_LOGIN)
        runMain(500)
        // Only 500 ms is run, since nothing is expected to arrive.
        assertTrue(server.state.activations.isEmpty())
    }

    @Test
    fun anActivationTheServerRejectsIsNotMarkedAndIsRetried() {
        // The tracker is global, so the old one is kept here and restored in finally.
        val tracker = ApmSdk.tracker
        val errors = mutableListOf<String?>()
        ApmSdk.tracker = object : EventTracker {
            // Records the "error" parameter of every event, or null when an event has none.
            override fun millenniumEvent(eventName: String, params: Map<String, String>?) { errors.add(params?.get("error")) }
        }
        try {
            // No channel: the server answers 400, so the report is not marked done.
            MarketModule.config.channel = ""
            ApiService.resetData()
            MarketModule.marketService.reportAppActive(ReportScene.SPLASH)
            runMainUntil { errors.isNotEmpty() }
            // "success_400" is the only event expected, and the flag must stay false.
            assertEquals("success_400", errors.single())
            assertFalse(reported())

            // Only the channel changes here; the URL is the same, and no resetData comes before
            // the retry.
            MarketModule.config.channel = "play"
            MarketModule.marketService.reportAppActive(ReportScene.SPLASH)
            runMainUntil { reported() }
            assertEquals("play", server.state.activations.values.single()["channel_name"])
        } finally {
            // Restores the tracker even when an assert above fails.
            ApmSdk.tracker = tracker
        }
    }
}
