/*
 * Runs the code-entry step of email sign-in: it shows the address the code was sent to, submits
 * the typed code with the shared mEmailRegisterBean to emailAuth, and passes the result to the
 * first fragment of the activity that implements LoginVerifyListener. The same bottom button also
 * resends the code. It stays locked during a 30-second countdown whose start time comes from the
 * view model's countdown LiveData. A successful resend, signalled by a non-null emailBean, shows a
 * toast, restarts the countdown and resets emailBean to null. The first countdown starts as soon
 * as the view is created.
 */
package com.torrato.login.email

import app.login.analytics.LoginAnalytics
import android.os.Bundle
import android.os.SystemClock
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import auth.AuthAction
import auth.LoginType
import com.telvimex.feature.login.email.databinding.LoginEmailFragmentVerificationBinding
import com.torrato.base.common.utils.CommonUtil
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.view.UiKitLoadingView
import com.torrato.language_api.R
import com.torrato.login.common.bean.LoginBean
import com.torrato.login.common.view.SecureCodeEditText
import locale.LocaleUtils
import app.runtime.applyStyle
import app.util3.ToastUtils
import app.login.verify.LoginVerifyListener

class EmailVerificationFragment : AbstractEmailFragment<LoginEmailFragmentVerificationBinding>() {
    override val loginLoadingView: UiKitLoadingView
        get() = mWrapperBinding.loadingView

    override fun onResume() {
        super.onResume()
        // show input method
        mWrapperBinding.inputCodeView.showSoftInput()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener { // nothing... to penetrate
        }

        LoginAnalytics.trackPageView("email_verification")

        mContentBinding.tvTitle.text = LocaleUtils.getString(R.string.login_email_verification)

        applyStyle(mContentBinding.tvTitle)

        mContentBinding.tvSubtitle.visibility = View.VISIBLE
        // Falls back to an empty string when there is no bean or email, so the format still gets
        // its argument.
        mContentBinding.tvSubtitle.text = LocaleUtils.getFormattedString(R.string.login_email_verification_email_hint, mEmailRegisterBean?.email ?: "")

        mWrapperBinding.inputCodeView.setOnInputListener(
            object : SecureCodeEditText.OnInputListener {
                override fun onIncomplete(code: String) {
                }

                override fun onSuccess(code: String) {
                    // Ignores a completed code while a request is still loading, so one input
                    // cannot start a second emailAuth.
                    if (mEmailViewModel.loading.value == true) {
                        return
                    }

                    val bean = mEmailRegisterBean
                    if (bean != null) {
                        // The code is written into the shared bean, and emailAuth then receives
                        // the whole bean.
                        bean.captcha = code

                        LoginAnalytics.trackLoginClick("email_verification", "email_password")
                        mEmailViewModel.emailAuth(
                            bean,
                            object : LoginVerifyListener {
                                override fun onVerified(isSuccess: Boolean, loginBean: LoginBean?, type: LoginType, action: AuthAction) {
                                    // Results that arrive after the activity has gone are dropped.
                                    if (!CommonUtil.isActivityAlive(activity)) return
                                    val fragments: List<Fragment?> = activity?.supportFragmentManager?.fragments
                                        ?: return

                                    // Scans the activity's fragments in manager order and stops at
                                    // the first LoginVerifyListener. If none is found, the result
                                    // is dropped and the code field is not cleared either.
                                    var listener: LoginVerifyListener? = null
                                    for (fragment in fragments) {
                                        if (fragment is LoginVerifyListener) {
                                            listener = fragment
                                            break
                                        }
                                    }
                                    listener?.let {
                                        if (isSuccess) {
                                            LoginAnalytics.trackLoginClick("email_verification", "confirm")
                                        } else {
                                            // A failed check empties the code boxes so the user
                                            // can type again.
                                            mWrapperBinding.inputCodeView.clearCode()
                                        }
                                        it.onVerified(isSuccess, loginBean, type, action)
                                    }
                                }
                            },
                        )
                    }
                }
            },
        )
        mEmailViewModel.emailBean.observe(viewLifecycleOwner) { emailBean ->
            if (emailBean == null) return@observe
            LoginAnalytics.trackLoginClick("email_verification", "resend_email")
            ToastUtils.showToastText(LocaleUtils.getString(R.string.member_verification_code_already_send))
            // Restarts the lockout after a resend. The emailBean reset that follows runs this
            // observer once more with null, which the guard skips.
            mEmailViewModel.startCountdown()
            mEmailViewModel.emailBean.value = null
        }

        mContentBinding.btnLogin.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                LoginAnalytics.trackLoginClick("email_verification", "retransmission")
                val bean = mEmailRegisterBean
                if (bean != null) {
                    mEmailViewModel.emailCaptcha(bean)
                }
            }
        })

        mEmailViewModel.countdown.observe(viewLifecycleOwner) { startTime ->
            val currentTimeMillis = SystemClock.elapsedRealtime()
            // Measured against elapsedRealtime, so startTime must come from the same clock for the
            // difference to mean anything.
            val time = currentTimeMillis - startTime
            if (time > 30000L) {
                switchBtnEnableStatus(true)
                mContentBinding.btnLogin.text = LocaleUtils.getString(R.string.login_get_captcha)
                mContentBinding.btnLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            } else {
                switchBtnEnableStatus(false)
                // Remaining seconds are truncated: with 12,400 ms elapsed, (30000 - 12400) / 1000
                // = 17 is shown. Once more than 30,000 ms have passed, the branch above unlocks
                // the button and switches to the larger 22sp label.
                mContentBinding.btnLogin.text = LocaleUtils.getFormattedString(
                    R.string.login_captcha_hint_format,
                    ((30000L - time) / 1000).toString(),
                    LocaleUtils.getString(R.string.login_captcha_second),
                )
                mContentBinding.btnLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
            // Style is applied again after every text and size change.
            applyStyle(mContentBinding.btnLogin)
        }

        // Starts the first lockout right away, because the previous screen has just requested a
        // code before navigating here.
        mEmailViewModel.startCountdown()
    }

    override fun createWrapperBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): LoginEmailFragmentVerificationBinding {
        return LoginEmailFragmentVerificationBinding.inflate(inflater, container, false)
    }
}
