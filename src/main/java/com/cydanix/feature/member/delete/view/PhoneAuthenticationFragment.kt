/*
 * Runs a phone-code check before an account logout. When the view is created, it shows the
 * member's phone number in a tip and asks the server to send a verification code. That request is
 * signed with an MD5 of the sorted characters of the current Unix-second timestamp. When the user
 * taps confirm, the trimmed code is sent together with the device's distinct id. A response code
 * of zero starts a logout request, whose callback posts a KickOutStatus event. onCreateView must
 * inflate mBinding before initView and initData run, because both read the binding.
 */
package com.cydanix.feature.member.delete.view

import app.util.Md5Util
import app.net.ApiErrorHandler
import app.base.common.util.feedback.ToastUtils
import app.session.SessionManager
import auth.api.LogoutApi
import com.torrato.base.network.legacy.ApiService
import shared.feature.member.data.remote.api.MemberApi
import event2.EventBus
import locale.LocaleUtils as ResourceUtils
import logger.LogHolder
import navigation.NavigatorHolder
import navigation.model.KickOutStatus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.altaza.core.uikit.util.QMUIKeyboardHelper
import com.torrato.base.common.utils.DeviceUtil
import com.torrato.core.common.api.ApiResult
import com.torrato.core.uikit.containers.BaseFragment
import com.cydanix.feature.member.delete.R
import com.cydanix.feature.member.delete.bean.AuditResult
import com.cydanix.feature.member.delete.bean.PhoneValidateResponse
import com.cydanix.feature.member.delete.databinding.ActivityPhoneAuthenticationBinding

import java.security.NoSuchAlgorithmException

class PhoneAuthenticationFragment : BaseFragment() {

    private lateinit var mBinding: ActivityPhoneAuthenticationBinding
    val TAG = PhoneAuthenticationFragment::class.java.name
    /**
     * Stays empty when the current member has no phone, and in that case the tip text is left as
     * the layout's default.
     */
    private var phoneNum = ""

    /**
     * Runs on every onCreateView, so each time the view is recreated a new code is requested.
     */
    private fun initData() {
        val phone = SessionManager.getCurrentMember().phone
        if (phone != null) {
            phoneNum = phone ?: ""
            mBinding.tvAuthenticationTips.text = getString(R.string.authentication_tips, phoneNum)
        }

        // 发送验证码
        val timestamp = System.currentTimeMillis() / 1000
        // The same seconds string is both hashed into the sign and sent as "timestamp", so the two
        // always agree.
        val timestampString = timestamp.toString()
        var sign = ""
        try {
            // If NoSuchAlgorithmException is thrown, the request is still sent, with sign keeping
            // its initial value.
            sign = Md5Util.md5(stringSort(timestampString)).toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        val params = HashMap<String, String>()
        params["sign"] = sign
        params["timestamp"] = timestampString
        params["action"] = "verification"
        LogHolder.logger.d(TAG, "apiPutCaptcha :: params = $params")
        ApiService.getDefaultInstance(MemberApi::class.java)
                .putCaptcha(params).enqueue(object : Callback<PhoneValidateResponse> {
                    override fun onResponse(call: Call<PhoneValidateResponse>,
                                            response: Response<PhoneValidateResponse>) {
                        LogHolder.logger.d(TAG, "apiPutCaptcha :: onResponse $response")
                        if (response.isSuccessful) {
                            LogHolder.logger.d(TAG, "apiPutCaptcha :: onResponse ${response.body()}")
                            // A successful HTTP response can still carry msg "fail", and then the
                            // server's result text is shown instead of the code-sent message; the
                            // body is assumed non-null here.
                            if ("fail" == response.body()!!.msg) {
                                ToastUtils.showText(response.body()!!.result)
                            } else {
                                ToastUtils.showText(ResourceUtils.getString(R.string.member_verification_code_already_send))
                            }
                        } else {
                            LogHolder.logger.d(TAG, "apiPutCaptcha :: onResponse ${response.message()}")
                            ApiErrorHandler.handleResponseError(context, response)
                        }
                    }

                    override fun onFailure(call: Call<PhoneValidateResponse>, t: Throwable) {
                        LogHolder.logger.e(TAG, "apiPutCaptcha :: onFailure ${t.message}")
                        ApiErrorHandler.handleException(mContext, t, ResourceUtils.getString(R.string.member_request_fail))
                    }
                })
    }

    /**
     * Sorts the characters in ascending char-code order and joins them back together, so "3120"
     * becomes "0123". For a timestamp this yields its digits in ascending order, and that string
     * is what gets hashed.
     */
    private fun stringSort(timestamp: String): String {
        val stringArr = timestamp.toCharArray()
        stringArr.sort()
        var sortString = ""
        for (char in stringArr) {
            sortString += char
        }
        return sortString
    }



    private fun logoutAccount() {
        QMUIKeyboardHelper.hideKeyboard(mBinding.etVerifyCode)

        // 退出登录
        ApiService.getDefaultInstance(LogoutApi::class.java).logout().enqueue(LogoutCallback())

    }

    /**
     * Declared as a nested class rather than an inner one, so it holds no reference to the
     * fragment. Failures are ignored, and only a successful HTTP response posts KickOutStatus.
     */
    class LogoutCallback : Callback<ApiResult> {
        override fun onFailure(call: Call<ApiResult>?, t: Throwable?) {
        }

        override fun onResponse(call: Call<ApiResult>?, response: Response<ApiResult>?) {
            if (response!!.isSuccessful) {
                EventBus.post(KickOutStatus())
            }
        }
    }

    private fun initView() {
        mBinding.tvTitle.text = getString(R.string.logout_account)

        mBinding.ivBack.setOnClickListener { NavigatorHolder.dismissDialog() }

        // The input is trimmed before the empty check, so input made only of whitespace is
        // rejected the same way as an empty field.
        mBinding.tvConfirm.setOnClickListener {
        verifyPhoneNumberRaw(
            mBinding.etVerifyCode.text.trim().toString())
        }
    }

    private fun verifyPhoneNumberRaw(verifyCode: String) {//校验验证码
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showRes(R.string.mi_toast_captcha_null)
            return
        }
        // Blocks repeated taps while the request is in flight; both onResponse and onFailure turn
        // clicking back on, so every outcome leaves the button usable again.
        mBinding.tvConfirm.isClickable = false

        val params = HashMap<String, String>()
        // The code is checked against the device's distinct id, with the same "verification"
        // action used when the code was requested.
        params["unique_id"] = DeviceUtil.getDistinctId(context)
        params["captcha"] = verifyCode
        params["action"] = "verification"
        ApiService.getDefaultInstance(MemberApi::class.java)
                .putValidate(params).enqueue(object : Callback<AuditResult> {
                    override fun onResponse(call: Call<AuditResult>, response: Response<AuditResult>) {
                        mBinding.tvConfirm.isClickable = true
                        if (response.isSuccessful) {
                            val body: AuditResult? = response.body()
                            // Only code 0 counts as verified. A null body, or any other code,
                            // shows body?.error instead, which is null when there is no body.
                            if (body != null && body!!.code == 0) {
                                logoutAccount()
                            } else {
                                ToastUtils.showText(body?.error)
                            }
                        } else {
                            // HTTP 400 is reported as a wrong code with a fixed message, while
                            // every other non-2xx status is passed to the shared error handler.
                            if (response.code() == 400) {
                                ToastUtils.showRes(R.string.mi_toast_captcha_error)
                            } else {
                                ApiErrorHandler.handleResponseError(context, response)
                            }
                        }
                    }

                    override fun onFailure(call: Call<AuditResult>, t: Throwable) {
                        mBinding.tvConfirm.isClickable = true
                        LogHolder.logger.e(TAG, "apiPutValidate :: onFailure ${t.message}")
                        ApiErrorHandler.handleException(mContext, t, ResourceUtils.getString(R.string.member_request_fail))
                    }
                })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment returns the root view itself and the
        // container attaches it.
        mBinding = ActivityPhoneAuthenticationBinding.inflate(inflater, container,
                false)
        initView()
        initData()
        return mBinding.root
    }
}
