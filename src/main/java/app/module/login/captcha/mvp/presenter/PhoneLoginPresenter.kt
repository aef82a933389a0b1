/*
 * Asks the model to send a code to a phone number, showing loading while it waits; on success it
 * toasts and moves the view to code input, otherwise it toasts the model's message. The stored
 * listener is only held here until the next page takes it.
 */
package app.module.login.captcha.mvp.presenter

import app.login.verify.LoginVerifyListener
import app.module.account.data.bean.type.CaptchaAction
import app.module.login.captcha.model.CaptchaModel
import app.module.login.captcha.mvp.view.IPhoneLoginView
import app.util3.ToastUtils
import com.torrato.language_api.R
import locale.LocaleUtils

/**
 * The phone number page: asks for a code; the listener that gets the login result is handed on to
 * the code input page.
 */
class PhoneLoginPresenter(private val view: IPhoneLoginView, private val model: CaptchaModel) {
    private var verifyListener: LoginVerifyListener? = null

    fun setVerifyListener(listener: LoginVerifyListener) {
        verifyListener = listener
    }

    fun getVerifyListener(): LoginVerifyListener? = verifyListener

    fun sendCaptcha(phoneNumber: String, action: CaptchaAction) {
        view.setLoading(true)
        model.sendCaptcha(phoneNumber, action) { success, message ->
            view.setLoading(false)
            if (success) {
                ToastUtils.showToastText(LocaleUtils.getString(R.string.member_verification_code_already_send))
                view.sendCaptchaFinish(phoneNumber, action)
            } else {
                ToastUtils.showToastText(message)
            }
        }
    }
}
