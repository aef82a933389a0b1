/*
 * Shows the captcha entry screen for a phone number and logs the user in once the full code is
 * typed. newInstance packs the phone, action, auth id and optional wx nickname and avatar into
 * arguments, and onCreate reads them back into fields before onCreateView builds the view once,
 * sets the sent-to text and starts a 60-second resend countdown. When the code is complete, the
 * fragment waits 500 ms, then requestLogin checks the network and hands the stored values to the
 * presenter. The presenter answers through the CaptchaView callbacks, which toggle the loading
 * view, clear or accept the code, and restart the countdown after a resend.
 */
package com.torrato.login.captcha.mvp.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import statusbar.StatusBarHelper
import com.torrato.base.common.utils.toPx
import app.util.text.KeyboardUtils

import android.text.TextUtils
import com.torrato.base.common.utils.NetworkUtil
import com.torrato.base.common.concurrent.AsyncExecutor
import app.util3.ToastUtils
import navigation.NavigatorHolder
import locale.LocaleUtils
import app.kit.login.captcha.timer.CountDownTimerUtils
import app.login.verify.LoginVerifyListener
import app.module.account.data.bean.type.CaptchaAction
import app.kit.login.captcha.mvp.presenter.CaptchaPresenter
import app.kit.login.captcha.mvp.view.CaptchaView

import cn.com.torrato.login.captcha.R
import cn.com.torrato.login.captcha.databinding.LoginFragmentCaptchaInputBinding

import com.torrato.core.uikit.containers.BaseFragment
import com.torrato.login.common.view.SecureCodeEditText

class VerifyCaptchaFragment : BaseFragment(), CaptchaView {

    private var binding: LoginFragmentCaptchaInputBinding? = null

    private val TAG: String = VerifyCaptchaFragment::class.java.simpleName

    /**
     * Built with this fragment as its view; setListener forwards the login listener to it.
     */
    private val presenter = CaptchaPresenter(this)

    private var mPhoneNumber: String = ""

    private var mAuthId = ""

    private var mAction: CaptchaAction = CaptchaAction.Default

    /**
     * onCreate sets this and mWxAvatar to an empty string, not null, when the argument is missing.
     */
    private var mWxNickname: String? = null

    private var mWxAvatar: String? = null

    /**
     * Replaced by a new timer on each downTimer call.
     */
    var mCountDownTimerUtils: CountDownTimerUtils? = null

    /**
     * Holds the latest code, whether partial or complete.
     */
    private var mCode: String = ""

    /**
     * Does nothing before the binding exists; otherwise it runs 60000 ms with 1000 ms ticks, which
     * is 60 ticks.
     */
    private fun downTimer() {
        binding?.let {
            mCountDownTimerUtils = CountDownTimerUtils(it.resendButton, 60000L, 1000L)
            mCountDownTimerUtils?.start()
            // onCreateView reads this disabled state to decide whether to restart the countdown.
            it.resendButton.isEnabled = false
        }
    }

    private fun initListener() {
        binding?.let {
            it.backButton.setOnClickListener { NavigatorHolder.dismissDialog() }

            // Sends again with the same phone and action; sendCaptchaFinish then starts a fresh
            // countdown.
            it.resendButton.setOnClickListener {
                presenter.sendCaptcha(mPhoneNumber, mAction)
            }
            it.inputView.setOnInputListener(object : SecureCodeEditText.OnInputListener {
                override fun onIncomplete(code: String) {
                    this@VerifyCaptchaFragment.mCode = code
                }

                override fun onSuccess(code: String) {
                    // The complete code is stored only when this posted block runs, 500 ms later,
                    // just before the login request.
                    AsyncExecutor.postOnMain(500) {
                        this@VerifyCaptchaFragment.mCode = code
                        requestLogin()
                    }
                }

            })

        }
    }

    private fun initView() {
        binding?.let {
            context?.let { ctx ->
                // Push the back button below the status bar
                val params = it.backButton.layoutParams as? ViewGroup.MarginLayoutParams
                params?.setMargins(
                    4.toPx(),
                    StatusBarHelper.getStatusBarHeight(ctx),
                    0,
                    0
                )
                // Reassigning the params makes the view apply the changed margins.
                params?.let { param -> it.backButton.layoutParams = param }
            }
            // The country prefix is fixed at +86 and goes into the string before the phone number.
            it.resultText.text = LocaleUtils.getFormattedString(R.string.login_captcha_has_send, "+86", mPhoneNumber)
            it.resendButton.visibility = View.VISIBLE

            // The countdown starts as soon as the view is first built.
            downTimer()

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept when the view is destroyed, so a fragment coming back from the back
        // stack reuses it and does not start a second timer or add its listeners twice; a countdown
        // cancelled in onDestroyView starts again.
        if (binding == null) {
            binding = LoginFragmentCaptchaInputBinding.inflate(inflater, container, false)
            initView()
            initListener()
        } else if (binding?.resendButton?.isEnabled == false) {
            mCountDownTimerUtils?.start()
        }
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setImmersive(true)
        mAction = CaptchaAction.fromValue(arguments?.getString(PARAM_ACTION))
        mPhoneNumber = arguments?.getString(PARAM_PHONE) ?: ""
        mAuthId = arguments?.getString(PARAM_AUTH_ID) ?: ""
        mWxNickname = arguments?.getString(PARAM_WX_NICKNAME) ?: ""
        mWxAvatar = arguments?.getString(PARAM_WX_AVATAR) ?: ""
    }

    private fun requestLogin() {
        // With no connection the request is skipped, but the typed code stays in mCode.
        if (!NetworkUtil.isConnected(activity)) {
            ToastUtils.showToast(LocaleUtils.getString(R.string.login_net_not_usable))
            return
        }

        presenter.login(
            mPhoneNumber, mCode, mAction, mAuthId,
            mWxNickname, mWxAvatar
        )
    }

    override fun loginResult(success: Boolean) {
        // Runs on the main thread; the isAdded check keeps requireActivity from running on a
        // detached fragment.
        AsyncExecutor.postOnMain {
            if (!isAdded) return@postOnMain
            binding?.let {
                if (!success) {
                    // A failed login empties the input so the user can type a new code.
                    it.inputView.clearCode()
                } else {
                    KeyboardUtils.hideKeyboardAndClear(
                        requireActivity(),
                        binding?.inputView?.getEditText()
                    )
                }
            }
        }
    }

    override fun showLoading(loading: Boolean) {
        if (loading) {
            binding?.loadingView?.visibility = View.VISIBLE
            binding?.loadingView?.show()
        } else {
            binding?.loadingView?.visibility = View.GONE
        }
    }

    /**
     * Both parameters are ignored; any finished send restarts the countdown.
     */
    override fun sendCaptchaFinish(phoneNumber: String, action: CaptchaAction) {
        downTimer()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the keyboard reopens each time the screen returns.
        binding?.inputView?.showSoftInput()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the timer stops here; the binding is kept for reuse.
        mCountDownTimerUtils?.cancel()
    }

    companion object {
        private const val PARAM_PHONE: String = "param_phone"
        private const val PARAM_ACTION: String = "param_action"
        private const val PARAM_AUTH_ID: String = "param_auth_id"
        /**
         * Both wx keys are written only for non-empty values, so a missing key reaches onCreate as
         * an empty string.
         */
        private const val PARAM_WX_NICKNAME: String = "wx_nickname"
        private const val PARAM_WX_AVATAR: String = "wx_avatar"

        @JvmStatic
        fun newInstance(
            listener: LoginVerifyListener?,
            phone: String,
            action: CaptchaAction,
            authId: String,
            nickname: String?,
            avatar: String?
        ): VerifyCaptchaFragment {
            val fragment = VerifyCaptchaFragment()
            val args = Bundle()
            args.putString(PARAM_PHONE, phone)
            args.putString(PARAM_ACTION, action.value)
            args.putString(PARAM_AUTH_ID, authId)
            // TextUtils.isEmpty treats null and "" alike, so neither is stored.
            if (!TextUtils.isEmpty(nickname)) {
                args.putString(PARAM_WX_NICKNAME, nickname)
            }
            if (!TextUtils.isEmpty(avatar)) {
                args.putString(PARAM_WX_AVATAR, avatar)
            }
            fragment.arguments = args
            fragment.setListener(listener)
            return fragment
        }
    }

    fun setListener(listener: LoginVerifyListener?) {
        // A null listener leaves the presenter unchanged.
        listener?.let { presenter.setListener(it) }
    }

}
