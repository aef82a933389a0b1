/*
 * Retrofit interface that sends a form-encoded POST marking messages as read, with the id and
 * read_type fields. It returns a Call that the caller executes or enqueues.
 */
package com.cydanix.msg.msg_common.msg

import com.torrato.core.common.api.ResponseBaseBean
import com.cydanix.msg.msg_common.bean.net.ReadMsgBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MsgReadApi {
    /**
     * 标记消息已读
     */
    @POST("chats/v1/read")
    @FormUrlEncoded
    fun markRead(@Field("id") idOrCon: String?, @Field("read_type") readType: Int): Call<ResponseBaseBean<ReadMsgBean?>?>
}
