/*
 * Retrofit interface for the email login endpoints: both calls put every parameter in the query
 * string, even the POST, and return an unexecuted Call wrapping ResponseBaseBean.
 */
package com.torrato.login.email.repo

import com.torrato.core.common.api.ResponseBaseBean
import com.torrato.login.common.bean.LoginBean
import com.torrato.login.email.bean.EmailCaptchaResponse
import retrofit2.http.QueryMap
import retrofit2.http.POST
import retrofit2.http.GET
import retrofit2.Call

interface EmailApi {

    @POST("/auth/v1/email_auth")
    fun emailAuth(@QueryMap params: Map<String, String>): Call<ResponseBaseBean<LoginBean>>

    @GET("/auth/v1/email/send_captcha")
    fun sendCaptcha(@QueryMap params: Map<String, String>): Call<ResponseBaseBean<EmailCaptchaResponse>>
}
