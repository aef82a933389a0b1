/*
 * Keeps an in-memory, sorted cache of conversations built from message-sync results and database
 * pages, and hands it to a ConversationListView on the main thread. getConversationList queues a
 * sync through MsgSyncQueue. Its callback merges each message's conversation into the cache with
 * refreshListToCache, then either loads a database page or shows the list. conversationIds and
 * conversationList are shared state kept in step: the set answers "already cached?", and the list
 * holds the display order. After database loads, userIds is rebuilt from the cache for
 * online-state queries.
 */
package com.cydanix.msg.msg_api.conversation.presenter

import android.os.Build
import android.os.Handler
import android.os.Looper
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.cydanix.feature.config.bean.MeowTechConfig
import com.cydanix.msg.msg_api.conversation.model.ConversationListModel
import com.cydanix.msg.msg_api.manager.ChatParams
import com.cydanix.msg.msg_api.manager.MessageManager
import com.cydanix.msg.msg_api.manager.MsgSyncQueue
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import chat.callback.ConversationListView
import chat.callback.ConversationMarker
import chat.callback.MsgListCallback
import chat.callback.MsgSyncer
import chat.callback.SyncSuccessCallback
import msg.manager.MsgHelper
import app.member.status.MemberStatusManager
import text.utils.StringUtils
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

class ConversationListPresenter(
    val mView: ConversationListView
) : MsgSyncer {
    private val TAG = ConversationListPresenter::class.java.simpleName
    //会话列表model
    private val model2 = ConversationListModel()

    /**
     * Mirrors the ids in conversationList; every add or remove below touches both collections.
     */
    private val conversationIds = CopyOnWriteArraySet<String>()
    private val conversationList = CopyOnWriteArrayList<ConversationBean>()

    private val pageSize = MeowTechConfig.msgPageSize2
    /**
     * Only websocket refreshes trim to this size; with a pageSize of 20 the cache would be cut to
     * 40 entries.
     */
    private val maxListSize = pageSize * 2
    private val mainHandler = Handler(Looper.getMainLooper())


    //更新用户在线状态的user id集合
    private val userIds = mutableListOf<String?>()

    fun getConversationList(isLogin: String = "", offset: Int = 0) {
        MsgHelper.getLogger().i(TAG, "receiveGiveUpChatEvent -> getConversationList ::")

        // The user id is fixed at "0" and the transaction id is the tag plus isLogin; the default
        // "" gives "ConversationListPresenter:".
        syncMsg("0", "$TAG:$isLogin",
            object : MsgListCallback {
                override fun onMsgsLoaded(list: List<MsgBean>) {
                    refreshListToCache(list, false)
                    // If the sync did not fill a page, a database page at offset tops the list up
                    // and posts it; otherwise the merged cache is shown directly.
                    if (conversationList.size < pageSize) {
                        loadConversationListForDB(offset)
                    } else {
                        mainHandler.post {
                            mView.loadConversationList(conversationList)
                        }
                    }
                }
            },
            null
        )
    }

    override fun syncMsg(
        userId: String, transactionId: String,
        listCallback: MsgListCallback?,
        syncSuccessCallback: SyncSuccessCallback?,
        marker: ConversationMarker?
    ) {
        // The callbacks travel inside ChatParams to the queue rather than being invoked here.
        val params = ChatParams(
            userId, transactionId, user = listCallback,
            extra = syncSuccessCallback, marker = marker, enabled = false
        )
        MsgSyncQueue.enqueue(params)
    }

    fun getSearchConversationList(key: String) {
        // Search results bypass the cache entirely, and a null result shows nothing; each result's
        // user gets a fresh stateInfo on the main thread before display.
        model2.loadSearchListFromDB(key) {
            if (it != null) {
                mainHandler.post {
                    for (item in it) {
                        item.user?.apply {
                            stateInfo = MemberStatusManager.getMemberStatus(id)
                        }
                    }
                    mView.loadConversationList(it)
                }
            }
        }
    }

    fun loadConversationListForDB(offset: Int) {
        MsgHelper.getLogger().i(TAG, "receiveGiveUpChatEvent -> loadConversationListForDB ::")
        model2.loadConversationListForDB(pageSize, offset) {
            MsgHelper.getLogger().i(TAG, "loadConversationListForDB list size = ${it?.size}")

            if (it != null) {
                for (item in it) {
                    val id = item.id
                    // A known id is replaced in place, and a new one is appended and recorded, so
                    // repeated pages do not create duplicates.
                    if (conversationIds.contains(id)) {
                        conversationList.forEachIndexed { index, convBean ->
                            if (convBean.id == id) {
                                conversationList[index] = item
                            }
                        }
                    } else {
                        conversationList.add(item)
                        conversationIds.add(item.id)
                    }
                    MsgHelper.getLogger().i(TAG, "数据大小  =============   ${conversationList.size}")
                    // Sorting runs once per loaded item, not once per page.
                    getOpenPrologueShown() // 排序
                }
            }

            mainHandler.post {
                MsgHelper.getLogger().i(TAG, "loadConversationListForDB :: 刷新 view")
                // userIds is rebuilt before the view receives the list, so a later
                // queryMembersOnlineState uses this page's users.
                updateUserIdsOf()
                mView.loadConversationList(conversationList)
            }
        }
    }

    //收集需查询在线状态的用户 id（最多 45 个）
    fun buildUserIdList() {
        // At most 45 ids are collected, in sorted list order, from normal, non-hidden
        // conversations whose user id passes the null-literal check.
        userIds.clear()
        var count = 0
        conversationList.forEach {
            if (it.isNormal
                && it.hide_flag == false
                && !StringUtils.isNullLiteral(it.user?.id)
                && count < 45
            ) {
                userIds.add(it.user?.id)

                count++
            }
        }
    }

    fun queryMembersOnlineState(next: (HashMap<String, MemberStateExtModel>) -> Unit) {
        // Each call registers a new owner-less observer, so next runs on every emission of the
        // returned LiveData.
        MemberStatusManager.fetchMemberStatusLive(userIds.filterNotNull()).observeForever {
            next(it)
        }
    }

    fun getConversationCount(): Int {
        return conversationList.size
    }

    /**
     * 刷新上次缓存的消息
     */
    fun refreshListToCache(list: List<MsgBean>?, fromWebsocket: Boolean, needRefresh: Boolean = false) {
        list?.forEach { it.apply {
            // A visible conversation is updated or added; a null or hidden one is removed from
            // both the set and the list.
            if (conversation != null && conversation?.hide_flag == false) {
                if(conversationIds.contains(conversation_id)) {
                    conversationList.forEachIndexed { index: Int, convBean: ConversationBean ->
                        if(convBean.id == conversation_id) {
                            if(conversation != null && conversationList.size > index) conversationList[index] = conversation!!
                        }
                    }
                } else {
                    if (conversation != null) conversationList.add(conversation!!)
                    // A null conversation_id is recorded as "".
                    conversationIds.add(conversation_id?:"")
                }
            } else {
                if(conversationIds.contains(conversation_id)) {
                    conversationIds.remove(conversation_id)
                    conversationList.forEachIndexed { index: Int, convBean: ConversationBean ->
                        if(convBean.id == conversation_id) {
                            if(conversationList.size > index) conversationList.removeAt(index)
                        }
                    }
                }
            }
        } }
        // 排序
        getOpenPrologueShown()

        // Trimming happens after sorting, so the lowest-ranked entries go; with maxListSize 40 and
        // 43 entries, indices 40 to 42 are removed along with their ids.
        if(fromWebsocket && conversationList.size > maxListSize) {
            // 只保留前 maxListSize 条
            val mutList =  mutableListOf<ConversationBean>()
            conversationList.forEachIndexed { index, conv ->
                if(index >= maxListSize) {
                    mutList.add(conv)
                    conversationIds.remove(conv.id)
                }
            }
            conversationList.removeAll(mutList)
        }

        MsgHelper.getLogger().i(TAG, " refreshListToCache 处理过缓存的数据大小 ===== ${conversationList.size}")

        // Without needRefresh the view is not told, and the caller must refresh it.
        if(needRefresh) mainHandler.post { notifyConversationList() }
    }

    /**
     * Orders the cache by ConversationBean's natural ordering; older versions sort a copy and
     * replace the contents.
     */
    fun getOpenPrologueShown() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            conversationList.sort()
        } else {
            val sortedList = mutableListOf<ConversationBean>()
            sortedList.addAll(conversationList)
            sortedList.sort()
            conversationList.clear()
            conversationList.addAll(sortedList)
        }
    }

    /**
     * Both collections drop the id; CopyOnWriteArrayList iterates a snapshot, so removing inside
     * forEach does not throw.
     */
    fun removeConversation(conversionId: String) {
        conversationIds.remove(conversionId)
        conversationList.forEach {
            if (it.id == conversionId)
                conversationList.remove(it)
        }
    }

    /**
     * The cached bean is changed in place without notifying the view; an unknown id does nothing.
     */
    fun setUnreadCount(conversionId: String, unreadCount: Int) {
        conversationList.find {
            it.id == conversionId
        }?.apply {
            this.unreadCount = unreadCount
        }
    }

    fun unMatchConversation(
        conversationId: String,
        matchId: String?,
        resetMatch: Boolean?,
        position: Int
    ) {
        // The cache entry is removed and the view told only inside the deletion callback, and the
        // view is given the row position rather than the id.
        MessageManager.deleteConversationAndMsg(conversationId) {
            removeConversation(conversationId)
            mainHandler.post {
                mView.unMatchConversation(position)
            }
        }
    }

    private fun updateUserIdsOf() {
        buildUserIdList()
    }

    /** Hands the loaded conversations to the view again (it filters them anew). */
    fun reload() = notifyConversationList()

    /**
     * 刷新消息列表
     */
    private fun notifyConversationList() {
        // Passes the cache list itself, so the view sees later in-place changes to it.
        mView.loadConversationList(conversationList)
    }

}
