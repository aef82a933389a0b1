/*
 * Declares Retrofit endpoints for member profile, picture, pet affiliation and chat requests;
 * Retrofit builds the implementation from these annotations. Most methods return a plain Call
 * wrapping ResponseBaseBean, while uploadAvatar, getChatInfo and sayHi return ResponseCall, which
 * needs a matching call adapter registered on the Retrofit instance. Paths starting with "/"
 * resolve from the host root and ignore any path in the base URL; the others resolve relative to
 * it.
 */
package app.api2

import app.network.adapter.ResponseCall
import com.torrato.core.common.api.ResponseBaseBean
import com.torrato.profile.bean.ProfileBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.common.bean.bean.UploadBean
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.Query
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.SkipCallbackExecutor

interface AppApi {

    @GET("members/v1/info")
    fun getMemberInfo(
        @Query("member_id") memberId: String,
        @Query("refer_page") referPage: String
    ):Call<ResponseBaseBean<Member?>>

    /**
     * The caller builds the whole body, content type included; Retrofit sends it as is.
     */
    @POST("members/v1/update_info")
    fun updateMemberInfo(@Body map: RequestBody): Call<ResponseBaseBean<Any>>

    @POST("members/v1/upload_avatar")
    @Multipart
    fun uploadAvatar(
        @Part file: MultipartBody.Part
    ): ResponseCall<String>

    @FormUrlEncoded
    @POST("/members/v1/upload_pictures")
    @SkipCallbackExecutor
    fun uploadPictures(
        @Field("picture[]") urls: MutableList<String?>
    ): Call<ResponseBaseBean<ArrayList<UploadBean?>?>>

    @FormUrlEncoded
    @POST("/members/v1/delete_picture")
    fun deletePicture(@Field("picture_id") pictureId: Int): Call<ResponseBaseBean<Any>>

    @FormUrlEncoded
    @POST("/live/v1/pet/submit_affilia")
    fun submitAffiliation(
        @Field("pet_id") pet: Int,
        @Field("pet_name") petName: String
    ): Call<ResponseBaseBean<Any>>

    @GET("/live/v1/pet/pet_auxiliary")
    fun getPetAuxiliary(@Query("call_me") callMe: String): Call<ResponseBaseBean<Any>>

    //chats
    @GET("/chats/v1/chat_info")
    fun getChatInfo(
        @Query("target_id") artistId: String,
        @Query("chat_type") chatType: String
    ): ResponseCall<ProfileBean>

    @FormUrlEncoded
    @POST("chats/v1/say_hi")
    fun sayHi(
        @Field("target_id") artistId: String,
        @Field("source") source: String
    ): ResponseCall<ProfileBean>
}
