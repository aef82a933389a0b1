package shared.feature.member.data.remote.api

import com.cydanix.feature.member.delete.bean.AuditResult
import com.cydanix.feature.member.delete.bean.PhoneValidateResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The member's own phone check before the account is deleted: a code sent to the bound number
 * (sign, timestamp, action) and its verification (unique_id, captcha, action).
 */
interface MemberApi {

    @FormUrlEncoded
    @POST("members/v1/phone/captcha")
    fun putCaptcha(@FieldMap params: Map<String, String>): Call<PhoneValidateResponse>

    @FormUrlEncoded
    @POST("members/v1/phone/validate")
    fun putValidate(@FieldMap params: Map<String, String>): Call<AuditResult>
}
