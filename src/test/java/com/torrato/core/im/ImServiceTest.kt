/*
 * Exercises ImService login, custom-message delivery and login refusal against a BackendServer
 * started for each test instance, with two accounts and their session tokens. setUp clears
 * ImService's initialized flag, configures it, and registers a status observer and a message
 * handler that append to lists the tests inspect. Tests send messages over HTTP with send and wait
 * for results with await, which runs the main looper's posted callbacks. tearDown unregisters both
 * listeners, logs out and closes the server, in that order.
 */
package com.torrato.core.im

import android.os.Looper
import app.market.callback.ResultCallback
import app.status.LoginStatusCodes
import app.storage.StorageManager2
import backend.BackendServer
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import com.torrato.base.network.NetworkService
import com.torrato.core.im.parser.CustomAttachParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/** IM through ImService and the NIM stand-in against the backend stand-in: login, custom messages, refusal. */
@RunWith(RobolectricTestRunner::class)
class ImServiceTest {
    private val server = BackendServer.start()
    private val alice = server.state.createAccount("alice@mail.example")
    private val bob = server.state.createAccount("bob@mail.example")
    private val aliceToken = server.state.openSession(alice).token
    private val bobToken = server.state.openSession(bob).token
    /**
     * The callbacks append to these lists while the test thread reads them, so they are
     * copy-on-write lists.
     */
    private val received = CopyOnWriteArrayList<Pair<String, String>>()
    private val statuses = CopyOnWriteArrayList<StatusCode>()
    private val handler = object : ResultCallback {
        override fun onResult(key: String, value: String) {
            received += key to value
        }
    }
    private val statusObserver = Observer<StatusCode> { statuses += it }

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        StorageManager2.initialize(context)
        // Points the network configuration at this test's server before ImService is initialized.
        NetworkService.config.apiConfig.serverUrl = server.baseUrl
        // ImService is set up once a process and keeps its Application weakly, as a device's one Application; each
        // test here has an Application of its own, so this test's set-up is that first one.
        (ImService::class.java.getDeclaredField("initialized").apply { isAccessible = true }.get(ImService) as AtomicBoolean).set(false)
        ImService.initializeWithConfig(context) {
            apiKey = "test-app-key"
            attachmentParser = CustomAttachParser()
        }
        ImService.registerOnlineStatusListener2(statusObserver)
        ImService.registerCustomMessageHandler(handler)
    }

    @After
    fun tearDown() {
        ImService.unregisterCustomMessageHandler(handler)
        ImService.unregisterOnlineStatusListener(statusObserver)
        ImService.logout2()
        server.close()
    }

    /**
     * Polls for up to 5000 ms. Each round idles the main looper so posted status and message
     * callbacks run, then checks done. It throws AssertionError with the given label on timeout.
     */
    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("not in time: $what")
    }

    /** The sender's server-side send of a custom message to an account. */
    private fun send(token: String, to: String, attach: String) {
        val request = Request.Builder().url(server.baseUrl + "im/v1/send").header("Authorization", token)
            .post(FormBody.Builder().add("to", to).add("attach", attach).build()).build()
        // use closes the response; a non-2xx reply fails the test here.
        OkHttpClient().newCall(request).execute().use { assertTrue(it.isSuccessful) }
    }

    @Test
    fun customMessagesGoBothWaysBetweenTwoAccounts() {
        ImService.loginWithBuilder(bob.id, bobToken, forceLogin = true)
        // The status observers hear of a change on the main thread, after the status itself has changed.
        await("bob online") { StatusCode.LOGINED in statuses }
        assertTrue(ImService.isOnline(justLoginSuccess = true))
        // The observer was registered before login, so the first recorded status is the login in
        // progress.
        assertEquals(StatusCode.LOGINING, statuses.first())

        send(aliceToken, bob.id, """{"msgType" : "gift", "count": 2}""")
        await("bob's message") { received.isNotEmpty() }
        // The handler receives the attach's msgType value as key and the whole attach string
        // unchanged as value.
        assertEquals("gift" to """{"msgType" : "gift", "count": 2}""", received.single())

        ImService.logout2()
        ImService.loginWithBuilder(alice.memberId, aliceToken, forceLogin = true)
        await("alice online") { ImService.isOnline(justLoginSuccess = true) }
        // A custom message without msgType reaches no handler; the next one does.
        send(bobToken, alice.id, """{"text":"no type"}""")
        send(bobToken, alice.id, """{"msgType":"reply"}""")
        // Two entries means the earlier gift plus one reply: the message without msgType added
        // nothing.
        await("alice's reply") { received.size == 2 }
        assertEquals("reply", received.last().first)
    }

    @Test
    fun refusedLoginReportsItsStatusCode() {
        // Bob's id paired with Alice's token makes the server refuse the login.
        ImService.loginWithBuilder(bob.id, aliceToken, forceLogin = true)
        await("refusal") { statuses.lastOrNull() == StatusCode.PWD_ERROR }
        // getStatusValue reports the refusal as the LoginStatusCodes constant matching the
        // observed StatusCode.
        assertEquals(LoginStatusCodes.PWD_ERROR, ImService.getStatusValue())
        assertFalse(ImService.isOnline(justLoginSuccess = false))
    }
}
