package login.api

import com.torrato.core.common.api.ResponseBaseBean
import com.torrato.login.common.bean.LoginBean
import http.Field
import http.FormEncoded
import http.Post
import retrofit2.Call

interface GoogleLoginApi {

    /**
     * Posts the login code and sub id as form fields; the reply wraps a LoginBean in the common
     * response envelope.
     */
    @Post("auth/v1/google_auth")
    @FormEncoded
    fun requestGoogleLogin(
        @Field("code") code: String,
        @Field("sub_id") sub: String
    ): Call<ResponseBaseBean<LoginBean>>
}
