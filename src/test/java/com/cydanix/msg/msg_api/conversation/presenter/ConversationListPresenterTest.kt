package com.cydanix.msg.msg_api.conversation.presenter

import app.session.SessionManager
import app.storage.StorageManager2
import backend.Account
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import backend.conversationIdOf
import chat.api.ConversationApi
import chat.callback.ConversationListView
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.torrato.base.network.legacy.ApiService
import core.AppContextHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J26: the conversation list syncs the inbox from the stand-in and lists its conversations, newest first. */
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
        AppDatabase.destroy()
        server.close()
    }

    private fun send(from: Account, to: Account, content: String) {
        AppClient.logIn(server, from)
        val text = { s: String -> s.toRequestBody("text/plain".toMediaType()) }
        ApiService.getDefaultInstance(ConversationApi::class.java).sendMsg(
            text(to.id), text("TextDef"), MultipartBody.Part.createFormData("content", """{"content":"$content"}"""),
            chat_type = text("single"), nickname = text(from.id), avatar_url = text(""),
        ).execute()
    }

    private fun logInAs(account: Account) {
        AppClient.logIn(server, account)
        SessionManager.saveUid(account.id)
        SessionManager.saveAuthToken(StorageManager2.defaultCache.getString("mi_api_token_${account.id}"))
    }

    @Test
    fun syncedConversationsAreListedNewestFirstWithTheirPreview() {
        send(alice, bob, "hello bob")
        send(carol, bob, "hi from carol")
        send(alice, carol, "not for bob")
        logInAs(bob)

        val view = View()
        ConversationListPresenter(view).getConversationList()
        val shown = await { view.shown?.takeIf { it.size == 2 } }

        assertEquals(listOf(conversationIdOf(carol.id, bob.id), conversationIdOf(alice.id, bob.id)), shown.map { it.id })
        assertEquals(listOf(carol.id, alice.id), shown.map { it.user_id })
        assertEquals(listOf("hi from carol", "hello bob"), shown.map { it.msg_preview })
        assertEquals(listOf(1, 1), shown.map { it.unreadCount })
    }
}
