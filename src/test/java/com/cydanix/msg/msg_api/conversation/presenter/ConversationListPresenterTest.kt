/*
 * Tests ConversationListPresenter with a recording ConversationListView. The first test fills the
 * server with three texts, logs bob in and lets getConversationList sync; only bob's two
 * conversations must show, newest first, with their preview and unread count. The second feeds
 * MsgBeans straight into refreshListToCache. A later message for a conversation with hide_flag set
 * removes that conversation. A websocket refresh of more than two pages keeps only the newest 2 ×
 * msgPageSize2 conversations.
 */
package com.cydanix.msg.msg_api.conversation.presenter

import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import backend.conversationIdOf
import chat.callback.ConversationListView
import com.cydanix.msg.msg_api.conversation.logInMember
import com.cydanix.msg.msg_api.conversation.sendText
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.feature.config.bean.MeowTechConfig
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import core.AppContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The conversation list syncs the inbox from the stand-in and lists its conversations, newest first. */
@RunWith(RobolectricTestRunner::class)
class ConversationListPresenterTest {

    private val server = BackendServer.start()
    private val alice = server.state.createAccount("alice@mail.example")
    private val bob = server.state.createAccount("bob@mail.example")
    private val carol = server.state.createAccount("carol@mail.example")

    private class View : ConversationListView {
        @Volatile var shown: List<ConversationBean>? = null
        override fun loadConversationList(conversationList: List<ConversationBean>) {
            shown = conversationList.toList()
        }
        override fun unMatchConversation(pos: Int) {}
    }

    @Before
    fun setUp() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        AppClient.connect(server)
    }

    @After
    fun tearDown() {
        AppClient.disconnect()
        // Destroying the database after disconnecting keeps one test's cached conversations out of
        // the next test.
        AppDatabase.destroy()
        server.close()
    }

    @Test
    fun syncedConversationsAreListedNewestFirstWithTheirPreview() {
        server.sendText(alice, bob, "hello bob")
        server.sendText(carol, bob, "hi from carol")
        server.sendText(alice, carol, "not for bob")
        // bob logs in last, and the conversation between alice and carol must not appear in his
        // list.
        server.logInMember(bob)

        val view = View()
        ConversationListPresenter(view).getConversationList()
        val shown = await { view.shown?.takeIf { it.size == 2 } }

        assertEquals(listOf(conversationIdOf(carol.id, bob.id), conversationIdOf(alice.id, bob.id)), shown.map { it.id })
        assertEquals(listOf(carol.id, alice.id), shown.map { it.user_id })
        assertEquals(listOf("hi from carol", "hello bob"), shown.map { it.msg_preview })
        assertEquals(listOf(1, 1), shown.map { it.unreadCount })
    }

    /**
     * Builds a message that carries only its conversation: the id, a Normal type, the hide flag
     * and last_msg_time as a string.
     */
    private fun msg(conversationId: String, time: Long, hidden: Boolean = false) = MsgBean().apply {
        conversation_id = conversationId
        conversation = ConversationBean().apply {
            id = conversationId
            conversation_type = "Normal"
            hide_flag = hidden
            last_msg_time = time.toString()
        }
    }

    @Test
    fun aHiddenConversationLeavesTheListAndAWebsocketRefreshKeepsTheNewestTwoPages() {
        val view = View()
        val presenter = ConversationListPresenter(view)
        presenter.refreshListToCache(listOf(msg("c1", 100001), msg("c2", 100002)), fromWebsocket = false)
        // c1 comes again with a newer time and hide_flag set, and needRefresh makes the view
        // update, so only c2 stays.
        presenter.refreshListToCache(listOf(msg("c1", 100003, hidden = true)), fromWebsocket = false, needRefresh = true)
        assertEquals(listOf("c2"), await { view.shown }.map { it.id })

        val twoPages = 2 * MeowTechConfig.msgPageSize2
        // Times run from 200001 up to 200000 + twoPages + 5, so the w numbers sort the same way as
        // their times.
        presenter.refreshListToCache((1..twoPages + 5).map { msg("w$it", 200000L + it) }, fromWebsocket = true, needRefresh = true)
        // Waits past the single-item list left from the hide step.
        val kept = await { view.shown?.takeIf { it.size != 1 } }
        assertEquals(twoPages, kept.size)
        // The newest has the highest number, and the five oldest, w1 to w5, are dropped, so w6 is
        // last. For example, if msgPageSize2 were 20, 45 would go in and 40 would stay, from w45
        // down to w6.
        assertEquals("w${twoPages + 5}", kept.first().id)
        assertEquals("w6", kept.last().id)
    }
}
