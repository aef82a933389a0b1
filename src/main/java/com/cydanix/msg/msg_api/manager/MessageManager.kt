/*
 * Keeps the chat app's local database in step with chat data. It saves conversations, members,
 * messages and pets, loads pages of messages and decrypts them, and loads conversation lists with
 * pets attached. It also edits single stored messages. Every call fetches the database with
 * AppDatabase.getDatabase(AppContext.appContext), except loadConversation, which takes one as a
 * parameter. Multi-step writes run inside AppDatabase.runInitInTransaction. Edits to encrypted
 * message content follow a fixed order: decrypt, parse the JSON, change a field, serialize,
 * encrypt, then write the message back with insertMsg.
 */
package com.cydanix.msg.msg_api.manager

import android.os.SystemClock
import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.torrato.base.common.utils.JsonUtil
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.database.bean.LastMsgIdBean
import com.cydanix.msg.msg_common.msg.MsgCrypto
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.FamilyInviteCard
import com.cydanix.msg.msg_common.msg.bean.GameInviteBean
import com.cydanix.msg.msg_common.msg.bean.GroupInviteCard
import com.cydanix.msg.msg_common.msg.bean.Image
import com.cydanix.msg.msg_common.msg.bean.MessageMemberBean
import com.cydanix.msg.msg_common.msg.bean.MessagePetBean
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.cydanix.msg.msg_common.msg.bean.MsgMemberBean
import com.cydanix.msg.msg_api.utils.MsgPreviewUtils
import text.utils.StringUtils
import app.util3.AppContext
import app.storage.StorageManager2
import app.session.SessionManager
import app.logger.LoggerProvider

object MessageManager {
    private val TAG = MessageManager::class.java.simpleName
    /**
     * This value is only read through getDelayMs and is not used elsewhere in this object.
     */
    private val delayMs = 10L
    /**
     * Sets the row limit passed to both page queries in loadMsgList.
     */
    private val pageSize = 20
    private val defaultCount = 20

    /**
     * 保存会话列表
     */
    @JvmStatic
    fun saveConversations(conversations: List<ConversationBean?>) {
        // An empty list returns before the database is touched. Null elements are dropped by
        // filterNotNull, so a list that holds only nulls still reaches the DAO, as an empty list.
        if (conversations.isEmpty()) {
            return
        }
        AppDatabase.getDatabase(AppContext.appContext).conversationDao.insertConversations(conversations.filterNotNull())
    }

    /**
     * 保存会话用户
     */
    @JvmStatic
    fun saveMessageMembers(users: List<MessageMemberBean?>) {
        if (users.isEmpty()) {
            return
        }
        AppDatabase.getDatabase(AppContext.appContext).userDao.insertMessageMembers(users.filterNotNull())
    }

    /**
     * 保存聊天记录
     */
    @JvmStatic
    fun saveMsgs(list: List<MsgBean?>?) {
        // Unlike the other save methods, this one also accepts a null list and treats it like an
        // empty one.
        if (list.isNullOrEmpty()) {
            return
        }
        AppDatabase.getDatabase(AppContext.appContext).msgDao.insertMsgs(list.filterNotNull())
    }

    /**
     * 保存宠物信息
     */
    @JvmStatic
    fun savePets(pets: List<MessagePetBean?>) {
        if (pets.isEmpty()) {
            return
        }
        AppDatabase.getDatabase(AppContext.appContext).petDao.insertMessagePets(pets.filterNotNull())
    }


    /**
     * [单聊] [群聊]删除会话
     */
    @JvmStatic
    fun deleteConversationAndMsg(conversationId: String?, action: () -> Unit) {
        if (TextUtils.isEmpty(conversationId)) {
            return
        }
        // The conversation row and its messages are deleted in one transaction block. The caller's
        // action runs inside that same block, after both deletes.
        AppDatabase.runInitInTransaction {
            it.conversationDao.deleteConversation(conversationId)
            it.msgDao.deleteMsgs(conversationId)
            action.invoke()
        }
    }

    /**
     * 分页加载msg
     */
    @JvmStatic
    fun loadMsgList(conversationId: String?, lastMsgId: String?): List<MsgBeanImpl>? {
        val start = System.currentTimeMillis()
        // The id "0" asks for the first page: the conversation's messages up to pageSize. Any
        // other id pages relative to that message id. A null lastMsgId takes the second branch and
        // is queried as "".
        val queryResult: List<MsgMemberBean>? = if (lastMsgId == "0") {
            AppDatabase.getDatabase(AppContext.appContext).msgDao.queryMsgMembersByConversation(
                conversationId.orEmpty(),
                pageSize
            )
        } else {
            AppDatabase.getDatabase(AppContext.appContext).msgDao.queryMsgMembers(
                conversationId.orEmpty(),
                lastMsgId.orEmpty(),
                pageSize
            )
        }
        val msgImplList = queryResult?.map { it.newMsg() }
        // The return value of decryptContent is ignored and the same item is returned. The
        // decrypted list therefore depends on decryptContent changing it.data in place.
        val result = msgImplList?.map {
            MsgCrypto.decryptContent(it.data)
            it
        }
        LoggerProvider.commonLogger.i(TAG, "loadMsgList size=${queryResult?.size} 耗时 === ${System.currentTimeMillis() - start}")
        return result

    }


    /**
     * 加载数据库的会话list
     */
    @JvmStatic
    fun loadMsgTabConversationList(page: Int, tab: Int, quickUpdate: Int): List<ConversationBean?>? {
        val st = SystemClock.elapsedRealtime()

        val conversationList = AppDatabase.getDatabase(
            AppContext.appContext
        ).conversationDao.queryMembersByPage(page, tab, quickUpdate)

        // The current member's pet is converted once. Conversations with that pet_id reuse it, and
        // each other non-zero pet_id costs one petDao query. A pet_id of 0 means the conversation
        // has no pet and is skipped.
        val pet: MessagePetBean? = MessagePetBean.fromPet(SessionManager.getInstance().getCurrentMember().pet)
        if (conversationList != null) {
            for (temp in conversationList) {
                if (temp.pet_id != 0) {
                    if (pet != null && temp.pet_id == pet.pet_id) {
                        temp.pet = pet
                    } else {
                        val query: MessagePetBean? = AppDatabase.getDatabase(
                            AppContext.appContext
                        ).petDao.queryMessagePet(temp.pet_id)
                        temp.pet = query
                    }
                }
            }
        }

        val et = SystemClock.elapsedRealtime()
        LoggerProvider.commonLogger.i(TAG, "loadMsgTabConversationList 耗时== " + (et - st))
        // Returns null when the DAO returns null. Otherwise the result has one ConversationBean
        // per row, in query order.
        return conversationList?.map { it.toConversationBean() }
    }

    /**
     * Reads through the AppDatabase passed in, not getDatabase. When the conversation's pet
     * matches the current member's pet, conversation.pet is left as stored rather than replaced.
     */
    @JvmStatic
    fun loadConversation(conversationId: String?, appDatabase: AppDatabase): ConversationBean? {
        val conversation = appDatabase.conversationDao.queryConversation(conversationId.orEmpty())
        // The member is looked up even when no conversation is found. In that case it receives an
        // empty user_id.
        val member = appDatabase.userDao.queryMessageMember(conversation?.user_id.orEmpty())
        conversation?.user = member
        // A missing conversation gives petId 0, so the pet lookup is skipped and null is returned.
        val petId = conversation?.pet_id ?: 0
        if (petId != 0) {
            val pet = SessionManager.getInstance().getCurrentMember().pet
            if (pet == null || petId != pet.pet_id) {
                // 从数据库读取pet, 保存入会话列表
                val dbPet: MessagePetBean? = appDatabase.petDao.queryMessagePet(petId)
                conversation?.pet = dbPet
            }
        }

        return conversation
    }

    /**
     * 保存会话的最新 msgid
     */
    @JvmStatic
    fun saveLastMsgId(id: String?, lastId: String?) {
        // Null, empty and "0" ids are all ignored, so "0" (the first-page marker in loadMsgList)
        // is never saved. A null conversation id is stored as "".
        if (lastId == null) {
            return
        }
        if (!TextUtils.isEmpty(lastId) && lastId != "0") {
            val dao = AppDatabase.getDatabase(AppContext.appContext).lastMsgIdDao
            val bean = LastMsgIdBean()
            bean.id = id ?: ""
            bean.lastId = lastId
            dao.insertLastMsgId(bean)
        }
    }


    /**
     * 判定聊天记录是否存在
     */
    fun isMsgExist(msgId: String?): Boolean {
        // A null msgId is looked up as "". The result is true only when the DAO returns a row.
        val temp = AppDatabase.getDatabase(
            AppContext.appContext
        ).msgDao.queryMsgByLocalId(msgId.orEmpty())
        return temp != null
    }

    /**
     * [单聊] [群聊] 主动删除聊天记录并更新会话
     */
    fun deleteMsgAndUpdateConversation(msgId: String?) {
        if (StringUtils.isNullLiteral(msgId)) {
            return
        }
        AppDatabase.runInitInTransaction {
            // The conversation id must be read before the delete, because once the row is gone it
            // can no longer be found.
            val conversationId = it.msgDao.queryMsgByLocalId(msgId.orEmpty())?.conversation_id
            // Despite its name, this runs the delete-by-message-id statement.
            it.msgDao.deleteMsgsByConversation(msgId.orEmpty())
            // The conversation's preview becomes that of its newest remaining message.
            if (conversationId != null) {
                // The first-page query goes through loadMsgList, which calls getDatabase instead
                // of the transaction's it. If the preview text is null, syncUpdateMsgPreview does
                // nothing and the old preview stays.
                syncUpdateMsgPreview(conversationId, MsgPreviewUtils.getPreviewText(loadMsgList(conversationId, "0")?.firstOrNull()))
            }
        }
    }


    fun getOutOfRoomMsgCount(id: String?): Int {
        // The key is the fixed prefix plus id, so a null id appends "null". The count defaults to
        // 0, and setOutOfRoomMsgCount must build the same key.
        return StorageManager2.notClearCache.getInt("PREF_KEY_FAMILY_OUT_OF_ROOM_MSG_COUNBT" + id, 0)
    }

    fun getDelayMs(): Long {
        return delayMs
    }

    @WorkerThread
    fun countNormalConversations(): Int {
        // Passes the type string "Normal" to countUnread and returns the count unchanged.
        return AppDatabase.getDatabase(AppContext.appContext).conversationDao.countUnread("Normal")
    }

    @WorkerThread
    fun updateConversationsNormal(list: List<String>): Int {
        // 超过 200 个 id 时按每批 200 个分批更新
        val batchSize = 200
        // Example: 450 ids are sent as subLists [0,200), [200,400) and [400,450), and the returned
        // row counts are summed. A list of 200 ids or fewer goes in a single call.
        if (list.size > batchSize) {
            var total = 0
            var i = 0
            while (i < list.size) {
                val end = (i + batchSize).coerceAtMost(list.size)
                val rows = AppDatabase.getDatabase(AppContext.appContext).conversationDao
                    .updateType("Normal", list.subList(i, end))
                total += rows
                i = end
            }
            return total
        } else {
            return AppDatabase.getDatabase(AppContext.appContext).conversationDao
                .updateType("Normal", list)
        }
    }


    /**
     * [单聊] [群聊] 撤回聊天记录
     */
    fun retreatMsgAndUpdateConversation(msg_lock: Int, msgId: String?) {
        if (StringUtils.isNullLiteral(msgId)) {
            return
        }
        // The msg_lock value is written as the message's status inside a transaction.
        AppDatabase.runInitInTransaction { it.msgDao.updateMsgStatus(msg_lock, msgId.orEmpty()) }
    }

    /**
     * 判定消息是否由该用户发送
     */
    fun isMsgOwnedBy(bean: MsgBean?, userId: String?): Boolean {
        // Also returns true when bean is null and userId is null, since null == null.
        return bean?.member_id == userId
    }


    fun resetCachedState() {
        // This only enqueues a new, default ChatParams on MsgSyncQueue. It changes nothing in this
        // object.
        MsgSyncQueue.enqueue(ChatParams())
    }

    /**
     * @param conversationId 会话id
     * @param preview 会话的消息预览
     */
    fun syncUpdateMsgPreview(conversationId: String?, preview: String?) {
        // A null preview skips the write. A null conversationId is sent as "", and the preview is
        // written through updateConversationName.
        if (preview == null) {
            return
        }
        AppDatabase.runInitInTransaction {
            it.conversationDao.updateConversationName(conversationId.orEmpty(), preview)
        }
    }


    /**
     * 更新骚扰聊天记录状态 更新骚扰聊天记录内容
     */
    fun updateHarassmentMsg(msgId: String?, content: Image?) {
        if (StringUtils.isNullLiteral(msgId)) {
            return
        }
        AppDatabase.runInitInTransaction {
            val msg = it.msgDao.queryMsgByLocalId(msgId.orEmpty())
            if (msg != null) {
                // The content must be plaintext for the JSON parse and encrypted again before
                // insertMsg writes the edited message back.
                MsgCrypto.decryptContent(msg)

                // Unlike the card updaters below, a null parse result is still written back, with
                // content set to null and then encrypted.
                val image: Image? = JsonUtil.fromJson(msg.content, Image::class.java)
                image?.let {
                    // Only risk_content is copied. A null content argument clears it.
                    it.risk_content = content?.risk_content
                }
                msg.content = image?.toString()

                MsgCrypto.encryptContent(msg)
                it.msgDao.insertMsg(msg)
            }
        }
    }


    /**
     * 更新家族邀请消息卡片状态
     */
    fun updateFamilyCardMsgState(msgId: String?, status: String?) {
        if (StringUtils.isNullLiteral(msgId)) {
            return
        }
        AppDatabase.runInitInTransaction {
            val msg = it.msgDao.queryMsgByLocalId(msgId.orEmpty())
            if (msg != null) {
                MsgCrypto.decryptContent(msg)

                // If the content does not parse as a FamilyInviteCard, nothing is written and the
                // stored message stays as it was.
                val card: FamilyInviteCard? = JsonUtil.fromJson(msg.content, FamilyInviteCard::class.java)
                if (card != null) {
                    card.status = status
                    msg.content = card.toString()

                    MsgCrypto.encryptContent(msg)
                    it.msgDao.insertMsg(msg)
                }
            }
        }
    }

    fun syncUpdateMsgUnread(conversationId: String?, count: Int) {
        if (conversationId == null) {
            return
        }
        AppDatabase.runInitInTransaction {
            // The count replaces the stored unread value rather than being added to it. A null
            // conversationId skips the update.
            it.conversationDao.updateUnreadCount(conversationId, count)
        }
    }

    fun setOutOfRoomMsgCount(id: String?, value: Int) {
        // Uses the same prefix-plus-id key that getOutOfRoomMsgCount reads.
        StorageManager2.notClearCache.putInt("PREF_KEY_FAMILY_OUT_OF_ROOM_MSG_COUNBT" + id, value)
    }

    /**
     * 更新游戏邀请卡片状态
     */
    fun updateGameInviteMsgState(msgId: String?, status: String) {
        if (StringUtils.isNullLiteral(msgId)) {
            return
        }
        AppDatabase.runInitInTransaction {
            val msg = it.msgDao.queryMsgByLocalId(msgId.orEmpty())
            if (msg != null) {
                MsgCrypto.decryptContent(msg)

                val pruseContent: GameInviteBean? = JsonUtil.fromJson(
                    msg.content, GameInviteBean::class.java
                )
                if (pruseContent != null) {
                    pruseContent.msgStatus = status


                    // This updater serializes with JsonUtil.toJson, while the other card updaters
                    // use toString.
                    msg.content = JsonUtil.toJson(pruseContent)

                    MsgCrypto.encryptContent(msg)
                    it.msgDao.insertMsg(msg)
                }
            }
        }
    }

    /**
     * 更新小群邀请卡片状态
     */
    fun updateMemberGroupCardMsgState(msgId: String?, acceptType: String?) {
        if (StringUtils.isNullLiteral(msgId)) {
            return
        }
        AppDatabase.runInitInTransaction {
            val msg = it.msgDao.queryMsgByLocalId(msgId.orEmpty())
            if (msg != null) {
                MsgCrypto.decryptContent(msg)

                val card: GroupInviteCard? = JsonUtil.fromJson(
                    msg.content, GroupInviteCard::class.java
                )
                if (card != null) {
                    // Only accept_type changes. An unparsable card leaves the message untouched.
                    card.accept_type = acceptType
                    msg.content = card.toString()

                    MsgCrypto.encryptContent(msg)
                    it.msgDao.insertMsg(msg)
                }
            }
        }
    }



}
