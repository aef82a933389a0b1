/*
 * Checks that HomeAudioPlayerManager gets the pet's chat replies synthesised by the server and
 * plays them in turn, that stopping them resets them, and that it queues nothing while the app is
 * in the background or when given no message. setUp logs a fresh account in and marks the app
 * foreground. tearDown releases the manager's queue before disconnecting, because the manager is
 * one shared object and its queue would otherwise carry into the next test. petReply writes a
 * reply to the server's chat and returns an AudioMessage with the same id and text.
 */
package com.cydanix.msg.pet.audio

import app.pet.message.AudioMessage
import app.util3.AppContext
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import backend.PetChatMsg
import backend.petChat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The pet's voice replies, synthesised by the backend stand-in and played in turn by HomeAudioPlayerManager. */
@RunWith(RobolectricTestRunner::class)
class HomeAudioPlayerManagerTest {

    private val server = BackendServer.start()
    private val account = server.state.createAccount("voice@mail.example")

    @Before
    fun setUp() {
        AppClient.connect(server)
        AppClient.logIn(server, account)
        AppContext.foreground = true
    }

    @After
    fun tearDown() {
        HomeAudioPlayerManager.releaseQueue()
        AppContext.foreground = false
        AppClient.disconnect()
        server.close()
    }

    private fun petReply(id: String): AudioMessage {
        server.state.petChat.chat(account, "p1").add(PetChatMsg(id, 2, 1, "meow $id", server.state.now()))
        return AudioMessage().apply { this.id = id; layout = 2; content = "meow $id" }
    }

    @Test
    fun repliesAreVoicedInTurnAndAStopResetsThem() {
        val first = petReply("m1")
        val second = petReply("m2")
        HomeAudioPlayerManager.playBeans(true, first, second)

        // The head is synthesised and handed to the player; the one behind it is synthesised ahead.
        // (The stand-in's path is no playable file, so how long the head plays is not checked.)
        assertEquals("files/tts/m1.mp3", await { first.ossUrl })
        // The reply behind the head also gets its URL, before either reply is stopped.
        assertEquals("files/tts/m2.mp3", await { second.ossUrl })

        HomeAudioPlayerManager.stopBean(first)
        HomeAudioPlayerManager.stopBean(second)
        // Each stop sets that message's emotion back to 0; with both stopped, the manager reports
        // that nothing is playing.
        assertEquals(listOf(0, 0), listOf(first.emotion, second.emotion))
        assertFalse(HomeAudioPlayerManager.isPlaying())
    }

    @Test
    fun nothingIsQueuedInTheBackgroundOrForNoMessage() {
        HomeAudioPlayerManager.playBeans(true)
        // A call with no messages leaves the player idle.
        assertFalse(HomeAudioPlayerManager.isPlaying())

        AppContext.foreground = false
        val reply = petReply("m1")
        HomeAudioPlayerManager.playBeans(true, reply)
        assertFalse(HomeAudioPlayerManager.isPlaying())
        // ossUrl stays null, so no synthesis was requested while the app was in the background.
        assertEquals(null, reply.ossUrl)
    }
}
