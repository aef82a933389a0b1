/*
 * Retrofit endpoint that posts a Facebook token as a form field and returns the login result in
 * the shared response wrapper.
 */
package app.api.auth

import com.torrato.core.common.api.ResponseBaseBean
import com.torrato.login.common.bean.LoginBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Facebook 授权登录
 */
internal interface FacebookAuthApi {
    @POST("auth/v1/facebook_auth")
    @FormUrlEncoded
    fun login(
        @Field("input_token") facebookToken: String,
    ): Call<ResponseBaseBean<LoginBean>>
}
