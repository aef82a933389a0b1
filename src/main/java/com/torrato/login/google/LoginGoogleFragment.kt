/*
 * Shows the Google entry of the login guide and runs its sign-in. A click launches the sign-in
 * activity through mLauncher, and the returned account is passed to
 * LoginGoogleViewModel.googleAuth. loginResult is observed so that a non-null server result is
 * handed to the parent LoginGuideFragment. The parent's loading view is shown when the activity
 * returns, and it is hidden on a null account or on any loginResult emission.
 */
package com.torrato.login.google

import app.login.analytics.LoginAnalytics
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import auth.LoginType
import cn.com.torrato.login.api.R.drawable
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.language_api.R.string
import com.torrato.login.guide.LoginItemFragment
import com.torrato.login.mvp.view.LoginGuideFragment
import app.login.google.GoogleSignInManager
import app.util3.ToastUtils

class LoginGoogleFragment : LoginItemFragment() {

    private val mLiveModel: LoginGoogleViewModel by viewModels()
    override fun getMMsgRes(): Int = string.login_google

    /**
     * The launcher is registered in a field initializer because the Activity Result API requires
     * registration before the fragment is started; registering later throws.
     */
    private val mLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        (parentFragment as? LoginGuideFragment)?.let { guideFragment ->
            guideFragment.binding?.loadingView?.show()
            GoogleSignInManager.handleActivityResult(result.data) { accountInfo ->
                accountInfo ?: run {
                    // With no account, googleAuth is never called, so no loginResult will arrive
                    // to hide the loader; it must be hidden here.
                    guideFragment.binding?.loadingView?.hide()
                    return@handleActivityResult
                }
                mLiveModel.googleAuth(accountInfo)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()
        GoogleSignInManager.initialize(
            activity, this,
            GoogleSignInManager.config
        )

        //设置点击事件
        mLineBinding.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                LoginAnalytics.trackLoginClick("login_page", LoginType.Google.value)
                // Without Play services the launcher is never used, and only a toast is shown.
                if (GoogleSignInManager.isPlayServicesAvailable()) {
                    GoogleSignInManager.launchSignIn(mLauncher)
                    return
                }
                ToastUtils.showToastRes(string.login_google_play_not_install)
            }

        })
        mLineBinding.logo.setImageResource(drawable.login_logo_google)
        mLiveModel.loginResult.observe(viewLifecycleOwner) { result ->
            val guideFragment = parentFragment as? LoginGuideFragment
            // Hiding comes before the null check so that a failed login, which posts null, also
            // clears the loader.
            guideFragment?.binding?.loadingView?.hide()
            // The null written back below also reaches this observer and stops here.
            result ?: return@observe
            guideFragment?.onVerified(
                true, result,
                LoginType.Google
            )
            // LiveData replays its latest value to new observers. Clearing the consumed result
            // keeps a recreated view from receiving the same login again.
            mLiveModel.loginResult.value = null
        }

        AsyncExecutor.postOnMain(32) {
            mLineBinding.container.setPadding(0, 0, 0, 0)
        }
    }
}
