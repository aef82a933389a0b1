/*
 * Drives ConListViewModel over conversations written straight into Room.
 * queryConversationListByPage and queryTotalConCount deliver through LiveData, which the local
 * await reads after idling the main looper. The tests pin down several rules. The service user's
 * conversation comes first only while it has unread messages, and the rest are ordered newest
 * first. Hidden and Group conversations are left out, and the badge text shows the unread count.
 * loadConversations merges pages by key against a shared cache. Deleting a conversation removes it
 * and its messages from both the list and the store.
 */
package com.cydanix.msg.msg_common.msg

import android.os.Looper
import app.msg.model.ConversationInfo
import app.storage.StorageManager2
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import conversation.ConversationItem
import core.AppContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.FutureTask

/** ConListViewModel lists the stored conversations in the order the list shows them. */
@RunWith(RobolectricTestRunner::class)
class ConListViewModelTest {

    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(context)
        StorageManager2.initialize(context)
        db = AppDatabase.getDatabase(context)
    }

    @After
    fun tearDown() {
        db.close()
        AppDatabase.destroy()
    }

    private fun <T> onDb(block: (AppDatabase) -> T): T =
        FutureTask(Callable { block(db) }).also { db.queryExecutor.execute(it) }.get()

    /**
     * Polls for up to 5 seconds, idling the main looper each time so posted LiveData values land.
     * It returns the first non-null value and fails if none comes.
     */
    private fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value in time")
    }

    /**
     * A shown Normal conversation; time is stored as last_msg_time and orders the list.
     */
    private fun conversation(id: String, user: String, time: String, unread: Int = 0) = ConversationBean().apply {
        this.id = id
        user_id = user
        conversation_type = "Normal"
        hide_flag = false
        last_msg_time = time
        unreadCount = unread
    }

    @Test
    fun serviceChatWithUnreadComesFirstThenNewestFirst() {
        onDb {
            it.conversationDao.insertConversations(listOf(
                conversation("a", "u1", "100"),
                conversation("b", "u2", "300", unread = 1),
                conversation("s", SERVICE, "50", unread = 2),
                conversation("h", "u3", "999").apply { hide_flag = true },
                conversation("g", "u4", "500").apply { conversation_type = "Group" },
            ))
        }
        val vm = ConListViewModel()
        vm.queryConversationListByPage(0, emptyMap())
        val list = await { vm.conList().value }

        // s leads as the service chat with 2 unread, then b (300) before a (100). h is hidden and
        // g is a Group, so neither is listed.
        assertEquals(listOf("s", "b", "a"), list.map { it.key })
        // The badge text is the unread count as a string, and null when the count is zero.
        assertEquals(listOf("2", "1", null), list.map { it.badgeText })
        assertEquals("u2", list[1].member?.id)

        vm.queryTotalConCount()
        // The total counts the same three conversations the list shows.
        assertEquals(3, await { vm.totalCount.value })
    }

    @Test
    fun orderAndMergeRules() {
        // Without unread messages the service chat is ordered by time like any other.
        onDb { it.conversationDao.insertConversations(listOf(conversation("a", "u1", "100"), conversation("s", SERVICE, "50"))) }
        val vm = ConListViewModel()
        vm.queryConversationListByPage(0, emptyMap())
        // With no unread, s at 50 falls behind a at 100.
        assertEquals(listOf("a", "s"), await { vm.conList().value }.map { it.key })

        // A later page merges by key: an unchanged item is kept as it was, a newer one replaces it.
        val cache = ConcurrentHashMap<ConversationItem, ConversationItem>()
        // Each item's key comes from extra, and title carries the time that orders the merged
        // result.
        fun info(key: String, time: String) = ConversationInfo().apply { extra = key; title = time }
        val first = vm.loadConversations("t", listOf(info("a", "100"), info("b", "200")), cache)
        // false marks a later page rather than a full reload; the result orders b 400, c 300, a
        // 100.
        val merged = vm.loadConversations("t", listOf(info("a", "100"), info("b", "400"), info("c", "300")), cache, false)
        assertEquals(listOf("b", "c", "a"), merged.map { it.key })
        // a is unchanged, so the same object from the first load is kept.
        assertSame(first.first { it.key == "a" }, merged.first { it.key == "a" })
        // An empty later page keeps the cache and gives the end-of-load list.
        assertSame(ConListViewModel.EMPTY_CONVERSATIONS, vm.loadConversations("t", emptyList(), cache, false))
        // a, b and c all stay in the cache.
        assertEquals(3, cache.size)
        // A full reload drops what the new list lacks.
        assertEquals(listOf("c"), vm.loadConversations("t", listOf(info("c", "300")), cache).map { it.key })
    }

    @Test
    fun deletedConversationLeavesListAndStorageWithItsMessages() {
        onDb {
            it.conversationDao.insertConversations(listOf(conversation("a", "u1", "100"), conversation("b", "u2", "200")))
            it.msgDao.insertMsg(MsgBean().apply { id = "m"; conversation_id = "a"; created_at = "1"; meta_type = "Text" })
        }
        val vm = ConListViewModel()
        vm.queryConversationListByPage(0, emptyMap())
        val item = await { vm.conList().value }.first { it.key == "a" }

        vm.deleteConversation(item)
        assertEquals(true, await { vm.deleteResult.value })
        assertEquals(listOf("b"), vm.conList().value!!.map { it.key })
        assertNull(onDb { it.conversationDao.queryConversation("a") })
        // The conversation's message was removed with it.
        assertTrue(onDb { it.msgDao.queryMsgMembersByConversation("a", 10) }.isEmpty())
    }

    private companion object {
        /**
         * The user id that marks the service conversation in these tests.
         */
        const val SERVICE = "2d472d49b128ef094bc954e41f826272"
    }
}
