/*
 * Retrofit endpoint posting a Google auth code and sub id as form fields to auth/v1/google_auth,
 * returning a call for a wrapped LoginBean.
 */
package login.api

import com.torrato.core.common.api.ResponseBaseBean
import com.torrato.login.common.bean.LoginBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.Call

interface GoogleLoginApi {

    @POST("auth/v1/google_auth")
    @FormUrlEncoded
    fun requestGoogleLogin(
        @Field("code") code: String,
        @Field("sub_id") sub: String
    ): Call<ResponseBaseBean<LoginBean>>
}
