/*
 * Collects the email address for email sign-in, keeps the button enabled only while the text
 * contains "@", and asks the view model for a captcha. The result comes back through the emailBean
 * LiveData, which navigates to the verification route with that bean as a parcelable extra and
 * then resets the value to null so the same result is not handled twice. The shared
 * mEmailRegisterBean carries the email from this screen to the next, and the loading LiveData
 * drives the loading overlay.
 */
package com.torrato.login.email

import app.login.analytics.LoginAnalytics
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.telvimex.feature.login.email.databinding.LoginEmailFragmentEmailAccountBinding
import com.torrato.base.common.utils.KeyboardUtils
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.view.UiKitLoadingView
import com.torrato.language_api.R
import com.daltavia.core.router.route.parameter.SerializeType
import locale.LocaleUtils
import navigation.NavigatorHolder
import app.router.Router
import text.utils.EditTextUtils
import app.util3.ToastUtils

class EmailAccountFragment : AbstractEmailFragment<LoginEmailFragmentEmailAccountBinding>() {
    override val loginLoadingView: UiKitLoadingView
        get() = mWrapperBinding.loadingView

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes any keyboard left open from the email field as the view is torn down.
        KeyboardUtils.hideSoftInput(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener { // nothing... to penetrate
        }

        LoginAnalytics.trackPageView("sign_with_email")

        val singletonData = mEmailRegisterBean
        val email = singletonData?.email
        // An email already stored in the bean from an earlier visit is put back into the field;
        // otherwise only the hint is shown.
        if (TextUtils.isEmpty(email)) {
            mWrapperBinding.emailInput.hint = LocaleUtils.getString(R.string.login_email_account_hint)
        } else {
            mWrapperBinding.emailInput.setText(email)
        }

        mWrapperBinding.emailInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        val oriStr = s.toString()
                        val newStr = oriStr.trim().replace("\n", "")
                        if (oriStr != newStr) {
                            mWrapperBinding.emailInput.setText(newStr)
                            // Puts the cursor back at the end of the cleaned text after setText
                            // replaced the content.
                            EditTextUtils.setSafeSelection(mWrapperBinding.emailInput, newStr.length)
                        }
                        switchBtnEnableStatus(oriStr.contains("@"))
                    }
                }
            },
        )

        // Sets the starting button state for a restored email, because the setText above ran
        // before the watcher was attached and so was never seen by it.
        switchBtnEnableStatus(email != null && email.contains("@"))

        mContentBinding.btnLogin.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Only the presence of "@" is checked. If mEmailRegisterBean is null nothing is
                // sent and no toast is shown.
                if (mWrapperBinding.emailInput.text.toString().contains("@")) {
                    val data = mEmailRegisterBean
                    if (data != null) {
                        LoginAnalytics.trackLoginClick("sign_with_email", "email_account")
                        data.email = mWrapperBinding.emailInput.text.toString()
                        mEmailViewModel.emailCaptcha(data)
                    }
                } else {
                    ToastUtils.showToastText(LocaleUtils.getString(R.string.login_email_account_error_hint))
                }
            }
        })
        mEmailViewModel.emailBean.observe(viewLifecycleOwner) { emailBean ->
            if (emailBean == null) return@observe
            LoginAnalytics.trackLoginClick("sign_with_email", "next")
            NavigatorHolder.navigate(
                Router.build3("route://login/email/verification")
                    .addParameter("AbstractEmailFragment.EXTRAS_PARMA", emailBean, SerializeType.PARCELABLE)
                    .go() as Fragment,
            )
            // Clearing the value calls this observer again with null, which the guard at its top
            // ignores.
            mEmailViewModel.emailBean.value = null
        }
        mEmailViewModel.loading.observe(viewLifecycleOwner) { aBoolean -> switchLoadingStatus(aBoolean) }
    }

    override fun createWrapperBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): LoginEmailFragmentEmailAccountBinding {
        return LoginEmailFragmentEmailAccountBinding.inflate(inflater, container, false)
    }
}
