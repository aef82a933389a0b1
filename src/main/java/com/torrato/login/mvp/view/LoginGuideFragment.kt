/*
 * A login entry screen that builds its view once, fills a terms text with two localized links, and
 * shows the login ways that its view model publishes. The binding is inflated only while it is
 * null, so the config read and initView run once until onDestroy clears it. Verification results
 * from onVerified are posted to the main thread and passed to the presenter. Register requests in
 * startRegister become a RegisterRequestBean pushed as a new screen. The loading view is hidden by
 * onFallback, onVerified and loginResult.
 */
package com.torrato.login.mvp.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels

import cn.com.torrato.login.api.databinding.LoginFragmentGuideBinding
import cn.com.torrato.login.common.R

import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.common.utils.KeyboardUtils
import com.torrato.base.network.utils.NetPageUtil
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.containers.BaseFragment
import com.torrato.core.uikit.view.UiKitHrefTextView
import com.torrato.feature.login.register.bean.RegisterRequestBean
import com.torrato.feature.login.register.ui.RegisterFragment
import com.torrato.language_api.R as LanguageR
import com.torrato.login.common.bean.LoginBean
import com.torrato.login.guide.LoginGuideViewModel
import com.torrato.login.guide.LoginItemFragment
import com.torrato.login.mvp.presenter.LoginGuidePresenter
import com.cydanix.feature.config.ConfigUtils
import com.cydanix.feature.config.bean.AppConfiguration

import app.util3.AppContext
import app.log3.LogFacade
import app.login.verify.LoginLogger
import app.login.verify.LoginVerifyListener
import app.login.analytics.LoginAnalytics
import app.login.register.RegisterListener
import app.router.Router
import auth.AuthAction
import auth.LoginType
import event2.EventBus
import locale.LocaleUtils
import stub.NoOp
import navigation.NavigatorHolder

class LoginGuideFragment : BaseFragment(), RegisterListener, LoginVerifyListener {
    /**
     * Nullable and read through safe calls, so callbacks that arrive after onDestroy do nothing to
     * the view.
     */
    internal var binding: LoginFragmentGuideBinding? = null

    /**
     * Set from the "isAudits" argument that newInstance writes.
     */
    private var isAudits: Boolean = false
    private val TAG = LoginGuideFragment::class.java.simpleName
    private var mStateSet: ConstraintSet? = null
    private var facebookAvatar: String? = null
    private var isShowingGrantRequestDialog = false
    private var isShowingPrivacyDialog = false
    internal var presenter: LoginGuidePresenter =
        LoginGuidePresenter(this, NoOp())
    private var v3Module: AppConfiguration? = null
    /**
     * Insertion order is kept, so the service agreement fills the first placeholder in the
     * template and the privacy policy fills the second.
     */
    private val appTerms: LinkedHashSet<UiKitHrefTextView.Href> = LinkedHashSet()
    private val mViewModel: LoginGuideViewModel by viewModels()

    private fun initView() {
        // A missing arguments bundle or a missing key both give false.
        isAudits = arguments?.getBoolean("isAudits", false) ?: false
        if (isAudits) {
            // Runs before the binding check, so the presenter is told even if no binding exists.
            presenter.showDeleteAccountSuccess()
        }
        val binding = binding ?: return
        // 条款链接
        appTerms.add(
            UiKitHrefTextView.Href(
                LocaleUtils.getString(LanguageR.string.member_user_services_agreement),
                ConfigUtils.getConstantConfig().privacyConstant.serviceAgreement + "?lang=" + LocaleUtils.getAppLanguage()
            )
        )
        // Each link is the configured base plus "?lang=" and the app language; with language "en"
        // the result is base?lang=en.
        appTerms.add(
            UiKitHrefTextView.Href(
                LocaleUtils.getString(LanguageR.string.member_user_privacy_policy),
                ConfigUtils.getConstantConfig().privacyConstant.privacyAgreement + "?lang=" + LocaleUtils.getAppLanguage()
            )
        )
        // 条款隐私文案设置
        val term = String.format(
            LocaleUtils.getString(LanguageR.string.login_user_protocol_info),
            "{}",
            "{}"
        )
        // The String.format call above turned both format arguments into literal "{}" markers,
        // which setTemplate fills with the hrefs in set order.
        binding.privacyView.setTemplate(term, *appTerms.toTypedArray())
        // A tapped link opens the "/webview" route with the link passed as "url".
        binding.privacyView.setOnHrefClickListener { href ->
            Router.build("/webview").addParameterWithType("url", href.link).go()
        }
        // 登录页点击顶部图标跳转到debug配置页
        binding.topLogo.setOnClickListener(object : NoDoubleClickListener() {
            // Taps on the top logo open the "/dev/config" route; NoDoubleClickListener filters
            // repeated taps.
            override fun onNoDoubleClick(v: View?) {
                Router.navigate("/dev/config")
            }
        })
        binding.backgroundImage.setImageResource(R.drawable.login_bg_common)
    }

    /* view lifecycle */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Page tracking starts at creation, before any view exists.
        NetPageUtil.trackPage(this, "login_guide_page")
        setImmersive(true)
    }

    /**
     * On enter, the view slides in from one full width of itself to the right (x goes from 1 to
     * 0). On exit, it fades from opaque to transparent.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation =
        if (enter) {
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f
            )
        } else {
            AlphaAnimation(1f, 0f)
        }.apply {
            // A 300 ms duration is set only for the slide; the fade keeps the default duration of
            // AlphaAnimation.
            if (enter) {
                duration = 300L
            }
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LoginLogger.logger.i(TAG, "onCreateView")
        // Later calls return the same root view, so view state set in initView carries over.
        if (binding == null) {
            binding = LoginFragmentGuideBinding.inflate(inflater, container, false)
            // Read before initView so the configuration is loaded by the time the view is set up.
            v3Module = ConfigUtils.appConfigService.get()
            initView()
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LoginLogger.logger.i(TAG, "onDestroyView()")
        // Unregisters from EventBus each time the view is destroyed.
        EventBus.unregister(this)
    }

    fun onFallback(isOther: Boolean, action: AuthAction, message: String?) {
        LoginLogger.logger.i(TAG, "onFallback :: isOther = $isOther")
        // A fallback only logs and stops the loading indicator.
        binding?.loadingView?.hide()
    }

    override fun onResume() {
        super.onResume()
        LoginLogger.logger.i(TAG, "onResume")
        setLightStatus(false)
        // Hides the soft keyboard and clears focus each time the screen resumes.
        KeyboardUtils.hideSoftInputAndClear(activity, null)
    }

    override fun onVerified(
        success: Boolean,
        bean: LoginBean?,
        type: LoginType,
        action: AuthAction,
    ) {
        LoginLogger.logger.i(TAG, "onVerified :: success = $success, data = $bean, type = $type")
        // The presenter and view work are posted to the main thread, whatever thread delivered the
        // result.
        AsyncExecutor.postOnMain {
            presenter.processVerifyResult(success, bean, type)
            binding?.loadingView?.hide()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        mViewModel.loginWays.observe(viewLifecycleOwner) { list ->
            LoginLogger.logger.i(TAG, "rvLoginWays::size->${list.size},data->$list")
            list.forEach { bean ->
                view.findViewWithTag<View>(bean.fragmentTag).visibility = View.VISIBLE
                val fragment = childFragmentManager.findFragmentByTag(bean.fragmentTag)
                if (fragment is LoginItemFragment) {
                    fragment.updateWayBean(bean)
                }
            }
        }
        LoginAnalytics.trackPageView("login_page")
    }

    /* listener */
    fun refreshLoginView(s: String, isShowPrivacy: Boolean) {

    }

    fun refreshPhoneNumberView(s: String, isShowPrivacy: Boolean) {

    }

    fun goBind(data: LoginBean) {
        // Only logs, and only while the app is in the foreground.
        if (AppContext.foreground) {
            LoginLogger.logger.i(TAG, "goBind :: phone")
        }
    }

    fun goBindPhone() {
        Router.navigate("login/captcha")
    }

    fun loginResult(success: Boolean, message: String?) {
        binding?.loadingView?.hide()
    }

    override fun startRegister(register: LoginBean) {
        LoginLogger.logger.i(TAG, "startRegister : LoginBean = $register")
        // A null type, auth_id, nickname or birthday becomes an empty string; avatar and sex are
        // copied as they are.
        val registerRequestBean = RegisterRequestBean()
        registerRequestBean.type = register.type ?: ""
        registerRequestBean.avatar = register.avatar
        registerRequestBean.auth_id = register.auth_id ?: ""
        registerRequestBean.sex = register.sex
        registerRequestBean.nickname = register.nickname ?: ""
        registerRequestBean.birthday = register.birthday ?: ""
        LogFacade.info(TAG, "startRegister: mRegisterRequestBean = " + registerRequestBean + "， " + registerRequestBean.hashCode())
        // Navigation happens only in the foreground, but the bean is still built and a Facebook
        // avatar still saved otherwise.
        if (AppContext.foreground) {
            NavigatorHolder.navigate(RegisterFragment.newInstance(registerRequestBean, register))
        }
        // An exact, case-sensitive match on "FACEBOOK".
        if (register.type == "FACEBOOK") {
            facebookAvatar = register.avatar
        }
    }

    companion object {
        const val TAG = "LoginGuideFragment"

        @JvmStatic
        fun newInstance(audits: Boolean): LoginGuideFragment {
            return LoginGuideFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isAudits", audits)
                }
            }
        }
    }
}
