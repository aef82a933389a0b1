/*
 * Click handling for a TikTok login option row: the row container gets a listener that shows a
 * not-supported toast and records the click under LoginType.TikTok, and no sign-in is ever
 * started.
 */
package com.torrato.login.tiktok

import android.os.Bundle
import android.view.View
import app.login.analytics.LoginAnalytics
import app.util3.ToastUtils
import auth.LoginType
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.language_api.R
import com.torrato.login.guide.LoginItemFragment

class LoginTiktokFragment : LoginItemFragment() {
    override fun getMMsgRes(): Int = R.string.login_tiktok

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This login is not supported yet: show a hint and only record the click
        mLineBinding.container.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                ToastUtils.showToastRes(R.string.login_not_support_login_hint)
                // The click is logged with the "login_page" source after the toast, so each
                // handled tap is counted even though login never proceeds.
                LoginAnalytics.trackLoginClick("login_page", LoginType.TikTok.value)
            }
        })
    }
}
