/*
 * Handles the login/captcha route by opening the phone login page through the navigator. The
 * current fragment becomes the listener for the verified code. If the current fragment is not a
 * LoginVerifyListener, nothing opens; in either case consume returns null.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.login.verify.LoginVerifyListener
import app.module.account.data.bean.type.CaptchaAction
import app.route.RouteCall
import com.torrato.login.captcha.mvp.view.PhoneLoginFragment
import navigation.NavigatorHolder
import router.base.SchemaPatternConsumer

/**
 * "login/captcha" (LoginGuideFragment.goBindPhone): the phone login page, whose verified code goes
 * back to the page that opened it (the login guide, its LoginVerifyListener).
 */
@Keep
class LoginCaptchaConsumer : SchemaPatternConsumer(schema = "", path = "login/captcha") {

    override fun consume(call: RouteCall<*>): Any? {
        val listener = NavigatorHolder.getCurrentFragment() as? LoginVerifyListener ?: return null
        NavigatorHolder.navigate(PhoneLoginFragment.newInstance(listener, action = CaptchaAction.PhoneLogin, authId = ""))
        return null
    }

    override fun getPriority(): Int = Int.MAX_VALUE
}
