/*
 * Runs a registration profile screen that collects a nickname, a sex choice and a birthday, stores
 * them in the RegisterRequestBean passed in through arguments, and reports each change to a
 * RegisterStepListener presenter. onCreate reads the bean and builds the presenter, then
 * onCreateView inflates the binding once and runs initView before initData. initView wires the
 * nickname, sex and birthday sections, and initData asks the presenter for its next step. Every
 * input change reruns testGoToNextBtnStatus, which enables submit only when the name length, the
 * name pattern check and the birthday text all pass. A cover view over the button explains by
 * toast why it is disabled, and both back paths go through one exit dialog at a time.
 */
package com.torrato.feature.login.register.ui

import app.login.analytics.LoginAnalytics
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.altaza.core.uikit.util.QMUIKeyboardHelper
import com.google.android.flexbox.FlexboxLayoutManager
import com.torrato.base.common.utils.KeyboardUtils
import com.torrato.base.common.utils.toPx
import com.torrato.base.network.utils.NetPageUtil
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.common.utils.lifecycle.LifecycleEventBus
import com.torrato.core.uikit.component.DialogHelper.showMeowCommonDialog
import com.torrato.core.uikit.containers.BaseFragment
import com.torrato.core.uikit.view.UiKitLoadingView
import com.torrato.feature.login.register.bean.RegisterRequestBean
import com.torrato.feature.login.register.repository.RegisterRepoImpl
import com.torrato.feature.login.register.ui.sex.SexListAdapter
import com.torrato.feature.login.register.ui.sex.SexOption
import com.torrato.language_api.R
import com.torrato.login.common.bean.LoginBean
import com.cydanix.feature.config.ConfigUtils
import com.cydanix.feature.login.register.databinding.FragmentRegister2Binding
import listener.OnItemClickListener
import locale.LocaleUtils
import navigation.NavigatorHolder
import app.router.Router
import app.runtime.applyStyle
import text.utils.EditTextUtils
import text.utils.NumberParser
import app.util3.TextLimiter
import app.util3.ToastUtils

class RegisterFragment : BaseFragment(), RegisterView {

    /**
     * Lets tryToDisplayExitDialog ignore repeat taps while a dialog is up; it is set after the
     * dialog is requested and cleared by the dismiss and cancel listeners.
     */
    var isShowingExitDialog = false
    /**
     * Stays non-null across view recreation, because onCreateView inflates only when it is null
     * and otherwise returns the existing root with its listeners already attached.
     */
    private var binding: FragmentRegister2Binding? = null
    var presenter: RegisterStepListener? = null
    private var mWxNickname: String? = null
    private var mWxAvatar: String? = null

    /**
     * Read lazily from local config on first access, so later config changes are not seen by this
     * fragment instance.
     */
    private val userNameMaxLimit: Int by lazy {
        ConfigUtils.getLocalConfig().nicknameMaxLimit
    }
    private val userNameMinLimit: Int by lazy {
        ConfigUtils.getLocalConfig().nicknameMinLimit
    }
    /**
     * Describes disallowed content: any match anywhere in the nickname makes it invalid, both in
     * the text watcher and in isValidName.
     */
    private val regex: Regex by lazy {
        ConfigUtils.getLocalConfig().nicknameRegex
    }
    /**
     * Must be assigned before the first text change or birthday update formats with it, which is
     * why onCreateView fills both formats before calling initView.
     */
    private lateinit var txtLimitFormat: String
    private lateinit var txtBirthdayFormat: String

    /**
     * Shared by the listeners below: sex and birthday choices are written straight into it, so it
     * always holds the latest picks.
     */
    var mRegisterRequestBean: RegisterRequestBean? = null

    /**
     * Keeps the sex list single-choice by updating the shared option list, the adapter, the
     * presenter and the request bean on each tap.
     */
    private class SexItemClickListener(
            private val list: List<SexOption>,
            private val fragment: RegisterFragment,
            private val adapter: SexListAdapter
    ) : OnItemClickListener<SexOption> {

        override fun onItemClick(position: Int, bean: SexOption) {
            // Only rows whose flag actually flips are refreshed, with the new state as payload;
            // for example, moving from 0 to 2 notifies row 0 with false and row 2 with true, and
            // leaves row 1 untouched.
            list.forEachIndexed { index, sexOption ->
                if (sexOption.selected != (index == position)) {
                    sexOption.selected = index == position
                    adapter.notifyItemChanged(index, index == position)
                }
            }
            // The presenter and the bean are updated together so both agree with the highlighted
            // row.
            fragment.presenter?.onSexSelected(bean.value)
            fragment.mRegisterRequestBean?.sex = bean.value
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null when the argument is missing or of another type, and every
        // later access to the bean is null-guarded.
        mRegisterRequestBean = arguments?.getSerializable("register_request_bean") as? RegisterRequestBean
        NetPageUtil.trackPage(this, "register_page")
        // A missing bean or auth_id gives the presenter an empty string rather than null.
        presenter = RegisterPresenter(mRegisterRequestBean?.auth_id ?: "", this, RegisterRepoImpl())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            txtLimitFormat = LocaleUtils.getString(R.string.register_limit)
            txtBirthdayFormat = LocaleUtils.getString(R.string.register_birthday_hint)
            binding = FragmentRegister2Binding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        setImmersive(true)
        val layout = binding ?: return
        activity?.apply {
            val manager = supportFragmentManager
            val backStackCount = manager.backStackEntryCount
            // If this fragment is the top back stack entry, the nickname field gets the keyboard
            // after 200 ms; otherwise the keyboard is hidden after the same delay.
            if (backStackCount > 0) {
                val last = manager.getBackStackEntryAt(backStackCount - 1)
                if (last.name == RegisterFragment::class.java.name) {
                    QMUIKeyboardHelper.showKeyboard(layout.etNickname, 200)
                    return
                }
            }
        }
        layout.etNickname.postDelayed({
            QMUIKeyboardHelper.hideKeyboard(layout.etNickname)
        }, 200)
    }

    // MARK: - RegisterView
    override fun setLoading(isLoading: Boolean) {
        // Before the view exists, or if inflation never happened, loading calls do nothing.
        val binding = this.binding ?: return
        if (isLoading) {
            binding.loadingView.show()
        } else {
            binding.loadingView.hide()
        }
    }

    fun showLocalAvatar(path: String) {
    }

    override fun showServerAvatar(url: String?) {
    }

    fun showNickname(nickname: String) {
        this.binding ?: return
        binding?.apply {
            etNickname.setText(nickname)
            if (nickname.isNotEmpty()) {
                // Puts the caret at the end of the restored text; an empty name needs no
                // selection.
                EditTextUtils.setSafeSelection(etNickname, nickname.length)
            }
        }
    }

    private fun hiddenKeyboard() {
        val activity: FragmentActivity = requireActivity()
        // Waits 100 ms, then hides the soft keyboard and clears focus through KeyboardUtils using
        // the activity window.
        activity.window.decorView.postDelayed({
            KeyboardUtils.hideSoftInputAndClear(activity, null)
        }, 100)
    }

    private fun inflateBirthdayUI(binding: FragmentRegister2Binding) {
        val birth = mRegisterRequestBean?.birthday

        // Strings shorter than 8 characters count as no birthday; "2003-1-1" (8 chars) is used,
        // "2003-11" (7) is not, leaving the text blank so isValidBirthday fails.
        updateBirthdayContent(if (TextUtils.isEmpty(birth) || (birth?.length ?: 0) < 8) null else birth)

        val clickListener = object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                LoginAnalytics.trackLoginClick("profile_page", "birthday")
                binding.etNickname.clearFocus()
                QMUIKeyboardHelper.hideKeyboard(binding.etNickname)
                // Opens the age picker with the current birthday; the chosen value comes back
                // through the KEY_MODIFY_AGE event observed below.
                Router.build("/member/age")
                        .addParameter("EXTRAS_COMMON", mRegisterRequestBean?.birthday)
                        .addParameter("prev_support_hide", false)
                        .go()
            }
        }
        binding.tvBirthday.setOnClickListener(clickListener)
        binding.ivBirthdayArrow.setOnClickListener(clickListener)

        val modifyBirthdayLiveData = LifecycleEventBus.getOrCreateEvent<String>("KEY_MODIFY_AGE")
        // Tied to viewLifecycleOwner so the observer goes away with the view; null events are
        // skipped.
        modifyBirthdayLiveData.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            LoginAnalytics.trackLoginClick("profile_page", "birthday_ok")
            updateBirthdayContent(it)
            // A new birthday can complete the form, so the submit state is rechecked.
            testGoToNextBtnStatus()
        }
    }

    private fun inflateGenderUI(binding: FragmentRegister2Binding) {
        binding.rvSexList.apply {
            layoutManager = FlexboxLayoutManager(context)
            val sexListAdapter = SexListAdapter(resources)
            // A missing sex defaults to 0, which preselects the first option, and the presenter is
            // told at once so its state matches the UI.
            val sex: Int = mRegisterRequestBean?.sex ?: 0
            presenter?.onSexSelected(sex)
            val items = mutableListOf<SexOption>(
                    SexOption(value = 0, labelRes = R.string.register_male, selected = sex == 0),
                    SexOption(value = 1, labelRes = R.string.register_female, selected = sex == 1),
                    SexOption(value = 2, labelRes = R.string.register_neutral, selected = sex == 2)
            )
            sexListAdapter.items = items
            sexListAdapter.itemClickListener = SexItemClickListener(items, this@RegisterFragment, sexListAdapter)
            adapter = sexListAdapter
            // Only adapter position 1 gets left and right offsets, so the middle chip is spaced
            // from both neighbours while the outer chips keep no extra margin.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                private val spacing = 2.toPx()
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val itemPosition = parent.getChildAdapterPosition(view)
                    if (itemPosition == 1) { // 给第二个添加间距
                        outRect.set(spacing, 0, spacing, 0)
                    }
                }
            })
        }
    }

    private fun inflateNicknameUI(binding: FragmentRegister2Binding) {
        val nickname = mRegisterRequestBean?.nickname
        if (nickname != null) {
            // Over-limit names are cut to the prefix length that TextLimiter.measureLength
            // returns; shorter names pass through unchanged.
            val tmp = if (nickname.length > userNameMaxLimit)
                nickname.substring(0, TextLimiter.measureLength(nickname, userNameMaxLimit))
            else
                nickname
            mWxNickname = tmp
            binding.etNickname.setText(tmp)
            presenter?.onAvatarChanged(tmp)
        }

        val defaultColor = resources.getColor(com.torrato.core.uikit.R.color.uikit_textDarkBrown);
        val errorColor = resources.getColor(com.torrato.core.uikit.R.color.uikit_textError)
        binding.etNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    val origin = s.toString()
                    // setText below re-enters this watcher, but the second pass sees origin equal
                    // to the cleaned text, so the loop stops after one round.
                    val str = removeAllUnnecessaryChar(origin)
                    if (str.isNotBlank())
                        presenter?.onAvatarChanged(str)
                    if (origin != str) {
                        binding.etNickname.setText(str)
                        EditTextUtils.setSafeSelection(binding.etNickname, str.length)
                    }
                    val length = str.length
                    // Both bounds are inclusive; with a minimum of 2 and a maximum of 20, lengths
                    // 2 through 20 are accepted.
                    val isError = length > userNameMaxLimit || length < userNameMinLimit
                    binding.limitTv.apply {
                        text = String.format(txtLimitFormat, str.length, userNameMaxLimit)
                        setTextColor(if (isError) {
                            errorColor
                        } else {
                            defaultColor
                        })
                    }
                    // The pattern is tested on the raw text, not the cleaned one.
                    if (regex.containsMatchIn(origin)) {
                        // The error toast is throttled to at most one per 3000 ms through
                        // lastShowToastTime.
                        if (System.currentTimeMillis() - lastShowToastTime > 3000) {
                            ToastUtils.showToastRes(R.string.nickname_error)
                            lastShowToastTime = System.currentTimeMillis()
                        }
                        // Passing false forces the button off no matter what the length and
                        // birthday checks say.
                        testGoToNextBtnStatus(false)
                    } else {
                        testGoToNextBtnStatus(!isError)
                    }
                }
            }

        })
        LoginAnalytics.trackLoginClick("profile_page", "nickname")
    }

    /**
     * Reads the field's current text, so after the watcher runs it sees the cleaned nickname.
     */
    internal fun isValidName(): Boolean {
        val str = binding?.etNickname?.text?.toString()
        val length = str?.length ?: 0
        return length <= userNameMaxLimit
                && length >= userNameMinLimit
                && (str == null || !str.contains(regex))
    }

    private fun isValidBirthday(): Boolean {
        // The label is only filled by updateBirthdayContent, so it stays blank until a usable
        // birthday has been set.
        val birthday = binding?.tvBirthday?.text?.toString()
        return !birthday.isNullOrBlank()
    }

    private fun initView() {
        txtLimitFormat = LocaleUtils.getString(R.string.register_limit)
        txtBirthdayFormat = LocaleUtils.getString(R.string.register_birthday_hint)

        binding?.apply {
            applyStyle(this.titleTv)

            //------------------ 昵称 --------------------
            this@RegisterFragment.inflateNicknameUI(this)
            //------------------ 性别 --------------------
            this@RegisterFragment.inflateGenderUI(this)
            //------------------ 生日 --------------------
            this@RegisterFragment.inflateBirthdayUI(this)
            //------------------ 提交按钮 --------------------
            testGoToNextBtnStatus()
            clContent.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    hiddenKeyboard()
                }
            })
            submitCoverView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // When submit is enabled, the tap is forwarded to it; otherwise a toast
                    // explains the first failing rule, checking the name (too short, too long,
                    // then pattern) before the birthday.
                    if (submitBtn.isEnabled) {
                        submitBtn.performClick()
                    } else if (!isValidName()) {
                        val length = etNickname.text.toString().length
                        // An empty field, length 0, falls in this range and gets the too-short
                        // message.
                        if (length in 0..<userNameMinLimit) {
                            ToastUtils.showShortToastText(LocaleUtils.getString(R.string.register_nickname_toast_short))
                        } else if (length > userNameMaxLimit) {
                            ToastUtils.showShortToastText(LocaleUtils.getString(R.string.register_nickname_toast_long))
                        } else {
                            ToastUtils.showShortToastText(LocaleUtils.getString(R.string.register_nickname_toast_error))
                        }
                    } else {
                        ToastUtils.showShortToastText(LocaleUtils.getString(R.string.register_birthday_toast_error))
                    }
                }
            })

            submitBtn.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Continuing is left to the presenter; this fragment only triggers it and logs
                    // the click.
                    presenter?.onNicknameChanged(mWxAvatar)
                    LoginAnalytics.trackLoginClick("profile_page", "contitnue")
                }
            })
            applyStyle(this.submitBtn)
            this.ivBack.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    tryToDisplayExitDialog()
                }
            })

        }
        LoginAnalytics.trackPageView("profile_page")
        // The system back action uses the same guarded exit dialog as the back icon.
        setOnBackListener {
            tryToDisplayExitDialog()
        }
    }

    private fun initData() {
        // Runs after initView, so the presenter acts on views that already show the bean's initial
        // values.
        presenter?.onNextStep()
    }

    /**
     * Trims the ends, drops newlines and collapses runs of spaces into one space; for example "a\n
     * b" becomes "a  b" and then "a b". Only the space character is collapsed, not tabs.
     */
    private fun removeAllUnnecessaryChar(user: String): String {
        val sb = StringBuilder()
        val str = user.trim().replace("\n", "")
        var lastIsSpace = false
        for (i in str.indices) {
            val c = str[i]
            if (c == ' ') { // 去除所有重复空格
                if (!lastIsSpace) {
                    sb.append(c)
                    lastIsSpace = true
                }
            } else {
                sb.append(c)
                lastIsSpace = false
            }
        }
        return sb.toString()
    }

    private fun testGoToNextBtnStatus(isCheckName: Boolean = true) {
        binding?.apply {
            // Submit needs the name flag, a valid name and a non-blank birthday; a disabled button
            // is dimmed to half opacity but stays visible under the cover view.
            val isNextBtnEnable = isCheckName && isValidName() && isValidBirthday()
            submitBtn.isEnabled = isNextBtnEnable
            if (isNextBtnEnable) {
                submitBtn.alpha = 1f
            } else {
                submitBtn.alpha = 0.5f
            }
        }
    }

    private var lastShowToastTime: Long = 0

    /**
     * Hold the last parsed birthday and fall back to these defaults when parsing fails.
     */
    private var mYear = DEFAULT_YEAR
    private var mMonth = DEFAULT_MONTH
    private var mDay = DEFAULT_DAY
    /**
     * MARK: 更新生日
     */
    private fun updateBirthdayContent(birthday: String?) {
        if (birthday == null) {
            return
        }
        // The raw string is stored in the bean before parsing, even if it later falls back to the
        // defaults.
        mRegisterRequestBean?.birthday = birthday

        try {
            // A string with fewer than three dash-separated parts throws on indexing; the catch
            // then resets all three fields to 2003-1-1.
            val birthdays = birthday.split("-")
            mYear = NumberParser.parseIntOrDefault(birthdays[0], DEFAULT_YEAR)
            mMonth = NumberParser.parseIntOrDefault(birthdays[1], DEFAULT_MONTH)
            mDay = NumberParser.parseIntOrDefault(birthdays[2], DEFAULT_DAY)
        } catch (_: Exception) {
            mYear = DEFAULT_YEAR
            mMonth = DEFAULT_MONTH
            mDay = DEFAULT_DAY
        }
        // The presenter gets the numeric parts, while the label shows them through the localized
        // birthday format.
        presenter?.onBirthdaySelected(mYear, mMonth, mDay)
        binding?.tvBirthday?.apply {
            text =
                    String.format(txtBirthdayFormat, mYear, mMonth, mDay)
        }
    }

    /**
     * MARK: 退出弹窗
     */
    private fun tryToDisplayExitDialog() {
        if (isShowingExitDialog)
            return
        // Hosted in childFragmentManager, so the dialog belongs to this fragment rather than to
        // the activity.
        showMeowCommonDialog(childFragmentManager) {
            setTitle(LocaleUtils.getString(R.string.register_uncomplete_title))
            setNeutralButtonText(LocaleUtils.getString(R.string.register_uncomplete_positive))
            setOnShowListener {
                isShowingExitDialog = false
            }
            setSubtitle(LocaleUtils.getString(R.string.register_uncomplete_negative))
            setOnDismissListener {
                isShowingExitDialog = false
                // Dismissing the dialog clears the guard and also asks NavigatorHolder to dismiss
                // its dialog.
                NavigatorHolder.dismissDialog()
            }
            setOnCancelListener {
                isShowingExitDialog = false
            }
        }
        isShowingExitDialog = true
    }

    companion object {
        /**
         * Default birthday parts, used before any date is parsed and whenever parsing fails.
         */
        const val DEFAULT_YEAR = 2003
        const val DEFAULT_MONTH = 1
        const val DEFAULT_DAY = 1

        /**
         * MARK: 创建实例
         */
        @JvmStatic
        fun newInstance(registerRequestBean: RegisterRequestBean?, loginBean: LoginBean?): RegisterFragment {
            val fragment = RegisterFragment()
            fragment.arguments = Bundle().apply {
                // The caller's bean is copied before being stored, so later writes by the fragment
                // do not change the caller's object.
                putSerializable("register_request_bean", registerRequestBean?.copy())
                putSerializable("PARAM_FACE_BOOK_INFO", loginBean)
                putBoolean("prev_support_hide", false)
            }
            return fragment
        }
    }
}
