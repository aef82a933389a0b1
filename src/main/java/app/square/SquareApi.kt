/*
 * Retrofit declarations for the pet and square endpoints; each returns a Call wrapping
 * ResponseBaseBean, so callers choose synchronous execute or asynchronous enqueue.
 */
package app.square

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import com.altaza.square.chat.bean.SquareMessageHistroyBean
import com.torrato.core.common.api.ResponseBaseBean

interface SquareApi {
    @POST("/live/v1/pet/access")
    @FormUrlEncoded
    fun accessPet(
        @Field("access_uid") accessUid: String,
        @Field("type") type: Int,
        @Field("id") id: String,
    ): Call<ResponseBaseBean<Any>>

    @GET("/v1/square/move")
    fun moveSquare(
        @Query("type") type: Int,
    ): Call<ResponseBaseBean<Any>>

    @GET("/v1/square/message/history")
    fun getMessageHistory(): Call<ResponseBaseBean<SquareMessageHistroyBean>>

    /**
     * The Retrofit converter serializes the map as the request body rather than as form fields.
     */
    @POST("/v1/square/message/send")
    fun sendMessage(@Body body: MutableMap<String, String>): Call<ResponseBaseBean<Any>>

    @GET("/live/v1/pet/index")
    fun getPetIndex(
        @Query("pet_id") petId: Int,
    ): Call<ResponseBaseBean<Any>>
}
