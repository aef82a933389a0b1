package com.cydanix.feature.member.delete.view

import shared.core.base.utils.crypto.Md5Util
import shared.core.base.log.LogUtils
import shared.core.common.helper.error.ApiErrorHandler
import app.base.common.util.feedback.ToastUtils
import shared.core.common.account.UserManager
import shared.core.common.router.NavigationHelper
import com.app.core.network.client.ApiClientManager
import shared.feature.member.data.remote.api.MemberApi
import shared.core.common.helper.event.EventBusHelper
import shared.core.common.account.event.UserStateEvent
import shared.core.resource.util.ResourceUtils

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
    private var phoneNum = ""

    private fun initData() {
        val phone = UserManager.getInstance().getUserInfo().phone
        if (phone != null) {
            phoneNum = phone ?: ""
            mBinding.authTipsText.text = getString(R.string.authentication_tips, phoneNum)
        }

        // 发送验证码
        val timestamp = System.currentTimeMillis() / 1000
        val timestampString = timestamp.toString()
        var sign = ""
        try {
            sign = Md5Util.md5(stringSort(timestampString)).toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        val params = HashMap<String, String>()
        params["sign"] = sign
        params["timestamp"] = timestampString
        params["action"] = "verification"
        LogUtils.d(TAG, "apiPutCaptcha :: params = $params")
        ApiClientManager.createService(MemberApi::class.java)
                .putCaptcha(params).enqueue(object : Callback<PhoneValidateResponse> {
                    override fun onResponse(call: Call<PhoneValidateResponse>,
                                            response: Response<PhoneValidateResponse>) {
                        LogUtils.d(TAG, "apiPutCaptcha :: onResponse $response")
                        if (response.isSuccessful) {
                            LogUtils.d(TAG, "apiPutCaptcha :: onResponse ${response.body()}")
                            if ("fail" == response.body()!!.msg) {
                                ToastUtils.showTextDefault(response.body()!!.result)
                            } else {
                                ToastUtils.showTextDefault(ResourceUtils.getString(R.string.member_verification_code_already_send))
                            }
                        } else {
                            LogUtils.d(TAG, "apiPutCaptcha :: onResponse ${response.message()}")
                            ApiErrorHandler.handleResponse(context, response)
                        }
                    }

                    override fun onFailure(call: Call<PhoneValidateResponse>, t: Throwable) {
                        LogUtils.e(TAG, "apiPutCaptcha :: onFailure ${t.message}")
                        if (ApiErrorHandler.instance != null) {
                            ApiErrorHandler.handleFailure(mContext, t, ResourceUtils.getString(R.string.member_request_fail))
                        }
                    }
                })
    }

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
        QMUIKeyboardHelper.OooO0O0(mBinding.etVerifyCode)

        // 退出登录
        ApiClientManager.createService(MemberApi::class.java).logout().enqueue(LogoutCallback())

    }

    class LogoutCallback : Callback<ApiResult> {
        override fun onFailure(call: Call<ApiResult>?, t: Throwable?) {
        }

        override fun onResponse(call: Call<ApiResult>?, response: Response<ApiResult>?) {
            if (response!!.isSuccessful) {
                EventBusHelper.post(UserStateEvent(isLogout = true))
            }
        }
    }

    private fun initView() {
        mBinding.titleText.text = getString(R.string.logout_account)

        mBinding.backIcon.setOnClickListener { NavigationHelper.back() }

        mBinding.confirmText.setOnClickListener {
        verifyPhoneNumberRaw(
            mBinding.etVerifyCode.text.trim().toString())
        }
    }

    private fun verifyPhoneNumberRaw(verifyCode: String) {//校验验证码
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showResDefault(R.string.mi_toast_captcha_null)
            return
        }
        mBinding.confirmText.isClickable = false

        val params = HashMap<String, String>()
        params["unique_id"] = DeviceUtil.getUniqueId(context)
        params["captcha"] = verifyCode
        params["action"] = "verification"
        ApiClientManager.createService(MemberApi::class.java)
                .putValidate(params).enqueue(object : Callback<AuditResult> {
                    override fun onResponse(call: Call<AuditResult>, response: Response<AuditResult>) {
                        mBinding.confirmText.isClickable = true
                        if (response.isSuccessful) {
                            val body: AuditResult? = response.body()
                            if (body != null && body!!.code == 0) {
                                logoutAccount()
                            } else {
                                ToastUtils.showTextDefault(body?.error)
                            }
                        } else {
                            if (response.code() == 400) {
                                ToastUtils.showResDefault(R.string.mi_toast_captcha_error)
                            } else {
                                ApiErrorHandler.handleResponse(context, response)
                            }
                        }
                    }

                    override fun onFailure(call: Call<AuditResult>, t: Throwable) {
                        mBinding.confirmText.isClickable = true
                        LogUtils.e(TAG, "apiPutValidate :: onFailure ${t.message}")
                        if (ApiErrorHandler.instance != null) {
                            ApiErrorHandler.handleFailure(mContext, t, ResourceUtils.getString(R.string.member_request_fail))
                        }
                    }
                })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        mBinding = ActivityPhoneAuthenticationBinding.inflate(inflater, container,
                false)
        initView()
        initData()
        return mBinding.root
    }
}
