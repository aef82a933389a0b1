package com.altaza.square.chat

import com.altaza.square.chat.bean.SquareMessageHistroyBean
import com.torrato.core.common.api.ResponseBaseBean
import http.AnalyticsTracker
import http.Field
import http.FieldMap
import http.GET
import http.POST
import http.Query2
import retrofit2.Call
import retrofit2.o000OOo_2

interface SquareApi {

    @o000OOo_2
    @GET("/v1/square/message/history")
    fun getMessageHistory(): Call<ResponseBaseBean<SquareMessageHistroyBean>>

    /**
     * Form fields: the manager passes the member id as both access_uid and id, with type 1.
     */
    @AnalyticsTracker
    @POST("/live/v1/pet/access")
    fun accessPet(
        @Field("access_uid") accessUid: String,
        @Field("type") type: Int,
        @Field("id") id: String,
    ): Call<ResponseBaseBean<Any?>>

    /**
     * pet_id is an Int query parameter, taken from the session's pet.
     */
    @GET("/live/v1/pet/index")
    fun indexPet(@Query2("pet_id") petID: Int): Call<ResponseBaseBean<Any?>>

    @POST("/v1/square/message/send")
    fun sendSquareMessage(@FieldMap params: Map<String?, String?>?): Call<ResponseBaseBean<Any?>>

    /**
     * The manager sends type 2 when the app has stayed in the background.
     */
    @GET("/v1/square/move")
    fun moveSquare(@Query2("type") type: Int): Call<ResponseBaseBean<Any?>>
}
