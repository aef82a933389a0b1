/*
 * Retrofit declarations for phone-code login: send_captcha asks the server to text a code, and
 * phone_auth exchanges that code for a LoginBean.
 */
package app.module.login.captcha.model

import com.torrato.core.common.api.ResponseBaseBean
import com.torrato.login.captcha.bean.PhoneValidateResponse
import com.torrato.login.common.bean.LoginBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/** The phone code login, in the form of the email one (EmailApi). */
interface PhoneAuthApi {

    @GET("/auth/v1/phone/send_captcha")
    fun sendCaptcha(@QueryMap params: Map<String, String>): Call<ResponseBaseBean<PhoneValidateResponse>>

    @POST("/auth/v1/phone_auth")
    fun phoneAuth(@QueryMap params: Map<String, String>): Call<ResponseBaseBean<LoginBean>>
}
