/*
 * Retrofit endpoints for square message history, sending square messages, square moves, and pet
 * access and index calls. Each returns a raw Call, so the caller chooses between a synchronous
 * execute() and enqueue.
 */
package com.altaza.square.chat

import com.altaza.square.chat.bean.SquareMessageHistroyBean
import com.torrato.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.SkipCallbackExecutor
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SquareApi {

    @SkipCallbackExecutor
    @GET("/v1/square/message/history")
    fun getMessageHistory(): Call<ResponseBaseBean<SquareMessageHistroyBean>>

    /**
     * SquareChatManager sends the member id as both access_uid and id, with type 1.
     */
    @FormUrlEncoded
    @POST("/live/v1/pet/access")
    fun accessPet(
        @Field("access_uid") accessUid: String,
        @Field("type") type: Int,
        @Field("id") id: String,
    ): Call<ResponseBaseBean<Any?>>

    @GET("/live/v1/pet/index")
    fun indexPet(@Query("pet_id") petID: Int): Call<ResponseBaseBean<Any?>>

    /**
     * Each map entry becomes one form field.
     */
    @FormUrlEncoded
    @POST("/v1/square/message/send")
    fun sendSquareMessage(@FieldMap params: Map<String, String>): Call<ResponseBaseBean<Any?>>

    @GET("/v1/square/move")
    fun moveSquare(@Query("type") type: Int): Call<ResponseBaseBean<Any?>>
}
