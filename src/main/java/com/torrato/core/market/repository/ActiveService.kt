/*
 * Declares the Retrofit endpoint that posts an activation as a form to action/active relative to
 * the configured server URL.
 */
package com.torrato.core.market.repository

import com.torrato.core.market.model.ActiveResult
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ActiveService {

    /**
     * The map supplies the device fields, and the named fields are added next to them in the same
     * form body.
     */
    @FormUrlEncoded
    @POST("action/active")
    fun postActive(
        @FieldMap params: Map<String, String?>?,
        @Field("os") os: Int,
        @Field("distinct_id") distinctId: String?,
        @Field("channel_name") channelName: String,
        @Field("app_name") appName: String,
    ): Call<ActiveResult>
}
