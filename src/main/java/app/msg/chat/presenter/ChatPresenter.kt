/*
 * Sits between a ChatView and a ChatRepository: view requests go to the repository, and its
 * callbacks either update the view directly, post events on the EventBus, or pass through
 * unchanged to the caller's callback. Every send method wraps its repository call in a SendQueue
 * entry and then calls flush, so queued entries only run once flush is reached. The queue
 * property's setter also hands the same queue to the repository, so both share it. State kept here
 * is a few dialog and risk flags read from SharedPreferences and a current member id, which the
 * database fills in on the first loadMessages call when the id is empty.
 */
package app.msg.chat.presenter

import android.text.TextUtils
import app.base.common.sync.PendingSync
import app.base.common.util.event.EventBus
import app.base.common.util.event.conversation.ConversationCreatedEvent
import app.base.common.util.helper.ConnectivityHelper
import app.base.common.util.feedback.ToastUtils
import app.base.core.log.AppLog
import app.base.core.storage.sp.SpHolder
import app.base.core.util.json.JsonHelper
import app.base.core.util.text.StringUtils
import app.base.core.util.thread.TaskRunner
import app.msg.chat.detail.log.LoggerHolder
import app.msg.chat.detail.mvp.contract.ChatPresenterContract
import app.msg.chat.detail.mvp.contract.ChatView
import app.msg.chat.detail.mvp.repository.ChatRepository
import app.msg.chat.detail.queue.SendQueue
import app.msg.chat.detail.util.MsgTypeHelper
import app.msg.chat.model.event.MsgSentEvent
import app.msg.chat.model.event.RiskTextEvent
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.msg.bean.HintCardApiResult
import com.cydanix.msg.msg_common.msg.bean.InRoomState
import java.io.File

class ChatPresenter(private val mView:ChatView):ChatPresenterContract {
    private val repository = ChatRepository()
    private val tag = ChatPresenter::class.java.simpleName
    /**
     * Assigning this property always calls repository.setSendQueue as well. The init block assigns
     * it through the setter, which works only because repository is declared above and so is
     * already initialized.
     */
    private var sendQueue:SendQueue? = null
        set(value) {
            field = value
            repository.setSendQueue(value)
        }

    /**
     * Stays false unless prologueShown is false at construction, in which case the loadUnreadCount
     * callback overwrites it with whatever Boolean? the repository reports.
     */
    var riskChecked: Boolean? = false
    var deleteDialogShown: Boolean? = false
    var prologueShown: Boolean? = false
    var hintShown: Boolean? = false
    var currentMemberId:String? = null

    init {
        sendQueue = SendQueue()
        prologueShown = SpHolder.get().getBoolean("is_shown_open_prologue_dialog")
        deleteDialogShown = SpHolder.get().getBoolean("is_shown_delete_conversation_dialog")
        if (prologueShown == false) {
            // Type 0 with a null unread count. The result only ever goes into riskChecked.
            loadUnreadCount(0, null) { show ->
                riskChecked = show
            }
        }
    }

    override fun loadMessages(conversationId: String?, conversationType: String?) {
        // The member id lookup is skipped once an id is present. Its result is assigned later
        // inside TaskRunner.runDelayed, not before this method returns.
        if (StringUtils.isEmpty(currentMemberId)) {
            loadCurrentMemberId(conversationId)
        }
        repository.loadMessages(conversationId, conversationType) { lists ->
            Thread.sleep(150)
            TaskRunner.runDelayed {
                // The first argument is true only for conversation type "0", which is also the
                // only type marked read below.
                mView.loadConversationMsg(conversationType == "0", lists)
            }
        }
        if (conversationType == "0") {
            repository.markConversationRead(conversationId)
        }
    }

    override fun createConversation(targetId: String, conversationType: Int, caseExist: Boolean) {
        repository.createConversation(targetId, conversationType){
            // A null result and an empty conversation_id are handled the same way: a toast, then a
            // pending sync attempted only if the device is online at the time the delayed task
            // runs.
            if (it == null || StringUtils.isEmpty(it.conversation_id)) {
                ToastUtils.showRes(R.string.msg_api_creat_chat_err)
                TaskRunner.runDelayed {
                    if (ConnectivityHelper.isOnline())
                        PendingSync.syncPending()
                }
            } else {
                // The id is set on the view before loadConversation runs. caseExist is passed on
                // as the fromSend flag.
                mView.setConversationId(it.conversation_id)
                loadConversation(caseExist, it.conversation_id)
                EventBus.post(ConversationCreatedEvent())
            }
        }
    }

    override fun loadConversation(fromSend: Boolean?, conversationId: String?) {
        repository.loadConversation(fromSend, conversationId) {
            TaskRunner.runDelayed {
                mView.attachConversation(it)
            }
        }
    }

    override fun loadMemberInfo2(memberId: String?) {
        if (StringUtils.isEmpty(memberId)){
            return
        }
        // If the repository returns null, the view is left unchanged. For a non-null result,
        // member info is shown before the high-risk hint is checked.
        repository.loadMemberInfo(memberId) {
            if (it != null) {
                mView.loadMemberInfo(it)
                mView.notifyHighRiskHint(it)
            }
        }
    }

    override fun loadMemberRelation(memberId: String?) {
        repository.loadMemberRelation(memberId) {
            mView.updateMemberRelation(it)
        }
    }

    override fun loadMemberStates(ids: List<String?>, nextAction: (List<MemberStateExtModel>) -> Unit) {
        // This method and the forwarders below add no logic. They pass their arguments and
        // callbacks straight to the repository, and the callbacks get the repository's raw
        // results.
        repository.loadMemberStates(ids, nextAction)
    }

    override fun checkMemberBlocked(memberId: String?, nextAction: (Boolean?) -> Unit) {
        repository.checkBlocked(memberId, nextAction)
    }

    override fun checkActionPermission(action: String, conversationId: String?, callback: (Boolean?) -> Unit) {
        repository.checkActionPermission(action, conversationId, callback)
    }

    override fun checkTextRisk(memberId: String?, content: String?, conversationType: String?, bypassRisk: Boolean, nextAction: (Boolean?) -> Unit) {
        repository.checkTextRisk(memberId, content, conversationType, bypassRisk, nextAction)
    }

    override fun loadInRoomState(memberId: String?, nextAction: (InRoomState?) -> Unit) {
        repository.loadInRoomState(memberId, nextAction)
    }

    override fun recallMsg(rank: Int, type: Int, seq: Int, msg_id: String, nextAction: (Boolean?, Int?) -> Unit) {
        repository.recallMessage(rank, type, seq, msg_id, nextAction)
    }

    override fun loadUnreadCount(type: Int, unreadCount: Int?, nextAction: (Boolean?) -> Unit) {
        repository.loadUnreadCount(type, unreadCount, nextAction)
    }

    override fun loadMessageStatus(conversationId: String?, seq: Int?, conversationType: String?, nextAction: (Int?) -> Unit) {
        repository.loadMessageStatus(conversationId, seq, conversationType, nextAction)
    }

    override fun readMsg(conversationId: String?, memberId: String?, conversationType: Int) {
        AppLog.d(tag, "presenter readMsg ::")
        // Unlike the String type used by loadMessages, conversationType is an Int here.
        repository.readMsg(conversationId, conversationType){ readMsg ->
            AppDatabase.withDatabase {
                // All three writes happen in one withDatabase block. The profile update runs only
                // when both avatar and nickname are non-empty, so a partial profile never
                // overwrites the stored user.
                it.msgDao().updateReadState(conversationId, readMsg.rank, readMsg.target_read_at)
                it.userDao().updateOnline(memberId, readMsg.online)
                if (!StringUtils.isEmpty(readMsg.target_avatar_url) && !StringUtils.isEmpty(readMsg.target_nickname)) {
                    it.userDao().updateUser(memberId, readMsg.target_avatar_url, readMsg.target_nickname)
                }
            }
            AppLog.d(tag, "presenter readMsg:" + JsonHelper.toJson(readMsg))
            // The same readMsg object that was written to the database is broadcast to
            // subscribers.
            EventBus.post(readMsg)
        }
    }

    override fun loadHintCard(conversationId: String?, nextAction: (HintCardApiResult?) -> Unit) {
        repository.loadHintCard(conversationId, nextAction)
    }

    override fun sendMessage(memberId: String?, content: String?, couple: String?, image: String?, extra: String?) {
        LoggerHolder.getLogger().i(tag, "memberId = $memberId , content = $content , conversationType = $couple")
        // Bailing out re-enables the send button, so the input is not left disabled after a
        // missing argument.
        if (memberId == null || content == null || couple == null) {
            mView.sendButtonEnable(true)
            return
        }

        // The image argument doubles as the risk type. For example, an empty image with
        // forceCode(extra) == 1 gives "force", while image "x" stays "x" whatever extra holds.
        var riskType = image
        if (TextUtils.isEmpty(image) && extra != null && MsgTypeHelper.forceCode(extra) == 1) {
            riskType = "force"
        }

        sendQueue?.enqueue {
            repository.sendRiskText(memberId, content, couple, riskType){ bean, _ ->
                val isRisk = bean?.code?.let { it == 20200 } ?: false
                if (isRisk) {
                    mView.sendButtonEnable(true)
                    // On a risky result the content goes out in a RiskTextEvent and the input is
                    // kept. The button is re-enabled in both branches, even when bean is null.
                    EventBus.post(RiskTextEvent(content))
                } else {
                    mView.sendButtonEnable(true)
                    bean?.let {
                        val msgBeanImpl = it.newMsg()
                        EventBus.post(MsgSentEvent(msgBeanImpl))
                        // The input is cleared only when a message bean came back.
                        mView.clearMessageInput()
                    }
                }
            }
        }
        sendQueue?.flush()
    }

    override fun sendTextMsg(memberId: String?, content: String?, couple: String?) {
        LoggerHolder.getLogger().i(tag, "memberId = $memberId , content = $content , conversationType = $couple")
        if (memberId == null || content == null || couple == null) {
            mView.sendButtonEnable(true)
            return
        }

        // Same flow as sendMessage, without the risk-type selection or the 20200 check.
        sendQueue?.enqueue {
            repository.sendText(memberId, content, couple){ bean, _ ->
                mView.sendButtonEnable(true)
                bean?.let {
                    val msgBeanImpl = it.newMsg()
                    EventBus.post(MsgSentEvent(msgBeanImpl))
                    mView.clearMessageInput()
                }
            }
        }
        sendQueue?.flush()
    }

    override fun sendVoiceMsg(memberId: String?, file: File, duration: String?, couple: String?) {
        LoggerHolder.getLogger().i(tag, "memberId = $memberId , audioDuration = $duration , conversationType = $couple")
        // Unlike the text senders, an early return here leaves the send button untouched, and a
        // successful send does not clear the input.
        if (memberId == null || couple == null) {
            return
        }
        sendQueue?.enqueue {
            repository.sendAudio(memberId, file, couple, duration){ bean, _ ->
                bean?.let {
                    val msgBeanImpl = it.newMsg()
                    EventBus.post(MsgSentEvent(msgBeanImpl))
                }
            }
        }
        sendQueue?.flush()
    }

    override fun sendFilesMsg(memberId: String?, filePath: List<String>, couple: String?) {
        LoggerHolder.getLogger().i(tag, "memberId = $memberId , conversationType = $couple")
        if (memberId == null || couple == null) {
            return
        }
        // Each path becomes its own queue entry, added in list order, and a single flush follows
        // them all. An empty list enqueues nothing but still flushes.
        val list = filePath.map { File(it) }
        for (file in list) {
            sendQueue?.enqueue {
                repository.sendFile(memberId, file, couple){ bean, _ ->
                    bean?.let {
                        val msgBeanImpl = it.newMsg()
                        EventBus.post(MsgSentEvent(msgBeanImpl))
                    }
                }
            }
        }
        sendQueue?.flush()
    }

    fun loadCurrentMemberId(conversationId: String?) {
        AppDatabase.withDatabase {
            // The query runs inside withDatabase, and its result is carried into the delayed task
            // that assigns currentMemberId.
            val result = it.memberDao().queryCurrentMemberId(conversationId)
            TaskRunner.runDelayed {
                currentMemberId = result
            }
        }
    }

    fun updateMemberAvatar(memberId: String, avatarUrl: String) {
        // Only the stored user row changes. No view update or event follows.
        AppDatabase.withDatabase {
            it.userDao().updateAvatar(memberId, avatarUrl)
        }
    }
}
