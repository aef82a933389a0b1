package com.torrato.login.email.repo

import com.torrato.core.common.api.ResponseBaseBean
import com.torrato.login.common.bean.LoginBean
import com.torrato.login.email.bean.EmailCaptchaResponse
import retrofit2.http.QueryMap as o00000_2
import retrofit2.http.POST as o0OO00O_2
import retrofit2.http.GET as oo0o0Oo_2
import retrofit2.Call

interface EmailApi {

    @o0OO00O_2("/auth/v1/email_auth")
    fun emailAuth(@o00000_2 params: Map<String, String>): Call<ResponseBaseBean<LoginBean>>

    @oo0o0Oo_2("/auth/v1/email/send_captcha")
    fun sendCaptcha(@o00000_2 params: Map<String, String>): Call<ResponseBaseBean<EmailCaptchaResponse>>
}
