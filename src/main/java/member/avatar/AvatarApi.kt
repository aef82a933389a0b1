package member.avatar

import app.network.adapter.ResponseCall
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import okhttp3.MultipartBody

/**
 * 用户头像api
 */
interface AvatarApi {

    /**
     * 上传用户头像
     */
    @POST("members/v1/upload_avatar")
    @Multipart
    fun uploadAvatar(@Part image: MultipartBody.Part): ResponseCall<Any>

    /**
     * 上传默认头像
     */
    @POST("members/v1/upload_avatar")
    @FormUrlEncoded
    fun uploadDefaultAvatar(@Query("default_avatar") defaultAvatar: String): ResponseCall<Any>
}
