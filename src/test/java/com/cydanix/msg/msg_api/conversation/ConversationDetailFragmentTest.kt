/*
 * Drives the chat screen for bob talking to alice. The first test logs bob into ImService and
 * opens the route with target_id. It sends a text through the input and send button and checks the
 * server stored it. Then a message from alice is pushed through the server's IM endpoint, and the
 * test waits for it in the list and in the local database. The second test sends a text the server
 * rejects, confirms sending from SensitiveDialog, and expects the next rejected text in the same
 * chat to go through without the dialog. Every activity built is kept in screens so tearDown can
 * destroy it before ImService logs out.
 */
package com.cydanix.msg.msg_api.conversation

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.router.Router
import backend.AppClient.await
import backend.BackendServer
import backend.conversationIdOf
import backend.conversations
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.conversation.dialog.SensitiveDialog
import com.cydanix.msg.msg_api.manager.IMMsgManager
import app.session.SessionManager
import com.torrato.core.im.ImService
import com.torrato.core.im.parser.CustomAttachParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import com.cydanix.msg.msg_common.database.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** On screen: /msg/conversation_detail sends a typed text to the member and shows it; a message from them shows too. */
@RunWith(RobolectricTestRunner::class)
class ConversationDetailFragmentTest {

    private val server = BackendServer.start()
    private val alice = server.state.createAccount("alice@mail.example")
    private val bob = server.state.createAccount("bob@mail.example")

    /**
     * Controllers rather than activities are kept, so tearDown can move each one through pause,
     * stop and destroy.
     */
    private val screens = mutableListOf<org.robolectric.android.controller.ActivityController<FragmentActivity>>()

    @Before
    fun setUp() = server.setUpListScreen()

    @After
    fun tearDown() {
        // Destroyed screens leave the event bus: a chat left open would take a later test's message to it as read.
        screens.forEach { it.pause().stop().destroy() }
        ImService.logout2()
        server.tearDownListScreen()
    }

    @Test
    fun aTypedTextIsSentAndShownAndAnArrivingOneShows() {
        server.logInMember(bob)
        // The IM client is configured and IMMsgManager registered before login, so messages
        // arriving over IM reach the screen.
        ImService.initializeWithConfig(RuntimeEnvironment.getApplication()) {
            apiKey = "test-app-key"
            attachmentParser = CustomAttachParser()
        }
        IMMsgManager.register()
        ImService.loginWithBuilder(bob.id, SessionManager.authToken, forceLogin = true)
        // Opens the chat only after a successful IM login.
        await { ImService.isOnline(justLoginSuccess = true).takeIf { it } }
        val fragment = Router.build("route://msg/conversation_detail").addParameterWithType("target_id", alice.id).go() as ConversationDetailFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screens += it }.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The conversation is resolved after the fragment starts, and its id must equal the one
        // conversationIdOf gives for the pair.
        val conversation = await { fragment.conversation?.id }
        assertEquals(conversationIdOf(alice.id, bob.id), conversation)

        fragment.requireView().findViewById<EditText>(R.id.input_edit_text)!!.setText("hi alice")
        fragment.requireView().findViewById<android.view.View>(R.id.input_send_button)!!.performClick()
        // The send must reach the server as a single message from bob to alice.
        val sent = await { server.state.conversations.msgs.singleOrNull() }
        assertEquals(listOf(bob.id, alice.id, "TextDef"), listOf(sent.from, sent.to, sent.type))
        assertEquals("hi alice", await { fragment.msgList.firstOrNull()?.text?.content })

        // Alice's message reaches bob's app through the IM stand-in, as the backend pushes it.
        val push = """{"msgType":"Push_Msg","push_msg":{"id":"in1","member_id":"${alice.id}","meta_type":"TextDef",
            "content":"{\"content\":\"hello bob\"}","created_at":"${sent.at + 1}","conversation":{"id":"$conversation","user_id":"${alice.id}"}}}"""
        // Posted to the server's IM send endpoint with a session opened for alice, addressed to
        // bob, with the push JSON as attach.
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "im/v1/send")
            .header("Authorization", server.state.openSession(alice).token)
            .post(FormBody.Builder().add("to", bob.id).add("attach", push).build()).build()).execute().close()
        // hello bob heads the list because its created_at is one more than the sent text's time.
        assertEquals(listOf("hello bob", "hi alice"), await { fragment.msgList.takeIf { it.size == 2 } }.map { it.text?.content })
        assertEquals(2, fragment.adapter!!.itemCount)
        val db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
        // The pushed message must also be stored under its id in1; the query runs on the
        // database's query executor, not the main thread, and await repeats it until a row comes
        // back.
        await { java.util.concurrent.FutureTask { db.msgDao.queryMsgByLocalId("in1") }.also { db.queryExecutor.execute(it) }.get() }
    }

    @Test
    fun afterSendingAHarshTextAnywayTheNextOneGoesWithoutAskingAgain() {
        server.logInMember(bob)
        // Saves the current member with bob's id.
        SessionManager.saveMember(SessionManager.getCurrentMember().apply { id = bob.id })
        val fragment = Router.build("route://msg/conversation_detail").addParameterWithType("target_id", alice.id).go() as ConversationDetailFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screens += it }.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        await { fragment.conversation?.id }
        val input = fragment.requireView().findViewById<EditText>(R.id.input_edit_text)!!
        val send = fragment.requireView().findViewById<android.view.View>(R.id.input_send_button)!!

        // The server refuses a harsh text; the member sends it anyway from the notice.
        input.setText("you idiot")
        send.performClick()
        // The rejection opens SensitiveDialog as a child of the chat fragment.
        val notice = await { fragment.childFragmentManager.fragments.filterIsInstance<SensitiveDialog>().firstOrNull() }
        // bt_negative is the send-anyway choice, the one that reports true.
        notice.requireView().findViewById<android.view.View>(R.id.bt_negative)!!.performClick()
        // The forced send is the first message the server keeps.
        await { server.state.conversations.msgs.singleOrNull() }

        // The next harsh text in this chat goes as forced at once.
        input.setText("stupid me")
        send.performClick()
        // Two stored messages with no second dialog in between show that the next text went out
        // forced.
        assertEquals(2, await { server.state.conversations.msgs.size.takeIf { it == 2 } })
    }
}
