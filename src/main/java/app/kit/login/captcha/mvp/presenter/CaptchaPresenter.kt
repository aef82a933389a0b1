/*
 * The presenter of the phone code page: it resends a code and logs in with an entered one through
 * CaptchaModel, whose answers arrive on the main thread, so views are touched directly.
 */
package app.kit.login.captcha.mvp.presenter

import app.kit.login.captcha.mvp.view.CaptchaView
import app.login.verify.LoginVerifyListener
import app.module.account.data.bean.type.CaptchaAction
import app.module.login.captcha.model.CaptchaModel
import app.util3.ToastUtils
import auth.AuthAction
import auth.LoginType
import com.torrato.language_api.R
import locale.LocaleUtils

/**
 * The code input page: sends the code again, and logs in with the code entered; the result goes to
 * the view and to the listener (the login guide), which stores the session or starts registration.
 */
class CaptchaPresenter(private val view: CaptchaView, private val model: CaptchaModel = CaptchaModel()) {
    private var listener: LoginVerifyListener? = null

    /**
     * Set this before login, or the result reaches only the view.
     */
    fun setListener(listener: LoginVerifyListener) {
        this.listener = listener
    }

    fun sendCaptcha(phoneNumber: String, action: CaptchaAction) {
        // On failure only the server's message is toasted and the view isn't told, so the view
        // stays as it was.
        model.sendCaptcha(phoneNumber, action) { success, message ->
            if (success) {
                ToastUtils.showToastText(LocaleUtils.getString(R.string.member_verification_code_already_send))
                view.sendCaptchaFinish(phoneNumber, action)
            } else {
                ToastUtils.showToastText(message)
            }
        }
    }

    fun login(phoneNumber: String, code: String, action: CaptchaAction, authId: String, nickname: String?, avatar: String?) {
        // Loading shows before the call and is hidden on every answer, success or failure.
        view.showLoading(true)
        model.login(phoneNumber, code, action, authId, nickname, avatar) { success, bean, message ->
            view.showLoading(false)
            if (success) {
                ToastUtils.showToastText(LocaleUtils.getString(R.string.login_success))
            } else {
                ToastUtils.showToastText(message)
            }
            // The view hears the result before the listener does; with no listener set, only the
            // view is told.
            view.loginResult(success)
            // A bind reports as an anonymous login being upgraded, as the email login does.
            if (action == CaptchaAction.BindPhone) {
                listener?.onVerified(success, bean, LoginType.Anonymous, AuthAction.AuthBind)
            } else {
                // Other actions report a code login without an auth action argument.
                listener?.onVerified(success, bean, LoginType.Captcha)
            }
        }
    }
}
