/*
 * Presenter that connects a ConversationView to a ConversationModel: it sends text, GIF, image and
 * audio messages, loads conversation, message and member data, and writes read state and avatars
 * into AppDatabase. Each send enqueues a task on a RunnableQueue and then calls runNext. That same
 * queue is registered as the model's message listener. Model results go back to the view, some of
 * them posted to the main thread through AsyncExecutor. Others are broadcast on EventBus as
 * MsgEvent, ContentEvent or read objects. The prologue and dialog flags loaded in init, and
 * msgOldestId, which is filled in asynchronously, are the state shared across calls.
 */
package com.cydanix.msg.msg_api.conversation.presenter

import android.text.TextUtils
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.common.utils.JsonUtil
import com.torrato.language_api.R
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.cydanix.member.relation.RelationSyncManager
import com.cydanix.msg.msg_api.conversation.model.ConversationModel
import com.cydanix.msg.msg_api.manager.RunnableQueue
import com.cydanix.msg.msg_api.utils.FemaleUserHarassRepository
import com.cydanix.msg.msg_common.database.AppDatabase
import app.msg.event.ContentEvent
import app.msg.event.MsgEvent
import app.log3.LogFacade
import logger.LogHolder
import app.storage.StorageManager2
import app.util3.AppContext
import app.util3.ToastUtils
import chat.callback.ConversationView
import event2.EventBus
import navigation.NavigatorHolder
import params.FromParam
import text.utils.StringUtils
import java.io.File

/**
 * @Description : 会话presenter
 *
 */
class ConversationPresenter(mView: ConversationView) {
    private val view: ConversationView = mView
    private val model: ConversationModel = ConversationModel()
    private val TAG = ConversationPresenter::class.java.simpleName
    var msgOldestId: String? = null
    var harassWarningShown: Boolean? = false
    var openPrologueShown: Boolean? = false
    var deleteDialogShown: Boolean? = false
    var forbiddenTipShown: Boolean? = false
    /**
     * Created during construction and passed to model.setMessageListener, so the model and every
     * send method below share this one queue instance.
     */
    private var taskQueue: RunnableQueue? = RunnableQueue().also {
        model.setMessageListener(it)
    }

    /**
     * Property initializers run first, in declaration order, so model and taskQueue already exist
     * when this block calls into the model.
     */
    init {
        openPrologueShown =
            StorageManager2.defaultCache.getBoolean("is_shown_open_prologue_dialog");
        deleteDialogShown =
            StorageManager2.defaultCache.getBoolean("is_shown_delete_conversation_dialog");

        // The comparison is on a nullable Boolean, so only an explicit false triggers the call.
        // Its callback result is then stored in harassWarningShown.
        if (openPrologueShown == false) {
            loadMsgPage(0, null) {
                harassWarningShown = it
            }
        }
    }

    fun handleMemberRisk(memberId: String?) {
        RelationSyncManager.checkRelation(memberId)
    }

    fun sendMessageText(
        strangeId: String?,
        content: String?,
        type: String?,
        source: String?,
        sensitiveContent: String?
    ) {
        LogHolder.logger.i(
            TAG,
            "memberId = $strangeId , content = $content , conversationType = $type"
        )
        // If any of the three values is missing, nothing is sent, but the send button is still
        // re-enabled.
        if (strangeId != null && content != null && type != null) {
            var riskType = source
            // A risk type is derived only when the caller gave no source; one or more sensitive
            // hits mark the send as "force", while zero hits leave the empty source
            // as is.
            if (TextUtils.isEmpty(source) && sensitiveContent != null) {
                val sensitiveCount: Int = FemaleUserHarassRepository.getSensitiveCount(
                    sensitiveContent
                )
                if (sensitiveCount >= 1) {
                    riskType = "force"
                }
            }
            taskQueue?.enqueue {
                model.sendTextMessage(
                    strangeId,
                    content,
                    type,
                    riskType
                ) { it, throwable ->
                    if (it?.code == 20200) {
                        view.sendButtonEnable(true)
                        EventBus.post(ContentEvent(content))
                    } else {
                        view.sendButtonEnable(true)
                        it?.newMsg()?.let { sendData ->
                            EventBus.post(MsgEvent(sendData))
                            view.clearMessageInput()
                        }
                    }
                }
            }
            // Queued tasks start only through runNext, so each enqueue here is followed by this
            // call.
            taskQueue?.runNext()
        } else {
            view.sendButtonEnable(true)
        }
    }

    fun updateBlockState(action: String, strangeId: String?, callback: (Boolean) -> Unit) {
        model.updateBlockState(action, strangeId, callback)
    }

    /**
     * 创建新会话
     */
    fun createConversation(targetId: String, type: Int, needAsync: Boolean) {
        model.createConversation(targetId, type) {
            // A null result, or a conversation_id that StringUtils.isNullLiteral rejects, counts
            // as failure. On failure a toast is shown, and any dialog is dismissed on the main
            // thread, but only while the app is in the foreground.
            if (it == null || StringUtils.isNullLiteral(it.conversation_id)) {
                ToastUtils.showToastRes(R.string.msg_api_creat_chat_err)
                AsyncExecutor.postOnMain {
                    if (AppContext.foreground) {
                        NavigatorHolder.dismissDialog()
                    }
                }
            } else {
                view.setConversationId(it.conversation_id.orEmpty())
                // needAsync is passed on as the refresh flag, and the new conversation_id fills
                // the strangeId parameter.
                getConversation(needAsync, it.conversation_id)
                EventBus.post(FromParam())
            }
        }
    }

    /**
     * 获取会话信息
     */
    fun getConversation(refresh: Boolean?, strangeId: String?) {
        model.loadConversation(refresh, strangeId) {
            AsyncExecutor.postOnMain {
                view.attachConversation(it)
            }
        }
    }

    /**
     * 从本地数据库加载会话消息，msgId 为 "0" 时表示首次加载
     */
    fun getConversationMsg(strangeId: String?, msgId: String?) {
        // The oldest local id is fetched only while msgOldestId is unset. That fetch finishes
        // asynchronously, so msgOldestId may still be unset when this page's callback runs.
        if (StringUtils.isNullLiteral(msgOldestId)) {
            getMsgOldestId(strangeId)
        }
        model.loadConversationMsgForDB(strangeId, msgId) {
            // The callback waits 150 ms on the thread it runs on, then posts the page to the view
            // on the main thread.
            Thread.sleep(150)
            AsyncExecutor.postOnMain {
                // The view receives true only when msgId is "0", which marks the first load.
                view.loadConversationMsg("0" == msgId, it)
            }
        }
        // The model's openConversation is called only on the first load, and it does not wait for
        // the page callback.
        if ("0" == msgId) {
            model.openConversation(strangeId)
        }
    }

    fun queryMemberStates(memberIds: List<String>?, nextAction: (List<MemberStateExtModel>) -> Unit) {
        model.fetchMemberStates(memberIds, nextAction)
    }

    /**
     * 获取用户信息
     */
    fun getMemberInfo(memberId: String?) {
        // A memberId rejected by isNullLiteral skips the fetch entirely. A null member in the
        // callback leaves the view untouched.
        if (StringUtils.isNullLiteral(memberId)) {
            return
        }
        model.fetchMember(memberId) {
            if (it != null) {
                view.loadMemberInfo(it)
                view.notifyHighRiskHint(it)
            }
        }
    }

    /**
     * 获取本地最早消息ID
     */
    fun getMsgOldestId(conversationId: String?) {
        // The DAO query runs inside runInitInTransaction. The result is assigned on the main
        // thread, so readers of msgOldestId see it only after that post has run.
        AppDatabase.runInitInTransaction {
            val msgId = it.msgDao.getOldestMsgId(conversationId)
            AsyncExecutor.postOnMain {
                msgOldestId = msgId
            }
        }
    }

    fun queryConversationStatus(
        strangeId: String?,
        actionId: String?,
        encodeStrangeId: String?,
        type: Boolean,
        nextAction: (Boolean) -> Unit
    ) {
        model.handleApplyJoinOrInviteGroup(
            strangeId,
            actionId,
            encodeStrangeId,
            type,
            nextAction
        )
    }

    fun queryMsgRead(
        inviteType: Int,
        joinType: Int,
        memberSource: Int,
        msg_id: String,
        nextAction: (Boolean, Int) -> Unit
    ) {
        model.handleInviteFamily(inviteType, joinType, memberSource, msg_id, nextAction)
    }

    /**
     * 发送语音消息
     */
    fun sendFile(
        strangeId: String?,
        file: File,
        seconds: String?,
        type: String?
    ) {
        LogHolder.logger.i(
            TAG,
            "memberId = $strangeId , audioDuration = $seconds , conversationType = $type"
        )
        // Unlike the text and GIF paths, a missing id or type returns without re-enabling the send
        // button. The callback below also leaves the button and the input as they are.
        if (strangeId != null && type != null) {
            taskQueue?.enqueue {
                model.sendAudioFile(strangeId, file, type, seconds) { it, throwable ->
                    it?.newMsg()?.let { sendData ->
                        EventBus.post(MsgEvent(sendData))
                    }
                }
            }
            taskQueue?.runNext()
        }
    }

    fun loadMsgPage(pos: Int, id: Int?, nextAction: (Boolean) -> Unit) {
        // The pos and id values, and the Boolean result, pass straight through to and from
        // model.updatePrologueSwitch.
        model.updatePrologueSwitch(pos, id, nextAction)
    }

    fun readMsg(conversationId: String?, memberId: String?, at: Int) {
        LogFacade.info(TAG, "presenter readMsg ::")
        // Read rank, read time and online status are written in one transaction. The read object
        // is then logged as JSON and posted on EventBus.
        model.readMsg(conversationId, at) { read ->
            AppDatabase.runInitInTransaction {
                it.conversationDao.updateReadRank(conversationId, read.rank, read.target_read_at)
                it.userDao.updateOnline(memberId, read.online)
                // Avatar and nickname are written only when both pass isNullLiteral, so a
                // half-filled profile does not overwrite the stored user.
                if (!StringUtils.isNullLiteral(read.target_avatar_url) && !StringUtils.isNullLiteral(
                        read.target_nickname
                    )
                ) {
                    it.userDao.updateUserInfo(memberId, read.target_avatar_url, read.target_nickname)
                }
            }
            LogFacade.info(TAG, "presenter readMsg:" + JsonUtil.toJson(read))
            EventBus.post(read)
        }
    }

    /**
     * 发送贴图消息
     */
    fun sendGif(strangeId: String?, source: String?, type: String?) {
        LogHolder.logger.i(
            TAG,
            "memberId = $strangeId , content = $source , conversationType = $type"
        )
        // Once a result arrives, the button is re-enabled whatever it contains. The input is
        // cleared only when a new message comes back.
        if (strangeId != null && source != null && type != null) {
            taskQueue?.enqueue {
                model.sendImage(strangeId, source, type) { it, throwable ->
                    view.sendButtonEnable(true)
                    it?.newMsg()?.let { sendData ->
                        EventBus.post(MsgEvent(sendData))
                        view.clearMessageInput()
                    }
                }
            }
            taskQueue?.runNext()
        } else {
            view.sendButtonEnable(true)
        }
    }

    /**
     * 发送图片消息
     */
    fun sendImages(strangeId: String?, filePath: MutableList<String>, type: String?) {
        LogHolder.logger.i(
            TAG,
            "sendMessageImages memberId = $strangeId , conversationType = $type"
        )
        if (strangeId != null && type != null) {
            // One task is enqueued per path, in list order, and runNext is called once after all
            // of them. For example, three paths add three tasks and make one runNext call. An
            // empty list adds no tasks, but runNext is still called.
            filePath.map { File(it) }.forEach {
                taskQueue?.enqueue {
                    model.sendImageFile(
                        strangeId,
                        it,
                        type
                    ) { bean, throwable ->
                        bean?.newMsg()?.let { sendData ->
                            EventBus.post(MsgEvent(sendData))
                        }
                    }
                }
            }
            taskQueue?.runNext()
        }
    }

    fun updateHead(memberId: String, avatarUrl: String) {
        // The avatar URL is written straight to the user row. No view or EventBus notification
        // follows.
        AppDatabase.runInitInTransaction {
            it.userDao.updateAvatar(memberId, avatarUrl)
        }
    }


}
