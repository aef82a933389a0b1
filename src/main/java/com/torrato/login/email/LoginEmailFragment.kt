/*
 * Shows the email option row in the login method list. Tapping it opens the email account route
 * and logs the choice, and updateWayBean stores the given bean and shows its placeholder icon.
 */
package com.torrato.login.email

import app.login.analytics.LoginAnalytics
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import auth.LoginType
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.language_api.R
import com.torrato.login.guide.LoginItemFragment
import com.torrato.login.mvp.bean.LoginWayBean
import navigation.NavigatorHolder
import app.router.Router

class LoginEmailFragment : LoginItemFragment() {
    override fun getMMsgRes(): Int = R.string.login_email_connect

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mLineBinding.root.setOnClickListener(
            object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The router result is cast to Fragment, so this route must resolve to a
                    // Fragment. Navigation runs before the click is tracked.
                    NavigatorHolder.navigate(Router.build3("route://login/email/account").go() as Fragment)
                    LoginAnalytics.trackLoginClick("login_page", LoginType.Email.value)
                }
            },
        )
    }

    override fun updateWayBean(bean: LoginWayBean) {
        this.mItemBean = bean
        mLineBinding.logo.setImageResource(bean.iconPlaceHolder)
    }
}
