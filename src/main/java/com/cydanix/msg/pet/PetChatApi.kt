/*
 * Retrofit interface for the pet chat backend. Each method returns a Call, which the caller must
 * execute or enqueue itself. receiveMsg sends text, voice or hint messages as multipart parts, and
 * getHistoryChat fetches history one page at a time. The remaining endpoints take a pet id or a
 * message id as a form field or a query parameter.
 */
package com.cydanix.msg.pet

import com.torrato.core.common.api.ResponseBaseBean
import com.cydanix.msg.pet.bean.ChatDataWrapper
import com.cydanix.msg.pet.bean.ChatListWrapper
import com.cydanix.msg.pet.bean.ChatMsgBean
import com.cydanix.msg.pet.bean.ChatResponseBean
import retrofit2.http.Field
import retrofit2.http.Query
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Part
import retrofit2.http.POST
import retrofit2.http.GET
import retrofit2.http.Multipart
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.SkipCallbackExecutor

/**
 * 宠物对话相关接口
 */
interface PetChatApi {
    /**
     * Form-encoded, so the pet id is sent as a body field rather than in the URL.
     */
    @FormUrlEncoded
    @POST("/live/v1/pet/chat_frame_off_time")
    fun chatFrameOffTime(
        @Field("pet_id") petId: String
    ): Call<ResponseBaseBean<Any>>

    /**
     * Multipart upload: every field is sent as a request body part; a null field (voice for text or
     * hint messages, text for voice) is left out.
     */
    @POST("/live/v1/pet/receive_msg_new")
    @Multipart
    @SkipCallbackExecutor
    fun receiveMsg(
        @Part("msg_type") msgType: RequestBody?, @Part("pet_id") petId: RequestBody,
        @Part("chat_recode") chatRecode: RequestBody?, @Part voice: MultipartBody.Part?, @Part("duration") duration: RequestBody?,
        @Part("chat_hint") chatHint: RequestBody?, @Part("from_audio") fromAudio: RequestBody?
    ): Call<ResponseBaseBean<ChatDataWrapper<ChatResponseBean>>>

    /**
     * The message id goes in the query string even though the request is a POST.
     */
    @POST("/live/v1/pet/text_to_speech")
    fun textToSpeech(@Query("msg_id") msgId: String): Call<ResponseBaseBean<ChatMsgBean>>

    /**
     * Because the callback executor is skipped, enqueue callbacks run on the network thread
     * instead of being posted back through Retrofit's callback executor.
     */
    @GET("/live/v1/pet/get_history_chat")
    @SkipCallbackExecutor
    fun getHistoryChat(
        @Query("pet_id") petId: String, @Query("page") page: Int, @Query("page_size") pageSize: Int
    ): Call<ResponseBaseBean<ChatDataWrapper<ChatListWrapper>>>

    @FormUrlEncoded
    @POST("/live/v1/pet/chat_receipt")
    fun chatReceipt(
        @Field("pet_id") petId: String
    ): Call<ResponseBaseBean<Any>>

    /**
     * 更改情绪卡选择
     */
    @GET("/live/v1/pet/choose_mood")
    fun chooseMood(
        @Query("msg_id") msgId: String, @Query("mood_card") moodCard: Int
    ): Call<ResponseBaseBean<Any>>
}
