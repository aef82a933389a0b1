package com.cydanix.msg.pet

import com.torrato.core.common.api.ResponseBaseBean
import com.cydanix.msg.pet.bean.ChatDataWrapper
import com.cydanix.msg.pet.bean.ChatListWrapper
import com.cydanix.msg.pet.bean.ChatMsgBean
import com.cydanix.msg.pet.bean.ChatResponseBean
import retrofit2.http.Field as Oooo000_2
import retrofit2.http.Query as o000000O_2
import retrofit2.http.FormUrlEncoded as o000oOoO_2
import retrofit2.http.Part as o0O0O00_2
import retrofit2.http.POST as o0OO00O_2
import retrofit2.http.GET as o0OoOo0_2
import retrofit2.http.Multipart as o0ooOOo_2
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.SkipCallbackExecutor as o000OOo_2

/**
 * 宠物对话相关接口
 */
interface PetChatApi {
    @o000oOoO_2
    @o0OO00O_2("/live/v1/pet/chat_frame_off_time")
    fun chatFrameOffTime(
        @Oooo000_2("pet_id") petId: String
    ): Call<ResponseBaseBean<Any>>

    /**
     * Multipart upload: every field is sent as a request body part; a null field (voice for text or
     * hint messages, text for voice) is left out.
     */
    @o0OO00O_2("/live/v1/pet/receive_msg_new")
    @o0ooOOo_2
    @o000OOo_2
    fun receiveMsg(
        @o0O0O00_2("msg_type") msgType: RequestBody?, @o0O0O00_2("pet_id") petId: RequestBody,
        @o0O0O00_2("chat_recode") chatRecode: RequestBody?, @o0O0O00_2 voice: MultipartBody.Part?, @o0O0O00_2("duration") duration: RequestBody?,
        @o0O0O00_2("chat_hint") chatHint: RequestBody?, @o0O0O00_2("from_audio") fromAudio: RequestBody?
    ): Call<ResponseBaseBean<ChatDataWrapper<ChatResponseBean>>>

    @o0OO00O_2("/live/v1/pet/text_to_speech")
    fun textToSpeech(@o000000O_2("msg_id") msgId: String): Call<ResponseBaseBean<ChatMsgBean>>

    /**
     * Page number and page size are sent as separate parameters; the caller chooses both.
     */
    @o0OoOo0_2("/live/v1/pet/get_history_chat")
    @o000OOo_2
    fun getHistoryChat(
        @o000000O_2("pet_id") petId: String, @o000000O_2("page") page: Int, @o000000O_2("page_size") pageSize: Int
    ): Call<ResponseBaseBean<ChatDataWrapper<ChatListWrapper>>>

    /**
     * Sends only the pet id; the response body is untyped and not read as a model.
     */
    @o000oOoO_2
    @o0OO00O_2("/live/v1/pet/chat_receipt")
    fun chatReceipt(
        @Oooo000_2("pet_id") petId: String
    ): Call<ResponseBaseBean<Any>>

    /**
     * 更改情绪卡选择
     */
    @o0OoOo0_2("/live/v1/pet/choose_mood")
    fun chooseMood(
        @o000000O_2("msg_id") msgId: String, @o000000O_2("mood_card") moodCard: Int
    ): Call<ResponseBaseBean<Any>>
}
