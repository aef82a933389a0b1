package com.cydanix.msg.msg_api.conversation.model

import app.net.enqueueResponseBean
import app.session.SessionManager
import chat.api.ConversationApi
import chat.callback.SendMsgResultCallback
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.cydanix.msg.msg_api.conversation.bean.UserSetting
import com.cydanix.msg.msg_api.manager.MessageManager
import com.cydanix.msg.msg_api.manager.RunnableQueue
import com.cydanix.msg.msg_common.bean.SendMsgError
import com.cydanix.msg.msg_common.bean.net.ReadMsgBean
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.CreateConversationBean
import com.cydanix.msg.msg_common.msg.bean.InRoomState
import com.cydanix.msg.msg_common.msg.bean.MessageMemberBean
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.common.utils.JsonUtil
import com.torrato.base.network.legacy.ApiService
import com.torrato.base.network.legacy.bean.ResponseWrapper
import msg.send.MsgSendCallback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * The conversation screen's model: its server calls through [ConversationApi], its stored messages
 * through [MessageManager].
 */
class ConversationModel : BaseModel() {

    private val api: ConversationApi
        get() = ApiService.getDefaultInstance(ConversationApi::class.java)

    /** The presenter's send queue: each answered send runs the next one. */
    private var messageListener: RunnableQueue? = null

    fun setMessageListener(queue: RunnableQueue?) {
        messageListener = queue
    }

    /** Whether the member is in a room now; the callback gets null when that cannot be told. */
    fun fetchInRoomState(targetId: String?, callback: (InRoomState?) -> Unit) {
        if (targetId.isNullOrEmpty()) return callback(null)
        api.isTargetInRoom(targetId).enqueueResponseBean(handleErrors = false) {
            response { _, data -> callback(data) }
            onError { _, _ -> callback(null) }
            onFailure { _, _ -> callback(null) }
        }
    }

    private fun text(value: String?): RequestBody = value.orEmpty().toRequestBody("text/plain".toMediaType())

    /** One message to [targetId] as the signed-in member; the answer (null on failure) goes to [callback] on the main thread. */
    private fun send(
        targetId: String, msgType: String, part: MultipartBody.Part, chatType: String,
        riskType: String? = null, duration: String? = null, callback: (MsgBean?, SendMsgError?) -> Unit
    ) {
        val self = SessionManager.getInstance().getCurrentMember()
        api.sendMsg(
            text(targetId), text(msgType), part, duration?.let(::text), chat_type = text(chatType),
            nickname = text(self?.nickname), avatar_url = text(self?.avatar_url), riskType = riskType?.let(::text)
        ).enqueue(MsgSendCallback(messageListener, object : SendMsgResultCallback {
            override fun onSendMsgResult(bean: MsgBean?, error: SendMsgError?) = AsyncExecutor.postOnMain { callback(bean, error) }
        }))
    }

    private fun json(key: String, value: Any?) = JsonUtil.toJson(mapOf(key to value))

    fun sendTextMessage(targetId: String, content: String, type: String, riskType: String?, callback: (MsgBean?, SendMsgError?) -> Unit) =
        send(targetId, "TextDef", MultipartBody.Part.createFormData("content", json("content", content)), type, riskType, callback = callback)

    fun sendImage(targetId: String, url: String, type: String, callback: (MsgBean?, SendMsgError?) -> Unit) =
        send(targetId, "ImageDef", MultipartBody.Part.createFormData("content", json("url", url)), type, callback = callback)

    fun sendImageFile(targetId: String, file: File, type: String, callback: (MsgBean?, SendMsgError?) -> Unit) =
        send(targetId, "ImageDef", MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaType())), type, callback = callback)

    fun sendAudioFile(targetId: String, file: File, type: String, seconds: String?, callback: (MsgBean?, SendMsgError?) -> Unit) =
        send(targetId, "AudioDef", MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("audio/*".toMediaType())), type, duration = seconds, callback = callback)

    /** Blocks ("block") or unblocks ("cancel") the member; the callback tells whether the server took it. */
    fun updateBlockState(action: String, memberId: String?, callback: (Boolean) -> Unit) {
        api.blockMember(action, memberId.orEmpty()).enqueueResponseBean {
            response { _, _ -> callback(true) }
            onError { _, _ -> callback(false) }
            onFailure { _, _ -> callback(false) }
        }
    }

    /** The conversation with [targetId] the server opens (or already holds); null when it cannot. */
    fun createConversation(targetId: String, source: Int, callback: (CreateConversationBean?) -> Unit) {
        api.meetToChat(targetId, source).enqueueResponseBean {
            response { _, data -> callback(data) }
            onError { _, _ -> callback(null) }
            onFailure { _, _ -> callback(null) }
        }
    }

    /**
     * The stored conversation; with [refresh], or when none is stored yet, the server's detail of it
     * (the other member as its user).
     */
    fun loadConversation(refresh: Boolean?, conversationId: String?, callback: (ConversationBean) -> Unit) {
        AppDatabase.runInitInTransaction { db ->
            val stored = MessageManager.loadConversation(conversationId, db)
            if (stored != null && refresh != true) return@runInitInTransaction callback(stored)
            api.getChatInfo(conversationId.orEmpty()).enqueueResponseBean(handleErrors = false) {
                response { _, detail ->
                    callback((stored ?: ConversationBean()).apply {
                        id = detail.conversation_id
                        detail.target_chat_user?.let { target ->
                            user_id = target.user_id.orEmpty()
                            user = user ?: MessageMemberBean().apply {
                                id = user_id; nick_name = target.nick_name; avatar_url = target.avatar_url
                            }
                            unreadCount = target.unread_count
                        }
                    })
                }
                onError { _, _ -> stored?.let(callback) }
                onFailure { _, _ -> stored?.let(callback) }
            }
        }
    }

    /** A page of stored messages older than [lastMsgId] ("0": the newest page). */
    fun loadConversationMsgForDB(conversationId: String?, lastMsgId: String?, callback: (List<MsgBeanImpl>?) -> Unit) {
        AppDatabase.runInitInTransaction { callback(MessageManager.loadMsgList(conversationId, lastMsgId)) }
    }

    fun openConversation(conversationId: String?) {
        api.openConversation(conversationId.orEmpty()).enqueueResponseBean(handleErrors = false) {}
    }

    fun fetchMemberStates(memberIds: List<String>?, callback: (List<MemberStateExtModel>) -> Unit) {
        if (memberIds.isNullOrEmpty()) return
        api.getMemberStates("online", memberIds).enqueueResponseBean(handleErrors = false) {
            response { _, data -> callback(data) }
        }
    }

    /** The member's info, handed over on the main thread (null when it cannot be had). */
    fun fetchMember(memberId: String?, callback: (Member?) -> Unit) {
        api.fetchMemberInfo(memberId.orEmpty()).enqueueResponseBean(handleErrors = false) {
            response { _, data -> AsyncExecutor.postOnMain { callback(data) } }
            onError { _, _ -> AsyncExecutor.postOnMain { callback(null) } }
            onFailure { _, _ -> AsyncExecutor.postOnMain { callback(null) } }
        }
    }

    /** Agrees to ([agree]) or refuses the group card [msgId] of group [groupId]; [action] hears whether it went through. */
    fun handleApplyJoinOrInviteGroup(cardMsgId: String?, msgId: String?, groupId: String?, agree: Boolean, action: (Boolean) -> Unit) {
        val call = if (agree) api.joinGroup(groupId.orEmpty(), msgId.orEmpty())
        else api.refuseGroupInvite(groupId.orEmpty(), msgId.orEmpty(), cardMsgId.orEmpty())
        call.enqueueResponseBean {
            response { _, _ ->
                MessageManager.updateMemberGroupCardMsgState(msgId, if (agree) "agree" else "refuse")
                action(true)
            }
        }
    }

    /** Answers the family invite of [msgId]: 3 agrees, 4 refuses. */
    fun handleInviteFamily(roomId: Int, inviteId: Int, type: Int, msgId: String, action: (Boolean, Int) -> Unit) {
        api.answerFamilyJoin(roomId, inviteId, type, msgId).enqueueResponseBean {
            response { _, _ -> action(true, type) }
            onError { _, _ -> action(false, type) }
        }
    }

    /** Sets the prologue switch ([act], [value]); [action] hears whether it is on. */
    fun updatePrologueSwitch(act: Int, value: Int?, action: (Boolean) -> Unit) {
        api.updateUserConfig(act, "switch_prologue_male", value).enqueue(object : Callback<ResponseWrapper<UserSetting>> {
            override fun onResponse(call: Call<ResponseWrapper<UserSetting>>, response: Response<ResponseWrapper<UserSetting>>) {
                response.body()?.data?.let { action(it.switch_prologue_male == true) }
            }

            override fun onFailure(call: Call<ResponseWrapper<UserSetting>>, t: Throwable) {}
        })
    }

    /** Marks the conversation read ([readType]); [action] gets the server's read state. */
    fun readMsg(conversationId: String?, readType: Int, action: (ReadMsgBean) -> Unit) {
        conversationId ?: return
        api.markChatRead(conversationId, readType).enqueueResponseBean(handleErrors = false) {
            response { _, data -> action(data) }
        }
    }
}
