package com.torrato.login.captcha.mvp.view

import app.module.account.data.bean.type.CaptchaAction
import app.module.common.network.state.NetworkUtil
import app.module.common.util.text.StringUtil
import app.module.core.navigation.PageNavigator
import app.module.core.navigation.PageNavigatorExt
import app.module.core.util.privacy.PrivacyConsent
import app.module.core.util.ui.FastClickUtil
import app.base.common.util.feedback.ToastUtils
import app.module.core.view.bar.StatusBarUtil
import app.module.login.captcha.model.CaptchaModel
import app.module.login.captcha.mvp.presenter.PhoneLoginPresenter
import app.module.login.captcha.mvp.view.IPhoneLoginView
import app.module.login.common.OnVerifyListener
import app.module.login.common.stat.LoginEventTracker
import app.module.support.res.ResUtils
import app.feature.config.center.ConfigCenter
import cn.com.torrato.login.captcha.R
import cn.com.torrato.login.captcha.databinding.LoginFragmentCaptchaBinding
import com.torrato.base.network.utils.NetPageUtil
import com.torrato.core.uikit.containers.BaseFragment
import com.torrato.core.uikit.view.UiKitHrefTextView
import com.torrato.login.common.privacy.PrivacyGrantRequestDialog
import com.cydanix.feature.config.bean.AppConfiguration
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import java.util.regex.Pattern

/**
 * Login and phone-binding screen: formats the number, requires privacy consent before sending a
 * captcha, then pushes the verify page.
 */
class PhoneLoginFragment : BaseFragment(), IPhoneLoginView {
    private val TAG = PhoneLoginFragment::class.java.simpleName
    private var binding: LoginFragmentCaptchaBinding? = null
    private var PAGE_TiTE = "page_phone_number_input"
    private var mAction: CaptchaAction = CaptchaAction.PhoneLogin
    private var mAuthId = ""
    private var mWxNickname = ""
    private var mWxAvatar = ""

    private val presenter = PhoneLoginPresenter(this, CaptchaModel())
    private var isShowingGrantRequestDialog = false
    private var v3Module: AppConfiguration? = null
    /**
     * Insertion order is the order links are passed to the privacy template and the grant dialog,
     * so agreement comes before policy.
     */
    private val appTerms: LinkedHashSet<UiKitHrefTextView.HrefItem> = linkedSetOf(
        UiKitHrefTextView.HrefItem(
            title = ResUtils.getString(R.string.member_user_services_agreement),
            link = ConfigCenter.appEnv().h5Urls().userAgreementUrl()
        ),
        UiKitHrefTextView.HrefItem(
            title = ResUtils.getString(R.string.member_user_privacy_policy),
            link = ConfigCenter.appEnv().h5Urls().privacyPolicyUrl()
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NetPageUtil.bindPage(this, "phone_login_page")
        setImmersive(true)
        mAction =
            CaptchaAction.fromValue(
                arguments?.getString(
                    PARAM_ACTION
                )
            )
        mAuthId = arguments?.getString(PARAM_AUTH_ID) ?: ""
        mWxNickname = arguments?.getString(PARAM_WX_NICKNAME) ?: ""
        mWxAvatar = arguments?.getString(PARAM_WX_AVATAR) ?: ""
        v3Module = ConfigCenter.appConfig().get()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreation, so init runs only once per fragment
        // instance; listeners are not re-added when the view comes back.
        if (binding == null) {
            binding = LoginFragmentCaptchaBinding.inflate(inflater, container, false)
            initView()
            initListener()
            initData()
        }
        return binding?.root
    }

    private fun initData() {
        if (mAction == CaptchaAction.BindPhone) {
            binding?.privacyGroup?.visibility = View.GONE
            PAGE_TiTE = "page_binding_phone_number_input"
            binding?.titleText?.text = ResUtils.getString(R.string.login_bind_phone_num)
            binding?.titleContent?.text = resources.getString(R.string.login_binding_phone_legal_hint)
            binding?.privacyGroup?.visibility = View.GONE
        } else {
            PAGE_TiTE = "page_phone_number_input"
            binding?.titleText?.text = ResUtils.getString(R.string.login_phone_hint)
            binding?.titleContent?.text = resources.getString(R.string.login_phone)
            binding?.privacyGroup?.visibility = View.VISIBLE
            // The third term is appended to the shared set; being a set, a repeated initData would
            // not add it twice.
            if (v3Module?.is_show_account_agreement == true) {
                appTerms.add(UiKitHrefTextView.HrefItem(ResUtils.getString(R.string.login_auth_protocol),
                    ConfigCenter.appEnv().h5Urls().authProtocolUrl()))
                binding?.privacyView?.setTemplate(
                    ResUtils.getString(R.string.login_agree_hint_with_three),
                    *appTerms.toTypedArray()
                )
            } else
                binding?.privacyView?.setTemplate(
                    ResUtils.getString(R.string.login_agree_hint_with_two),
                    *appTerms.toTypedArray()
                )
            binding?.privacyView?.setOnHrefClickListener(HrefClickHandler)
        }
    }

    private fun initListener() {
        binding?.phoneDelete?.setOnClickListener(View.OnClickListener {
            binding?.phoneNumber?.setText("")
        })

        binding?.nextButton?.setOnClickListener {
            LoginEventTracker.track("input_phone_number", "next_step")
            afterPrivacy { goNext() }
        }

        binding?.verifyCodeButton?.setOnClickListener {  }

        binding?.verifyDelete?.setOnClickListener {
            binding?.verifyCode?.setText("")
        }

        binding?.backButton?.setOnClickListener {
            hideKeyboard()
            PageNavigator.pop()
        }

        binding?.privacyCheck?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                PrivacyConsent.grant()
                LoginEventTracker.track("input_phone_number", "check_privacy_agreemt")
            }
        }
    }
    private fun goNext() {
        // This disables the verify-code button, not the next button; an empty number then returns
        // without re-enabling it.
        binding?.verifyCodeButton?.isEnabled=false
        val phoneNumber: String = binding?.phoneNumber?.text.toString()
        if (TextUtils.isEmpty(phoneNumber)) {
            return
        }
        // Proxy and network checks only show a toast; the captcha request is still sent either
        // way.
        val isWifiProxy: Boolean = isWifiProxy(context)
        if (isWifiProxy) {
            ToastUtils.showText(ResUtils.getString(R.string.login_use_proxy_hint))
        }
        val isAvailable: Boolean = NetworkUtil.isAvailable(context)
        if (!isAvailable) {
            ToastUtils.showText(ResUtils.getString(R.string.login_net_not_usable))
        }
        presenter.sendCaptcha(phoneNumber.trim(), mAction)
    }

    /**
     * The context argument is not used; detection relies only on JVM proxy properties. An unset
     * port maps to -1, meaning no proxy. A non-numeric port throws NumberFormatException.
     */
    fun isWifiProxy(context: Context?): Boolean {
        val proxyAddress: String? = System.getProperty("http.proxyHost")
        val proxyPort: String? = System.getProperty("http.proxyPort")
        val portStr = proxyPort ?: "-1"
        val port: Int = portStr.toInt()
        return !TextUtils.isEmpty(proxyAddress) && port != -1
    }

    private fun initView() {
        showSoftInputFromWindow(binding?.phoneNumber)
        formatPhoneInput(binding?.phoneNumber, binding?.phoneDelete)
        context?.let { context ->
            val layoutParams: ViewGroup.MarginLayoutParams? =
                binding?.titleLayout?.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.let {
                it.setMargins(0, StatusBarUtil.getStatusBarHeight(context), 0, 0)
                binding?.titleLayout?.layoutParams = it
            }
        }
        binding?.verifyCode?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    checkState()
                }
            }

        })
    }

    private fun formatPhoneInput(text: EditText?, delete: ImageView?) {
        text?.addTextChangedListener(
            PhoneNumberFormatWatcher(
                text,
                delete,
                this
            )
        )
    }

    /**
     * 13 is 11 digits plus the two spaces inserted by the format watcher, e.g. "138 0013 8000".
     */
    fun checkState(){
        val phone=binding?.phoneNumber?.text.toString()
        binding?.nextButton?.isEnabled= phone.length==13 && verifyPhoneNumber(phone)
    }

    /**
     * Spaces are stripped before matching, so "138 0013 8000" passes as eleven digits starting
     * with 1.
     */
    private fun verifyPhoneNumber(phoneNumber: String): Boolean {
        val VALID_PATTERN: Pattern = Pattern.compile("^1\\d{10}$")
        val str = phoneNumber.replace(" ", "")
        val matches: Boolean = VALID_PATTERN.matcher(str).matches()
        return !TextUtils.isEmpty(phoneNumber) && matches
    }

    /**
     * Receives the number with spaces already removed. A button label starting with "S" keeps the
     * button disabled even for a valid number.
     */
    fun apiPostCaptcha(s: String?){
        s?.let {
            if (s.length==11){
                if (binding?.verifyCodeButton?.text?.startsWith("S") == true){
                    binding?.verifyCodeButton?.isEnabled=false
                }else if(!verifyPhoneNumber(s)){
                    ToastUtils.showText(ResUtils.getString(R.string.login_invalid_phone))
                    binding?.verifyCodeButton?.isEnabled=false
                }else{
                    binding?.verifyCodeButton?.isEnabled=true
                }
            }else{
                binding?.verifyCodeButton?.isEnabled=false
            }
        }
    }


    private fun afterPrivacy(onGranted: () -> Unit) {
        if (binding?.privacyCheck?.isChecked == true) {
            onGranted()
        } else {
            //弹框让用户勾选用户协议
            showGrantRequestDialog(onGranted)
        }
    }

    private fun showGrantRequestDialog(callback: () -> Unit) {
        // Guards against stacking a second dialog on rapid taps; the flag is cleared only from the
        // dialog callback.
        if (isShowingGrantRequestDialog) {
            return
        }
        isShowingGrantRequestDialog = true
        PageNavigatorExt.showDialog(
            PageNavigator.fromContext(requireContext()),
            PrivacyGrantRequestDialog.newInstance(appTerms, "input_phone_number", accepted = {
                isShowingGrantRequestDialog = false
                if (it) {
                    // Checking the box also fires the checked listener, which records consent
                    // before the pending action runs.
                    binding?.privacyCheck?.isChecked = true
                    callback()
                }
            }),
            childFragmentManager
        )
    }

    private fun setListener(listener: OnVerifyListener) {
        presenter.setVerifyListener(listener)
    }

    fun clearData() {
        hideKeyboard()
        binding?.verifyCode?.text?.clear()
    }

    override fun onResume() {
        super.onResume()
        showKeyboard()
    }

    private fun hideKeyboard() {
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding?.verifyCode?.windowToken, 0)
    }

    private fun showKeyboard() {
        val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(binding?.phoneNumber, 0)
    }

    override fun setLoading(show: Boolean) {
        if (show) {
            binding?.loadingView?.visibility = View.VISIBLE
            binding?.loadingView?.show()
        } else {
            binding?.loadingView?.visibility = View.GONE
        }
    }

    override fun sendCaptchaFinish(phoneNumber: String, action: CaptchaAction) {
        // Debounces the push so a repeated finish callback does not open two verify pages.
        if (FastClickUtil.isValidClick()) PageNavigatorExt.push(
            PageNavigator,
            VerifyCaptchaFragment.newInstance(presenter.getVerifyListener(), phoneNumber, action,mAuthId,mWxNickname,mWxAvatar)
        )
    }

    /**
     * 显示输入框软键盘
     *
     * @param et 输入框
     */
    fun showSoftInputFromWindow(et: EditText?) {
        et?.setFocusable(true)
        et?.setFocusableInTouchMode(true)
        et?.requestFocus()
        activity?.window
            ?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    companion object {
        private const val PARAM_ACTION = "param_action"
        private const val PARAM_AUTH_ID = "param_auth_id"
        private const val PARAM_WX_NICKNAME = "wx_nickname"
        private const val PARAM_WX_AVATAR = "wx_avatar"

        /**
         * The "other" flag is stored but never read by this fragment. Empty or null nickname and
         * avatar are omitted and later read back as "".
         */
        fun newInstance(verifyListener: OnVerifyListener,other: Boolean=false,action: CaptchaAction, authId: String, wxNickname: String? = null,wxAvatar:String? = null): PhoneLoginFragment {
            val fragment = PhoneLoginFragment()
            fragment.setListener(verifyListener)
            val args = Bundle()
            args.putBoolean("other",other)
            args.putString(PARAM_ACTION, action.toValue())
            args.putString(PARAM_AUTH_ID, authId)
            if (!StringUtil.isEmpty(wxNickname)) {
                args.putString(PARAM_WX_NICKNAME, wxNickname)
            }
            if (!StringUtil.isEmpty(wxAvatar)) {
                args.putString(PARAM_WX_AVATAR, wxAvatar)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
