/*
 * Runs message syncs one after another on a single background thread. enqueue adds a request and
 * makes sure a live worker exists, and the worker takes requests for as long as the process runs.
 * sync starts from the stored position and pulls page after page, running a CapturedRunnable over
 * refs and maps that carry state from one page to the next. That state lives only for one sync
 * call: the position, the running unread count, the page index, the conversations and members
 * already seen, and the newest message per conversation. Once the pages stop, the caller's
 * listener receives the newest messages.
 */
package com.cydanix.msg.msg_api.manager

import app.msg.event.MsgEvent
import app.msg.event.MsgListEvent
import app.session.SessionManager
import chat.api.ConversationApi
import com.cydanix.msg.msg_common.bean.net.SyncMsgBean
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.msg.MsgCrypto
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.torrato.base.network.legacy.ApiService
import app.util3.AppContext
import event2.EventBus
import msg.manager.MsgHelper
import java.util.HashMap
import java.util.concurrent.LinkedBlockingQueue
import kotlin.jvm.internal.Ref

/**
 * The message sync queue: requests are taken in order by one worker thread; each pulls the account's
 * messages after the last stored sequence id (`chats/v1/pull_msg`), page by page until the server says
 * it is over, and persists every page (conversations, members, messages, the new sequence id); a sync
 * that brought messages is posted as a [MsgListEvent] for the conversation lists.
 */
object MsgSyncQueue {

    private const val TAG = "MsgSyncQueue"

    /** The LastMsg row that keeps the inbox's sync position. */
    const val SYNC_KEY = "msg_sync"

    /**
     * Unbounded, so enqueue never blocks; requests wait here in arrival order until the worker
     * takes them.
     */
    private val queue = LinkedBlockingQueue<ChatParams>()

    /**
     * Volatile so that a check on any thread sees the latest thread; it is replaced only inside
     * the synchronized startQueueWorker.
     */
    @Volatile
    private var worker: Thread? = null

    fun enqueue(params: ChatParams) {
        queue.offer(params)
        startQueueWorker()
    }

    @Synchronized
    fun startQueueWorker() {
        // Because this check is synchronized, two enqueue calls cannot start two workers; a worker
        // that has died is replaced.
        if (worker?.isAlive == true) return
        worker = Thread({
            while (true) {
                // Blocks while the queue is empty, so an idle worker waits instead of spinning.
                val params = queue.take()
                try {
                    sync(params)
                } catch (e: Exception) {
                    MsgHelper.getLogger().logThrowable(TAG, e, "sync")
                }
            }
        }, TAG).apply { isDaemon = true; start() }
    }

    private fun sync(params: ChatParams) {
        // When no one is logged in, the request is dropped without a pull.
        if (!SessionManager.isLoggedIn()) return
        val db = AppDatabase.getDatabase(AppContext.appContext)
        val api = ApiService.getDefaultInstance(ConversationApi::class.java)
        // Null when no position is stored yet; the loop then pulls from "0".
        val stateRef = Ref.ObjectRef<String?>().apply { element = db.lastMsgIdDao.queryLastMsgId(SYNC_KEY)?.lastId }
        val timestampRef = Ref.LongRef().apply { element = System.currentTimeMillis() }
        val messageRef = Ref.ObjectRef<List<MsgBeanImpl>>().apply { element = emptyList() }
        val unreadRef = Ref.IntRef()
        val indexRef = Ref.IntRef()
        val resultRef = Ref.ObjectRef<SyncMsgBean>()
        // These maps span every page of one sync: a conversation or member seen on page 1 is not
        // saved again on page 2, and latest keeps one message per conversation.
        val conversations = HashMap<String, Boolean>()
        val members = HashMap<String, Boolean>()
        val latest = HashMap<String, MsgBeanImpl>()
        do {
            val seq = stateRef.element ?: "0"
            // A missing body or data ends the loop quietly. The second argument is 1 only for a
            // pull from "0", as on a first sync, and 0 once a position is stored.
            val page = api.pullMsg(seq, if (seq == "0") 1 else 0).execute().body()?.data ?: break
            resultRef.element = page
            CapturedRunnable(timestampRef, messageRef, unreadRef, indexRef, resultRef, conversations, members,
                latest, stateRef, SYNC_KEY).run()
            val pulled = !page.msg_list.isNullOrEmpty()
        } while (pulled && page.is_over != true)
        // Gets the newest message of each conversation across all pages, or an empty list when
        // nothing came in.
        params.user?.onMsgsLoaded(latest.values.map { it.data })
        // An open conversation list refreshes from what the sync stored (one opened later reads it itself).
        if (latest.isNotEmpty()) EventBus.post(MsgListEvent(latest.values.map { it.data }))
    }

    /**
     * Persists one pulled page: conversations and members the first time they are seen in this sync,
     * each message (content encrypted at rest), the conversations' preview, last time and unread count
     * from their newest message (set on the message's conversation too), then the page's last id as the sync
     * position. New messages are posted as [MsgEvent].
     */
    fun persistSyncDataDelegate(
        timestampRef: Ref.LongRef,
        messageRef: Ref.ObjectRef<List<MsgBeanImpl>>,
        unreadRef: Ref.IntRef,
        indexRef: Ref.IntRef,
        resultRef: Ref.ObjectRef<SyncMsgBean>,
        firstMap: HashMap<String, Boolean>,
        secondMap: HashMap<String, Boolean>,
        thirdMap: HashMap<String, MsgBeanImpl>,
        stateRef: Ref.ObjectRef<String?>,
        tag: String
    ) {
        // Does nothing until a page has been set.
        val page = resultRef.element ?: return
        // Skips messages already stored, so they are neither counted nor posted again.
        val msgs = page.msg_list.orEmpty().filter { !MessageManager.isMsgExist(it.id) }
        val me = SessionManager.getUserId()
        val db = AppDatabase.getDatabase(AppContext.appContext)
        // put returns null only the first time an id is seen in this sync, so each conversation is
        // saved once even when many messages carry it.
        msgs.forEach { msg ->
            msg.conversation?.takeIf { firstMap.put(it.id, true) == null }?.let { conv ->
                // The unread count is kept locally: the server's copy does not replace it.
                db.conversationDao.queryConversation(conv.id)?.let { conv.unreadCount = it.unreadCount }
                MessageManager.saveConversations(listOf(conv))
            }
            // Members follow the same once-per-sync rule, through secondMap.
            msg.member?.takeIf { secondMap.put(it.id, true) == null }?.let { MessageManager.saveMessageMembers(listOf(it)) }
        }
        // Built before the content is encrypted; the maps, counts and events below use these and
        // not msgs.
        val shown = msgs.map { it.newMsg() }
        // Encryption wraps only saveMsgs, and decryptContent runs on the same objects right after
        // the save.
        msgs.forEach { MsgCrypto.encryptContent(it) }
        MessageManager.saveMsgs(msgs)
        msgs.forEach { MsgCrypto.decryptContent(it) }
        shown.forEach { impl ->
            val conversationId = impl.data.conversation_id ?: return@forEach
            // Later messages overwrite earlier ones, so each conversation keeps its last message
            // in page order.
            thirdMap[conversationId] = impl
            // A message is incoming when its member is not the signed-in user; the user's own
            // messages add no unread count.
            val incoming = impl.data.member_id != me
            // Counts across all pages of the sync: 3 incoming on page 1 and 2 on page 2 log unread
            // 5.
            if (incoming) unreadRef.element++
            db.conversationDao.queryConversation(conversationId)?.let { conv ->
                conv.msg_preview = com.cydanix.msg.msg_api.utils.MsgPreviewUtils.getPreviewText(impl)
                // Keeps the old time when the message has none.
                conv.last_msg_time = impl.data.created_at ?: conv.last_msg_time
                // Adds one per incoming message to the stored count, which kept its local value
                // when the conversation was first seen.
                if (incoming) conv.unreadCount++
                db.conversationDao.insertConversations(listOf(conv))
                // The lists take the message's conversation: it carries what was stored (preview, unread count).
                impl.data.conversation = conv.apply { user = impl.data.conversation?.user }
            }
        }
        messageRef.element = shown
        // Page number for the log, so it reads 1 after the first page.
        indexRef.element++
        stateRef.element = page.last_msg_id ?: stateRef.element
        // Saved after every page, so an interrupted sync resumes after the last stored page; a
        // page without last_msg_id keeps the old position.
        MessageManager.saveLastMsgId(tag, stateRef.element)
        MsgHelper.getLogger().i(TAG, "page ${indexRef.element}: ${msgs.size} msgs, unread ${unreadRef.element}, " +
            "${System.currentTimeMillis() - timestampRef.element} ms")
        // Posted only after the saves, so a receiver that reads the database finds the message.
        shown.forEach { EventBus.post(MsgEvent(it)) }
    }
}
