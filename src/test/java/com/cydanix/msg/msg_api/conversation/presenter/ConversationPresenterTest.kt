/*
 * Runs ConversationPresenter under Robolectric against a local BackendServer, with a recording
 * View in place of the screen. Each test starts with no message database and a connected client.
 * It seeds the server with accounts and messages and logs bob in. Where stored messages are
 * needed, MsgSyncQueue pulls the inbox into Room first. The test then drives the presenter and
 * checks what reached the view, the database or a toast. The database is destroyed in both setUp
 * and tearDown, so one test's stored data cannot reach the next.
 */
package com.cydanix.msg.msg_api.conversation.presenter

import android.widget.TextView
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import backend.chats
import backend.conversationIdOf
import backend.conversations
import chat.api.ConversationApi
import chat.callback.ConversationView
import com.cydanix.core.common.data.member.Member
import com.cydanix.msg.msg_api.conversation.logInMember
import com.cydanix.msg.msg_api.conversation.sendText
import com.cydanix.msg.msg_api.manager.ChatParams
import com.cydanix.msg.msg_api.manager.MsgSyncQueue
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.torrato.base.network.legacy.ApiService
import core.AppContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

/** The chat's data rules: pages of stored messages down to the oldest one, the read state kept, a chat that cannot open. */
@RunWith(RobolectricTestRunner::class)
class ConversationPresenterTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendServer.start()
    private val alice = server.state.createAccount("alice@mail.example")
    private val bob = server.state.createAccount("bob@mail.example")
    /**
     * The chat between alice and bob, keyed from both account ids; every query and presenter call
     * below uses this id.
     */
    private val conversation = conversationIdOf(alice.id, bob.id)

    /**
     * Records what the presenter pushes out. Each loadConversationMsg call is appended to pages as
     * an (isFirstPage, message texts) pair, and setConversationId is kept in openedId; the other
     * callbacks are ignored.
     */
    private class View : ConversationView {
        // Volatile and always replaced, never changed in place, so the test thread polling it sees
        // a whole list even if the presenter calls back from another thread.
        @Volatile var pages = listOf<Pair<Boolean, List<String>>>()
        @Volatile var openedId: String? = null
        override fun attachConversation(conversation: ConversationBean) {}
        override fun loadConversationMsg(isFirstPage: Boolean, msgList: List<MsgBeanImpl>?) {
            // A null list counts as an empty page, and a message without text content records an
            // empty string.
            pages = pages + (isFirstPage to msgList.orEmpty().map { it.text?.content.orEmpty() })
        }
        override fun sendButtonEnable(enable: Boolean) {}
        override fun loadMemberInfo(member: Member) {}
        override fun setConversationId(conversationId: String) { openedId = conversationId }
        override fun clearMessageInput() {}
        override fun notifyHighRiskHint(member: Member) {}
    }

    @Before
    fun setUp() {
        // No message database yet, as in a new process (a former test's late sync may have opened one after its stop).
        AppDatabase.destroy()
        AppContextHolder.setContext(app)
        AppClient.connect(server)
    }

    @After
    fun tearDown() {
        AppClient.disconnect()
        AppDatabase.destroy()
        server.close()
    }

    /**
     * Runs block on Room's query executor and blocks until it returns, because DAO calls cannot
     * run on the test thread. getDatabase opens a fresh instance on first use after destroy.
     */
    private fun <T> onDb(block: (AppDatabase) -> T): T =
        AppDatabase.getDatabase(app).let { db -> FutureTask(Callable { block(db) }).also { db.queryExecutor.execute(it) }.get() }

    /** Bob, logged in, with alice's [texts] synced into his message store. */
    private fun bobHas(vararg texts: String) {
        texts.forEach { server.sendText(alice, bob, it) }
        server.logInMember(bob)
        MsgSyncQueue.enqueue(ChatParams())
        // The sync runs in the background. A non-null oldest id for the conversation shows that
        // the sync has written at least one message for it.
        await { onDb { it.msgDao.getOldestMsgId(conversation) } }
    }

    @Test
    fun pagesGoNewestFirstAndTheOldestStoredMessageIsKnown() {
        bobHas("one", "two", "three")
        val view = View()
        val presenter = ConversationPresenter(view)
        // "0" asks for the first page, which holds the newest messages.
        presenter.getConversationMsg(conversation, "0")
        assertEquals(listOf(true to listOf("three", "two", "one")), await { view.pages.takeIf { it.isNotEmpty() } })
        // The server keeps messages in send order, so the first two ids belong to "one" and "two".
        val (one, two) = server.state.conversations.msgs.map { it.id }
        assertEquals(one, await { presenter.msgOldestId })

        // Paging from the id of "two" returns only what is older, "one", flagged as not the first
        // page.
        presenter.getConversationMsg(conversation, two)
        assertEquals(false to listOf("one"), await { view.pages.getOrNull(1) })
    }

    @Test
    fun readingStoresTheServersRankAndTheOtherSidesReadTime() {
        bobHas("hello")
        // The rank is set on the server before the read, so a stored rank of 3 can only come from
        // the server.
        server.state.chats.ranks[conversation] = 3
        AppClient.logIn(server, alice)
        // Alice marks the chat read first, so the server holds her read time; bob then logs back
        // in to do his own read.
        ApiService.getDefaultInstance(ConversationApi::class.java).markChatRead(conversation, 0).execute()
        val aliceReadAt = server.state.chats.reads[conversation]!![alice.id].toString()
        server.logInMember(bob)

        ConversationPresenter(View()).readMsg(conversation, alice.id, 0)
        // Waits until the stored conversation carries rank 3, which shows the read reply has been
        // written.
        val stored = await { onDb { it.conversationDao.queryConversation(conversation) }?.takeIf { it.rank == 3 } }
        assertEquals(aliceReadAt, stored.target_read_at)
    }

    @Test
    fun aChatWithAnUnknownMemberDoesNotOpen() {
        server.logInMember(bob)
        val view = View()
        ConversationPresenter(view).createConversation("nobody", 0, false)
        // The toast's text is read from the text view inside its layout; takeIf makes the wait
        // hold until that exact message appears.
        assertEquals("Could not start the chat", await { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.torrato.core.common.R.id.text)?.text?.toString()?.takeIf { it == "Could not start the chat" } })
        // The view was never given a conversation id, so no chat opened.
        assertNull(view.openedId)
    }
}
