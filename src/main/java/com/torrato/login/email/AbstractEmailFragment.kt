/*
 * Base fragment for email login screens: a subclass inflates a wrapper binding, and the shared
 * content layout is bound onto that same root. The EmailLoginBean is restored from saved state,
 * then from arguments, or else created new, and is written back on save. Helpers toggle the login
 * button, the loading view and password visibility.
 */
package com.torrato.login.email

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import cn.com.torrato.login.common.R.color
import com.telvimex.feature.login.email.R.drawable
import com.torrato.language_api.R.string
import com.telvimex.feature.login.email.databinding.LoginEmailViewContentBinding
import com.torrato.base.common.utils.KeyboardUtils
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.containers.BaseFragment
import com.torrato.core.uikit.view.UiKitLoadingView
import com.torrato.login.email.bean.EmailLoginBean
import navigation.NavigatorHolder
import app.runtime.applyStyle

abstract class AbstractEmailFragment<T : ViewBinding> : BaseFragment() {
    internal val mEmailViewModel: LoginEmailViewModel by viewModels()

    /**
     * Both bindings share one root, so the wrapper layout must contain the content layout's views,
     * or bind throws.
     */
    internal lateinit var mWrapperBinding: T
    internal lateinit var mContentBinding: LoginEmailViewContentBinding

    /**
     * Non-null from onViewCreated on, because it falls back to a new bean.
     */
    internal var mEmailRegisterBean: EmailLoginBean? = null

    /**
     * Assigned in onViewCreated; reading them earlier throws.
     */
    internal lateinit var enableColor: ColorStateList
    internal lateinit var disableColor: ColorStateList

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mWrapperBinding = createWrapperBinding(inflater, container, savedInstanceState)
        mContentBinding = LoginEmailViewContentBinding.bind(mWrapperBinding.root)
        setImmersive(true)
        return mWrapperBinding.root
    }

    override fun onPause() {
        super.onPause()
        // The soft keyboard is hidden each time the fragment pauses.
        KeyboardUtils.hideSoftInputAndClear(activity, null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(EXTRAS_PARMA, mEmailRegisterBean)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Saved state comes before arguments, so a bean changed after launch outlives recreation
        // instead of being reset to the launch arguments.
        mEmailRegisterBean = savedInstanceState?.getParcelable(EXTRAS_PARMA)
            ?: arguments?.getParcelable(EXTRAS_PARMA)
                    ?: EmailLoginBean()

        enableColor = ColorStateList.valueOf(resources.getColor(color.login_color_enable_blue))
        disableColor = ColorStateList.valueOf(resources.getColor(color.login_color_disable_blue))

        mContentBinding.ivBack.setOnClickListener(
            object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Back closes the screen through NavigatorHolder; NoDoubleClickListener
                    // filters repeat taps.
                    NavigatorHolder.dismissDialog()
                }
            },
        )

        mContentBinding.btnLogin.apply {
            setText(string.login_email_login_btn)
            applyStyle(this)
        }
        mContentBinding.btnLogin.apply {
            applyStyle(this)
        }
    }

    internal fun switchBtnEnableStatus(enable: Boolean) {
        // A disabled button is drawn at half opacity.
        mContentBinding.btnLogin.isEnabled = enable
        if (enable) {
            mContentBinding.btnLogin.alpha = 1f
        } else {
            mContentBinding.btnLogin.alpha = 0.5f
        }
    }

    internal fun switchLoadingStatus(show: Boolean) {
        // Visibility and the show/hide animation change together on the view the subclass
        // supplies.
        loginLoadingView.apply {
            if (show) {
                visibility = View.VISIBLE
                show()
            } else {
                visibility = View.GONE
                hide()
            }
        }
    }

    internal fun switchPwdMode(
        iv: ImageView,
        et: EditText,
    ) {
        // Any input type other than CODE_SECOND switches to CODE_SECOND, and only CODE_SECOND
        // switches to CODE_FIRST.
        val currentMode = et.inputType
        if (currentMode == EmailLoginCodes.CODE_SECOND) {
            et.inputType = EmailLoginCodes.CODE_FIRST
            iv.setImageResource(drawable.login_email_ic_pwd_visible)
        } else {
            et.inputType = EmailLoginCodes.CODE_SECOND
            iv.setImageResource(drawable.login_email_ic_pwd_visible)
        }
    }

    /**
     * Supplied by each subclass, usually from its wrapper binding.
     */
    internal abstract val loginLoadingView: UiKitLoadingView

    /**
     * Called first in onCreateView; its root becomes the fragment's view.
     */
    abstract fun createWrapperBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): T

    companion object {
        /**
         * One key serves both the arguments bundle and the saved state bundle.
         */
        const val EXTRAS_PARMA = "AbstractEmailFragment.EXTRAS_PARMA"
    }
}
