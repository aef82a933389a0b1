/*
 * Starts the app logged in against an in-process backend, hands an FCM token straight to the push
 * service's onNewToken, then polls until the app records that token as uploaded. Each pass of the
 * polling loop idles the main looper so that posted work can run. After thirty seconds the loop
 * gives up and leaves the final assertions to show what was missing. The local marker and the
 * backend's per-account push-id map must both hold the same token.
 */
package com.cydanix.app

import android.os.Looper
import app.storage.StorageManager2
import backend.BackendServer
import com.cydanix.HostStart
import com.torrato.base.fcmpush.receiver.FcmReceiverService
import com.torrato.base.network.NetworkService
import com.torrato.base.network.legacy.ApiService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** A logged-in start takes the FCM token its push service receives to the backend, as the member's push id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyLoad.ON)
class PushTokenTest {
    private val server = BackendServer.start()

    @After
    fun stop() = HostStart.stop(server)

    @Test
    fun theTokenTheFcmServiceReceivesIsUploadedForTheMember() {
        val account = server.state.createAccount("push@mail.example")
        HostStart.start(server, account)
        // The client that sends the member's token, as the app's start selects it (once a process here).
        NetworkService.config.useClient(ApiService.ClientType.FULL)
        // The token includes the member id, so a token left by another account would not match.
        val token = "fcm-${account.memberId}"
        Robolectric.buildService(FcmReceiverService::class.java).create().get().onNewToken(token)

        // This is a deadline in wall-clock milliseconds, 30 seconds from now. If it passes, the
        // assertion below fails with the stored value rather than the loop hanging.
        val end = System.currentTimeMillis() + 30_000
        while (StorageManager2.defaultCache.getString("uploaded_fcm_push_id") != token && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(token, StorageManager2.defaultCache.getString("uploaded_fcm_push_id"))
        // The backend map is read inside synchronized(server.state), so the read never overlaps
        // other code holding that monitor. The only entry expected is the key fcm.
        assertEquals(mapOf("fcm" to token), synchronized(server.state) { server.state.pushIds[account.id] })
    }
}
