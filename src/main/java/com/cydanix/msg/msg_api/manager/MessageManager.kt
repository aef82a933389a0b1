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
import utils.StringUtils
import app.util3.AppContext
import app.storage.StorageManager2
import session.SessionManager
import logging.LoggerProvider

object MessageManager {
    private val TAG = MessageManager::class.java.simpleName
    private val delayMs = 10L
    private val pageSize = 20
    private val defaultCount = 20

    /**
     * 保存会话列表
     */
    @JvmStatic
    fun saveConversations(conversations: List<ConversationBean?>) {
        // Empty lists return early, so the DAO is never called with nothing to insert.
        if (conversations.isEmpty()) {
            return
        }
        AppDatabase.getInstance(AppContext.appContext).syncResultDao.insertConversations(conversations)
    }

    /**
     * 保存会话用户
     */
    @JvmStatic
    fun saveMessageMembers(users: List<MessageMemberBean?>) {
        if (users.isEmpty()) {
            return
        }
        AppDatabase.getInstance(AppContext.appContext).lastMsgIdDao.insertMembers(users)
    }

    /**
     * 保存聊天记录
     */
    @JvmStatic
    fun saveMsgs(list: List<MsgBean?>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        AppDatabase.getInstance(AppContext.appContext).conversationDao.insertMsgs(list)
    }

    /**
     * 保存宠物信息
     */
    @JvmStatic
    fun savePets(pets: List<MessagePetBean?>) {
        if (pets.isEmpty()) {
            return
        }
        AppDatabase.getInstance(AppContext.appContext).petDao.insertPets(pets)
    }


    /**
     * [单聊] [群聊]删除会话
     */
    @JvmStatic
    fun deleteConversationAndMsg(conversationId: String?, action: () -> Unit) {
        if (TextUtils.isEmpty(conversationId)) {
            return
        }
        // Both deletes and the callback run inside the same withDb block. The callback runs after
        // the conversation row and its messages are removed.
        AppDatabase.withDb {
            it.syncResultDao.deleteConversation(conversationId)
            it.conversationDao.deleteByConversationId(conversationId)
            action.invoke()
        }
    }

    /**
     * 分页加载msg
     */
    @JvmStatic
    fun loadMsgList(conversationId: String?, lastMsgId: String?): List<MsgBeanImpl>? {
        val start = System.currentTimeMillis()
        // A lastMsgId of "0" marks the first page and loads the newest pageSize (20) messages. Any
        // other id loads the 20 messages before that id. A null id takes the queryBefore path.
        val queryResult: List<MsgMemberBean>? = if (lastMsgId == "0") {
            AppDatabase.getInstance(AppContext.appContext).conversationDao.queryLatest(
                conversationId,
                pageSize
            )
        } else {
            AppDatabase.getInstance(AppContext.appContext).conversationDao.queryBefore(
                conversationId,
                lastMsgId,
                pageSize
            )
        }
        val msgImplList = queryResult?.map { it.newMsg() }
        val result = msgImplList?.map {
            // decryptContent works on the message in place and its return value is ignored, so
            // each MsgBeanImpl is returned already decrypted.
            MsgCrypto.decryptContent(it.data)
            it
        }
        LoggerProvider.getLogger().i(TAG, "loadMsgList size=${queryResult?.size} 耗时 === ${System.currentTimeMillis() - start}")
        return result

    }


    /**
     * 加载数据库的会话list
     */
    @JvmStatic
    fun loadMsgTabConversationList(page: Int, tab: Int, quickUpdate: Int): List<ConversationBean?>? {
        val st = SystemClock.elapsedRealtime()

        val conversationList = AppDatabase.getInstance(
            AppContext.appContext
        ).syncResultDao.queryPage(page, tab, quickUpdate)

        val pet: MessagePetBean? = MessagePetBean.fromPet(SessionManager.getInstance().getCurrentMember().getPet())
        if (conversationList != null) {
            for (temp in conversationList) {
                // A pet_id of 0 means the conversation has no pet. The current member's own pet is
                // reused, so the pet table is only queried for other pets.
                if (temp.pet_id != 0) {
                    if (pet != null && temp.pet_id == pet.pet_id) {
                        temp.pet = pet
                    } else {
                        val query: MessagePetBean? = AppDatabase.getInstance(
                            AppContext.appContext
                        ).petDao.findPet(temp.pet_id)
                        temp.pet = query
                    }
                }
            }
        }

        val et = SystemClock.elapsedRealtime()
        LoggerProvider.getLogger().i(TAG, "loadMsgTabConversationList 耗时== " + (et - st))
        return conversationList?.map { it.toConversationBean() }
    }

    @JvmStatic
    fun loadConversation(conversationId: String?, appDatabase: AppDatabase): ConversationBean? {
        val conversation = appDatabase.syncResultDao.findConversation(conversationId)
        // findMember is called even when no conversation is found. In that case it receives a null
        // user_id.
        val member = appDatabase.lastMsgIdDao.findMember(conversation?.user_id)
        conversation?.user = member
        val petId = conversation?.pet_id ?: 0
        if (petId != 0) {
            val pet = SessionManager.getInstance().getCurrentMember().pet
            // If the current member's pet matches petId, conversation.pet is left unchanged here
            // and is not filled from the session.
            if (pet == null || petId != pet.pet_id) {
                // 从数据库读取pet, 保存入会话列表
                val dbPet: MessagePetBean? = appDatabase.petDao.findPet(petId)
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
        // Null, empty and "0" ids are never stored, so a first-page marker never overwrites a real
        // last id. A null conversation id is stored as "".
        if (lastId == null) {
            return
        }
        if (!TextUtils.isEmpty(lastId) && lastId != "0") {
            val dao = AppDatabase.getInstance(AppContext.appContext).msgDao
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
        val temp = AppDatabase.getInstance(
            AppContext.appContext
        ).conversationDao.queryMsg(msgId)
        return temp != null
    }

    /**
     * [单聊] [群聊] 主动删除聊天记录并更新会话
     */
    fun deleteMsgAndUpdateConversation(msgId: String?) {
        // Ids rejected by isNullLiteral are skipped without touching the database.
        if (StringUtils.isNullLiteral(msgId)) {
            return
        }
        AppDatabase.withDb {
            it.conversationDao.deleteMsg(msgId)
        }
    }


    fun getOutOfRoomMsgCount(id: String?): Int {
        // The key is the fixed prefix plus the id. A null id becomes the text "null", so every
        // null id shares one counter. The default count is 0.
        return StorageManager2.getNotClearCache().getInt("PREF_KEY_FAMILY_OUT_OF_ROOM_MSG_COUNBT" + id, 0)
    }

    fun getDelayMs(): Long {
        return delayMs
    }

    @WorkerThread
    fun countNormalConversations(): Int {
        // This must run off the main thread. It counts only conversations whose type is "Normal".
        return AppDatabase.getInstance(AppContext.appContext).syncResultDao.countByType("Normal")
    }

    @WorkerThread
    fun updateConversationsNormal(list: List<String>): Int {
        // 超过 200 个 id 时按每批 200 个分批更新
        val batchSize = 200
        // Ids are sent in chunks of at most 200 per updateType call, and the returned row counts
        // are added together. For example, 450 ids become calls of 200, 200 and 50.
        if (list.size > batchSize) {
            var total = 0
            var i = 0
            while (i < list.size) {
                val end = (i + batchSize).coerceAtMost(list.size)
                val rows = AppDatabase.getInstance(AppContext.appContext).syncResultDao
                    .updateType("Normal", list.subList(i, end))
                total += rows
                i = end
            }
            return total
        } else {
            return AppDatabase.getInstance(AppContext.appContext).syncResultDao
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
        AppDatabase.withDb { it.conversationDao.retreatMsg(msg_lock, msgId) }
    }

    /**
     * 判定消息是否由该用户发送
     */
    fun isMsgOwnedBy(bean: MsgBean?, userId: String?): Boolean {
        // Two null values compare equal here, so a null bean with a null userId returns true.
        return bean?.member_id == userId
    }


    fun resetCachedState() {
        // A fresh ChatParams is queued on MsgSyncQueue each time this is called.
        MsgSyncQueue.enqueue(ChatParams())
    }

    /**
     * @param conversationId 会话id
     * @param preview 会话的消息预览
     */
    fun syncUpdateMsgPreview(conversationId: String?, preview: String?) {
        // A null preview leaves the stored preview as it is. An empty string is still written.
        if (preview == null) {
            return
        }
        AppDatabase.withDb {
            it.syncResultDao.updatePreview(conversationId, preview)
        }
    }


    /**
     * 更新骚扰聊天记录状态 更新骚扰聊天记录内容
     */
    fun updateHarassmentMsg(msgId: String?, content: Image?) {
        if (StringUtils.isNullLiteral(msgId)) {
            return
        }
        AppDatabase.withDb {
            val msg = it.conversationDao.findMsg(msgId)
            if (msg != null) {
                MsgCrypto.decryptContent(msg)

                // Stored image content is encrypted, so it is decrypted first. Only risk_content
                // is copied from the argument. If the stored content does not parse, setContent
                // receives null.
                val image: Image? = JsonUtil.fromJson(msg.getContent(), Image::class.java)
                image?.let {
                    it.risk_content = content?.risk_content
                }
                msg.setContent(image?.toString())

                // Content must be re-encrypted before updateMsg, or the row would be written back
                // as plain text and later reads that decrypt it would fail.
                MsgCrypto.encryptContent(msg)
                it.conversationDao.updateMsg(msg)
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
        AppDatabase.withDb {
            val msg = it.conversationDao.findMsg(msgId)
            if (msg != null) {
                // The card fields can only be edited after decryption. If the content does not
                // parse into a card, nothing is written back and the row keeps its encrypted
                // content.
                MsgCrypto.decryptContent(msg)

                val card: FamilyInviteCard? = JsonUtil.fromJson(msg.getContent(), FamilyInviteCard::class.java)
                if (card != null) {
                    card.status = status
                    msg.setContent(card.toString())

                    MsgCrypto.encryptContent(msg)
                    it.conversationDao.updateMsg(msg)
                }
            }
        }
    }

    fun syncUpdateMsgUnread(conversationId: String?, count: Int) {
        if (conversationId == null) {
            return
        }
        AppDatabase.withDb {
            it.syncResultDao.updateUnread(conversationId, count)
        }
    }

    fun setOutOfRoomMsgCount(id: String?, value: Int) {
        // This must use the same key as getOutOfRoomMsgCount, or reads will no longer see values
        // written here.
        StorageManager2.getNotClearCache().putInt("PREF_KEY_FAMILY_OUT_OF_ROOM_MSG_COUNBT" + id, value)
    }

    /**
     * 更新游戏邀请卡片状态
     */
    fun updateGameInviteMsgState(msgId: String?, status: String) {
        if (StringUtils.isNullLiteral(msgId)) {
            return
        }
        AppDatabase.withDb {
            val msg = it.conversationDao.findMsg(msgId)
            if (msg != null) {
                MsgCrypto.decryptContent(msg)

                val pruseContent: GameInviteBean? = JsonUtil.fromJson(
                    msg.getContent(), GameInviteBean::class.java
                )
                if (pruseContent != null) {
                    pruseContent.msgStatus = status


                    // This card is serialized with JsonUtil.toJson. The other cards use their own
                    // toString for the stored content.
                    msg.setContent(JsonUtil.toJson(pruseContent))

                    MsgCrypto.encryptContent(msg)
                    it.conversationDao.updateMsg(msg)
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
        AppDatabase.withDb {
            val msg = it.conversationDao.findMsg(msgId)
            if (msg != null) {
                MsgCrypto.decryptContent(msg)

                val card: GroupInviteCard? = JsonUtil.fromJson(
                    msg.getContent(), GroupInviteCard::class.java
                )
                if (card != null) {
                    card.accept_type = acceptType
                    msg.setContent(card.toString())

                    MsgCrypto.encryptContent(msg)
                    it.conversationDao.updateMsg(msg)
                }
            }
        }
    }



}
