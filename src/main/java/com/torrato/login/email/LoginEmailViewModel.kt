/*
 * Runs the email login screen: it requests a verification code, then submits that code for
 * authentication, and reports progress through LiveData. emailCaptcha and emailAuth each set
 * loading around a repository call and report the outcome through toasts, emailBean or a
 * LoginVerifyListener. A separate CountDownTimer feeds countdown over 30 seconds and is cancelled
 * when the ViewModel is cleared.
 */
package com.torrato.login.email

import android.os.CountDownTimer
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import auth.AuthAction
import auth.LoginType
import com.torrato.language_api.R
import com.torrato.login.common.bean.LoginBean
import com.torrato.login.email.bean.EmailLoginBean
import com.torrato.login.email.repo.LoginEmailRepository
import locale.LocaleUtils
import app.util3.ToastUtils
import app.login.verify.LoginVerifyListener

class LoginEmailViewModel : ViewModel() {
    private val repository = LoginEmailRepository()
    val loading = MutableLiveData<Boolean>()
    val emailBean = MutableLiveData<EmailLoginBean>()
    val countdown = MutableLiveData<Long>()

    var timer: CountDownTimer? = null
    fun startCountdown() {
        val startTime = SystemClock.elapsedRealtime()
        // Runs for 30000 ms with a tick every 1000 ms, giving about 30 ticks before onFinish.
        timer = object : CountDownTimer(30000L, 1000L) {
            override fun onFinish() {
                // -1 marks that the countdown has finished, as distinct from the timestamp posted
                // on each tick.
                countdown.postValue(-1L)
                timer = null
            }

            override fun onTick(millisUntilFinished: Long) {
                // Every tick posts the same elapsedRealtime value captured at start, not
                // millisUntilFinished.
                countdown.postValue(startTime)
            }
        }.apply {
            start()
        }
    }

    fun emailAuth(bean: EmailLoginBean, verifyListener: LoginVerifyListener) {
        loading.value = true
        // A null captcha, action or authId becomes an empty string, while email is passed through
        // unchanged.
        repository.emailAuth(bean.email, bean.captcha.orEmpty(), bean.action.orEmpty(), bean.authId.orEmpty()) { success, loginBean ->
            loading.value = false
            if (success) {
                ToastUtils.showToastText(LocaleUtils.getString(R.string.login_success))
            }

            // A bind action is reported as an anonymous login with AuthBind, and any other action,
            // including the default Login, is reported as a captcha login. The listener is called
            // whether or not authentication succeeded.
            if (bean.action == AuthAction.AuthBind.value) {
                verifyListener.onVerified(
                    success,
                    loginBean,
                    LoginType.Anonymous,
                    AuthAction.AuthBind
                )
            } else {
                verifyListener.onVerified(
                    success,
                    loginBean,
                    LoginType.Captcha
                )
            }
        }
    }

    fun emailCaptcha(bean: EmailLoginBean) {
        loading.value = true
        repository.emailCaptcha(bean.email, bean.action.orEmpty()) { success, error ->
            if (success) {
                ToastUtils.showToastText(LocaleUtils.getString(R.string.member_verification_code_already_send))
                // The bean is published only on success, so observers react only to a code that
                // was sent.
                emailBean.postValue(bean)
            } else {
                ToastUtils.showToastText(error)
            }
            // Reset in both branches after the toast. Assigning value rather than using postValue
            // requires the main thread.
            loading.value = false
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops pending ticks so that nothing is posted after the ViewModel is gone.
        timer?.cancel()
    }
}
