/*
 * Retrofit service declaring the upload endpoints: a multipart image upload, a form post of a pet
 * avatar URL, a raw-body travel picture upload and a query-based home snapshot call. Each method
 * only builds a Call, which the caller must execute or enqueue; results arrive wrapped in
 * ResponseBaseBean.
 */
package upload

import com.torrato.core.common.api.ResponseBaseBean
import com.cydanix.feature.common.bean.bean.UploadBean
import java.util.ArrayList
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface UploadApi {

    /**
     * 上传图片接口
     * @param parts body 字段分块信息
     */
    @POST("/members/v1/normal/upload_image")
    @Multipart
    fun uploadImage(@Part parts: ArrayList<MultipartBody.Part>): Call<ResponseBaseBean<List<UploadBean>>>

    /**
     * 上传宠物头像
     */
    @FormUrlEncoded
    @POST("live/v1/pet/avatar_url")
    fun updatePetAvatar(
        @Field("avatar_url") avatarUrl: String,
        @Field("pet_id") petId: String
    ): Call<ResponseBaseBean<Any>>

    //上传宠物旅游异地的照片
    @POST("/live/v1/pet/upload_travel_picture")
    fun uploadTravelPicture(@Body body: RequestBody): Call<ResponseBaseBean<Any>>

    //上传家园快照
    @GET("/members/v1/friend/upload_home_snapshot")
    fun uploadHomeSnapshot(@Query("img") img: String): Call<ResponseBaseBean<UploadBean>>
}
