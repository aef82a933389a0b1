/*
 * Checks RiskRepo's device-token report against an in-process BackendServer. The first report
 * reaches the server with its reason, and the umid the server returns is stored under header_umid
 * in StorageManager2's default cache. A second report made straight after is held back by the
 * cooldown. AppManager must be initialized with the application before RiskRepo runs.
 */
package com.cydanix.risky

import android.os.Looper
import app.core.AppManager
import app.storage.StorageManager2
import backend.AppClient
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The device token is reported to the backend, its umid kept for the app's headers, and no second report goes within the cooldown. */
@RunWith(RobolectricTestRunner::class)
class RiskRepoTest {
    private val server = BackendServer.start()

    @Before
    fun setUp() {
        AppClient.connect(server)
        AppManager.initialize(RuntimeEnvironment.getApplication(), AppManager.AppConfig())
    }

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    @Test
    fun loginReportsTheDeviceTokenAndKeepsItsUmidThenCoolsDown() {
        // Clears the stored last report time, so a report from an earlier run cannot keep the
        // cooldown active.
        RiskRepo.resetLastReportTime()
        // The cooldown counts from boot as well: the device has been up longer than its 20 minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21))
        RiskRepo().reportDeviceTokenIfNeeded("login")

        // The umid is written asynchronously, so await polls until a non-empty value is stored.
        val umid = AppClient.await { StorageManager2.defaultCache.getString("header_umid")?.takeIf { it.isNotEmpty() } }
        val token = AppManager.device.read()
        // Exactly one report is recorded, pairing the device's token with the reason passed in.
        assertEquals(listOf(token to "login"), server.state.deviceReports)
        assertEquals(server.state.deviceUmids[token], umid)

        RiskRepo().reportDeviceTokenIfNeeded("register")
        // The register report falls within the cooldown, so the server still holds only the login
        // report.
        assertEquals(1, server.state.deviceReports.size)
    }
}
