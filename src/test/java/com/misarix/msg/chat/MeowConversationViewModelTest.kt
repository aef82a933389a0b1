/*
 * Chats with the pet through MeowConversationViewModel against BackendServer after connecting and
 * logging in. The first test sends a line, checks what msgEvent shows and what the server stored,
 * then loads the history into chatState. The second test checks that a send is refused while the
 * screen still blocks sending, that a voice message with no audio is refused by the server, and
 * that a mood card can be chosen only once.
 */
package com.misarix.msg.chat

import android.os.Looper
import app.net.Resource2
import app.pet.message.BaseMessage
import app.pet.message.HighlightMessage
import app.pet.message.TextMessage
import app.pet.message.TimeMessage
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import backend.PetChatMsg
import backend.petChat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Chatting with the pet through MeowConversationViewModel and PetChatApi against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MeowConversationViewModelTest {

    private val server = BackendServer.start()
    private val account = server.state.createAccount("pet@mail.example")

    @Before
    fun setUp() {
        AppClient.connect(server)
        AppClient.logIn(server, account)
    }

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    @Suppress("UNCHECKED_CAST")
    private fun Resource2<Any>?.messages() = (this as? Resource2.Success<*>)?.data as? List<BaseMessage>

    @Test
    fun sentMessageIsStoredItsReplyShownAndHistoryLoads() {
        val vm = MeowConversationViewModel()
        vm.sendTextMessage("hello", "p1")
        val shown = await { vm.msgEvent.value.messages() }
        // The own message first, then the pet's reply, then the highlight row.
        assertEquals(listOf(true to "hello", false to "Meow, I got \"hello\""), shown.take(2).map { it.isSelf to it.content })
        assertTrue(shown[0] is TextMessage && shown.last() is HighlightMessage)
        assertEquals(listOf("hello", "Meow, I got \"hello\""), server.state.petChat.chat(account, "p1").map { it.content })

        vm.loadChatPage("p1")
        val history = await { vm.chatState.value.messages() }
        assertTrue(history[0] is TimeMessage)
        // History starts with a TimeMessage. After it, own lines carry layout 101 and the pet's
        // lines layout 1.
        assertEquals(listOf(101 to "hello", 1 to "Meow, I got \"hello\""), history.drop(1).map { it.layout to it.content })
    }

    @Test
    fun refusedSendsAndChoicesChangeNothing() {
        val vm = MeowConversationViewModel()
        vm.sendTextMessage("one", "p1")
        await { vm.msgEvent.value.messages() }
        // A second send before the screen lets sending again is refused locally.
        vm.sendTextMessage("two", "p1")
        // Idling first lets any queued send run. The count of 2 is only the first line and its
        // reply, so "two" never reached the server.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, server.state.petChat.chat(account, "p1").size)

        // The server refuses a voice message without audio (its message reaches the screen).
        vm.setVoiceEnabled(true)
        shadowOf(Looper.getMainLooper()).idle()
        // The lambda returns null, so the voice message goes out with no audio.
        vm.sendMessage("1", "p1") { null }
        val refused = await { vm.msgEvent.value as? Resource2.Error }
        assertEquals("empty message", refused.error)

        // A mood card is chosen once, and only while it is open.
        val card = PetChatMsg("m1", 2, 3, "", server.state.now(), moodCardEnd = server.state.now() / 1000 + 60)
        server.state.petChat.chat(account, "p1").add(card)
        vm.petMoodChoose("m1", 4)
        assertTrue(await { vm.moodChooseResult.value } is Resource2.Success<*>)
        vm.petMoodChoose("m1", 2)
        assertEquals("card closed", await { (vm.moodChooseResult.value as? Resource2.Error) }.error)
        // The server writes the choice into the PetChatMsg it holds, so card.moodCard keeps the 4
        // and the refused 2 leaves no trace.
        assertEquals(4, card.moodCard)
    }
}
