/*
 * Keeps two in-memory conversation sets, a paged main list and a friend list, and publishes sorted
 * snapshots of them through LiveData. Each query runs inside AppDatabase.runInitInTransaction and
 * passes its rows through loadConversations, which rebuilds or merges a map and sorts it with
 * compareConversations. attachAchievements then runs on the sorted list before it is posted.
 * deleteConversation removes one conversation from the database and from both maps, and reposts
 * only the lists that changed. The today and yesterday calendars are fixed when the ViewModel is
 * created and are passed to every bind call.
 */
package com.cydanix.msg.msg_common.msg

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.member.status.MemberStatusManager
import app.msg.common.MsgCommonHolder
import app.msg.model.ConversationInfo
import com.cydanix.core.common.data.member.FriendMemberWrapper
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.ext.LevelBadgeFactory
import conversation.ConversationItem
import conversation.MemberFilter
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap

/**
 * 会话列表 ViewModel
 */
class ConListViewModel : ViewModel() {

    /**
     * Both calendars are taken once, at construction, and handed to every ConversationItem.bind
     * call; nothing in this class updates them afterwards.
     */
    private val today: Calendar
    private val yesterday: Calendar
    private val comparator: Comparator<ConversationItem?>

    init {
        today = Calendar.getInstance()
        yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        comparator = Comparator { o1, o2 -> ConListViewModel.compareConversations(o1, o2) }
    }

    /**
     * The map is keyed by the item itself, so looking up or removing with a freshly created item
     * depends on ConversationItem's equals and hashCode. The map has no order, so every published
     * list is sorted again.
     */
    private val conTreeSet = ConcurrentHashMap<ConversationItem, ConversationItem>()
    private val totalCountData = MutableLiveData<Int>()
    val totalCount: LiveData<Int> = totalCountData
    private val conListData = MutableLiveData<List<ConversationItem>>()
    private val conList: LiveData<List<ConversationItem>> = conListData

    private val friendConTreeSet = ConcurrentHashMap<ConversationItem, ConversationItem>()
    private val friendCountData = MutableLiveData<Int>()
    val friendCount: LiveData<Int> = friendCountData
    private val friendConListData = MutableLiveData<List<ConversationItem>>()
    val friendConList: LiveData<List<ConversationItem>> = friendConListData

    /**
     * Stays null until the first delete finishes, then holds that delete's outcome.
     */
    private val deleteResultData = MutableLiveData<Boolean?>()
    val deleteResult: LiveData<Boolean?> = deleteResultData

    fun deleteConversation(consBean: ConversationItem) {
        AppDatabase.runInitInTransaction({ db ->
            var delete = true
            try {
                db.conversationDao.deleteConversation(consBean.key)
                db.msgDao.deleteMsgs(consBean.key)
            } catch (e: Exception) {
                MsgCommonHolder.logger().e("MsgCommon", "deleteConversation :: $e")
                delete = false
            } finally {
                // This step runs in finally, so the item leaves both maps even when a DAO call
                // threw. Each list is reposted only if the item was actually present in its map.
                val removeFr = conTreeSet.remove(consBean)
                if (removeFr != null) {
                    val list: MutableList<ConversationItem> = conTreeSet.values.sortedWith(comparator).toMutableList()
                    conListData.postValue(list)
                }
                val removeHy = friendConTreeSet.remove(consBean)
                if (removeHy != null) {
                    val list: MutableList<ConversationItem> = friendConTreeSet.values.sortedWith(comparator).toMutableList()
                    postFriendConList(list)
                }
            }
            // Posted after the lists. It is false when either DAO call threw.
            deleteResultData.postValue(delete)
        })
    }


    /**
     * 加载会话：withDismiss 为 true 时清空后重建，否则按时间戳合并到已有会话
     *
     * @return 排序后的会话列表
     */
    @WorkerThread
     fun loadConversations(
        tag: String,
        list: List<ConversationInfo>,
        consSet: ConcurrentHashMap<ConversationItem, ConversationItem>,
        withDismiss: Boolean = true
    ): List<ConversationItem> {
        // Rebuild path: every info becomes a bound item. An info whose item equals an earlier one
        // overwrites that entry. The mapped list itself is discarded in favour of the sorted map
        // values.
        if (withDismiss) {
            consSet.clear()
            val conversations = if (list.isEmpty()) {
                emptyList<ConversationItem>()
            } else {
                list.map { info ->
                    ConversationItem.create(info).also {
                        ConversationItem.bind(info, it, today, yesterday)
                        consSet.put(it, it)
                    }
                }.let { applyOnlineStatus(consSet.values.sortedWith(comparator).toMutableList()) }
            }
            MsgCommonHolder.logger().i("MsgCommon", "$tag : clear , list : ${list.size}, map : ${consSet.size}")
            return conversations
        } else {
            if (list.isEmpty()) {
                MsgCommonHolder.logger().d("MsgCommon","$tag : list is empty")
                // An empty batch returns the shared end-of-load list and leaves the map untouched.
                return EMPTY_CONVERSATIONS
            }
            // Merge example: take infos A (stored, same timestamp), B (stored, different
            // timestamp) and C (new). A is skipped without a bind. B's old entry is removed and
            // replaced by the newly bound item. C is bound and added. The log then shows skip 1
            // and replace 1, and the map grows by one.
            var skipCount = 0
            var ttcount = 0
            list.forEach { info ->
                ConversationItem.create(info).let { item ->
                    val ctr = consSet.get(item)
                    if (ctr != null) {
                        if (ctr.timestamp == item.timestamp) {
                            skipCount += 1
                            return@forEach
                        } else {
                            ttcount++
                            consSet.remove(ctr)
                        }
                    }
                    ConversationItem.bind(info, item, today, yesterday)
                    consSet.put(item, item)
                }
            }
            MsgCommonHolder.logger().d("MsgCommon","$tag : list ${list.size}  skip :$skipCount,replace :$ttcount")
            // Returns the whole sorted map, not only this batch.
            return applyOnlineStatus(consSet.values.sortedWith(comparator).toMutableList())
        }
    }

    /**
     * 同步设置每个会话成员的在线状态
     */
    private fun applyOnlineStatus(sortedList: List<ConversationItem>): List<ConversationItem> {
        sortedList.forEach {
            if (it == null) {
                return@forEach
            }
            // A null member is looked up with an empty id. When no status is found, muted is set
            // to false.
            val status = MemberStatusManager.getMemberStatus(it.member?.id ?: "")
            it.muted = status?.online ?: false
        }
        return sortedList
    }

    /**
     * 查询会话总数
     */
    fun queryTotalConCount() {
        AppDatabase.runInitInTransaction({ db ->
            val c = db.conversationDao.countUnread("Normal")
            totalCountData.postValue(c)
        })
    }


    /**
     * 分页查询会话
     */
    fun queryConversationListByPage(
        offset: Int,
        friendMap: Map<String, FriendMemberWrapper>
    ) {
        AppDatabase.runInitInTransaction({ db ->
            val dao = db.conversationDao

            // Fetches 16 rows starting at offset.
            val sysList = dao.queryConversationsByPage("Normal", 16,offset).toMutableList()

        // The conversation with this fixed id is appended whenever its count is above zero,
        // whatever the page. If the page already holds it, the map keeps a single entry.
        val findByIds = dao.queryConversationsByIds("Normal", listOf("2d472d49b128ef094bc954e41f826272"))
        val firstOrNull = findByIds.firstOrNull()
        if (firstOrNull != null && firstOrNull.count > 0) {
            sysList.add(firstOrNull)
        }
        // Offset 0 rebuilds the main map and later pages merge into it. A later page with no rows
        // returns EMPTY_CONVERSATIONS, which is posted as it is.
        val conList: List<ConversationItem> = loadConversations("offset", sysList, conTreeSet, offset == 0)

            attachAchievements(conList, friendMap)

            conListData.postValue(conList)
        })

    }

    private fun attachAchievements(
        conList: List<ConversationItem>,
        friendMembers: Map<String, FriendMemberWrapper>
    ) {
        conList.forEach {
            val uid = it?.member?.id ?: ""
            // Items whose member id has no entry in friendMembers stay unchanged. Only an
            // achievement level above 1, for example 2, sets the item's unreadCount to that level
            // and gives it a badge icon.
            val fr = friendMembers.get(uid) ?: return@forEach
            val achieveLv = fr.achievement?.achieveLv ?: 0
            if (achieveLv > 1) {
                it?.unreadCount = fr.achievement?.achieveLv ?: 0
                it?.icon = LevelBadgeFactory.createLevelBadge(fr)
            }
        }
    }

    /**
     * 查询好友关联的会话
     */
    fun queryConversationByFriend(friendMap: Map<String, FriendMemberWrapper>) {
        AppDatabase.runInitInTransaction({ db ->
            val ids = friendMap.keys.toList()
            val dao = db.conversationDao

            // Ids are queried in chunks of at most 200. For example, 450 ids give three queries of
            // 200, 200 and 50.
            val sysList = if (ids.size > CONSTANT_CURSOR_WINDOW) {
                val list: MutableList<ConversationInfo> = java.util.ArrayList()
                var i = 0
                while (i < ids.size) {
                    val conversationInfos = dao.queryConversationsByIds("Normal", ids.subList(i, Math.min(i + CONSTANT_CURSOR_WINDOW, ids.size)))
                    list.addAll(conversationInfos)
                    i += CONSTANT_CURSOR_WINDOW
                }
                list
            } else {
                dao.queryConversationsByIds("Normal", ids)
            }

            // withDismiss defaults to true, so the friend map is rebuilt on every call.
            val conList = loadConversations("friend", sysList, friendConTreeSet)
            attachAchievements(conList, friendMap)
            postFriendConList(conList)
        })
    }

    private fun postFriendConList(conList: List<ConversationItem>) {
        // The count is the friend map's size, minus one when the posted list contains the member
        // with the fixed id. For example, 10 entries including that member post 9.
        var conUnreadCount = friendConTreeSet.values.sortedWith(comparator).size
        for (item in conList) {
            if (item?.member?.id == "2d472d49b128ef094bc954e41f826272") {
                conUnreadCount--
                break
            }
        }
        friendCountData.postValue(conUnreadCount)
        friendConListData.postValue(conList)
    }

    fun conList(): LiveData<List<ConversationItem>> = conList

    companion object {
        /** The list that ends a load-more with nothing new; told apart from an empty page by identity. */
        val EMPTY_CONVERSATIONS: List<ConversationItem> = ArrayList()


        /**
         * Largest number of ids passed to a single queryConversationsByIds call.
         */
        private val CONSTANT_CURSOR_WINDOW = 200

        // 有角标的客服会话排最前，其余按消息时间倒序
        private fun compareConversations(o1: ConversationItem?, o2: ConversationItem?): Int {
            // A service member with a non-empty badge sorts first. All other items sort by newest
            // timestamp first: for timestamps 100 and 200, the 200 item comes first. A null o2
            // compares as equal.
            if (MemberFilter.isServiceMember(o1) && (!o1?.badgeText.isNullOrEmpty())) {
                return -1
            }
            if (MemberFilter.isServiceMember(o2) && (!o2?.badgeText.isNullOrEmpty())) {
                return +1
            }
            return o2?.let { (it.timestamp).compareTo(o1?.timestamp ?: 0L) } ?: 0
        }
    }
}
