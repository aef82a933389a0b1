/*
 * Collects a phone number for login or for binding a phone, and asks the presenter to send a
 * captcha to it. onCreate reads the action and the auth and profile strings from the arguments.
 * onCreateView builds the layout once, wires the listeners and lets the action pick the title and
 * whether the privacy terms show. PhoneNumberFormatWatcher reformats the number field and calls
 * back into checkState and apiPostCaptcha, which enable the next and verify-code buttons. Pressing
 * next passes the privacy gate, then goNext hands the number to the presenter, whose
 * sendCaptchaFinish callback navigates to VerifyCaptchaFragment.
 */
package com.torrato.login.captcha.mvp.view

import app.module.account.data.bean.type.CaptchaAction
import com.torrato.base.common.utils.NetworkUtil
import navigation.NavigatorHolder
import app.privacy.PrivacyAgreement
import com.torrato.base.common.utils.CommonUtil
import app.util3.ToastUtils
import statusbar.StatusBarHelper
import app.module.login.captcha.model.CaptchaModel
import app.module.login.captcha.mvp.presenter.PhoneLoginPresenter
import app.module.login.captcha.mvp.view.IPhoneLoginView
import app.login.verify.LoginVerifyListener
import app.login.analytics.LoginAnalytics
import locale.LocaleUtils
import com.cydanix.feature.config.ConfigUtils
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

class PhoneLoginFragment : BaseFragment(), IPhoneLoginView {
    private val TAG = PhoneLoginFragment::class.java.simpleName
    private var binding: LoginFragmentCaptchaBinding? = null
    /**
     * Page name for the current mode; initData switches it between the phone-input and
     * binding-input names.
     */
    private var PAGE_TiTE = "page_phone_number_input"
    /**
     * Stays phone login until onCreate reads the action argument.
     */
    private var mAction: CaptchaAction = CaptchaAction.PhoneLogin
    /**
     * These three strings default to empty when the arguments lack them, and are only passed on to
     * VerifyCaptchaFragment.
     */
    private var mAuthId = ""
    private var mWxNickname = ""
    private var mWxAvatar = ""

    /**
     * The presenter is built with this fragment as its view, so results come back through
     * setLoading and sendCaptchaFinish.
     */
    private val presenter = PhoneLoginPresenter(this, CaptchaModel())
    /**
     * Set while the privacy request dialog is open, so repeated taps on next don't stack several
     * dialogs.
     */
    private var isShowingGrantRequestDialog = false
    private var v3Module: AppConfiguration? = null
    /**
     * Links shown in the privacy line and in the request dialog. The linked set keeps insertion
     * order, so the terms fill the template in the order they were added, with the optional
     * license term last.
     */
    private val appTerms: LinkedHashSet<UiKitHrefTextView.Href> = linkedSetOf(
        UiKitHrefTextView.Href(
            LocaleUtils.getString(R.string.member_user_services_agreement),
            ConfigUtils.getConstantConfig().privacyConstant.serviceAgreement
        ),
        UiKitHrefTextView.Href(
            LocaleUtils.getString(R.string.member_user_privacy_policy),
            ConfigUtils.getConstantConfig().privacyConstant.privacyAgreement
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NetPageUtil.trackPage(this, "phone_login_page")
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
        // Read once here; initData uses it to decide whether the license term is shown.
        v3Module = ConfigUtils.getAppConfigService().get() as AppConfiguration?
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding outlives the view, so setup runs only on the first call and later calls
        // reuse the same root.
        if (binding == null) {
            binding = LoginFragmentCaptchaBinding.inflate(inflater, container, false)
            initView()
            initListener()
            initData()
        }
        return binding?.root
    }

    private fun initData() {
        // Binding mode shows the binding title and hint and hides the privacy terms.
        if (mAction == CaptchaAction.BindPhone) {
            binding?.privacyGroup?.visibility = View.GONE
            PAGE_TiTE = "page_binding_phone_number_input"
            binding?.titleText?.text = LocaleUtils.getString(R.string.login_bind_phone_num)
            binding?.titleContent?.text = resources.getString(R.string.login_binding_phone_legal_hint)
            binding?.privacyGroup?.visibility = View.GONE
        } else {
            PAGE_TiTE = "page_phone_number_input"
            binding?.titleText?.text = LocaleUtils.getString(R.string.login_phone_hint)
            binding?.titleContent?.text = resources.getString(R.string.login_phone)
            binding?.privacyGroup?.visibility = View.VISIBLE
            // When the config asks for the account agreement, the license term is appended and the
            // three-link template is used; otherwise the two-link template matches the two default
            // terms.
            if (v3Module?.is_show_account_agreement == true) {
                appTerms.add(UiKitHrefTextView.Href(LocaleUtils.getString(R.string.login_auth_protocol),
                    ConfigUtils.getConstantConfig().privacyConstant.licenseAgreement))
                binding?.privacyView?.setTemplate(
                    LocaleUtils.getString(R.string.login_agree_hint_with_three),
                    *appTerms.toTypedArray()
                )
            } else
                binding?.privacyView?.setTemplate(
                    LocaleUtils.getString(R.string.login_agree_hint_with_two),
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
            LoginAnalytics.trackLoginClick("input_phone_number", "next_step")
            // The privacy gate runs before goNext and may first show the request dialog.
            afterPrivacy { goNext() }
        }

        binding?.verifyCodeButton?.setOnClickListener {  }

        binding?.verifyDelete?.setOnClickListener {
            binding?.editText?.setText("")
        }

        binding?.backButton?.setOnClickListener {
            hideKeyboard()
            NavigatorHolder.dismissDialog()
        }

        // Only checking the box sends the agreement notice and the tracking event. Setting
        // isChecked in code, as the grant dialog does, fires this listener too.
        binding?.privacyCheck?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                PrivacyAgreement.notifyPrivacyAgreed()
                LoginAnalytics.trackLoginClick("input_phone_number", "check_privacy_agreemt")
            }
        }
    }
    private fun goNext() {
        // The verify-code button is disabled before the empty check, so it stays disabled even
        // when nothing is sent.
        binding?.verifyCodeButton?.isEnabled=false
        val phoneNumber: String = binding?.phoneNumber?.text.toString()
        if (TextUtils.isEmpty(phoneNumber)) {
            return
        }
        // The proxy and network toasts only warn; the captcha request is sent either way.
        val isWifiProxy: Boolean = isWifiProxy(context)
        if (isWifiProxy) {
            ToastUtils.showToastText(LocaleUtils.getString(R.string.login_use_proxy_hint))
        }
        val isAvailable: Boolean = NetworkUtil.isConnected(context)
        if (!isAvailable) {
            ToastUtils.showToastText(LocaleUtils.getString(R.string.login_net_not_usable))
        }
        // trim removes only outer whitespace, so the number still carries the formatter's inner
        // spaces.
        presenter.sendCaptcha(phoneNumber.trim(), mAction)
    }

    /**
     * Looks only at the JVM http.proxyHost and http.proxyPort properties. A missing port counts as
     * -1, so the result is true only when a host is set and a port other than -1 is given.
     */
    fun isWifiProxy(context: Context?): Boolean {
        val proxyAddress: String? = System.getProperty("http.proxyHost")
        val proxyPort: String? = System.getProperty("http.proxyPort")
        val portStr = proxyPort ?: "-1"
        val port: Int = portStr.toInt()
        return !TextUtils.isEmpty(proxyAddress) && port != -1
    }

    private fun initView() {
        // Focuses the number field and asks the window to keep the soft keyboard visible.
        showSoftInputFromWindow(binding?.phoneNumber)
        formatPhoneInput(binding?.phoneNumber, binding?.phoneDelete)
        // Sets the title layout's top margin to the status bar height, so the title sits below the
        // status bar on this immersive page.
        context?.let { context ->
            val layoutParams: ViewGroup.MarginLayoutParams? =
                binding?.titleLayout?.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.let {
                it.setMargins(0, StatusBarHelper.getStatusBarHeight(context), 0, 0)
                binding?.titleLayout?.layoutParams = it
            }
        }
        // Edits in this second field also re-run checkState, which judges only the phone field.
        binding?.editText?.addTextChangedListener(object : TextWatcher {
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
     * Enables next only for a 13-character value whose digits form a valid number. For example,
     * eleven digits starting with 1 plus two spaces make 13 characters and pass. The same eleven
     * digits without spaces are 11 characters and fail.
     */
    fun checkState(){
        val phone=binding?.phoneNumber?.text.toString()
        binding?.nextButton?.isEnabled= phone.length==13 && verifyPhoneNumber(phone)
    }

    private fun verifyPhoneNumber(phoneNumber: String): Boolean {
        // The pattern requires exactly eleven digits with a leading 1, checked after every space
        // is removed.
        val VALID_PATTERN: Pattern = Pattern.compile("^1\\d{10}$")
        val str = phoneNumber.replace(" ", "")
        val matches: Boolean = VALID_PATTERN.matcher(str).matches()
        return !TextUtils.isEmpty(phoneNumber) && matches
    }

    /**
     * The watcher calls this with spaces stripped. An 11-character value enables the verify-code
     * button only if it is a valid number and the button label doesn't start with "S"; an invalid
     * number also shows a toast. Any other length disables the button, and null leaves it
     * unchanged.
     */
    fun apiPostCaptcha(s: String?){
        s?.let {
            if (s.length==11){
                if (binding?.verifyCodeButton?.text?.startsWith("S") == true){
                    binding?.verifyCodeButton?.isEnabled=false
                }else if(!verifyPhoneNumber(s)){
                    ToastUtils.showToastText(LocaleUtils.getString(R.string.login_invalid_phone))
                    binding?.verifyCodeButton?.isEnabled=false
                }else{
                    binding?.verifyCodeButton?.isEnabled=true
                }
            }else{
                binding?.verifyCodeButton?.isEnabled=false
            }
        }
    }


    /**
     * Runs the action at once if the box is checked; otherwise the action waits until the user
     * accepts in the dialog.
     */
    private fun afterPrivacy(onGranted: () -> Unit) {
        if (binding?.privacyCheck?.isChecked == true) {
            onGranted()
        } else {
            //弹框让用户勾选用户协议
            showGrantRequestDialog(onGranted)
        }
    }

    private fun showGrantRequestDialog(callback: () -> Unit) {
        if (isShowingGrantRequestDialog) {
            return
        }
        isShowingGrantRequestDialog = true
        // The dialog reuses appTerms, so it lists the same links as the page. On acceptance the
        // box is checked, which fires the checked listener, and then the waiting action runs.
        // Declining only clears the flag.
        NavigatorHolder.showDialog(
            PrivacyGrantRequestDialog.newInstance(appTerms, "input_phone_number", accepted = {
                isShowingGrantRequestDialog = false
                if (it) {
                    binding?.privacyCheck?.isChecked = true
                    callback()
                }
            }),
            childFragmentManager
        )
    }

    /**
     * The listener lives in the presenter, not in the arguments, and is later handed on to
     * VerifyCaptchaFragment.
     */
    private fun setListener(listener: LoginVerifyListener) {
        presenter.setVerifyListener(listener)
    }

    /**
     * Hides the keyboard and empties the second input field.
     */
    fun clearData() {
        hideKeyboard()
        binding?.editText?.text?.clear()
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is requested on every resume, not only on first display.
        showKeyboard()
    }

    private fun hideKeyboard() {
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding?.editText?.windowToken, 0)
    }

    private fun showKeyboard() {
        val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(binding?.phoneNumber, 0)
    }

    /**
     * show() is called only when showing; hiding just sets the view to GONE.
     */
    override fun setLoading(show: Boolean) {
        if (show) {
            binding?.loadingView?.visibility = View.VISIBLE
            binding?.loadingView?.show()
        } else {
            binding?.loadingView?.visibility = View.GONE
        }
    }

    override fun sendCaptchaFinish(phoneNumber: String, action: CaptchaAction) {
        // checkQuickClick suppresses navigation on rapid repeated callbacks, so one verify page
        // opens; the action and the auth and profile strings pass on unchanged.
        if (!CommonUtil.checkQuickClick(context)) NavigatorHolder.navigate(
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
         * Attaches the listener to the presenter before the arguments are set. Empty profile
         * strings are left out of the bundle, and onCreate then reads them as empty.
         */
        fun newInstance(verifyListener: LoginVerifyListener,other: Boolean=false,action: CaptchaAction, authId: String, wxNickname: String? = null,wxAvatar:String? = null): PhoneLoginFragment {
            val fragment = PhoneLoginFragment()
            fragment.setListener(verifyListener)
            val args = Bundle()
            args.putBoolean("other",other)
            // The action is stored as its string value and turned back into an action by
            // CaptchaAction.fromValue in onCreate.
            args.putString(PARAM_ACTION, action.toValue())
            args.putString(PARAM_AUTH_ID, authId)
            if (!TextUtils.isEmpty(wxNickname)) {
                args.putString(PARAM_WX_NICKNAME, wxNickname)
            }
            if (!TextUtils.isEmpty(wxAvatar)) {
                args.putString(PARAM_WX_AVATAR, wxAvatar)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
