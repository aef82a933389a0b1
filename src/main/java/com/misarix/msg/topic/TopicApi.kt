package com.misarix.msg.topic

import com.cydanix.msg.pet.bean.ChatMsgBean
import com.misarix.msg.topic.bean.TopicMsgBean
import com.misarix.msg.topic.bean.TopicRequestBean
import com.misarix.msg.topic.bean.TopicResponseBean
import com.torrato.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.http.Body as OooOo00_2
import retrofit2.http.GET as o0OoOo0_2
import retrofit2.http.POST as o0OO00O_2
import retrofit2.http.Query as o000000O_2

/**
 * 宠物话题（任务对话）相关接口
 */
interface TopicApi {
    @o0OO00O_2("/live/v1/pet/task/send_msg")
    fun sendMessage(@OooOo00_2 bean: TopicRequestBean): Call<ResponseBaseBean<Any>>

    @o0OoOo0_2("/live/v1/pet/task/history")
    fun getMsgHistory(
        @o000000O_2("pet_id") petId: Int, @o000000O_2("timestamp") timestamp: Int,
        @o000000O_2("page") page: Int, @o000000O_2("page_size") pageSize: Int
    ): Call<ResponseBaseBean<TopicResponseBean>>

    @o0OO00O_2("/live/v1/pet/task/text_to_speech")
    fun textToSpeech(@OooOo00_2 bean: TopicMsgBean): Call<ResponseBaseBean<ChatMsgBean>>
}
