/*
 * Starts the app against a local backend server and has the game bridge report an event from a
 * background thread. It then polls the server's recorded APM logs until that event arrives or a
 * minute passes. Finally it checks the project, logstore, signing key and code tag of the uploaded
 * log. The server is started per test instance and is stopped after the test, together with the
 * launched activity.
 */
package app.apm

import android.os.Looper
import backend.BackendServer
import backend.SlsLog
import backend.apm
import com.altaza.cocos.CocosNativeBridge
import com.cydanix.HostStart
import com.cydanix.MainActivity
import com.cydanix.app.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * From the start: the APM the login's start sets up (ApmInitializer, its hosts from the app's settings) records
 * an event the game reports on the home, and its periodic upload sends it, with a key from the stand-in's token
 * server, to the stand-in's log service. The APM is set up once per process: the suite runs this class in a process
 * of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyLoad.ON)
class ApmEventUploadTest {
    private val server = BackendServer.start()

    private var launcher: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        // Each step is skipped when no activity was launched. The activity is torn down before the
        // host is stopped.
        launcher?.pause()?.stop()?.destroy()
        HostStart.stop(server)
    }

    @Test
    fun theGamesApmEventReachesTheLogServiceWithTheStandInsKey() {
        HostStart.start(server, server.state.createAccount("apm@mail.example"))
        launcher = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Runs the main looper's pending tasks, so the work the start posted is done before the
        // game reports its event.
        shadowOf(Looper.getMainLooper()).idle()
        // The game reports an APM event from its own thread.
        Thread { CocosNativeBridge.apmReport("pet_feed", """{"pet":"cat"}""") }.apply { start(); join() }

        // The upload runs 3 s after the APM's set-up, then every 30 s: the event may wait for the second run.
        val end = System.currentTimeMillis() + 60_000
        // The 60 s deadline covers the 3 s first run plus one 30 s period with margin. The 50 ms
        // sleep keeps the loop from spinning.
        var log: SlsLog? = null
        while (log == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            // The logs are read under the server state's lock. The event name and its JSON payload
            // arrive joined in one field, with the payload's pet as a query parameter.
            log = synchronized(server.state) { server.state.apm.logs.firstOrNull { it.fields["event"] == "pet_feed?pet=cat" } }
        }
        checkNotNull(log) { "no APM event at the log service" }
        assertEquals("torrato-android", log.project)
        assertEquals("torrato-apm", log.logstore)
        // The upload must be signed with a key that the server itself handed out.
        assertTrue(log.keyId in server.state.apm.keys)
        assertEquals("torrato-3.2.306", log.fields["code_tag"])
    }
}
