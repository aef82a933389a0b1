/*
 * Callbacks the phone login presenter makes into its page.
 */
package app.module.login.captcha.mvp.view

import app.module.account.data.bean.type.CaptchaAction

/** The phone number page, as its presenter drives it. */
interface IPhoneLoginView {
    /**
     * True while a code request is in flight, false once its result arrives.
     */
    fun setLoading(show: Boolean)

    /** A code was sent to phoneNumber: the page goes on to the code input. */
    fun sendCaptchaFinish(phoneNumber: String, action: CaptchaAction)
}
