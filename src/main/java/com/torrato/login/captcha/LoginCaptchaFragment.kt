/*
 * Fills one row of the login guide: it shows the phone logo and the phone-connect message. A click
 * asks the enclosing LoginGuideFragment to start phone binding, then logs a login click of the
 * Captcha type.
 */
package com.torrato.login.captcha

import android.os.Bundle
import android.view.View
import app.login.analytics.LoginAnalytics
import auth.LoginType
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.login.guide.LoginItemFragment
import com.torrato.login.mvp.view.LoginGuideFragment

/** The login guide's phone row (tag "captcha"): opens the phone page through the guide. */
class LoginCaptchaFragment : LoginItemFragment() {
    override fun getMMsgRes(): Int = cn.com.torrato.login.captcha.R.string.login_phone_connect

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mLineBinding.logo.setImageResource(cn.com.torrato.login.common.R.drawable.login_logo_phone)
        mLineBinding.root.setOnClickListener(object : NoDoubleClickListener() {
            // If the parent is not a LoginGuideFragment, the safe cast gives null and no page
            // opens, but the click below is still tracked.
            override fun onNoDoubleClick(v: View?) {
                (parentFragment as? LoginGuideFragment)?.goBindPhone()
                LoginAnalytics.trackLoginClick("login_page", LoginType.Captcha.value)
            }
        })
    }
}
