/*
 * Drives the pet chat screen on top of the inherited message state in MeowMsgDataViewModel. Text,
 * audio and quick-hint sends all go through sendMessage as one multipart request. Its reply is
 * turned into a list of chat items and posted to mutableMsgEvent, and the inherited
 * mutableVoiceSwitch throttles how often sends can go out. loadChatPage turns server history into
 * messages with time dividers and picks which audio should auto-play. It reads petFoods, so
 * updatePetFoods must be called first for food items to carry food data. The feed, mood and
 * mood-choice requests each write straight into their own LiveData through the callback adapters.
 */
package com.misarix.msg.chat

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.net.Resource2
import app.net.asLiveDataCallback
import app.net.asLiveDataCallback as asMappingLiveDataCallback
import app.pet.label.ActionLabels
import app.util3.ToastUtils
import com.altaza.cocos.bean.PetFoodBean
import com.obrovan.core.analysis.event.Event
import com.obrovan.core.analysis.service.firebase.LoginService
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.common.api.ResponseBaseBean
import com.torrato.language_api.R
import com.cydanix.msg.pet.MeowMsgDataViewModel
import com.cydanix.msg.pet.PetChatApi
import com.cydanix.msg.pet.PetTags
import com.cydanix.msg.pet.bean.ChatDataWrapper
import com.cydanix.msg.pet.bean.ChatListWrapper
import com.cydanix.msg.pet.bean.ChatMsgBean
import com.cydanix.msg.pet.bean.ChatResponseBean
import locale.LocaleUtils
import service.locator.ServiceLocator
import app.pet.message.AudioMessage
import app.pet.message.BaseMessage
import app.pet.message.FoodMessage
import app.pet.message.HighlightMessage
import app.pet.message.TextMessage
import app.pet.message.TimeMessage
import msg.mapper.toChatItem
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.util.UUID

class MeowConversationViewModel : MeowMsgDataViewModel() {


    /**
     * Filled only by loadPetFeed, through the callback adapter that asLiveDataCallback returns.
     */
    private val feedResultMutable = MutableLiveData<Resource2<Any?>>()
    val feedResult: LiveData<Resource2<Any?>> = feedResultMutable

    /**
     * Filled only by loadPetMood, from the chatReceipt request.
     */
    private val moodResultMutable = MutableLiveData<Resource2<Any?>>()
    val moodResult: LiveData<Resource2<Any?>> = moodResultMutable

    /**
     * Holds the last history entry that received a time divider, not the previous message. It is
     * kept across loadChatPage calls and never reset here, so a later page compares its times
     * against dividers from earlier loads.
     */
    private var lastMsg: ChatMsgBean? = null


    /**
     * Text and audio sends set 0 and quick hints set 1. The value is posted before the request is
     * built, so it changes even when the throttle then drops the send.
     */
    private val sendStatusMutable = MutableLiveData<Int>()
    val sendStatus: LiveData<Int> = sendStatusMutable


    /**
     *  发送消息
     *  @param kind 0:文字；1:语音
     */
    fun sendMessage(
        kind: String? = null, petId: String, content: String? = null, duration: Long? = null,
        file: File? = null, hintType: Int? = null, flag: Boolean? = null,
        callback: () -> BaseMessage?
    ) {
        // Only an explicit false blocks the send; a switch that was never set (null) lets it
        // through.
        if (mutableVoiceSwitch.value == false) {
            ToastUtils.showShortToastText(LocaleUtils.getString(R.string.sent_too_often))
            return
        }

        // Each optional form part is built only when its argument is non-null; otherwise null is
        // passed for that part of receiveMsg.
        val kindBody = kind?.let { RequestBody.create("text/plain".toMediaTypeOrNull(), it) }
        val petIdBody = RequestBody.create("text/plain".toMediaTypeOrNull(), petId)
        val contentBody = content?.let { RequestBody.create("text/plain".toMediaTypeOrNull(), it) }
        val hintTypeBody = hintType?.let { RequestBody.create("text/plain".toMediaTypeOrNull(), it.toString()) }
        // The audio file is sent as a form-data part named "meta[content]" that carries the file's
        // own name.
        val fileBody = file?.let {
            val typedFile = RequestBody.create("multipart/form-bean".toMediaTypeOrNull(), it)
            MultipartBody.Part.createFormData("meta[content]", it.name, typedFile)
        }
        // Duration and flag are sent as their toString text, e.g. 3000 becomes "3000" and true
        // becomes "true".
        val fileLengthBody = duration?.let { RequestBody.create("text/plain".toMediaTypeOrNull(), it.toString()) }
        val isRandomBody = flag?.let { RequestBody.create("text/plain".toMediaTypeOrNull(), it.toString()) }

        ApiService.getDefaultInstance(PetChatApi::class.java).receiveMsg(
            kindBody,
            petIdBody,
            contentBody,
            fileBody,
            fileLengthBody,
            hintTypeBody,
            isRandomBody
        ).enqueue(object : Callback<ResponseBaseBean<ChatDataWrapper<ChatResponseBean>>> {
            override fun onResponse(
                call: Call<ResponseBaseBean<ChatDataWrapper<ChatResponseBean>>>,
                response: Response<ResponseBaseBean<ChatDataWrapper<ChatResponseBean>>>
            ) {
                // Set to true only on the success path; the finally block reports tracking even if
                // building the items throws.
                var isSuccess = false
                try {
                    if (response.isSuccessful) {
                        // An HTTP success whose nested data is null falls through to the run block
                        // below and is posted as an error.
                        val body = response?.body()?.data?.data
                        body?.let { resp ->
                            val items = body.toChatMsgList(isPetVoiceEnabled)
                            // The local echo is built only once a reply arrives, so a failed send
                            // never shows the user's own message.
                            val newMsg = callback.invoke()
                            newMsg?.let { msg ->
                                if (msg.isRead) {
                                    msg.content = body.receive_chat_record
                                }
                                // Index 0 puts the user's own message ahead of the pet's replies.
                                items.add(0, msg)
                            }
                            // For hintType 5, sendQuickHintMsg has already posted a highlighted
                            // HighlightMessage(3), so none is appended here. Every other send,
                            // including a null hintType, gets one appended.
                            if (hintType != 5) {
                                items.add(HighlightMessage(3))
                            }
                            // Because of the append above, the list can only be empty for hintType
                            // 5 with an empty reply. Nothing is posted then, yet the click is
                            // still tracked as a success.
                            if (items.isNotEmpty()) {
                                val success = Resource2.Success(data = items)
                                postResult(success)
                            }
                            if (items.isNotEmpty() || hintType == 5) {
                                isSuccess = true
                            }
                        } ?: run {
                            response?.let {
                                val error = Resource2.factory.error<Any>(it)
                                postResult(error)
                            }
                        }
                    } else {
                        // A non-2xx HTTP status becomes an error built from the response.
                        val error: Resource2<Any> = Resource2.factory.error(response)
                        postResult(error)
                    }
                } finally {
                    trackMutualClick(hintType, isSuccess)
                }
            }

            // On a network or conversion failure, the click is tracked as failed before the error
            // is posted.
            override fun onFailure(call: Call<ResponseBaseBean<ChatDataWrapper<ChatResponseBean>>>, t: Throwable) {
                trackMutualClick(hintType, false)
                val error = Resource2.factory.error<Any>(t)
                postResult(error)
            }

            // Sets the value at once on the main thread and uses postValue from any other thread,
            // so observers get the result on the main thread either way.
            private fun postResult(result: Resource2<Any>) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    mutableMsgEvent.value = result
                } else {
                    mutableMsgEvent.postValue(result)
                }
            }
        })
        // Runs right after the request is queued, not when the reply arrives; the chat list sets the
        // switch back once the send interval has passed.
        mutableVoiceSwitch.postValue(false)
    }

    /**
     * loadChatPage reads this map to fill FoodMessage.food, so it should be set before history is
     * loaded.
     */
    fun updatePetFoods(map: Map<Int, PetFoodBean>) {
        petFoods = map
    }

    private val moodChooseResultMutable = MutableLiveData<Resource2<Any?>>()
    /**
     * Written by petMoodChoose; its callback adapter is given the lambda that builds Pair(msgId,
     * moodType).
     */
    val moodChooseResult = moodChooseResultMutable

    fun loadPetFeed(petId: String) {
        val api = ApiService.getDefaultInstance(PetChatApi::class.java)
        val disturbanceLiveData = feedResultMutable.asLiveDataCallback<Any>()
        val call = api.chatFrameOffTime(petId)
        call.enqueue(disturbanceLiveData)
    }

    fun loadPetMood(petId: String) {
        val api = ApiService.getDefaultInstance(PetChatApi::class.java)
        val liveData = moodResultMutable.asLiveDataCallback<Any>()
        val call = api.chatReceipt(petId)
        call.enqueue(liveData)
    }

    /**
     * Loads the first page of up to 100 entries unless told otherwise.
     */
    fun loadChatPage(
        petId: String,
        page: Int = 1,
        pageSize: Int = 100
    ) {
        ApiService.getDefaultInstance(PetChatApi::class.java).getHistoryChat(petId, page, pageSize).enqueue(
            object : Callback<ResponseBaseBean<ChatDataWrapper<ChatListWrapper>>> {
                override fun onFailure(call: Call<ResponseBaseBean<ChatDataWrapper<ChatListWrapper>>>, t: Throwable) {
                    // postValue is used because this callback may not run on the main thread.
                    mutableChatState.postValue(Resource2.factory.error(t))
                }

                override fun onResponse(
                    call: Call<ResponseBaseBean<ChatDataWrapper<ChatListWrapper>>>,
                    response: Response<ResponseBaseBean<ChatDataWrapper<ChatListWrapper>>>
                ) {
                    // 业务成功场景
                    if (response.isSuccessful && response.body()?.code == 0) {
                        // Used only for the timing figure in the log below.
                        val now = System.currentTimeMillis()
                        // A null chat list yields an empty items list that is still posted as
                        // success.
                        val list = response.body()?.data?.data?.chatList
                        val items = mutableListOf<BaseMessage>()
                        var lastReadAudioMsg: AudioMessage? = null
                        list?.forEachIndexed { idx, chat ->
                            // a time divider goes before a message sent more than five minutes after the last divider
                            val prevMsg = lastMsg
                            // A divider goes in when there is no earlier divider, or when both
                            // times are non-zero and the gap is over 300000 ms. For example, prev
                            // 1000000 and cur 1300001 gives a gap of 300001, so a divider is
                            // added; a zero time on either side suppresses it.
                            val needTimeDivider = if (prevMsg != null) {
                                val prevTime = prevMsg.timeLong
                                val curTime = chat.timeLong
                                !(prevTime == 0L || curTime == 0L || curTime - prevTime <= 300000L)
                            } else {
                                true
                            }
                            if (needTimeDivider) {
                                // An entry with a zero time gets no divider and does not update
                                // lastMsg, so the next entry is checked against the same divider.
                                chat.takeIf { it.timeLong != 0L }?.let {
                                    try {
                                        items.add(TimeMessage(chat.timeLong))
                                        lastMsg = chat
                                    } catch (e: Exception) {
                                        PetTags.petTag.logThrowable("MsgPetModule", e, "insert new msg")
                                    }
                                }
                            }
                            val item = chat.toChatItem()
                            when (item.layout) {
                                // Food is looked up by itemId and stays null when petFoods is
                                // unset or has no entry for it.
                                5 -> (item as FoodMessage).apply {
                                    food = petFoods?.get(this.itemId)
                                }

                                // Each layout-2 entry whose status is not 1 overwrites this, so
                                // the last such audio in the list wins.
                                2 -> if (chat.status != 1) {
                                    lastReadAudioMsg = item as? AudioMessage
                                }
                            }
                            items.add(item)
                        }

                        val autoPlayAudioList = mutableListOf<AudioMessage>()
                        when {
                            // A first page of exactly three entries auto-plays every AudioMessage
                            // whose type is not 1. Otherwise only the last audio picked above is
                            // played. For example, page 1 with three chats, two of them such
                            // audio, queues both.
                            page == 1 && list?.size == 3 -> {
                                items.forEach {
                                    if (it is AudioMessage && it.type != 1) {
                                        autoPlayAudioList.add(it)
                                    }
                                }
                            }

                            lastReadAudioMsg != null -> {
                                autoPlayAudioList.add(lastReadAudioMsg!!)
                            }
                        }
                        if (autoPlayAudioList.isNotEmpty()) {
                            // The size counts time dividers as well as messages. This is posted
                            // before mutableChatState, and only when something will auto-play.
                            mutableHistoryPage.postValue(Pair(items.size, autoPlayAudioList))
                        }
                        PetTags.petTag.d("MsgPetModule", "modify msg, size :${list?.size}, " +
                                "msgs : ${items.size}, " +
                                "autoPlay : ${autoPlayAudioList.isNotEmpty()}" +
                                " ,cost ${System.currentTimeMillis() - now} ms")
                        val result = Resource2.factory.success(data = items)
                        mutableChatState.postValue(result)
                    } else {
                        // Also covers an HTTP success whose body code is not 0.
                        mutableChatState.postValue(Resource2.factory.error(response))
                    }
                }
            }
        )
    }

    fun petMoodChoose(msgId: String, moodType: Int) {
        ApiService.getDefaultInstance(PetChatApi::class.java).chooseMood(msgId, moodType).enqueue(
            moodChooseResultMutable.asMappingLiveDataCallback { Pair(msgId, moodType) }
        )
    }

    /**
     * 发送语音消息
     */
    fun sendAudioMessage(
        audioFile: File,
        duration: Long,
        petId: String,
        isRandom: Boolean = false
    ) {
        // Kind "1" is sent with no hintType, so no click-tracking event is sent for audio.
        setSendStatus(0)
        sendMessage(
            "1",
            petId,
            null,
            duration,
            audioFile,
            callback = {
                AudioMessage().apply {
                    // The "RANDOM_" prefix plus a random UUID gives each local echo its own id
                    // until the server's items replace it.
                    id = "RANDOM_" + UUID.randomUUID()
                    layout = 102
                    localUrl = audioFile.absolutePath
                    isSelf = true
                    // When isRandom is true, sendMessage overwrites this message's content with
                    // the server's receive_chat_record.
                    this.isRead = isRandom
                    this.duration = duration
                }
            }
        )
    }

    /**
     * 发送文本消息
     */
    fun sendTextMessage(
        content: String,
        petId: String,
        isRandom: Boolean = false,
        flag: Boolean? = null
    ) {
        setSendStatus(0)
        sendMessage(
            "0",
            petId,
            content,
            null,
            null,
            null,
            flag,
            {
                TextMessage(content).apply {
                    layout = 101
                    isSelf = true
                    this.isRead = isRandom
                }
            }
        )
    }

    /**
     * Only quick hints pass a hintType, so only they are tracked. If ServiceLocator returns no
     * LoginService, nothing is sent.
     */
    private fun trackMutualClick(hintType: Int?, isSuccess: Boolean){
        if(hintType != null){
            ServiceLocator.get(LoginService::class.java)?.handleEvent(Event("mutual_click_template")
                .put("\$title", "pet_chat")
                .put("\$element_content", ActionLabels.labelOf(hintType))
                .put("mutual_click_is_success",isSuccess.toString()));
        }
    }

    /**
     * Hint 5 shows a highlighted HighlightMessage right away through postMsgs, and its callback
     * returns null, so no self message is added. Other hints echo an empty TextMessage whose text
     * comes from the reply.
     */
    fun sendQuickHintMsg(hintType: Int, petId: String) {
        setSendStatus(1)
        if (hintType == 5) {
            val hint = HighlightMessage(3).apply {
                isHighlighted = true
            }
            postMsgs(hint)
        }
        sendMessage(
            null,
            petId,
            null,
            null,
            null,
            hintType,
            null,
            callback = {
                if (hintType == 5) {
                    null
                } else {
                    TextMessage("").apply {
                        layout = 101
                        isSelf = true
                        this.isRead = true
                    }
                }
            }
        )
    }

    /**
     * postValue lets this be called from any thread; observers see the value later, on the main
     * thread.
     */
    fun setSendStatus(status: Int) {
        sendStatusMutable.postValue(status)
    }

    /**
     * Only updatePetFoods writes this; it is read when history items are built.
     */
    var petFoods: Map<Int, PetFoodBean>? = null
        private set
}
