/*
 * Twitter version of the TikTok option row: its container listener shows the same not-supported
 * toast and records the click under LoginType.Twitter, never starting a sign-in.
 */
package com.torrato.login.twitter

import android.os.Bundle
import android.view.View
import app.login.analytics.LoginAnalytics
import app.util3.ToastUtils
import auth.LoginType
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.language_api.R
import com.torrato.login.guide.LoginItemFragment

class LoginTwitterFragment : LoginItemFragment() {
    override fun getMMsgRes(): Int = R.string.login_tiktok

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This login is not supported yet: show a hint and only record the click
        mLineBinding.container.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                ToastUtils.showToastRes(R.string.login_not_support_login_hint)
                // The Twitter type value is what separates these clicks from the TikTok row's
                // clicks, which use the same "login_page" source.
                LoginAnalytics.trackLoginClick("login_page", LoginType.Twitter.value)
            }
        })
    }
}
