/*
 * Drives MeowAudioStreamService through its bound Messenger. The test client's handler records
 * every message the service sends back, a ShadowAudioRecord source replaces the microphone, and
 * the service's speech socket points at a SpeechSocketEndpoint backed by the test server's state.
 * A start message streams audio until a stop message; the socket's answer is then handed on as a
 * message, and the service steps through its states back to 0. The second test clears the server's
 * sessions, so the socket refuses the upgrade and state -2 arrives with nothing sent. speechUrl
 * and the audio source are set through static calls, so tearDown puts both back.
 */
package com.cydanix.msg.pet.interact

import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Looper
import android.os.Messenger
import backend.AppClient
import backend.BackendServer
import backend.SpeechSocketEndpoint
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Voice input through the bound MeowAudioStreamService to the speech socket of the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MeowAudioStreamServiceTest {

    private val server = BackendServer.start()
    private val account = server.state.createAccount("voice@mail.example")
    private val speech = SpeechSocketEndpoint.start(server.state)
    /**
     * Each entry is (what, payload): for what 11 the payload is arg1, a state number; for any
     * other what it is the bundle's "message" string.
     */
    private val events = LinkedBlockingQueue<Pair<Int, Any?>>()
    /**
     * The client handler runs on its own thread, so replies keep arriving while the test thread
     * blocks in poll or sleep.
     */
    private val clientThread = HandlerThread("client").apply { start() }
    private val client = Messenger(Handler(clientThread.looper) { m ->
        events.add(m.what to if (m.what == 11) m.arg1 else m.data.getString("message"))
        true
    })

    private val controller = Robolectric.buildService(MeowAudioStreamService::class.java)

    @Before
    fun setUp() {
        AppClient.connect(server)
        AppClient.logIn(server, account)
        controller.create()
        MeowAudioStreamService.speechUrl = speech.url
        // The host's microphone: a block of samples every 5 ms.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                Thread.sleep(5)
                // Every read succeeds in full, so the number of bytes sent depends only on how
                // long streaming runs.
                for (i in 0 until sizeInBytes) audioData[offsetInBytes + i] = i.toByte()
                return sizeInBytes
            }
        })
    }

    @After
    fun tearDown() {
        controller.destroy()
        ShadowAudioRecord.clearSource()
        MeowAudioStreamService.speechUrl = null
        AppClient.disconnect()
        clientThread.quit()
        speech.close()
        server.close()
    }

    /**
     * Polls on the wall clock only, without running any looper, and fails after 30 s.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("waited for $what", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    /**
     * Events of other kinds met on the way are dropped, not put back. Each poll for the next event
     * waits at most 30 s.
     */
    private fun next(what: Int): Any? {
        while (true) {
            val e = events.poll(30, TimeUnit.SECONDS) ?: throw AssertionError("no event $what")
            if (e.first == what) return e.second
        }
    }

    private fun nextState(state: Int) {
        // Earlier states are skipped: with states 1 then 2 queued, nextState(2) consumes both and
        // returns.
        while (next(11) != state) Unit
    }

    @Test
    fun boundServiceStreamsTheMicrophoneAndHandsOnTheAnswer() {
        val service = controller.get()
        // A bind without a client messenger is refused.
        assertNull(service.onBind(Intent()))
        val binder = service.onBind(Intent().putExtra(MeowAudioStreamService.EXTRA_MESSENGER, client))
        assertNotNull(binder)
        val serviceMessenger = Messenger(binder)

        // After message 1 the test waits for state 2, then for a first byte count at the socket,
        // and only then sends message 2.
        serviceMessenger.send(Message.obtain(null, 1))
        nextState(2)
        waitFor("audio at the socket") { (speech.received.firstOrNull() ?: 0) > 0 }
        serviceMessenger.send(Message.obtain(null, 2))
        // AUDIO_DONE follows the stop 100 ms later on the (host's) clock: once the sender thread holds it, the clock
        // runs on.
        waitFor("AUDIO_DONE queued") {
            ShadowLooper.getAllLoopers().any { it.thread.name == "WebSocketSender" && shadowOf(it).nextScheduledTaskTime > Duration.ZERO }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Message 12 carries the socket's answer as JSON text in its "message" field.
        val answer = JsonParser.parseString(next(12) as String).asJsonObject
        // The server closes; the service's own close comes with its 5 s timeout, and it goes back to idle.
        nextState(4)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        nextState(0)

        val heard = answer.get("heard_bytes").asInt
        assertTrue(heard > 0)
        // Only whole chunks go out: the socket got as many bytes as it said it heard.
        assertEquals(heard, speech.received.single())
        // The userid header is sent exactly when the account has a non-empty member id.
        assertEquals(account.memberId.isNotEmpty(), speech.headers.single().containsKey("userid"))
    }

    @Test
    fun aRefusedSocketReportsFailureAndCancelSendsNothing() {
        val serviceMessenger = Messenger(controller.get().onBind(Intent().putExtra(MeowAudioStreamService.EXTRA_MESSENGER, client))!!)
        // No live session: the speech socket refuses the upgrade.
        server.state.sessions.clear()
        serviceMessenger.send(Message.obtain(null, 1))
        nextState(-2)
        // The upgrade is refused before any audio goes out, so the socket records no bytes.
        assertTrue(speech.received.isEmpty())
    }
}
