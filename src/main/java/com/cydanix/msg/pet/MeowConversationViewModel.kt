/*
 * Backs the pet chat screen by loading the chat history from PetApi, turning each message into
 * chat list items, and sending text, voice or quick-answer messages. History is turned into
 * time-separator, voice and text items and posted to chatData. Any voice message picked for
 * auto-play goes to autoPlayData first. Send results and locally appended items share msgData. A
 * sending flag blocks new sends: each send sets it to false, and only setSending turns it back on.
 * lastChatMsg lives across loads, so the time separators in one load depend on the loads before
 * it.
 */
package com.cydanix.msg.pet

import lib.core.base.storage.sp.SpUtils
import com.app.core.network.client.ApiClientManager
import lib.core.resources.utils.ResourceUtils
import lib.core.common.kit.result.DataResult
import lib.core.common.kit.result.ResultCallback
import app.base.common.util.feedback.ToastUtils
import lib.module.msg.pet.chat.item.ChatItem
import lib.module.msg.pet.chat.item.ChatTimeItem
import lib.module.msg.pet.chat.item.TextMsgItem
import lib.module.msg.pet.chat.item.VoiceMsgItem
import lib.module.msg.pet.AppLogger
import lib.module.msg.pet.LiveDataCallback
import lib.module.msg.pet.PetApi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.torrato.core.common.api.ResponseBaseBean
import com.cydanix.feature.config.bean.PetVoiceConfig
import com.cydanix.msg.pet.bean.ChatDataWrapper
import com.cydanix.msg.pet.bean.ChatListWrapper
import com.cydanix.msg.pet.bean.ChatMsgBean

import java.io.File
import java.util.LinkedList

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 聊天页面的 ViewModel
 */
class MeowConversationViewModel : ViewModel() {

    /**
     * Carries both the LinkedList posted by appendMessages and the result of each sendMessage call
     * through LiveDataCallback, so observers must handle both payloads.
     */
    private val msgData = MutableLiveData<DataResult<Any>>()
    val msgLiveData: LiveData<DataResult<Any>> = msgData

    private val chatData = MutableLiveData<DataResult<Any>>()
    val chatLiveData: LiveData<DataResult<Any>> = chatData

    private val clearHistoryData = MutableLiveData<DataResult<Any>>()
    private val clearHistoryLiveData: LiveData<DataResult<Any>> = clearHistoryData

    private val deleteData = MutableLiveData<DataResult<Any>>()
    val deleteLiveData: LiveData<DataResult<Any>> = deleteData

    private val modeData = MutableLiveData<Int>()
    val modeLiveData: LiveData<Int> = modeData

    /**
     * Starts as true. doSendMessage refuses to send only when this is false, and after each send
     * only setSending can make it true again.
     */
    private val sendingData = MutableLiveData(true)
    private val sendingLiveData: LiveData<Boolean> = sendingData

    /**
     * Holds the last message that got a time item, not simply the previous message, and is never
     * reset, so a second loadChatHistory compares against the first load's last stamped message.
     */
    private var lastChatMsg: ChatMsgBean? = null

    // 总开关
    val voiceSwitchOn: Boolean =
        SpUtils.getInstance().getBoolean("prefs_key_setting_pet_voice_switch", true)

    // 决定语音消息是否可显示/播放
    val petVoiceEnabled: Boolean = PetVoiceConfig.isEnabled()

    /**
     * Pairs an index into the list posted to chatData with the voice item at that index.
     */
    private val autoPlayData = MutableLiveData<Pair<Int, VoiceMsgItem>>()
    val autoPlayLiveData: LiveData<Pair<Int, VoiceMsgItem>> = autoPlayData

    /**
     * 获取与小喵的聊天记录
     *
     * @param petId 小喵的 ID
     */
    fun loadChatHistory(petId: String) {
        val api = ApiClientManager.createService(PetApi::class.java)
        api.getChatList(petId).enqueue(object : Callback<ResponseBaseBean<ChatDataWrapper<ChatListWrapper>>> {
            override fun onFailure(call: Call<ResponseBaseBean<ChatDataWrapper<ChatListWrapper>>>, t: Throwable) {
                chatData.postValue(DataResult.error(t))
            }

            override fun onResponse(
                call: Call<ResponseBaseBean<ChatDataWrapper<ChatListWrapper>>>,
                response: Response<ResponseBaseBean<ChatDataWrapper<ChatListWrapper>>>
            ) {
                // Success needs both an HTTP success status and a body code of 0; anything else is
                // passed to DataResult.fromResponse.
                if (response.isSuccessful && response.body()?.code == 0) {
                    val st = System.currentTimeMillis()
                    val chatMsgList = response.body()?.data?.data?.chatList
                    val msgs: MutableList<ChatItem> = ArrayList()
                    var autoPlayMsg: Pair<Int, VoiceMsgItem>? = null
                    chatMsgList?.forEachIndexed { _, msg ->
                        val timeInterval = lastChatMsg?.let {
                            // 如果当前时间和上一条消息相隔五分钟了，也显示时间条目
                            val lastTime = it.timeLong
                            val currentTime = msg.timeLong
                            // With no earlier stamped message, the Elvis fallback yields true.
                            // Otherwise both stamps must be nonzero and more than 300000 ms apart:
                            // a stamp at 1000000 and a message at 1400000 differ by 400000, so a
                            // time item is added.
                            lastTime != 0L && currentTime != 0L && currentTime - lastTime > 5 * 60 * 1000L
                        } ?: true

                        // Messages with timeLong 0 never get a time item. Because lastChatMsg
                        // moves only here, the gap is measured from the last stamp: messages at
                        // minutes 0, 4 and 8 get items at 0 and 8, not 4.
                        if (timeInterval && msg.timeLong != 0L) {
                            try {
                                msgs.add(ChatTimeItem(msg.timeLong))
                                lastChatMsg = msg // 插入新条目后修改
                            } catch (e: Exception) {
                                AppLogger.getInstance().e("MsgPetModule", e, "insert new msg")
                            }
                        }

                        // Own messages become voice items when they have an ossUrl. The pet's
                        // messages become voice items only when canPlay is set and pet voice is
                        // enabled. All others become text items.
                        val item = if (if (msg.isSelf) {
                                !msg.ossUrl.isNullOrEmpty()
                            } else {
                                msg.canPlay && petVoiceEnabled
                            }
                        ) {
                            VoiceMsgItem(msg).also {
                                // msgs.size is read before the item is appended, so it is the
                                // item's own index. A later qualifying message overwrites an
                                // earlier one, so only the last one auto-plays.
                                if (voiceSwitchOn && !msg.isSelf && msg.status != 1) {
                                    autoPlayMsg = Pair<Int, VoiceMsgItem>(msgs.size, it)
                                }
                            }
                        } else {
                            TextMsgItem(msg)
                        }
                        msgs += item
                    }

                    AppLogger.getInstance().d("MsgPetModule", "modify msg, size :${chatMsgList?.size}, msgs : ${msgs.size}, autoPlay : ${null != autoPlayMsg} ,cost ${(System.currentTimeMillis() - st)} ms")
                    // The auto-play pair is posted before the list itself, and both use postValue.
                    autoPlayMsg?.let {
                        autoPlayData.postValue(it)
                    }

                    chatData.postValue(DataResult.success(msgs))
                } else {
                    chatData.postValue(DataResult.fromResponse(response))
                }
            }
        })
    }

    /**
     * 更新消息列表，通过 [LinkedList] 来传递数据
     *
     * @param msgs 需要增加的消息列表
     */
    fun appendMessages(vararg msgs: ChatItem) {
        // With no arguments, an empty list is still posted as a success.
        val list = LinkedList<ChatItem>()
        for (msg in msgs) {
            list.add(msg)
        }
        msgData.postValue(DataResult.success(list))
    }

    /**
     * 清空与小喵的聊天记录
     *
     * @param petId 小喵的 ID
     */
    fun clearChatHistory(petId: String) {
        // The result lands in clearHistoryData, whose LiveData is private to this class.
        ApiClientManager.createService(PetApi::class.java)
            .clearChatHistory(petId)
            .enqueue(ResultCallback.create(clearHistoryData))
    }

    /**
     * @param petId 小喵的 ID
     */
    fun deleteChat(petId: String) {
        ApiClientManager.createService(PetApi::class.java)
            .deleteChat(petId)
            .enqueue(ResultCallback.create(deleteData))
    }

    /**
     * 发送聊天语音
     *
     * @param audioFile 语音文件
     * @param duration 语音时长
     * @param petId 接受者的 ID
     */
    fun sendVoice(audioFile: File, duration: Long, petId: String, autoPlay: Boolean = false) {
        // The mode is posted before the sending check, so it changes even when the send is then
        // refused.
        setMode(0)
        // Voice sends petMsgType "1" and text sends "0". Quick answers pass none, so that part is
        // left out.
        doSendMessage("1", petId, duration = duration, file = audioFile) {
            VoiceMsgItem().apply {
                type = 102
                filePath = audioFile.absolutePath
                isSelf = true
                setAutoPlay(autoPlay)
                this.duration = duration
            }
        }
    }

    /**
     * 发送模板聊天
     *
     * @param type    发送模板的类型
     * @param petId 接受者的 ID
     */
    fun sendQuickAnswer(type: Int, petId: String) {
        setMode(1)
        doSendMessage(petId = petId, answerType = type) {
            // The local item for a quick answer has empty text and always auto-plays, unlike text
            // and voice, which take the caller's flag.
            TextMsgItem("").apply {
                this.type = 101
                isSelf = true
                setAutoPlay(true)
            }
        }
    }

    /**
     * 发送文本聊天
     *
     * @param content 发送的文本内容
     * @param petId 接受者的 ID
     */
    fun sendText(content: String, petId: String, autoPlay: Boolean = false, vipSend: Boolean? = null) {
        setMode(0)
        doSendMessage("0", petId, content, vipSend = vipSend) {
            TextMsgItem(content).apply {
                this.type = 101
                isSelf = true
                setAutoPlay(autoPlay)
            }
        }
    }

    private fun doSendMessage(
        petMsgType: String? = null,
        petId: String,
        content: String? = null,
        duration: Long? = null,
        file: File? = null,
        answerType: Int? = null,
        vipSend: Boolean? = null,
        provider: () -> ChatItem
    ) {
        // A null value does not block; only an explicit false shows the toast and returns before
        // any request is built.
        if (sendingData.value == false) {
            ToastUtils.showText(ResourceUtils.getString(R.string.sent_too_often))
            return
        }

        // Each optional argument becomes a text/plain part only when it is non-null. Null parts
        // are handed to sendMessage as null.
        val sendTypeBody: RequestBody? = petMsgType?.let { RequestBody.create(MediaType.parse("text/plain"), it) }
        val petIdBody = RequestBody.create(MediaType.parse("text/plain"), petId)
        val contentBody: RequestBody? = content?.let { RequestBody.create(MediaType.parse("text/plain"), it) }
        val answerTypeBody: RequestBody? =
            answerType?.let { RequestBody.create(MediaType.parse("text/plain"), it.toString()) }
        // The audio file is sent under the form field "meta[content]" with its own file name.
        val fileBody: MultipartBody.Part? = file?.let {
            MultipartBody.Part.createFormData(
                "meta[content]",
                it.name,
                RequestBody.create(MediaType.parse("multipart/form-bean"), it)
            )
        }
        val durationBody: RequestBody? =
            duration?.let { RequestBody.create(MediaType.parse("text/plain"), it.toString()) }
        val vipSendBody: RequestBody? =
            vipSend?.let { RequestBody.create(MediaType.parse("text/plain"), it.toString()) }
        val api = ApiClientManager.createService(PetApi::class.java)
        // provider() runs here, once per send, and the local item it builds goes to
        // LiveDataCallback together with msgData.
        api.sendMessage(
            petMsgType = sendTypeBody,
            petId = petIdBody,
            content = contentBody,
            meta = fileBody,
            duration = durationBody,
            answerType = answerTypeBody,
            vipSend = vipSendBody
        ).enqueue(LiveDataCallback.create(msgData, provider()))

        // Set only after the request is enqueued. postValue applies the value later on the main
        // thread, so sendingData.value does not read false right away.
        sendingData.postValue(false)
    }

    private fun setMode(mode: Int) {
        modeData.postValue(mode)
    }

    /**
     * The only way to allow sending again after doSendMessage has set the flag to false.
     */
    fun setSending(isSending: Boolean) {
        sendingData.postValue(isSending)
    }

    companion object
}
