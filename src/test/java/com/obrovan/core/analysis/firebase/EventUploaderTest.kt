/*
 * Checks that EventUploader.report posts analytics events to the local server with the user
 * properties, parameters, device data and timestamps. setUp sets up storage and the network
 * service in order and points the API URL at the server before any upload. Tests read the server's
 * recorded events through awaitEvents, which waits for a count and returns a snapshot. The second
 * test relies on events without params, or reported while offline, never reaching the server.
 */
package com.obrovan.core.analysis.firebase

import android.content.Context
import android.net.ConnectivityManager
import app.storage.StorageManager2
import backend.BackendServer
import com.google.gson.JsonObject
import com.obrovan.core.analysis.event.Event
import com.torrato.base.network.NetworkService
import com.torrato.base.network.legacy.ApiService
import core.AppContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import service.locator.ServiceLocator

/** Analytics events go to the backend's burying-point upload through EventUploader. */
@RunWith(RobolectricTestRunner::class)
class EventUploaderTest {
    private val server = BackendServer.start()
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.setContext(context)
        // Storage is initialized before the network service is attached.
        StorageManager2.initialize(context)
        NetworkService.attach(context, null)
        NetworkService.config.apiConfig.serverUrl = server.baseUrl
        // Called after the server URL is set, once the URL is in place.
        ApiService.resetData()
    }

    @After
    fun stop() = server.close()

    private fun awaitEvents(count: Int): List<JsonObject> {
        // Polls for up to 10 seconds in 20 ms steps.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Reading under the server state's lock, and copying, gives a consistent snapshot
            // while uploads keep adding events.
            synchronized(server.state) { if (server.state.events.size >= count) return server.state.events.toList() }
            Thread.sleep(20)
        }
        // Timing out reports how many events did arrive, for example "expected 1 events, got 0".
        throw AssertionError("expected $count events, got ${server.state.events.size}")
    }

    @Test
    fun eventIsUploadedWithTheSessionAndDevice() {
        val uploader = EventUploader()
        // The arguments are user properties, the event, and its parameters; the session id is not
        // passed here and is filled in by the uploader.
        uploader.report(mapOf("channel" to "market_google"), Event("AppPageView"), mapOf("\$title" to "home"))

        val sent = awaitEvents(1).single()
        assertEquals("AppPageView", sent["event_name"].asString)
        assertEquals("home", sent["event_params"].asJsonObject["\$title"].asString)
        val user = sent["user_properties"].asJsonObject
        assertEquals("market_google", user["channel"].asString)
        assertEquals(ServiceLocator.sessionId, user["session_id"].asString)
        assertTrue(sent["device"].asJsonObject.has("mobile_model_name"))
        // The first-touch time must not be later than the upload time.
        assertTrue(sent["user_first_touch_timestamp"].asLong <= sent["upload_sensor_timestamp"].asLong)
    }

    @Test
    fun eventsWithoutParamsOrNetworkAreDroppedAndACallerSessionWins() {
        val uploader = EventUploader()
        // Null parameters: this event must never be sent.
        uploader.report(emptyMap(), Event("NoParams"), null)
        val connectivity = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The current network is kept so it can be restored after the offline report.
        val network = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        // With no active network, this report is expected to be dropped rather than sent later.
        uploader.report(emptyMap(), Event("Offline"), mapOf("a" to 1))
        connectivity.setActiveNetworkInfo(network)

        // A session_id among the caller's properties is expected to replace the uploader's own.
        uploader.report(mapOf("session_id" to "caller-session"), Event("Online"), mapOf("a" to 1))

        val sent = awaitEvents(1)
        // The short wait gives any wrongly sent earlier event time to arrive before the count is
        // checked.
        Thread.sleep(200)
        assertEquals(1, server.state.events.size)
        assertEquals("Online", sent.single()["event_name"].asString)
        assertEquals("caller-session", sent.single()["user_properties"].asJsonObject["session_id"].asString)
    }
}
