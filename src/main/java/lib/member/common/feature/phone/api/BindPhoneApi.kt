package lib.member.common.feature.phone.api

import com.torrato.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Binding another phone number to the logged-in member: a code sent to the new number
 * (sign, timestamp, phone, action "member_bind"), then the number bound with that code.
 */
interface BindPhoneApi {

    @FormUrlEncoded
    @POST("members/v1/phone/bind_captcha")
    fun phoneCaptchaNewV3(@FieldMap params: Map<String, String>): Call<ResponseBaseBean<Any>>

    @FormUrlEncoded
    @POST("members/v1/phone/bind")
    fun bindPhone(@Field("phone") phone: String, @Field("captcha") captcha: String): Call<ResponseBaseBean<Any?>>
}
