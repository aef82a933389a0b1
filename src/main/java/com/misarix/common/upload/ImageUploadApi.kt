/*
 * Declares the Retrofit endpoint that posts image parts as one multipart request;
 * @SkipCallbackExecutor makes enqueued callbacks run on OkHttp's thread instead of the main
 * thread.
 */
package com.misarix.common.upload

import com.torrato.core.common.api.ResponseBaseBean
import com.cydanix.feature.common.bean.bean.UploadBean
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.SkipCallbackExecutor

interface ImageUploadApi {

    @SkipCallbackExecutor
    @POST("members/v1/normal/upload_image")
    @Multipart
    fun uploadImages(
        @Part parts: ArrayList<MultipartBody.Part>
    ): Call<ResponseBaseBean<List<UploadBean>>>
}
