package member.avatar

import app.network.adapter.ResponseCall
import http.AnalyticsTracker
import http.Multipart
import http.POST
import http.Part
import http.Query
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
    @AnalyticsTracker
    fun uploadDefaultAvatar(@Query("default_avatar") defaultAvatar: String): ResponseCall<Any>
}
