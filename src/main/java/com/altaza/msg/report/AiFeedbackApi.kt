/*
 * Declares a Retrofit call that posts a single multipart part to the pet AI feedback endpoint and
 * returns an unstarted Call.
 */
package com.altaza.msg.report

import com.torrato.core.common.api.ResponseBaseBean
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import okhttp3.MultipartBody
import retrofit2.Call

interface AiFeedbackApi {
    @POST("/live/v1/pet/ai_feedback")
    @Multipart
    fun postFeedback(
        @Part feedbackData: MultipartBody.Part
    ): Call<ResponseBaseBean<Any>>

}
