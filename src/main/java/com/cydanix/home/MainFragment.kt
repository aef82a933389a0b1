/*
 * Hosts the app's main screen. It builds a bottom navigation bar from tab descriptions supplied by
 * MainPresenter and reacts to event-bus messages. Those messages switch tabs, refresh unread
 * counts and show floating notifications at the top of the screen. Most setup runs once in
 * onCreateView while the view binding is still null: choosing the initial tab, routing push and
 * deep-link intents, scheduling a repeating app-start report and deferring emulator detection. Top
 * notifications follow a queue. Receive handlers build a TopNotifyBean typed 0 (live room), 1 (cp
 * match) or 2 (encounter) and enqueue it in TopNotifyManager. An EventTopNotifyShow carrying such
 * a bean is rendered by type, and each notification is closed again through finish with its unique
 * id. The nested classes supply the exit dialog, the emulator report, the tab-switch navigation
 * and push-click tracking decorators.
 */
package com.cydanix.home

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.webkit.WebSettings
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrato.base.common.utils.DateUtils
import com.misarix.R
import com.torrato.base.network.utils.NetPageUtil
import com.torrato.core.common.event.moment.FollowMeMsgData
import com.torrato.core.uikit.containers.BaseImmersiveFragment
import com.torrato.core.uikit.navigationbar.UiKitBottomNavigationBar
import com.torrato.core.uikit.navigationbar.UiKitBottomNavigationTab
import com.cydanix.core.common.data.member.Member
import com.cydanix.databinding.FragmentMainBinding
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.msg.msg_api.view.MsgTopFloatView
import com.cydanix.msg.msg_common.bean.RecomRoomPopInfo
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import service.locator.ServiceLocator as ServiceManager
import com.obrovan.core.analysis.event.Event as TrackEvent
import com.obrovan.core.analysis.service.firebase.LoginService as Tracker
import com.obrovan.core.analysis.service.firebase.LoginService as TrackerService
import logger.LogHolder.logger as Logger
import com.torrato.base.network.legacy.ApiService
import api.app.AppApi
import retrofit2.Callback
import retrofit2.Response
import app.util3.AppContext
import app.storage.StorageManager2
import com.torrato.base.common.utils.DeviceUtil
import com.torrato.base.common.concurrent.AsyncExecutor
import app.session.SessionManager as AccountManager
import event2.EventBus as EventBusManager
import lib.core.common.app.event.friend.EventCheckAddCloseFriend
import lib.core.common.app.event.live.EventCloseLiveRoom
import lib.core.common.app.event.live.EventEnterLiveRoom
import lib.core.common.app.event.live.EventFindCpPageClosed
import lib.core.common.app.event.reply.EventReplyNotification
import lib.core.common.app.event.reselect.EventTabReselected
import lib.core.common.app.event.tab.EventTabSelected
import lib.core.common.app.event.unread.EventMsgUnreadCount
import lib.core.common.app.event.wss.EventInitWssService
import navigation.NavigatorHolder
import com.torrato.core.uikit.component.DialogHelper
import com.cydanix.DensityUtil
import app.layout.LayoutSpec as BadgeStyle
import app.layout.Placeholder as TabStyle
import lib.feature.GrayModeHelper
import lib.feature.guide.ui.helper.PermissionGuideHelper
import lib.feature.home.MainView
import lib.feature.home.tab.BottomTabInfo
import lib.feature.invite.InviteCodeUtil
import lib.feature.main.api.common.events.EventContinueCheckInviteCode
import lib.feature.main.api.common.events.EventInviteCodeChecked
import app.data.MainTabEvent as EventMainTabChanged
import lib.feature.main.api.common.events.EventRegLastStepClick
import lib.feature.main.api.common.events.EventTeenModeControl
import lib.feature.main.api.common.events.EventWidgetUpdateSettingChanged
import app.teen.manager.TeenModeManager
import com.cydanix.feature.config.ConfigUtils
import chat.callback.MsgListCallback
import lib.feature.msg.api.unread.UnreadCountManager
import lib.feature.msg.common.bean.TopNotifyBean
import lib.feature.msg.common.event.EventPostInit
import lib.feature.msg.common.event.EventReceiveMsg
import lib.feature.msg.common.event.EventShowGotoCpRoom
import lib.feature.msg.common.event.EventSyncMessage
import lib.feature.msg.common.event.EventTopEncounterNotify
import lib.feature.msg.common.event.EventTopNotifyDismiss
import lib.feature.msg.common.event.EventTopNotifyShow
import app.msg.event.RecomRoomPopEvent
import lib.feature.notify.TopFloatManager
import lib.feature.notify.TopNotifyManager
import lib.feature.register.api.RegisterBusiness
import lib.feature.widget.WidgetPermissionUtil
import app.router.Router
import updater.UpdateService as UpdateManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.net.URLEncoder
import java.util.HashMap
import java.util.UUID
import lib.common.net.report.ReportClient
import lib.common.base.api.callback.ApiCallback
import navigation.NavigateBuilder as NavigationBuilder
import locale.LocaleUtils as ResourceUtils
import lib.module.emulator.EmulatorDetector
import com.obrovan.core.analysis.event.Event as SensorsEvent
import retrofit2.Call
import androidx.fragment.app.Fragment
import app.data.MainTabEvent as MainTabInfo
import com.torrato.core.uikit.component.DialogBuilder as HintDialog
import com.torrato.core.common.api.ApiResult
import com.torrato.core.common.api.ResponseBaseBean
import com.cydanix.feature.config.bean.EmulatorBean

class MainFragment :
    BaseImmersiveFragment(),
    MainView {
    companion object {
        /**
         * Holds the same text as the literal key that onCreate reads. initView writes false under
         * this key after the new-register flow, so later creations read false and skip that flow.
         */
        const val NEW_REGISTER: String = "main_fragment_new_register"
    }

    internal val TAG: String = MainFragment::class.java.getSimpleName()

    /**
     * Stays null until the first onCreateView. onDestroyView does not clear it, so later
     * onCreateView calls return the same root and skip all setup.
     */
    internal var binding: FragmentMainBinding? = null
    private var age: Int = 0
    /**
     * Set by the caller through setNewRegister before onCreate. onCreate then ANDs it with the
     * stored flag, so it can only be narrowed from true to false, never widened.
     */
    private var newRegister: Boolean = false
    private var fromLogin: Boolean = false
    /**
     * Guards the back-press handler so repeated back presses do not stack exit dialogs.
     * ExitConfirmDialog's buttons and its dismiss listener reset it to false.
     */
    private var isShowingExitDialog: Boolean = false
    /**
     * The tab that addTabs passes to the navigation bar's setup as the initial selection.
     * tabListener overwrites it on every selection.
     */
    private var curTabIndex: Int = 0
    private var isLoadLiving: Boolean = false
    private var updateManager: UpdateManager? = null
    /**
     * Constructed with this fragment as its MainView. It supplies every tab index compared in this
     * class.
     */
    internal var presenter: MainPresenter = MainPresenter(this)

    /**
     * 是否初始化
     */
    private var isInitialized: Boolean = false
    private var mGender: Int = -1
    private var filter_im_dialog_map: HashMap<Int, String> = HashMap()
    /**
     * Main-looper handler that carries only the repeating mStartupRunnable. Because of that,
     * onDestroy can cancel the chain with a single removeCallbacks.
     */
    internal var mDelayHandler = Handler(Looper.getMainLooper())
    /**
     * -1 means no tab was requested. OpenMainTabAction sets it before the fragment is shown, and
     * it then takes precedence over every configured default in onCreateView.
     */
    private var mIntentIndex: Int = -1
    fun setAge(age: Int) {
        this.age = age
    }

    fun getAge(): Int {
        return age
    }

    fun getFilter_im_dialog_map(): HashMap<Int, String> {
        return filter_im_dialog_map
    }

    fun setFilter_im_dialog_map(filter_im_dialog_map: HashMap<Int, String>) {
        this.filter_im_dialog_map = filter_im_dialog_map
    }

    fun getFromLogin(): Boolean {
        return fromLogin
    }

    fun setFromLogin(fromLogin: Boolean) {
        this.fromLogin = fromLogin
    }

    fun getMGender(): Int {
        return mGender
    }

    fun setMGender(mGender: Int) {
        this.mGender = mGender
    }

    fun getNewRegister(): Boolean {
        return newRegister
    }

    /**
     * True between onResume and onPause. receiveMsg checks it so that it only logs while the
     * screen is in the foreground.
     */
    private var isResume: Boolean = false

    fun setNewRegister(newRegister: Boolean) {
        this.newRegister = newRegister
    }

    /**
     * Read once from the arguments in onCreateView. When true, onReceiveCheckAddCloseFriend does
     * not open the close-friend page for fragments created by OpenMainTabAction.
     */
    private var isFromMainTabChangedEvent = false
    /**
     * True only when the host activity's intent action is one of the two push actions checked in
     * onCreateView.
     */
    private var isFromPush: Boolean = false

    // Male users get the cydanix tab as default when the config enables it
    private var maleCydanixTab: Boolean = false
        get() {
            // The getter is recomputed on every read and never consults the stored field. It
            // returns true only for a male current member whose configuration has
            // male_cydanix_tab_setting equal to exactly 1. A null configuration or any other value
            // gives false.
            if (AccountManager.getInstance().getCurrentMember().isMale) {
                val configuration = ConfigUtils.getAppConfigService().get() as AppConfiguration?
                if (configuration?.male_cydanix_tab_setting == 1) {
                    return true
                }
            }
            return false
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        Logger.i(TAG, "onCreate ::")
        // A missing stored value defaults to true. Example: the caller sets true, but an earlier
        // initView already stored false, so newRegister becomes false and the register guide is
        // not repeated.
        newRegister = newRegister && StorageManager2.getInstance()
            .getBoolean("main_fragment_new_register", true)
        NetPageUtil.trackPage(this, "main_page")
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Entering fades from alpha 0 to 1 over 300 ms. Exit and other transitions keep the base
        // class behaviour.
        return if (enter) {
            val animation: AlphaAnimation = AlphaAnimation(0f, 1f)
            animation.setDuration(300)
            animation
        } else super.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Registers with the event bus; the matching unregister happens only in onDestroy, not in
        // onDestroyView.
        EventBusManager.register(this)
        // Everything in this block runs only while binding is null, so recreating the view does
        // not repeat tab choice, intent routing or startup reports.
        if (binding == null) {
            Logger.i(TAG, "onCreateView ::" + this)
            binding = FragmentMainBinding.inflate(inflater, container, false)
            // Precedence: an explicit mIntentIndex wins. Otherwise switch_default_tab_on_find
            // equal to 1 picks the find tab, then maleCydanixTab picks the cydanix tab, and
            // anything else falls back to the find tab. Example: mIntentIndex 2 gives tab 2
            // whatever the config says.
            if (mIntentIndex != -1) {
                curTabIndex = mIntentIndex
            } else {
                curTabIndex =
                    if ((ConfigUtils.getAppConfigService().get() as AppConfiguration?)?.switch_default_tab_on_find == 1) {
                        presenter.getFindTabIndex()
                    } else if (maleCydanixTab) {
                        presenter.getCydanixTabIndex()
                    } else {
                        presenter.getFindTabIndex()
                    }
            }
            presenter.setup(requireContext())
            val arguments = arguments
            // Missing arguments or a missing key both give false.
            isFromMainTabChangedEvent =
                arguments?.getBoolean("is_from_main_tab_change", false) ?: false
            // Matches the intent action exactly against the two push actions; a null activity,
            // intent or action yields false.
            isFromPush = arrayOf(
                "action_push",
                "android.intent.action.oppopush"
            ).contains(activity?.getIntent()?.getAction())
            // Runs before loadTabs, so intent routing and the startup report happen before any tab
            // exists. curTabIndex is already decided above for addTabs to use.
            initView()
            loadMessage()
            // Reading the default WebView user agent is done off the main thread, and any
            // exception is swallowed. The result goes into the storage that is not cleared with
            // the cache.
            AsyncExecutor.runSafely {
                try {
                    val defaultUserAgent = WebSettings.getDefaultUserAgent(this@MainFragment.getContext())
                    StorageManager2.notClearCache
                        .putString("pref_user_agent_key", defaultUserAgent)
                } catch (ex: java.lang.Exception) {
                }
            }
            presenter.loadTabs()
            // Emulator detection waits 15000 ms (15 s) after the first view creation and then
            // starts on the main thread. detectEmulator moves the heavy part off it.
            AsyncExecutor.postOnMain(15000L) {
                detectEmulator()
            }

            presenter.fetchTabConfig()
        }
        // Returns null only if inflation left binding null.
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A back press only opens the exit dialog when none is showing. The flag is set right
        // after the request so a quick second press is ignored.
        setOnBackListener {
            if (!isShowingExitDialog) {
                DialogHelper.showMeowCommonDialog(content = ExitConfirmDialog(this))
                isShowingExitDialog = true
            }
        }
    }

    override fun onStart() {
        Logger.i(TAG, "onStart ::")
        super.onStart()
        // Asks for window insets to be dispatched again on each start so the immersive layout
        // re-applies its padding.
        requireView().requestApplyInsets()
    }

    override fun onResume() {
        Logger.i(TAG, "onResume ::")
        super.onResume()
        isResume = true
        if (AccountManager.isLoggedIn()) {
            activity?.let {
                // The permission guide check runs on every resume, but only for a logged-in user
                // with an attached activity.
                PermissionGuideHelper(it).check("\u8fdb\u5165\u9996\u9875", false)
            }
        }
    }

    override fun onPause() {
        Logger.i(TAG, "onPause ::")
        super.onPause()
        isResume = false
    }

    override fun onDestroyView() {
        Logger.i(TAG, "onDestroyView ::")
        super.onDestroyView()
    }

    override fun onDestroy() {
        Logger.i(TAG, "onDestroy ::")
        super.onDestroy()
        EventBusManager.unregister(this);
        updateManager?.onDestroy()
        // Cancels the pending start-report runnable so it cannot fire into a destroyed fragment.
        // It is removed after updateManager is released and before TopNotifyManager.release.
        mDelayHandler.removeCallbacks(mStartupRunnable)
        TopNotifyManager.release()
    }

    /**
     * Updates only the badge of an existing tab. When binding is gone or no tab exists at the
     * position, the call is ignored. showBadge receives the config's badge text as given.
     */
    override fun updateTab(position: Int, config: BottomTabInfo) {
        val tab: UiKitBottomNavigationTab? =
            binding?.bottomNavigationBar?.getTabAt(position)
        if (tab != null) {
            if (config.isShowBadge()) {
                tab.showBadge(config.getBadgeText())
            } else {
                tab.hideBadge()
            }
        }
    }

    /**
     * Builds one navigation tab per description in list order, so list index equals tab position.
     * The inactive and active styles differ only in icon and text colour, and a null title becomes
     * an empty string. Every badge is sized 16 dp converted to pixels. setup runs only after all
     * tabs are added, with curTabIndex as the initial selection. The select listener is attached
     * after setup.
     */
    override fun addTabs(tabInfos: List<BottomTabInfo>) {
        val uiKitBottomNavigationBar: UiKitBottomNavigationBar? = binding?.bottomNavigationBar
        if (uiKitBottomNavigationBar != null) {
            for (tab in tabInfos) {
                val t = UiKitBottomNavigationTab(requireContext())
                t.tabInActiveStyle = (
                    TabStyle().text(tab.getTitle() ?: "")
                        .icon(tab.getNormalIcon()).textColor(tab.getNormalTextColor()).iconSize(tab.getIconSize())
                        .textSize(tab.getTextSize())
                )
                t.tabActiveStyle = (
                    TabStyle().text(tab.getTitle() ?: "")
                        .icon(tab.getSelectedIcon()).textColor(tab.getSelectedTextColor()).iconSize(tab.getIconSize())
                        .textSize(tab.getTextSize())
                )
                t.fragmentClass = tab.getFragmentClass()
                t.tagValue = tab.getTag()
                t.justPlaceHolder = tab.isJustPlaceHolder()
                val badgeStyle = BadgeStyle()
                badgeStyle.setSize(DensityUtil.dp2px(16))
                t.badgeStyle = badgeStyle
                uiKitBottomNavigationBar.addItem(t)
            }
            uiKitBottomNavigationBar.setup(
                childFragmentManager,
                R.id.main_tab_container,
                curTabIndex
            )
            uiKitBottomNavigationBar.setOnSelectListener(tabListener)
        }
        // The centre image button is wired even when the navigation bar is missing. Each click
        // opens the moment-type page and records an app_click event whose element content is
        // nav_bar.
        binding?.imageView?.setOnClickListener {
            Router.build("/moment/type")
                .go()
            val from: String? = "nav_bar"
            val tracker: Tracker? = ServiceManager.getService(TrackerService::class.java)
            tracker?.handleEvent(
                TrackEvent("app_click")
                    .put("\$element_content", from)
            )
        }

    }

    /**
     * Keeps curTabIndex in sync with the bar. It translates selections into EventTabSelected codes
     * for other screens and forwards reselection of the find tab.
     */
    private val tabListener: UiKitBottomNavigationBar.OnSelectListener =
        object : UiKitBottomNavigationBar.OnSelectListener {

            override fun onSelect(position: kotlin.Int, tag: kotlin.String?) {
                Logger.d(TAG, "tabListener\$onSelect :: position = ${position}, tag = $tag")
                curTabIndex = position

                // Selecting the mine tab stores today's date under mine_tab_dot_at.
                if (curTabIndex == presenter.getMineTabIndex()) {
                    StorageManager2.getInstance()
                        .putString("mine_tab_dot_at", DateUtils.getTodayDate())
                }
                // A cydanix tab click is tracked only when the tracker service is available. The
                // current member's id is attached as target_user_id.
                if (curTabIndex == presenter.getCydanixTabIndex()) {
                    val tracker: Tracker? = ServiceManager.getService(TrackerService::class.java)
                    if (tracker != null) {
                        val member: Member? = AccountManager.getInstance().getCurrentMember()
                        tracker.handleEvent(
                            TrackEvent("cydanix_click")
                                .put("\$title", "cydanix_home")
                                .put("\$element_content", "cydanix_tab")
                                .put("target_user_id", member?.id)
                        )
                    }
                }
                // Maps tab indices to event codes: launch, activity and find post 3, cydanix posts
                // 4 and mine posts 2. Any other index posts nothing. The checks run in this order,
                // so if two presenter indices were equal, the earlier branch wins.
                if (curTabIndex == presenter.getLaunchTabIndex() || curTabIndex == presenter.getActivityTabIndex()) {
                    EventBusManager.post(EventTabSelected(3))
                } else if (curTabIndex == presenter.getFindTabIndex()) {
                    EventBusManager.post(EventTabSelected(3))
                } else if (curTabIndex == presenter.getCydanixTabIndex()) {
                    EventBusManager.post(EventTabSelected(4))
                } else if (curTabIndex == presenter.getMineTabIndex()) {
                    EventBusManager.post(EventTabSelected(2))
                }
            }

            override fun onUnSelect(position: kotlin.Int, tag: kotlin.String?) {
                Logger.d(
                    TAG,
                    "tabListener\$onUnSelect :: position = ${position}, tag = ${tag}"
                )
            }

            override fun onReSelect(position: kotlin.Int, tag: kotlin.String?) {
                Logger.d(
                    TAG,
                    "tabListener\$onReSelect :: position = ${position}, tag = ${tag}"
                )
                // Only reselecting the find tab is forwarded; the event carries the find index.
                if (position == presenter.getFindTabIndex()) {
                    EventBusManager.post(
                        EventTabReselected(presenter.getFindTabIndex())
                    )
                }
            }
        }

    /**
     * Message loading is skipped entirely for logged-out users.
     */
    private fun loadMessage() {
        if (AccountManager.isLoggedIn()) {
            presenter.sendMessage()
        }
    }

    /**
     * True only until the first startApp request is enqueued. A call without network returns
     * early, so the flag stays true for the next attempt.
     */
    private var mIsFirstStart = true
    fun initStartup() {
        Logger.i(TAG, "initStartup :: ")
        if (!AppContext.isNetworkConnected()) {
            return;
        }
        // Sends the start request without waiting for it; both the response and the failure are
        // ignored.
        ApiService.getDefaultInstance(AppApi::class.java).startApp(mIsFirstStart)
            .enqueue(object : Callback<ResponseBaseBean<Any>> {
                override fun onResponse(call: Call<ResponseBaseBean<Any>>, response: Response<ResponseBaseBean<Any>>) {
                }

                override fun onFailure(call: Call<ResponseBaseBean<Any>>, t: Throwable) {
                }

            })
        mIsFirstStart = false
    }

    fun initWssClient() {
        presenter.startWssIfEnabled()
    }

    /**
     * Falls back to "unknown" when the package cannot be found or its versionName is null.
     */
    fun getVersionName(context: Context): String {
        var versionName: String
        try {
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "unknown"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            versionName = "unknown"
        }
        return versionName
    }

    private fun initView() {
        // Gray mode applies only when every link of the config chain exists and the switch is
        // true; any null along the way counts as false. Both the bar and the centre button are
        // grayed.
        if ((ConfigUtils.getAppConfigService()
                .get() as AppConfiguration?)?.tt_ab_switch?.gray_activity_config?.tt_tab_gray_switch
            ?: false
        ) {
            binding?.bottomNavigationBar?.let { it1 -> GrayModeHelper.setGray(it1) }
            binding?.imageView?.let { it1 -> GrayModeHelper.setGray(it1) }
        }
        // An immediate start report and the WebSocket start happen only right after registration
        // or login. Other launches rely on the delayed repeating report below.
        if (newRegister || fromLogin) {
            initStartup()
            initWssClient()
        }
        Logger.i(
            TAG,
            "checkHasCloseFriend initView -> newRegister:" + newRegister
        )
        // New registrations run the register-specific business after postInitBusiness and then
        // persist false, so the guide runs once per stored flag. Other launches run only
        // postInitBusiness.
        if (newRegister) {
            registerGuideOpt()
            StorageManager2.getInstance()
                .putBoolean(NEW_REGISTER, false)
        } else {
            postInitBusiness()
            Logger.i(
                TAG,
                "checkHasCloseFriend action -> initView :: " + activity?.getIntent()
                    ?.getAction() + "  fromLogin  " + fromLogin + ", isFromPush:" + isFromPush
            )
        }
        // After 2000 ms, configAppStartReport schedules the repeating start report; nothing is
        // sent at this moment.
        AsyncExecutor.postOnMain(2000L) { // 延迟2s上报App起动
            configAppStartReport()
        }
    }

    /**
     * Reads the configuration on each run. When reporting is enabled, it reschedules itself before
     * calling initStartup, so a run without network still keeps the chain going. The default
     * interval is 1000 * 60 * 3 = 180000 ms (3 minutes). If the config later disables reporting,
     * the current run still reports once and no further run is scheduled.
     */
    private val mStartupRunnable = object : Runnable {
        override fun run() {
            val configuration = ConfigUtils.getAppConfigService().get() as AppConfiguration?
            val appStartConfig = configuration?.app_start_config
            val enable = appStartConfig?.enable ?: false
            val interval = appStartConfig?.interval ?: (1000 * 60 * 3L)
            if (enable) {
                mDelayHandler.postDelayed(this, interval)
            }
            initStartup()
        }
    }

    /**
     * Removes any pending run first so that repeated calls never leave two chains running.
     * Example: enabled with no interval configured, the first report goes out 180000 ms after this
     * call. When disabled, nothing is scheduled.
     */
    private fun configAppStartReport() {
        Logger.i(TAG, "configAppStartReport")
        mDelayHandler.removeCallbacks(mStartupRunnable)
        val configuration = ConfigUtils.getAppConfigService().get() as AppConfiguration?
        val appStartConfig = configuration?.app_start_config
        val enable = appStartConfig?.enable ?: false
        if (enable) {
            Logger.i(TAG, "configAppStartReport :: start report")
            val interval = appStartConfig?.interval ?: (1000 * 60 * 3L)
            mDelayHandler.postDelayed(mStartupRunnable, interval)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d(TAG, "onActivityResult :: requestCode = $requestCode")
        // Forwards the result to updateManager when it exists.
        updateManager?.onActivityResult(requestCode, resultCode, data);
    }

    private fun registerGuideOpt() {
        postInitBusiness()
        registerPostInitBusiness()
    }

    private fun registerPostInitBusiness() {
        RegisterBusiness.init()
    }

    /**
     * 处理一些需要在初始化阶段就要处理的业务
     */
    private fun postInitBusiness() {
        // EventPostInit is posted before any push or deep-link routing.
        EventBusManager.post(EventPostInit())
        AccountManager.isLoggedIn()
        Logger.i(
            TAG,
            "action -> postInitBusiness :: " + activity?.getIntent()?.getAction() + "  fromLogin " + fromLogin
        )
        // Push and deep-link routing is skipped for new registrations and logins. Both push
        // actions are handled by the same pushIntent call.
        if (!newRegister && !fromLogin) {
            if ((activity?.getIntent()?.getAction() == "action_push")) {
                pushIntent(activity?.getIntent())// 推送通知
            } else if (activity?.getIntent()?.getAction() == "android.intent.action.oppopush") {
                pushIntent(activity?.getIntent())// 推送通知
            }
        }
        if (!newRegister && !fromLogin) {
            // ACTION_VIEW intents are routed through ttSchema by their URI path.
            if (activity?.getIntent()?.getAction() == Intent.ACTION_VIEW) {
                ttSchema(activity?.getIntent())// 第三方跳转至相应界面
            }
        }
        Logger.i(TAG, "intent = " + activity?.getIntent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWidgetUpdateSettingChanged(event: EventWidgetUpdateSettingChanged?) {
        Logger.i(TAG, "onWidgetUpdateSettingChanged::")
        // Only request code 12312 counts; a null event or any other code is ignored. The current
        // background-refresh permission is reported as allowed or denied.
        if (event != null && event.getRequestCode() == 12312) {
            // 用户离开到设置里，修改了桌面插件的刷新设置
            val allow =
                WidgetPermissionUtil.isBackgroundRefreshAllowed(context)
            val tracker: Tracker? = ServiceManager.getService(TrackerService::class.java)
            tracker?.handleEvent(
                TrackEvent("permission_operation")
                    .put("permission_type", "background_refresh")
                    .put("permission_status", if (allow) "allowed" else "denied")
            )
        }
    }

    fun pushIntent(intent: Intent?) {
        // Waits 100 ms on the main thread before PushIntentHandler processes the intent with this
        // fragment.
        AsyncExecutor.postOnMain(100L) {
            PushIntentHandler(intent, this).invoke()
        }
    }

    private fun detectEmulator() {

        val emulatorBean = (ConfigUtils.getAppConfigService().get() as AppConfiguration?)?.tt_ab_switch?.emulator
        // Returns when the config or its emulator section is missing, or when detect_switch is
        // false. Otherwise tracking and reporting run through AsyncExecutor.runSafely, away from
        // the main thread.
        if (emulatorBean == null || emulatorBean.detect_switch == false) {
            // 开关关闭不检测
            return;
        }
        AsyncExecutor.runSafely {
            val tracker: Tracker? = ServiceManager.getService(TrackerService::class.java)
            tracker?.handleEvent(
                TrackEvent("emulator_detect")
                    .put("detect_switch", emulatorBean.detect_switch)
            )
            ReportEmulatorDetectAction(emulatorBean, this@MainFragment).invoke()
        }
    }

    /**
     * Splits a combined id on commas. "m1,c2" gives moment m1 and comment c2, "m1" gives m1 and an
     * empty comment, and "m1,c2,c3" ignores c3. ",c2" gives an empty moment id, and null passes a
     * null moment id with an empty comment. Both values go as parameters to the member detail
     * route.
     */
    internal fun parseAndGotoMomentDetail(id: String?) {
        Logger.i(TAG, "pushIntent :: id$id")
        val momentId: String?
        var commentId: String = ""
        if (id != null && id.contains(",")) {
            val parts = id.split(",")
            momentId = parts.firstOrNull() ?: ""
            if (parts.size > 1) {
                commentId = parts[1]
            }
        } else {
            momentId = id
        }
        Logger.i(TAG, "pushIntent :: momentId:$momentId  commentId: $commentId")
        Router.build("/member/member_detail")
            .withParameter("id", momentId)
            .withParameter("comment_id", commentId)
            .go()
    }

    /**
     * After a 100 ms delay on the main thread, only the URI path is used as the route; scheme,
     * host and query are dropped. A null intent, null data or empty path routes nothing.
     */
    fun ttSchema(intent: Intent?) {
        AsyncExecutor.postOnMain(100L) {
            val path = intent?.data?.path
            if (!path.isNullOrEmpty()) {
                Router.build(path).go()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeenModelControl(event: EventTeenModeControl) {
        //是否防沉迷模式
        val member = AccountManager.getInstance().getCurrentMember()
        // is_young true starts the teen-mode timer; false stops it and clears the accumulated use
        // time. A null value changes nothing.
        if (member.is_young == true) {
            TeenModeManager.startTimer()
        } else {
            if (member.is_young == false) {
                TeenModeManager.stopTimer()
                TeenModeManager.stopTimer()
                TeenModeManager.clearUseTime()
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainTabChanged(event: EventMainTabChanged) {
        Logger.i(TAG, "onMainTabChanged, mainTab=" + event.firstTabIndex + ",subTab=" + event.secondTabIndex)
        Router.navigate("/minimize/live/room")
        NavigatorHolder.popToRoot()
        Logger.i(TAG, "onMainTabChanged :: closeTopPages, subTab=" + event.secondTabIndex)
        binding?.bottomNavigationBar?.selectTab(event.firstTabIndex)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveInitWssService(event: EventInitWssService) {
        Logger.i(TAG, "onReceiveInitWssService")
        presenter.startWssIfEnabled()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCheckAddCloseFriend(event: EventCheckAddCloseFriend) {
        Logger.d(TAG, "onReceiveCheckAddCloseFriend ...")

        // The close-friend check page opens only after a login, and only when the screen was not
        // reached from a push or from a main-tab change.
        if (!isFromPush && !isFromMainTabChangedEvent && fromLogin) {
            Router
                .build("/moment/check_add_close_friend")
                .go()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveContinueCheckInviteCode(event: EventContinueCheckInviteCode?) {
        // A valid invite code posts EventInviteCodeChecked; otherwise the close-friend check page
        // is opened instead.
        val validCode = InviteCodeUtil.isValidCode(requireContext())
        "checkAddFriendDialog, onContinue validCode =$validCode"
        if (validCode) {
            EventBusManager.post(EventInviteCodeChecked())
        } else {
            Router.navigate("/moment/check_add_close_friend")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveRegLastStepClickEvent(event: EventRegLastStepClick) {
        postInitBusiness()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEnterLiveRoom(event: EventEnterLiveRoom?) {
        // Deferred to the next main-thread turn and skipped once the fragment is detached. If
        // either tagged top view exists, TopFloatManager is stopped. Both views are hidden rather
        // than removed, which showTopLivePop relies on when it looks them up again.
        AsyncExecutor.postOnMain {
            if (context != null) {
                val topMatchView = binding?.constraintRoot?.findViewWithTag<View>("top_cp_match")
                val topRecomView = binding?.constraintRoot?.findViewWithTag<View>("top_recom_dialog")
                if (topMatchView != null || topRecomView != null) {
                    //如果存在则停止实例
                    TopFloatManager.stop()
                }
                topMatchView?.setVisibility(View.GONE)
                topRecomView?.setVisibility(View.GONE)
            }
        }
    }

    private fun showFollowedMeDialog(data: FollowMeMsgData?) {
        // A null payload or blank user id only logs. The view attaches to the activity's main_root
        // and not to this fragment's binding root.
        if (data?.user_id.isNullOrBlank()) {
            Logger.i(TAG, "showFollowedMeDialog failed, user id is empty")
            return
        }
        val view = MsgTopFloatView(requireContext())
        activity?.findViewById<ConstraintLayout>(R.id.main_root)?.let { view.attachParent(it) }
        view.showFollowedMeDialog(data)
    }

    /**
     * Runs only when the Android feedback switch in the config is on. It builds a form-encoded
     * post body from the current member's id, nickname and avatar plus device brand, model,
     * version, OS and network type. Each value goes through toString before UTF-8 URL encoding, so
     * a null becomes the text "null". Any exception is swallowed, and in that case no page opens.
     */
    fun skipToResponsePage() {
        try {
            val isSwitchOpen: Boolean =
                (ConfigUtils.getAppConfigService().get() as AppConfiguration?)?.tt_ab_switch?.ab_feed_back_switch?.is_switch_on_android
                    ?: false
            if (isSwitchOpen) {
                val usMember: Member = AccountManager.getInstance().getCurrentMember()
                val openId = usMember.id
                val name = usMember.nickname
                val oriPhoto = usMember.avatar
                val clientInfo: String = Build.BRAND.toString() + " / " + Build.MODEL
                val clientVersion: String =
                    getVersionName(requireContext())
                val osVersion: String = """Android ${Build.VERSION.RELEASE}"""
                val network = DeviceUtil.getNetworkType(context)
                val productId =
                    if (AppContext.isTestEnv()) "YOUR_TEST_PRODUCT_ID" else "YOUR_PRODUCT_ID"
                val encode = { value: Any? -> URLEncoder.encode(value.toString(), "UTF-8") }

                Router.navigateWithParams(
                    "/webview",
                    "url" to "https://support.qq.com/product/$productId",
                    "post_data" to "nickname=" + encode(name) + "&avatar=" + encode(oriPhoto) + "&openid=" + encode(openId) + "&clientInfo=" + encode(clientInfo) + "&clientVersion=" + encode(clientVersion) + "&os=Android" + "&osVersion=" + encode(osVersion) + "&netType=" + encode(network),
                    "show_title" to false
                )
            }
        } catch (ignore: Exception) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveFindCpPageClosed(event: EventFindCpPageClosed) {
        // Leaving the find-cp page lets queued top notifications continue.
        TopNotifyManager.resume()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCloseLiveRoom(event: EventCloseLiveRoom) {
        // Closing a live room lets queued top notifications continue as well.
        TopNotifyManager.resume()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveTopRecomLiveRoom(event: RecomRoomPopEvent) {
        // Drops the popup when both room_id and unique_id are null. Otherwise it queues a type-0
        // notification with a fresh random id, and the room info is attached unchanged.
        val topInfo = event.info
        if (topInfo?.room_id == null && topInfo?.unique_id == null) {
            return
        }
        val dto = TopNotifyBean()
        dto.setUniqueId(UUID.randomUUID().toString())
        dto.setType(0)
        dto.setRoomInfo(event.info)
        TopNotifyManager.enqueue(dto)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveTopNotifyDismiss(event: EventTopNotifyDismiss) {
        val id = event.getUniqueId()
        // Tells the queue that the notification with this id has ended.
        TopNotifyManager.finish(id)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveTopNotifyShow(event: EventTopNotifyShow) {
        // Renders by type: 0 delegates to showTopLivePop, 1 attaches a cp-match view tagged
        // top_cp_match, and 2 attaches an encounter view tagged top_encounter_notify and tracks an
        // exposure event. Other types are ignored. When the fragment is detached, nothing is shown
        // and finish is not called here.
        val dto = event.getNotify()
        val context = getContext()
        if (context != null) {
            val msgNotifyType = dto.getType()
            val uniqueId = dto.getUniqueId()
            val topRecomLiveInfo = dto.getRoomInfo()
            val encounterBean = dto.getEncounter()

            if (msgNotifyType == 0) {
                showTopLivePop(topRecomLiveInfo, uniqueId)
            } else if (msgNotifyType == 1) {
                val topCpMatch = MsgTopFloatView(context)
                binding?.constraintRoot?.let { topCpMatch.attachParent(it) }
                topCpMatch.showTopCpMatchView(uniqueId)
                topCpMatch.setTag("top_cp_match")
            } else if (msgNotifyType == 2) {
                val topEncounter = MsgTopFloatView(context)
                binding?.constraintRoot?.let { topEncounter.attachParent(it) }
                topEncounter.showTopEncounter(encounterBean, uniqueId)
                topEncounter.setTag("top_encounter_notify")
                TopNotifyManager
                    .log("realShow , receiveTopNotifyShow top_encounter_notify $uniqueId")

                val tracker: Tracker? = ServiceManager.getService(TrackerService::class.java)
                // The encounter's member_id is sent in the room_id field of the exposure event.
                tracker?.handleEvent(
                    TrackEvent("inviting_popup_expose")
                        .put("popup_type", "invite_to_chat")
                        .put("room_id", encounterBean?.member_id)
                        .put("room_type", "to_chat")
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveTopEncounterNotify(event: EventTopEncounterNotify) {
        // Keeps the sender's unique id so it can later be finished by that id; a random UUID is
        // used only when none was given.
        val dto = TopNotifyBean()
        if (event.getUniqueId() == null) {
            dto.setUniqueId(UUID.randomUUID().toString())
        } else {
            dto.setUniqueId(event.getUniqueId())
        }
        dto.setType(2)
        dto.setEncounter(event.getEncounter())
        TopNotifyManager.enqueue(dto)
    }

    /**
     * Any path that declines to show calls TopNotifyManager.finish with the id so the queue can
     * advance; a null uniqueId skips that call. Both ids null in the info means decline. A visible
     * cp-match or recommendation view also means decline. A leftover recommendation view reaching
     * this point cannot be visible, for example one hidden by receiveEnterLiveRoom. If it still
     * holds a unique_id, only its grab show time is reset and the new item is finished. Otherwise
     * a new view is attached and tagged so later lookups find it.
     */
    private fun showTopLivePop(topInfo: RecomRoomPopInfo?, uniqueId: String? = "") {
        if (topInfo?.room_id == null && topInfo?.unique_id == null) {
            TopNotifyManager.log("realShow , topInfo?.room_id == null && topInfo?.unique_id == null")
            if (uniqueId != null) {
                TopNotifyManager.finish(uniqueId)
            }
            return
        }
        val context = getContext() ?: return
        val inChatFriend =
            binding?.constraintRoot?.findViewWithTag<View?>("top_cp_match")?.visibility == View.VISIBLE
        val inChatRecom =
            binding?.constraintRoot?.findViewWithTag<View?>("top_recom_dialog")?.visibility == View.VISIBLE
        if (inChatFriend || inChatRecom) {
            if (uniqueId != null) {
                TopNotifyManager.finish(uniqueId)
            }
            return
        }
        val chatRecomDialog =
            binding?.constraintRoot?.findViewWithTag<View?>("top_recom_dialog") as? MsgTopFloatView
        if (chatRecomDialog?.unique_id != null) {
            chatRecomDialog.resetGrabShowTime()
            if (uniqueId != null) {
                TopNotifyManager.finish(uniqueId)
            }
        } else {
            val topRecom = MsgTopFloatView(context)
            binding?.constraintRoot?.let { topRecom.attachParent(it) }
            topRecom.showTopRecomLiveRoom(topInfo, false, uniqueId)
            topRecom.setTag("top_recom_dialog")
            TopNotifyManager.log("realShow , showTopLivePop")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveShowGotoCpRoom(event: EventShowGotoCpRoom) {
        // Queues a type-1 cp-match notification with a fresh random id and no payload.
        val dto = TopNotifyBean()
        dto.setUniqueId(UUID.randomUUID().toString())
        dto.setType(1)
        TopNotifyManager.enqueue(dto)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMsg(event: EventReceiveMsg) {
        // Reloads messages and then refreshes the unread count. The log runs only while the
        // fragment is attached and resumed.
        presenter.sendMessage(object : MsgListCallback {
            override fun onMsgsLoaded(msgBeans: List<MsgBean>) {
                updateMsgUnreadCount()
                AsyncExecutor.postOnMain {
                    if (context != null && isResume) {
                        TopNotifyManager.log("receiveMsg :: $event")
                    }
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun syncMessage(event: EventSyncMessage) {
        // Same reload-then-count sequence as receiveMsg, without the foreground log.
        presenter.sendMessage(object : MsgListCallback {
            override fun onMsgsLoaded(msgBeans: List<MsgBean>) {
                updateMsgUnreadCount()
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMsgUnreadCount(event: EventMsgUnreadCount? = null) {
        Logger.i(TAG, "updateMsgUnreadCount")
        UnreadCountManager.getUnreadCount(listOf("FamilyEntranceType")) { count: Int ->
            AsyncExecutor.postOnMain {
                presenter.updateUnreadCount(count)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateReplyNotificationUnreadCount(event: EventReplyNotification? = null) {
    }




    private class OpenMainTabAction(private val tab: MainTabInfo) :
        (NavigationBuilder) -> Unit {
        /**
         * Creates a fresh MainFragment that opens on the requested first tab. It is marked as
         * coming from a main-tab change, so the close-friend page is suppressed.
         * setSingleTop(true) is applied to the navigation.
         */
        override fun invoke(navigate: NavigationBuilder) {
            val fragment = MainFragment()
            val arguments = Bundle()
            arguments.putBoolean("is_from_main_tab_change", true)
            fragment.arguments = arguments
            fragment.mIntentIndex = tab.firstTabIndex
            navigate.setFragment(fragment)
            navigate.setSingleTop(true)
        }
    }


    /**
     * 功能检测发现模拟器的情况下组装参数，上报到后端
     */
    private class ReportEmulatorDetectAction(
        private val emulatorBean: EmulatorBean,
        private val fragment: MainFragment
    ) : () -> Unit {
        /**
         * Does nothing on a non-emulator. On an emulator it always sends the report first; the
         * version name is included only while the fragment is attached. A dialog follows only when
         * dialog_switch is on and the detected type differs from the suggested one. The dialog is
         * built on the main thread and cannot be cancelled. In the forced case (the global flag,
         * or the member listed), the positive button finishes the activity. Otherwise the positive
         * button just closes the dialog.
         */
        override fun invoke() {
            val emulator = EmulatorDetector.isEmulator
            if (emulator) {
                val emulatorType = EmulatorDetector.emulatorType
                val emulatorName = EmulatorDetector.emulatorName
                val params: HashMap<String, String> = HashMap()
                params["id"] = AccountManager.getCurrentMember().id.toString()
                params["member_id"] = AccountManager.getCurrentMember().member_id.toString()
                params["emulator_name"] = emulatorName
                params["emulator_type"] = emulatorType.toString()
                fragment.context?.let {
                    params["version_name"] = fragment.getVersionName(it)
                }
                val reportClient = ReportClient.instance
                reportClient.report("/detect/emulator", params)

                if (!emulatorBean.dialog_switch) {
                    return
                }
                if (emulatorType != emulatorBean.suggest_emulatorType) {
                    AsyncExecutor.postOnMain {
                        val isForceChangeSuggestEmulator = emulatorBean.force_change_suggest_emulator
                        // A null member list counts as not forced.
                        val isForceChangeSuggestEmulatorMember  =
                            emulatorBean.force_change_emulator_members?.contains(
                                AccountManager.getCurrentMember().member_id
                            ) ?: false
                        if (isForceChangeSuggestEmulator || isForceChangeSuggestEmulatorMember) {
                            DialogHelper.showMeowCommonDialog {
                                setTitle(ResourceUtils.getString(R.string.azi).toString())
                                setMessage(
                                    ResourceUtils.getString(R.string.azg).format(
                                        emulatorName,
                                        emulatorBean.suggest_emulator
                                    )
                                )
                                setSubtitle(emulatorBean.desc)
                                setNeutralButtonText(ResourceUtils.getString(R.string.azs).toString())
                                setCancelable(false)
                                setCanceledOnTouchOutside(false)
                                positiveButton(ResourceUtils.getString(R.string.azs).toString()) {
                                    //关闭APP
                                    fragment.requireActivity().finish()
                                }
                            }
                        } else {
                            DialogHelper.showMeowCommonDialog {
                                setTitle(ResourceUtils.getString(R.string.azi).toString())
                                setMessage(
                                    ResourceUtils.getString(R.string.azh).format(
                                        emulatorName,
                                        emulatorBean.suggest_emulator
                                    )
                                )
                                setSubtitle(emulatorBean.desc)
                                setNeutralButtonText(ResourceUtils.getString(R.string.azs).toString())
                                setCancelable(false)
                                setCanceledOnTouchOutside(false)
                                positiveButton(ResourceUtils.getString(R.string.azs).toString()) { }
                            }
                        }
                    }
                }
            }
        }
    }

    private class EmptyApiCallback : ApiCallback<Any>() {
        override fun onResponse(call: Call<ResponseBaseBean<Any>>, result: ApiResult?) {
        }

        override fun onFailure(call: Call<ResponseBaseBean<Any>>, t: Throwable) {
        }

        override fun onSuccess(call: Call<ResponseBaseBean<Any>>, response1: Any?) {
        }

    }

    private class ExitConfirmDialog(private val fragment: MainFragment) : (HintDialog) -> Unit {
        override fun invoke(dialog: HintDialog) {
            // The positive button only closes the dialog and keeps the app open, while the
            // negative button finishes the activity. Every path, including a plain dismiss, resets
            // isShowingExitDialog so the next back press can show the dialog again.
            dialog.setTitle(ResourceUtils.getString(R.string.azn) + "？")
            dialog.setPositiveButton(
                ResourceUtils.getString(R.string.azl).toString(),
                {
                    fragment.isShowingExitDialog = false
                })
            dialog.setNegativeButton(
                ResourceUtils.getString(R.string.azm).toString(),
                {
                    fragment.isShowingExitDialog = false
                    fragment.requireActivity().finish()
                }
            )

            dialog.setOnDismissListener {
                fragment.isShowingExitDialog = false
            }
        }
    }

    /**
     * Each of these decorators adds a push content type and the click action type to a tracking
     * event. They differ only in the content type text, here moment_notice.
     */
    internal class MomentNoticeEvent : (SensorsEvent) -> Unit {
        override fun invoke(event: SensorsEvent) {
            event.put("push_content_type", "moment_notice")
            event.put("push_action_type", "click")
        }

        companion object {
            /**
             * The decorator keeps no state, so one shared instance serves every call.
             */
            val instance = MomentNoticeEvent()
        }
    }


    internal class FriendsNudgeEvent : (SensorsEvent) -> Unit {
        override fun invoke(event: SensorsEvent) {
            event.put("push_content_type", "friends_nudge")
            event.put("push_action_type", "click")
        }

        companion object {
            val instance = FriendsNudgeEvent()
        }
    }


    internal class FriendRequestEvent : (SensorsEvent) -> Unit {
        override fun invoke(event: SensorsEvent) {
            event.put("push_content_type", "friend_request")
            event.put("push_action_type", "click")
        }

        companion object {
            val instance = FriendRequestEvent()
        }
    }


    internal class FriendRequestAcceptedEvent : (SensorsEvent) -> Unit {
        override fun invoke(event: SensorsEvent) {
            event.put("push_content_type", "friend_request_accepted")
            event.put("push_action_type", "click")
        }

        companion object {
            val instance = FriendRequestAcceptedEvent()
        }
    }


    internal class MsgEvent : (SensorsEvent) -> Unit {
        override fun invoke(event: SensorsEvent) {
            event.put("push_content_type", "msg")
            event.put("push_action_type", "click")
        }

        companion object {
            val instance = MsgEvent()
        }
    }
}
