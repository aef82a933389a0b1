/*
 * Retrofit calls for the task talk: sending a line, reading its history by pet, timestamp and
 * page, and turning a task message into speech. Each returns a Call that does nothing until the
 * caller executes or enqueues it.
 */
package com.misarix.msg.topic

import com.cydanix.msg.pet.bean.ChatMsgBean
import com.misarix.msg.topic.bean.TopicMsgBean
import com.misarix.msg.topic.bean.TopicRequestBean
import com.misarix.msg.topic.bean.TopicResponseBean
import com.torrato.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 宠物话题（任务对话）相关接口
 */
interface TopicApi {
    @POST("/live/v1/pet/task/send_msg")
    fun sendMessage(@Body bean: TopicRequestBean): Call<ResponseBaseBean<Any>>

    @GET("/live/v1/pet/task/history")
    fun getMsgHistory(
        @Query("pet_id") petId: Int, @Query("timestamp") timestamp: Int,
        @Query("page") page: Int, @Query("page_size") pageSize: Int
    ): Call<ResponseBaseBean<TopicResponseBean>>

    @POST("/live/v1/pet/task/text_to_speech")
    fun textToSpeech(@Body bean: TopicMsgBean): Call<ResponseBaseBean<ChatMsgBean>>
}
