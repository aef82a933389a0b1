/*
 * Builds the member settings screen and wires each row to storage, navigation or engine calls.
 * onCreateView inflates the root binding and binds the top card and member-info views onto a
 * nested root. onViewCreated then runs one init method per row, and it re-binds member info
 * whenever the MEMBER_INFO event carries a non-null member. Music and pet-voice choices are kept
 * in StorageManager2.defaultCache and restored on every view creation. The music volume is also
 * pushed to the Cocos engine. initVersionCheck creates the update service; onActivityResult and
 * onDestroy later forward to it.
 */
package com.altaza.member.setting.fragment

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.SeekBar
import app.image.GlideImageLoader
import app.parcel.ApiAvailability
import app.router.Router
import app.runtime.applyStyle
import app.storage.StorageManager2
import app.url.UrlConfig
import app.util3.ToastUtils
import com.altaza.cocos.CocosAudioController
import com.altaza.cocos.CocosRuntime
import com.core.update.UpdateSettings
import com.core.update.bean.UpdateType
import com.obrovan.core.analysis.event.Event
import com.obrovan.core.analysis.service.firebase.LoginService
import com.torrato.base.common.utils.CommonUtil
import com.torrato.base.common.utils.NetworkUtil
import com.torrato.base.common.utils.toPx
import com.torrato.base.network.legacy.ApiService
import com.torrato.base.network.utils.NetPageUtil
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.common.utils.lifecycle.LifecycleEventBus
import com.torrato.core.uikit.R as CoreUiKitRR
import com.torrato.core.uikit.component.DialogHelper
import com.torrato.core.uikit.containers.BaseFragment
import com.torrato.core.uikit.listener.SimpleSeekBarChangeListener
import com.torrato.core.uikit.view.UiKitSwitchButton
import com.torrato.language_api.R
import com.torrato.profile.bindMemberInfo
import com.torrato.profile.databinding.MeowFragmentProfileMemberInfoBinding
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.ConfigUtils
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.member.setting.databinding.FragmentMeowMemberSettingBinding
import com.cydanix.member.setting.databinding.FragmentMeowMemberSettingTopBinding
import event2.EventBus
import locale.LocaleUtils
import navigation.FloatViewChecker
import navigation.NavigatorHolder
import navigation.model.KickOutStatus
import updatefactory.UpdateManagerFactory
import updater.UpdateService
import service.locator.ServiceLocator
import app.session.SessionManager

/**
 * Every view is reached through the three lateinit bindings set in onCreateView, so each init
 * method must run after that call.
 */
class MeowMemberSettingFragment : BaseFragment() {

    private lateinit var mSettingBinding : FragmentMeowMemberSettingBinding
    private lateinit var mTopViewBinding: FragmentMeowMemberSettingTopBinding
    /**
     * Bound to the same root as mTopViewBinding, so both bindings look up views in one shared view
     * tree.
     */
    private lateinit var mInfoViewBinding: MeowFragmentProfileMemberInfoBinding

    /**
     * Public and true only while the logout confirmation dialog is showing; initLogout sets it and
     * clears it.
     */
    var isShowingExitDialog: Boolean = false

    /**
     * Null until initVersionCheck runs; onActivityResult and onDestroy use safe calls, so they do
     * nothing before then.
     */
    private var updateManager: UpdateService? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setImmersive(false)
        // Runs in onCreate, so the page is tracked once per fragment instance, not on each view
        // re-creation.
        NetPageUtil.trackPage(this, "member_info_set_page")
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mSettingBinding = FragmentMeowMemberSettingBinding.inflate(inflater, container, false)
        // The top card is bound onto the root of the settingClMine include rather than inflated on
        // its own.
        mTopViewBinding = FragmentMeowMemberSettingTopBinding.bind(mSettingBinding.settingClMine.root)
        mInfoViewBinding = MeowFragmentProfileMemberInfoBinding.bind(mTopViewBinding.root)
        mSettingBinding.root.setOnClickListener {
            //吞掉事件
        }
        return mSettingBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GlideImageLoader.setBackgroundRes(
            mSettingBinding.root,
            CoreUiKitRR.drawable.meow_common_background
        )

        // Each init call either reads stored state or only sets listeners; initMemberInfo runs
        // again later from the MEMBER_INFO observer.
        initTitleBar()
        initMemberInfo()
        initLanguage()
        initMusic()
        initPetVoice()
        initVersionCheck()
        initFeedback()
        initUserAgreement()
        initUserPrivacy()
        initDeleteAccount()
        initBlockList()
        initLogout()

        // The emitted member serves only as a signal: null values are ignored, and a non-null one
        // makes initMemberInfo re-read the member from SessionManager.
        LifecycleEventBus.getOrCreateEvent<Member?>("MEMBER_INFO")
            .observe(viewLifecycleOwner) { member ->
                if (member == null) {
                    return@observe
                }
                initMemberInfo()
            }
    }

    /**
     * Hides the keyboard with the decor view's window token, so whichever view held focus before
     * resuming loses the keyboard.
     */
    override fun onResume() {
        super.onResume()
        //隐藏软键盘
        this.activity?.let { act ->
            val mgr = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            mgr?.hideSoftInputFromWindow(act.window.decorView.windowToken, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the update service created in initVersionCheck, if it was created.
        updateManager?.onDestroy()
    }

    private fun initTitleBar() {
        mSettingBinding.ivHeaderBack.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The back button closes the screen through NavigatorHolder instead of popping a
                // fragment back stack.
                NavigatorHolder.dismissDialog()
            }
        })
        applyStyle(mSettingBinding.settingTvSettingTitle)
        applyStyle(mSettingBinding.settingTvMineTitle)
        // View.setOnScrollChangeListener exists only from API 23, so older devices keep the
        // default back-button tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val SCROLL_THRESHOLD = 32.toPx()
            mSettingBinding.settingSvContainer.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                val delta = scrollY * 255f / SCROLL_THRESHOLD
                // Clamps the alpha to 80..255: scrollY 0 gives 80, so the button never goes fully
                // transparent, and any scroll past the threshold gives 255.
                val alpha = when {
                    delta < 80f -> 80f
                    delta > 255f -> 255f
                    else -> delta
                }
                // Tints the back button's background light grey at the computed alpha; for
                // example, 127.5 becomes 127.
                mSettingBinding.ivHeaderBack.backgroundTintList = ColorStateList.valueOf(
                    Color.argb(alpha.toInt(), 242, 242, 242)
                )
            }
        }
    }

    private fun initMemberInfo() {
        mTopViewBinding.profileTvEdit.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Opens the profile page for the logged-in user's uid.
                Router.build3("/meow/profile/main")
                    .addParameterWithType("uid", SessionManager.getUserId())
                    .go()
            }
        })
        // Reads the member from SessionManager at call time, so each refresh shows the latest
        // session data.
        mInfoViewBinding.bindMemberInfo(SessionManager.getInstance().getCurrentMember())

        // Updates only the nickname text when KEY_USER_NAME fires, without re-binding the rest of
        // the member info.
        LifecycleEventBus.getOrCreateEvent<String>("KEY_USER_NAME")
            .observe(
                viewLifecycleOwner
            ) { newName -> mInfoViewBinding.tvNickname.text = newName }
    }

    private fun initLanguage() {
        mSettingBinding.itemMemberLanguage.tvMoreTitle.setText(LocaleUtils.getString(R.string.language))
        // The language row shows a hint badge and hides its arrow, unlike the other rows.
        mSettingBinding.itemMemberLanguage.tvBadge.setVisibility(View.VISIBLE)
        mSettingBinding.itemMemberLanguage.tvBadge.setText(LocaleUtils.getString(R.string.language_hint))
        mSettingBinding.itemMemberLanguage.ivArrow.setVisibility(View.GONE)
        mSettingBinding.itemMemberLanguage.root.setOnClickListener {

        }
    }

    private fun initMusic() {
        // If nothing is stored yet, music defaults to on at volume 50.
        var isOpen = StorageManager2.defaultCache
            .getBoolean("prefs_key_setting_music_switch", true)
        val progress = StorageManager2.defaultCache
            .getInt("prefs_key_setting_music_volume", 50)

        // The stored state is applied before either listener is attached, so restoring it does not
        // run onSwitchMusicStatus or write storage again.
        mSettingBinding.itemMusicSwitchBtn.toggleSwitch(isOpen)
        mSettingBinding.itemMusicProgressBar.progress = progress
        mSettingBinding.itemMusicProgressBar.visibility = if (isOpen) View.VISIBLE else View.GONE

        mSettingBinding.itemMusicSwitchBtn.onStateChangedListener = object :
            UiKitSwitchButton.OnStateChangedListener {
            override fun onSwitchOff(switchButton: UiKitSwitchButton?) {
                // Passes the current slider value even when switching off, so the chosen volume is
                // kept for the next switch-on.
                onSwitchMusicStatus(false, mSettingBinding.itemMusicProgressBar.progress)
            }

            override fun onSwitchOn(switchButton: UiKitSwitchButton?) {
                onSwitchMusicStatus(true, mSettingBinding.itemMusicProgressBar.progress)
            }
        }
        mSettingBinding.itemMusicProgressBar.setOnSeekBarChangeListener(object :
            SimpleSeekBarChangeListener() {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Any progress change re-runs onSwitchMusicStatus with the switch's current state,
                // so moving the slider also saves the volume and sends it to the engine.
                onSwitchMusicStatus(mSettingBinding.itemMusicSwitchBtn.isOpened(), progress)
            }
        })

    }

    /**
     * 是否打开音乐
     */
    private fun onSwitchMusicStatus(isOpen: Boolean, progress: Int) {
        // The volume is saved regardless of isOpen; only the value sent to the engine depends on
        // the switch.
        mSettingBinding.itemMusicProgressBar.progress = progress
        StorageManager2.defaultCache
            .putInt("prefs_key_setting_music_volume", progress)
        mSettingBinding.itemMusicSwitchBtn.toggleSwitch(isOpen)
        mSettingBinding.itemMusicProgressBar.visibility = if (isOpen) View.VISIBLE else View.GONE
        StorageManager2.defaultCache.putBoolean("prefs_key_setting_music_switch", isOpen)
        // The engine receives 0 while music is off, and the saved value otherwise: off with
        // progress 70 sends 0, and on sends 70.
        CocosRuntime.STATE.engine.callCocosMethod("updateVolumn", if (isOpen) progress else 0)

        //悬浮窗显示时保持游戏音频暂停
        if(FloatViewChecker.isLiveFloatViewShowing()){
            CocosAudioController.setAudioPaused(true)
        }
    }

    private fun initPetVoice() {
        // Unlike initMusic, the listener is attached before the stored state is applied by
        // toggleSwitch.
        mSettingBinding.itemPetAudioSwitchBtn.onStateChangedListener = object :
            UiKitSwitchButton.OnStateChangedListener {
            override fun onSwitchOff(switchButton: UiKitSwitchButton?) {
                onSwitchPetVoiceStatus(false)
            }

            override fun onSwitchOn(switchButton: UiKitSwitchButton?) {
                onSwitchPetVoiceStatus(true)
            }
        }
        val isOpen = StorageManager2.defaultCache
            .getBoolean("prefs_key_setting_pet_voice_switch", true)
        mSettingBinding.itemPetAudioSwitchBtn.toggleSwitch(isOpen)
    }

    /**
     * 宠物是否打开声音
     */
    private fun onSwitchPetVoiceStatus(isOpen: Boolean) {
        // The analytics event tells open and close apart only through this element_content value.
        val action = if (isOpen) "open_pet_voice" else "close_pet_voice"
        // If no LoginService is registered, the safe call skips the analytics event, but the
        // choice is still saved below.
        ServiceLocator.getService(LoginService::class.java)?.handleEvent(
            Event("mutual_click_template").put("\$title", "setting")
                .put("\$element_content", action)
                .put("mutual_click_is_success", true).put("mutual_object_type", "")
                .put("attachment_id", "")
        )

        // Defaults to on when nothing is stored, matching the read in initPetVoice.
        StorageManager2.defaultCache
            .putBoolean("prefs_key_setting_pet_voice_switch", isOpen)
        mSettingBinding.itemPetAudioSwitchBtn.toggleSwitch(isOpen)
    }

    private fun getVersionName(context: Context): String {
        // Falls back to "1.0.0" when the package lookup fails or the package has no versionName.
        var versionName = "1.0.0"
        try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName, 0
            )
            versionName = packageInfo.versionName ?: versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // do nothing
        }
        return versionName
    }


    private fun initVersionCheck() {
        // The !! makes a null from the factory throw here, during onViewCreated, before any row
        // after this one is set up.
        updateManager = UpdateManagerFactory.create(
            UpdateSettings.analytics,
            this@MeowMemberSettingFragment.activity,
            UpdateType.GOOGLE_IN_APP.key
        )!!

        mSettingBinding.itemVersionCheck.tvMoreTitle.setText(LocaleUtils.getString(R.string.member_setting_check_update))
        mSettingBinding.itemVersionCheck.tvBadge.visibility=View.VISIBLE
        // Shows the installed version with a "v" prefix; for example, 2.3.1 becomes "v2.3.1".
        mSettingBinding.itemVersionCheck.tvBadge.text = "v%s".format(getVersionName(requireContext()))
        mSettingBinding.itemVersionCheck.root.setOnClickListener { v ->
            this@MeowMemberSettingFragment.activity?.let { act ->
                if (CommonUtil.isActivityAlive(act)) {
                    // Only a result of 0 starts the flexible update; any other result shows the
                    // Google Play not-installed toast instead.
                    when (ApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(act)) {
                        0 -> {
                            updateManager?.checkAndStartUpdateFlexible { }
                        }

                        else -> {
                            ToastUtils.showShortToastRes(
                                R.string.login_google_play_not_install
                            )
                        }
                    }
                }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is passed on to the update service, if it exists.
        updateManager?.onActivityResult(requestCode, resultCode, data)
    }


    private fun initFeedback() {
        mSettingBinding.itemFeedback.tvMoreTitle.setText(LocaleUtils.getString(R.string.feedback))
        mSettingBinding.itemFeedback.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The remote feedback switch counts as on only when every link in the config chain
                // is non-null and is_switch_on_android is true.
                val configManager = ConfigUtils.getAppConfigService().get() as AppConfiguration?
                val isSwitchOn = configManager?.tt_ab_switch?.ab_feed_back_switch?.is_switch_on_android == true
                if (isSwitchOn) {
                    // The member is looked up from SessionManager once for each field, so each
                    // value is read at click time.
                    val openId = SessionManager.getInstance().getCurrentMember().id
                    val nickname = SessionManager.getInstance().getCurrentMember().nickname
                    val avatar = SessionManager.getInstance().getCurrentMember().avatar
                    val brand = Build.BRAND
                    val model = Build.MODEL
                    val clientInfo = "$brand / $model"
                    val clientVersion =
                        CommonUtil.getVersionName(context) ?: ""
                    val os = "Android"
                    val osVersion = "Android " + Build.VERSION.RELEASE
                    val netType = NetworkUtil.getNetType(context)
                    // The fields are joined as key=value pairs separated by &, in the order the
                    // support page receives them.
                    val postData =
                        "nickname=$nickname&avatar=$avatar&openid=$openId&clientInfo=$clientInfo&clientVersion=$clientVersion&os=$os&osVersion=$osVersion&netType=$netType"
                    // With the switch on, the support page opens with the member and device data
                    // as post_data and no title bar.
                    Router.navigateWithParams(
                        "/webview",
                        "url" to UrlConfig.supportUrl.toString(),
                        "post_data" to postData,
                        "show_title" to false
                    )
                } else {
                    // Appending the current time in milliseconds makes each click produce a
                    // different URL.
                    val suggestionUrl =
                        UrlConfig.suggestionListUrl + "" + System.currentTimeMillis()
                    Router.navigateWithParams(
                        "/webview",
                        "url" to suggestionUrl
                    )
                }
            }
        })
    }

    private fun initUserAgreement() {
        mSettingBinding.itemUserAgreement.tvMoreTitle.setText(LocaleUtils.getString(R.string.member_user_services_agreement))
        mSettingBinding.itemUserAgreement.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                Router.navigateWithParams(
                    "/webview",
                    "url" to ConfigUtils.getConstantConfig().privacyConstant.serviceAgreement + "?lang=" + LocaleUtils.getAppLanguage(),
                )
            }
        })
    }

    private fun initUserPrivacy() {
        mSettingBinding.itemUserPrivacy.tvMoreTitle.setText(LocaleUtils.getString(R.string.member_user_privacy_policy))
        mSettingBinding.itemUserPrivacy.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                Router.navigateWithParams(
                    "/webview",
                    "url" to ConfigUtils.getConstantConfig().privacyConstant.privacyAgreement + "?lang=" + LocaleUtils.getAppLanguage(),
                )
            }
        })
    }

    private fun initDeleteAccount() {
        mSettingBinding.itemDeleteAccount.tvMoreTitle.setText(LocaleUtils.getString(R.string.delete_account))
        mSettingBinding.itemDeleteAccount.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Account deletion is handled entirely by the web page; this screen only opens it.
                Router.navigateWithParams("/webview", "url" to LogoutUrls.logoutUrl)
            }
        })
    }

    private fun initBlockList() {
        mSettingBinding.itemBlackList.tvMoreTitle.setText(LocaleUtils.getString(R.string.blacklist))
        mSettingBinding.itemBlackList.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
               // Opens the blacklist screen through its own route instead of a web page.
               Router.navigate2("/meow/member/blacklist")
            }
        })

    }


    //退出登录
    private fun initLogout() {
        mSettingBinding.tvQuitLogin.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The flag is set before the dialog shows and cleared again by its OK button and on
                // dismiss.
                isShowingExitDialog = true
                DialogHelper.showMeowCommonDialog {
                    setTitle(
                        LocaleUtils.getString(R.string.member_confirm_quit_current_account)
                    )
                    positiveButton(LocaleUtils.getString(R.string.common_dialog_btn_ok)) {
                        // The logout is posted only once the user confirms.
                        EventBus.post(KickOutStatus())
                        isShowingExitDialog = false
                    }
                    // The cancel button has no callback of its own, so the flag is reset only
                    // through the dismiss listener below.
                    negativeButton(LocaleUtils.getString(R.string.common_dialog_btn_cancel))
                    setOnDismissListener {
                        isShowingExitDialog = false
                    }

                }
            }
        })
    }
}
