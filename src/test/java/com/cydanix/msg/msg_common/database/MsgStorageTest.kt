/*
 * Calls Room's DAOs directly and ConDetailViewModel.markConAsRead against a local BackendServer.
 * setUp points NetworkService at the server and resets ApiService before opening the database.
 * tearDown closes and destroys the database, so each test starts empty. The message tests check
 * newest-first paging by created_at, that Empty messages are left out, and that an insert replaces
 * a row with the same id. The conversation tests check the Normal unread total and the effect of a
 * read. A read the server accepts zeroes the count and stores the server's rank and the other
 * side's read time. A refused read changes nothing.
 */
package com.cydanix.msg.msg_common.database

import backend.AppClient
import backend.AppClient.await
import app.storage.StorageManager2
import backend.BackendServer
import backend.chats
import com.cydanix.msg.msg_common.msg.ConDetailViewModel
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MessageMemberBean
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import com.torrato.base.network.NetworkService
import com.torrato.base.network.legacy.ApiService
import core.AppContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Callable

/** Chat storage: messages and conversations kept through AppDatabase's DAOs; reads through ConDetailViewModel. */
@RunWith(RobolectricTestRunner::class)
class MsgStorageTest {

    private val server = BackendServer.start()
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(context)
        StorageManager2.initialize(context)
        NetworkService.attach(context, null)
        NetworkService.config.apiConfig.serverUrl = server.baseUrl
        ApiService.resetData()
        db = AppDatabase.getDatabase(context)
    }

    @After
    fun tearDown() {
        AppClient.disconnect()
        db.close()
        AppDatabase.destroy()
        server.close()
    }

    /** Room refuses the main thread (the test's), so DAO calls go through the database's own executor. */
    private fun <T> onDb(block: (AppDatabase) -> T): T = db.queryExecutor.let { ex ->
        java.util.concurrent.FutureTask(Callable { block(db) }).also { ex.execute(it) }.get()
    }

    /**
     * Each test message gets seq_id equal to its id and member m1, whose nick name the joined
     * queries return.
     */
    private fun msg(id: String, conversation: String, at: String, type: String = "Text") = MsgBean().apply {
        this.id = id
        seq_id = id
        conversation_id = conversation
        member_id = "m1"
        created_at = at
        meta_type = type
        content = "text $id"
    }

    @Test
    fun messagesComeBackNewestFirstAndOlderPagesFollow() {
        onDb {
            it.userDao.insertMessageMembers(listOf(MessageMemberBean().apply { id = "m1"; nick_name = "Ann" }))
            it.msgDao.insertMsgs(listOf(
                msg("a", "c1", "2024-05-01 10:00:03"), msg("b", "c1", "2024-05-01 10:00:01"),
                msg("c", "c1", "2024-05-01 10:00:05"), msg("e", "c1", "2024-05-01 10:00:04", "Empty"),
                msg("x", "c2", "2024-05-01 10:00:09"),
            ))
            // insertMsg and insertMsgs write to the same table; by time, d falls between b and a.
            it.msgDao.insertMsg(msg("d", "c1", "2024-05-01 10:00:02"))
        }

        // With a limit of 2 over c1, c at :05 and a at :03 come back. e at :04 is Empty and
        // skipped, and x belongs to c2.
        val newest = onDb { it.msgDao.queryMsgMembersByConversation("c1", 2) }
        assertEquals(listOf("c", "a"), newest.map { it.id })
        assertEquals("Ann", newest[0].nick_name)
        assertEquals("text c", newest[0].content)
        // The next page starts before the oldest message shown; 'Empty' ones never come back.
        assertEquals(listOf("d", "b"), onDb { it.msgDao.queryMsgMembers("c1", "a", 10) }.map { it.id })

        // A message saved again under its id replaces the stored one.
        onDb { it.msgDao.insertMsg(msg("c", "c1", "2024-05-01 10:00:05").apply { content = "edited" }) }
        // The replacement keeps the same id, so the row now reads back with the new content.
        assertEquals("edited", onDb { it.msgDao.queryMsgByLocalId("c") }!!.content)
    }

    /**
     * A shown Normal conversation for user u<id> with the given unread count.
     */
    private fun conversation(id: String, unread: Int) = ConversationBean().apply {
        this.id = id
        user_id = "u$id"
        conversation_type = "Normal"
        hide_flag = false
        unreadCount = unread
        last_msg_time = "100"
    }

    @Test
    fun unreadCountFollowsReads() {
        val account = server.state.createAccount("reader@mail.example")
        val other = server.state.createAccount("writer@mail.example")
        NetworkService.config.useClient(ApiService.ClientType.FULL)
        AppClient.logIn(server, account)
        // Server state a successful read should bring back: rank 2 and other's read time of 1234.
        server.state.chats.ranks["c1"] = 2
        server.state.chats.reads["c1"] = linkedMapOf(other.id to 1234L)

        onDb {
            it.conversationDao.insertConversations(listOf(conversation("c1", 0), conversation("c2", 4)))
            // c1's count becomes 3, so the Normal total is 3 + 4 = 7.
            it.conversationDao.updateUnreadCount("c1", 3)
        }
        assertEquals(7, onDb { it.conversationDao.countMembers("Normal") })

        ConDetailViewModel().markConAsRead("c1", 1)
        // Waits until c1's count reaches 0, which shows the read reply has been stored.
        val read = await { onDb { it.conversationDao.queryConversation("c1") }?.takeIf { it.unreadCount == 0 } }
        // The rank and the other side's read time are the server's.
        assertEquals(2, read.rank)
        assertEquals("1234", read.target_read_at)
        // Only c2's 4 remain in the total.
        assertEquals(4, onDb { it.conversationDao.countMembers("Normal") })
        // The server recorded a read for the reader's account.
        assertTrue(server.state.chats.reads["c1"]!!.containsKey(account.id))
    }

    @Test
    fun aRefusedReadLeavesTheUnreadCount() {
        // No session: the server refuses, and the stored count stays.
        onDb { it.conversationDao.insertConversations(listOf(conversation("c1", 3))) }
        ConDetailViewModel().markConAsRead("c1", 1)
        // A null conversation id also changes nothing.
        ConDetailViewModel().markConAsRead(null, 1)
        // A fixed pause, because the expected result is no change and there is nothing to wait
        // for.
        Thread.sleep(500)
        assertEquals(3, onDb { it.conversationDao.queryConversation("c1") }!!.unreadCount)
        assertTrue(server.state.chats.reads.isEmpty())
    }

}
