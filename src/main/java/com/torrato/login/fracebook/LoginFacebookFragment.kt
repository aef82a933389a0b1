/*
 * Shows the Facebook login row inside a parent LoginGuideFragment and connects it to
 * FaceBookLoginService. A click starts the SDK login. The registered callback shows the parent's
 * loading view and hands the account info to the view model. The fragment observes the view
 * model's loginResult to hide the loading view and pass any non-null result to the parent. The
 * callback is registered in onViewCreated and unregistered in onDestroyView, which ties it to the
 * view's lifetime.
 */
package com.torrato.login.fracebook

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.login.analytics.LoginAnalytics
import app.login.verify.LoginLogger
import auth.LoginType
import com.telvimex.feature.login.facebook.FaceBookLoginService
import com.torrato.base.common.utils.DeviceUtil
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.login.guide.LoginItemFragment
import com.torrato.login.mvp.view.LoginGuideFragment

class LoginFacebookFragment: LoginItemFragment() {

    private val mViewModel: LoginFacebookViewModel by viewModels()

    override fun getMMsgRes(): Int = com.torrato.language_api.R.string.login_facebook

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registerCallBack made in onViewCreated.
        FaceBookLoginService.unregisterCallback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appId = DeviceUtil.getMetaData(view.context, "com.facebook.sdk.ApplicationId")
        val clientToken = DeviceUtil.getMetaData(view.context, "com.facebook.sdk.ClientToken")
        LoginLogger.get().d("FaceBookLoginService", "appId = $appId , clientToken = $clientToken")
        FaceBookLoginService.setup(this, requireActivity())
        FaceBookLoginService.registerCallBack { accountInfo ->
            val parent = (parentFragment as? LoginGuideFragment)
            // The auth request is only sent when the fragment sits inside a LoginGuideFragment;
            // otherwise the account info is dropped.
            if (parent != null) {
                parent.binding?.loadingView?.show()
                mViewModel.facebookAuth(accountInfo)
            }
        }
        mLineBinding.logo.setImageResource(cn.com.torrato.login.api.R.drawable.login_logo_facebook)
        mLineBinding.root.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                FaceBookLoginService.login()
                LoginAnalytics.trackLoginClick(
                    title = "login_page",
                    element_content = LoginType.Facebook.value
                )
            }

        })

        mViewModel.loginResult.observe(viewLifecycleOwner) { loginBean ->
            val parent = parentFragment as? LoginGuideFragment
            parent?.binding?.loadingView?.hide()
            if(loginBean == null){
                return@observe
            }
            parent?.onVerified(true, loginBean, LoginType.Facebook)
            // Clearing to null makes the observer return early if LiveData redelivers the value to
            // a recreated view, so one login is not reported twice.
            mViewModel.loginResult.value = null
        }
    }
}
