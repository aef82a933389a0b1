/*
 * Drives two paths against the BackendServer. The push tests feed FCM data messages to
 * FcmReceiverService and drain the main looper. They then read the unread counter from
 * StorageManager2 and the badge counts from broadcasts recorded by Robolectric. The sync tests
 * have alice send through ConversationApi and log bob in. They then enqueue MsgSyncQueue and poll
 * AppDatabase on its query executor until the expected rows appear. The database, PushManager
 * observers, the channel registry and the BadgeManager fields are static, so setUp and tearDown
 * reset them around every test.
 */
package com.cydanix.msg.msg_api.manager

import app.push.dispatch.PushManager
import app.session.SessionManager
import app.storage.StorageManager2
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import backend.conversationIdOf
import chat.api.ConversationApi
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import com.google.firebase.messaging.RemoteMessage
import com.torrato.base.fcmpush.receiver.FcmReceiverService
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.notification.NotificationModule
import android.os.Looper
import core.AppContextHolder
import msg.manager.MsgHelper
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
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

/** Pushes counted into the launcher badge; the sync queue pulls the inbox into the message database. */
@RunWith(RobolectricTestRunner::class)
class MsgPlumbingTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each test instance starts its own server; tearDown closes it after the database is
     * destroyed.
     */
    private val server = BackendServer.start()

    @Before
    fun setUp() {
        // No message database yet, as in a new process (a former test's late sync may have opened one after its stop).
        AppDatabase.destroy()
        AppContextHolder.setContext(app)
        // Connecting here lets the push tests run without logging in; the sync tests log in per
        // sender.
        AppClient.connect(server)
        // The BadgeManager fields are static and are set for each test. Resetting mLastUnread to 0
        // makes the first counted push give badge 1.
        BadgeManager.overrideBrand = "samsung"
        BadgeManager.mLastUnread = 0
        BadgeManager.mIsSupportedBade = true
    }

    @After
    fun tearDown() {
        // Observers registered by MsgHelper.init in one test would still receive the next test's
        // pushes.
        PushManager.observers.clear()
        // The module creates each channel once per process; the next test's application has none yet.
        (NotificationModule::class.java.getDeclaredField("registeredChannels").apply { isAccessible = true }
            .get(null) as MutableSet<*>).clear()
        AppClient.disconnect()
        AppDatabase.destroy()
        server.close()
    }

    private fun push(vararg data: Pair<String, String>) {
        // The RemoteMessage carries only the given data pairs. Idling the main looper runs
        // whatever the service posted before the test asserts.
        FcmReceiverService().onMessageReceived(RemoteMessage.Builder("sender@fcm").setData(mapOf(*data)).build())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Only badge broadcasts are kept. A missing badge_count extra reads as -1, which would show in
     * the asserted list.
     */
    private fun badges() = shadowOf(app).broadcastIntents
        .filter { it.action == "android.intent.action.BADGE_COUNT_UPDATE" }.map { it.getIntExtra("badge_count", -1) }

    @Test
    fun eachShownMessagePushRaisesTheUnreadCountAndTheLauncherBadge() {
        MsgHelper.init(app)
        // Both pushes carry content c1 with notify ids 5 and 6, so the count goes 1 then 2 and
        // pendingNotifyIds keeps both ids under c1 in order.
        push("intentType" to "IntentType_Msg", "title" to "Ann", "desc" to "hi", "content" to "c1", "notify_id" to "5")
        push("intentType" to "IntentType_Msg", "title" to "Ann", "desc" to "again", "content" to "c1", "notify_id" to "6")

        assertEquals(2, StorageManager2.defaultCache.getInt("KEY_PUSH_UNREAD_COUNT", 0))
        assertEquals(listOf(1, 2), badges())
        assertEquals(listOf(5, 6), PushMsgManager.pendingNotifyIds["c1"])
    }

    @Test
    fun pushesOfOtherKindsAreNotShownNorCounted() {
        MsgHelper.init(app)
        // A push without intentType IntentType_Msg must leave the counter at 0 and send no badge
        // broadcast.
        push("type" to "chat", "title" to "Ann")
        assertEquals(0, StorageManager2.defaultCache.getInt("KEY_PUSH_UNREAD_COUNT", 0))
        assertEquals(emptyList<Int>(), badges())
    }

    /**
     * The accounts are lazy, so they are created on the test's own server only by the tests that
     * use them.
     */
    private val alice by lazy { server.state.createAccount("alice@mail.example") }
    private val bob by lazy { server.state.createAccount("bob@mail.example") }
    private val conversation by lazy { conversationIdOf(alice.id, bob.id) }
    /**
     * Lazy, so getDatabase runs only after setUp's destroy has cleared any database left open.
     */
    private val db by lazy { AppDatabase.getDatabase(app) }

    private fun text(s: String) = s.toRequestBody("text/plain".toMediaType())

    /**
     * Logs in as alice, sends to bob as a single chat and returns the message the server stored.
     * The !! fails the test on an empty body.
     */
    private fun aliceSends(content: String, type: String = "Text"): MsgBean {
        AppClient.logIn(server, alice)
        return ApiService.getDefaultInstance(ConversationApi::class.java).sendMsg(
            text(bob.id), text(type), MultipartBody.Part.createFormData("content", content),
            chat_type = text("single"), nickname = text("alice"), avatar_url = text(""),
        ).execute().body()!!
    }

    /**
     * The sync must run as bob, so the token that logIn cached under bob's key is copied into the
     * session along with his uid.
     */
    private fun bobLogsIn() {
        AppClient.logIn(server, bob)
        SessionManager.saveUid(bob.id)
        SessionManager.saveAuthToken(StorageManager2.defaultCache.getString("mi_api_token_${bob.id}"))
    }

    /**
     * Runs block on the database's query executor and blocks until it finishes, so DAO calls run
     * there rather than on the test thread.
     */
    private fun <T> onDb(block: (AppDatabase) -> T): T =
        FutureTask(Callable { block(db) }).also { db.queryExecutor.execute(it) }.get()

    /**
     * Polls until the conversation's stored list has exactly n entries; await returns that list.
     */
    private fun stored(n: Int) = await { onDb { MessageManager.loadMsgList(conversation, "0") }?.takeIf { it.size == n } }

    @Test
    fun theSyncQueueStoresTheInboxOnceAndKeepsItsPositionAndUnreadCount() {
        val sent = aliceSends("hi bob")
        bobLogsIn()

        MsgSyncQueue.enqueue(ChatParams())
        // The one stored row must have the sent message's id and content.
        assertEquals(listOf(sent.id to "hi bob"), stored(1).map { it.data.id to it.data.content })
        // Waits until the sync position saved under SYNC_KEY equals the sent message's seq_id.
        await { onDb { it.lastMsgIdDao.queryLastMsgId(MsgSyncQueue.SYNC_KEY) }?.lastId?.takeIf { it == sent.seq_id } }

        // A second sync starts from the kept position: nothing is stored twice.
        MsgSyncQueue.enqueue(ChatParams())
        // A second store cannot be awaited because nothing should happen, so the test sleeps a
        // fixed time and then counts.
        Thread.sleep(500)
        assertEquals(1, onDb { MessageManager.loadMsgList(conversation, "0") }!!.size)

        // A later message adds to the conversation's unread count rather than replacing it.
        aliceSends("still there?")
        bobLogsIn()
        MsgSyncQueue.enqueue(ChatParams())
        stored(2)
        // The unread count must reach 2, one per synced message.
        assertEquals(2, await { onDb { it.conversationDao.queryConversation(conversation) }?.takeIf { it.unreadCount == 2 } }.unreadCount)
    }

    @Test
    fun aMessageDeletedFromItsMenuLeavesTheDatabaseOnceTheQueueRuns() {
        val sent = aliceSends("oops")
        bobLogsIn()
        MsgSyncQueue.enqueue(ChatParams())
        stored(1)

        // Deleting from the menu must empty the stored list once the queue runs; stored(0) waits
        // for that.
        MsgPopupMenuManager().deleteMsg(sent.id)
        assertEquals(emptyList<MsgBean>(), stored(0))
    }

    @Test
    fun deletingTheNewestMessageGivesItsConversationThePreviewOfTheOneBefore() {
        aliceSends("""{"content":"first"}""", "TextDef")
        val second = aliceSends("""{"content":"second"}""", "TextDef")
        bobLogsIn()
        MsgSyncQueue.enqueue(ChatParams())
        stored(2)
        fun preview(text: String) = await { onDb { it.conversationDao.queryConversation(conversation) }?.takeIf { it.msg_preview == text } }
        // The preview is awaited first as "second", so the later check sees a real change.
        preview("second")

        MsgPopupMenuManager().deleteMsg(second.id)
        // After the newest message goes, the preview must fall back to the text of the one before
        // it.
        preview("first")
    }
}
