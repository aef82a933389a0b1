/*
 * What CaptchaPresenter calls: the loading state, the login result, and the number and action
 * after a code is sent.
 */
package app.kit.login.captcha.mvp.view

import app.module.account.data.bean.type.CaptchaAction

/** The code input page, as its presenter drives it. */
interface CaptchaView {
    fun loginResult(success: Boolean)
    fun showLoading(loading: Boolean)
    fun sendCaptchaFinish(phoneNumber: String, action: CaptchaAction)
}
