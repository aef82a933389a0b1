/*
 * Runs a screen for rebinding the account phone number. A TextWatcher reformats what the user
 * types into 3-4-4 digit groups separated by spaces, and the get-code button is enabled only for a
 * valid 13-character entry. Requesting a code sends the AES-encrypted phone, a timestamp in
 * seconds and an MD5 signature over their sorted characters; a successful HTTP response starts a
 * 60-second countdown on the button. Submitting validates the phone and code, posts the encrypted
 * phone with the code, and on success shows a toast and posts a KickOutStatus event. Setup runs on
 * the first onResume, after onCreateView has inflated the binding.
 */
package com.cydanix.feature.member.delete.bindphone

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import com.torrato.core.uikit.containers.BaseFragment
import com.cydanix.feature.member.delete.R
import com.cydanix.feature.member.delete.databinding.ActivityAccountPhoneChangeBinding
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.torrato.base.network.legacy.ApiService
import app.util3.AppContext
import com.torrato.base.common.utils.AESUtil
import app.util.text.Md5Helper
import locale.LocaleUtils as ResourceUtils
import event2.EventBus
import app.net.ApiErrorHandler
import app.net.enqueue
import app.net.enqueueResponseBean as request
import app.util3.ToastUtils
import navigation.model.KickOutStatus
import navigation.NavigatorHolder
import lib.member.common.feature.phone.api.BindPhoneApi
import lib.member.common.feature.phone.widget.ButtonCountDownTimer
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.HashMap
import java.util.regex.Pattern

class ChangePhoneFragment : BaseFragment() {

    /**
     * Created once and reused on later onCreateView calls, so the listeners attached in initView
     * stay on the same views.
     */
    private var mBinding: ActivityAccountPhoneChangeBinding? = null
    /**
     * Makes initView run only once, although onResume runs every time the fragment resumes, so
     * listeners and the TextWatcher are never added twice.
     */
    private var mViewInitialized = false

    companion object {
        /**
         * Index 3 and 8 are where spaces sit in formatted text, and builder lengths 4 and 9
         * trigger a space insertion, so "13812345678" becomes "138 1234 5678".
         */
        private const val PHONE_INDEX_3 = 3
        private const val PHONE_INDEX_4 = 4
        private const val PHONE_INDEX_8 = 8
        private const val PHONE_INDEX_9 = 9
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A second call returns the existing root instead of inflating again.
        if (mBinding == null) {
            mBinding = ActivityAccountPhoneChangeBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onResume() {
        super.onResume()
        if (!mViewInitialized) {
            initView()
            mViewInitialized = true
        }
    }

    /**
     * 校验是否可以点击获取短信
     */
    private fun checkState() {
        mBinding?.apply {
            val phone = etPhoneNumber.text.toString()
            // 13 is the formatted length: 11 digits plus two separating spaces.
            tvGetVerify.isEnabled = phone.length == 13 && verifyPhoneNumber(phone)
        }
    }

    private fun initView() {
        mBinding?.apply {
            tvTitle.text= getString(R.string.account_phone_change)
            ivBack.setOnClickListener { NavigatorHolder.dismissDialog() }
            formatPhoneInput(etPhoneNumber, ivClearPhoneNumber)
            tvGetVerify.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    sendCaptcha(etPhoneNumber.text.toString())
                }
            })
            btnOk.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    rebindPhone(etPhoneNumber.text.toString(), etVerifyNumber.text.toString())
                }
            })
            ivClearPhoneNumber.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    etPhoneNumber.setText("")
                }
            })
        }

    }

    /**
     * The button stays disabled with a translucent colour until onFinish restores the colour and
     * enables it again.
     */
    private fun downTimer() {
        mBinding?.let {
            val timer =
                ButtonCountDownTimer(it.tvGetVerify, 60000L, 1000L, object : ButtonCountDownTimer.OnCountDownListener {
                    override fun onTick(millisUntilFinished: Long) {
                        it.tvGetVerify.text =
                            ResourceUtils.getFormattedString(R.string.member_get_again, (millisUntilFinished / 1000).toString())
                    }

                    override fun onFinish() {
                        it.tvGetVerify.setTextColor(Color.parseColor("#008AFF"))
                        it.tvGetVerify.setBackgroundResource(R.drawable.shape_verfy_btn_diseable)
                        it.tvGetVerify.isEnabled = true
                    }
                })
            timer.start()
            it.tvGetVerify.isEnabled = false
            it.tvGetVerify.setTextColor(Color.parseColor("#88008AFF"))
            it.tvGetVerify.setBackgroundResource(R.drawable.shape_verfy_btn_diseable)
        }
    }

    /**
     * Rebuilds the text on every change so digits are grouped and the cursor stays near the edit
     * point. It returns early when the field is null.
     */
    private fun formatPhoneInput(etPhone: EditText?, view: ImageView?) {
        if (null == etPhone) return
        etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var s = s ?: return
                if (s.isEmpty()) return
                val sb = StringBuilder()
                var i = 0
                while (i < s.length) {
                    // Spaces are dropped unless they sit at index 3 or 8 of the incoming text.
                    // Both checks apply to the source index, not the builder.
                    if (i != PHONE_INDEX_3 && i != PHONE_INDEX_8 && s[i] == ' ') {
                        i++
                        continue
                    } else {
                        sb.append(s[i])
                        // When the builder reaches length 4 or 9 without ending in a space, a
                        // space goes before the last character. Appending the fourth digit of
                        // "1381" gives "138 1".
                        if (sb.length == PHONE_INDEX_4 || sb.length == PHONE_INDEX_9) {
                            val sub: String = sb.toString()
                            if (sub[sub.length - 1] != ' ') {
                                sb.insert(sb.length - 1, ' ')
                            }
                        }
                    }
                    i++
                }
                // Replaces the text only when formatting changed it. The setText call fires this
                // watcher again, and that second pass finds the text equal, which ends the
                // recursion.
                if (sb.toString() != s.toString()) {
                    // The cursor starts one past the edit. If the new text has a space at the edit
                    // position, the cursor moves past it when typing (before == 0) or back when
                    // deleting. Otherwise a one-character deletion moves it back one. Typing the
                    // fourth digit at start 3 gives index 5, just after "138 1".
                    var index = start + 1
                    if (start < sb.length && sb[start] == ' ') {
                        if (before == 0) {
                            index++
                        } else {
                            index--
                        }
                    } else {
                        if (before == 1) {
                            index--
                        }
                    }
                    etPhone.setText(sb.toString())
                    // An out-of-range selection is printed and ignored, leaving the cursor
                    // wherever setText put it.
                    try {
                        etPhone.setSelection(index)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
                s.let {
                    // The clear icon shows only while there is text, and checkState re-evaluates
                    // the get-code button after each edit.
                    if (s.isNotEmpty()) view?.visibility = View.VISIBLE
                    else view?.visibility = View.GONE
                    val c = s.toString().replace(" ", "")
                    checkState()
                }
            }
        })
    }

    /**
     * 重新绑定手机
     *
     * @param phone
     * @param code
     */
    private fun rebindPhone(phone: String, code: String) {
        // Checks run in order, and the first failure shows its toast and stops the request.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(ResourceUtils.getString(R.string.member_input_phone_number_hint))
            return
        } else if (!verifyPhoneNumber(phone)) {
            ToastUtils.showToast(ResourceUtils.getString(R.string.member_please_input_real_phone_number))
            return
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(ResourceUtils.getString(R.string.member_please_input_verification_code))
            return
        }
        // Spaces are stripped before encryption, so only the 11 digits are encrypted.
        val encrypt =
            AESUtil.encrypt(phone.replace(" ", ""), AESUtil.KeyIv.MEMBER)
        val call =
            ApiService.getDefaultInstance(BindPhoneApi::class.java)
                .bindPhone(encrypt, code)

        call.request {
            // On success a toast is shown and KickOutStatus is posted. A failure shows nothing,
            // and errors go to ApiErrorHandler with the application context.
            response { _, _ ->
                ToastUtils.showToast(ResourceUtils.getString(R.string.member_bind_success_please_login_again))
                EventBus.post(

                    KickOutStatus()
                )
            }
            onFailure { _, _ ->
                //TODO 是否需要详细失败类型？
            }
            onError { _, error ->
                ApiErrorHandler.handleApiError(
                    AppContext.appContext, error)
            }
        }
    }

    private fun sendCaptcha(phone: String) {
        if (!verifyPhoneNumber(phone)) {
            ToastUtils.showToast(ResourceUtils.getString(R.string.member_please_input_real_phone_number))
            return
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(ResourceUtils.getString(R.string.member_input_phone_number_hint))
            return
        } else if (!AppContext.isNetworkConnected()) {
            ToastUtils.showToast(ResourceUtils.getString(R.string.member_please_check_net_is_available))
        }
        // The signature input is the phone as typed, spaces included, followed by the seconds
        // timestamp. Its characters are sorted and then MD5-hashed: phone "13" with timestamp 20
        // gives "1320", which sorts to "0123".
        val timestamp = System.currentTimeMillis() / 1000
        var sign: String? = ""
        try {
            sign = Md5Helper.md5(stringSort("$phone$timestamp"))
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        val params: MutableMap<String, String> = HashMap()
        params["sign"] = sign ?: ""
        params["timestamp"] = timestamp.toString() + ""
        params["phone"] =
            AESUtil.encrypt(phone.replace(" ", ""), AESUtil.KeyIv.MEMBER)
        params["action"] = "member_bind"
        val call =
            ApiService.getDefaultInstance(BindPhoneApi::class.java)
                .phoneCaptchaNewV3(params)

        call.enqueue(true) {
            onFailure { _, _ ->
                //TODO 是否需要详细失败类型？
                ToastUtils.showToast(ResourceUtils.getString(R.string.member_send_verification_code_fail_retry))

            }

            // The countdown starts only for a successful HTTP response. Both a failure and a
            // non-successful response show the same retry toast.
            onResponse { _, response ->
                if (response.isSuccessful) {
                    downTimer()
                } else {
                    ToastUtils.showToast(ResourceUtils.getString(R.string.member_send_verification_code_fail_retry))
                }
            }
        }
    }

    /**
     * Sorts characters in ascending UTF-16 order and joins them back into a string, so any two
     * inputs with the same characters give the same result.
     */
    private fun stringSort(str: String): String {
        val chars = str.toCharArray()
        Arrays.sort(chars)
        var ret = ""
        for (c in chars) {
            ret += c
        }
        return ret
    }

    private fun verifyPhoneNumber(phone: String): Boolean {
        var phone: String = phone ?: return false
        // Spaces are removed before matching, so "138 1234 5678" passes. The pattern requires
        // exactly 11 digits starting with 1, so "23812345678" fails.
        phone = phone.replace(" ", "")
        val p = Pattern.compile("^1\\d{10}$")
        val m = p.matcher(phone)
        return if (TextUtils.isEmpty(phone)) {
            false
        } else {
            m.matches()
        }
    }
}
