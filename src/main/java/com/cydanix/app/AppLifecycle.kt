/*
 * Wires the app's startup, privacy consent, login, logout and kick-out handling into one singleton
 * that subscribes to bus events. onCreate does setup that needs no consent; onInit runs once after
 * privacy consent; onLogin and onLogout set up and tear down per-user services, mostly only in the
 * main process. Bus events for privacy consent, login, registration and kick-out lead into these
 * methods. A nested activity-callback tracker keeps the shared foreground state and reports
 * session start and end. attachApplication must run before onCreate, since the activity tracker is
 * registered through the stored application reference.
 */
package com.cydanix.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import settings.AccountManager2
import app.network.base.ApiMarker
import app.apm.ApmSdk
import app.core.AppManager
import app.util3.AppContext
import app.util3.ChannelManager
import app.activity.ProcessUtils
import navigation.model.KickOutStatus
import navigation.model.MemberCredentials
import navigation.model.AuthInfo
import com.cydanix.msg.msg_api.manager.IMMsgManager
import com.altaza.cocos.CocosRuntime
import com.obrovan.core.analysis.event.Event
import com.obrovan.core.analysis.firebase.EventUploader
import com.obrovan.core.analysis.service.firebase.LoginService
import com.obrovan.core.mlpay.googlepay.GooglePaySdkManager
import com.opensource.svgaplayer.SVGAModule
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.common.utils.CommonUtil
import com.torrato.base.common.utils.NetworkUtil
import com.torrato.base.common.utils.RuntimeUtils
import com.torrato.base.network.NetworkService
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.market.analysis.ReportScene
import com.torrato.core.notification.NotificationModule
import com.torrato.core.uikit.component.DialogHelper
import com.torrato.profile.ProfileNavigator
import com.cydanix.MainActivity
import com.cydanix.MainLoggerHolder
import com.cydanix.app.service.ApmInitializer
import com.cydanix.app.service.ImInitializer
import com.cydanix.feature.config.ConfigUtils
import com.cydanix.feature.config.bean.MeowCommonConfig
import com.cydanix.feature.config.bean.MeowTechConfig
import com.cydanix.feature.config.bean.PaySdkConfig
import com.cydanix.manager.MainPopupStrategyManager
import com.cydanix.msg.msg_api.manager.BadgeManager
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.risky.RiskRepo
import com.cydanix.risky.RiskTokenInterceptor
import app.dialog.DialogManager
import download.FileDownloadConfig
import downloader.FileDownloader
import downloadhandler.DefaultFileDownloadHandler
import event2.EmptyPreferences
import event2.EventBus
import lib.feature.main.api.common.events.EventTeenModeControl
import org.greenrobot.eventbus.Subscribe
import app.log3.LogFacade
import leakcanary.AndroidLeakFixes
import app.market.MarketModule
import app.data.DisposableHolder
import app.data.MemberAction
import app.pay.MlPayService
import msg.manager.MsgHelper
import navigation.NavigatorHolder
import app.net.util.NetworkState
import org.json.JSONObject
import app.permission.PermissionModule
import app.privacy.PrivacyAgreement
import privacyevent.PrivacyAgreedEvent
import app.push.dispatch.PushManager
import app.runtime.RefreshManager
import service.locator.ServiceLocator
import app.session.SessionManager
import app.storage.StorageManager2
import time.TimeUtils
import app.wss.WssClient
import java.lang.ref.WeakReference

object AppLifecycle : AbstractLifecycle() {

    /**
     * Guards showKickOutDialog so only one kick-out dialog is shown at a time; it is set true
     * there.
     */
    internal var kickOutShowing: Boolean = false

    /**
     * Weakly held, so it is null until attachApplication runs, and registerActivityCallbacks then
     * does nothing.
     */
    private var appRef: WeakReference<Application>? = null

    // 应用在后台时被踢下线，回到前台后再展示弹窗
    private var pendingKickOutEvent: KickOutStatus? = null

    /**
     * Set only at the end of onInit, so any later call to onInit returns at once.
     */
    private var privacyAgreed: Boolean = false

    internal val logTag = javaClass.simpleName

    /**
     * Names of activity classes now resumed. A class name is stored once, so instances of the same
     * class share one entry; the set being empty is what marks the app as in the background.
     */
    private val activityClassNames = hashSetOf<String>()

    fun attachApplication(application: Application) {
        LogFacade.info(logTag, "attachBaseContext :: ${RuntimeUtils.getCurrentProcessName()}")
        appRef = WeakReference(application)

    }

    override fun onCreate(context: Context) {
        LogFacade.info(logTag, "onCreate ::")
        if (CommonUtil.isMainProcess(context) && MeowTechConfig.isLeakFixEnabled) {
            AndroidLeakFixes.applyFixes(context as Application)
        }
        EventBus.register(this)
        NotificationModule.configure(appContext, NotificationConfigurer)

        NetworkService.configure(appContext, AppConfigurer)

        NetworkService.addListener(ContextCallback(context))
        ApiService.addInspector(GlobalResponseListener())

        if (CommonUtil.isMainProcess(context)) {
            ApiService.addDecorator(RiskTokenInterceptor())

            registerActivityCallbacks()
            if (MeowCommonConfig.isFileDownloadEnabled) {
                initFileDownloader2()
            }

            PermissionModule.initialize(context, PermissionConfigurer)

            ServiceLocator.configure(ServiceLocatorConfigurer)
            ServiceLocator.register(EventUploader())

            ConfigUtils.initialize(EnvConfigurer, ConfigInitListener)
        }


        super.onCreate(context)
    }

    /**
     * A no-op when attachApplication has not run or the application has been collected.
     */
    fun registerActivityCallbacks() {
        appRef?.get()?.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
    }

    /**
     * Runs after privacy consent. The network watcher, APM, crash reporter and full client type
     * are set up in every process; the rest runs only in the main process.
     */
    override fun onInit(context: Context) {
        if (privacyAgreed) {
            return
        }
        NetworkUtil.registerWatcher(NetworkUtil.createWatcher(context))

        LogFacade.info(logTag, "onPrivacyAgreed ::")

        ApmInitializer.initialize(context)
        initCrashReporter(context)
        NetworkService.config.useClient(ApiService.ClientType.FULL)
        if (CommonUtil.isMainProcess(context)) {
            AdjustTracker.init(context)
            AdjustTracker.fetchGoogleAdId(context) { }
            ServiceLocator.getService(LoginService::class.java)?.handleEvent(PrivacyAgreedEvent())
            TimeUtils.initialize()
            AppManager.initialize(application, AppManager.AppConfig())
            RefreshManager.configure(context) { }
            ServiceLocator.initialize(context, null)


            AccountManager2.configure(context) { setContent(context.getString(com.cydanix.R.string.default_web_client_id)) }
            if (MeowCommonConfig.isMarketReportEnabled) {
                MarketModule.initialize(context) {
                    it.serverUrl = NetworkService.config.apiConfig.serverUrl
                    it.channel = ChannelManager.channel.orEmpty()
                    it.appName = ProcessUtils.getAppName(context)
                    it.apiKey = NetworkService.config.pipeline.globalHeaders.apiKey.orEmpty()
                    it.codeTag = NetworkService.config.pipeline.globalHeaders.codeTag.orEmpty()
                }
                // Posted about two seconds later on the main thread, after MarketModule has been
                // configured with the server URL, channel and global headers read above.
                AsyncExecutor.postOnMain(2000L) { MarketModule.marketService.reportAppActive(ReportScene.SPLASH) }
            }

            if (MeowCommonConfig.isFileDownloadEnabled) {
                // Uses the same flag as the downloader set up in onCreate, so SVGA files load
                // through it only when that downloader was configured.
                SVGAModule.initialize(application) { fileDownloader = SvgaFileDownloader() }
            }
        }
        privacyAgreed = true
    }

    /**
     * Called from onLoginEvent. The uid goes into the network config in every process; IM, pay,
     * push, profile, analytics login, token refresh and member reload run only in the main
     * process, ending with MainActivity.launch.
     */
    override fun onLogin(ctx: Context, uid: String, authId: String, register: Boolean) {
        // The session cache is cleared before the rest of login starts.
        SessionManager.getInstance().clearCache()

        PrivacyAgreement.notifyPrivacyAgreed()
        PushManager.initialize(ctx)
        ImInitializer.initialize(ctx)

        LogFacade.info(logTag, "onLogin :: uid = $uid, authId = $authId")
        NetworkService.config.uid = uid
        if (CommonUtil.isMainProcess(ctx)) {
            ApmSdk.setUserId(uid)
            MsgHelper.init(ctx)
            MsgHelper.reset() // the inbox is pulled at login: the conversation lists read what it stores
            ImInitializer.login()
            IMMsgManager.register()

            if (PaySdkConfig.isEnableSdk) {
                MainLoggerHolder.logger.d(logTag, "MlPayService initialize")
                MlPayService.init {
                    url = NetworkService.config.apiConfig.serverUrl
                    okHttpClient = ApiService.createOkHttpClient()
                }
                GooglePaySdkManager.createManager(ctx).also {
                    // The provider is handed the pay config here, and the manager its retry of unfinished purchases.
                    MlPayService.registerPayProvider(it) { it.init(this, object : GooglePaySdkManager.MlGooglePayCallback {}) }
                    MainLoggerHolder.logger.d(logTag, "pay provider init success")
                }
            }
            PushManager.registerObserver(PushServiceListener())
            PushManager.login(SessionManager.uid)
            ProfileNavigator.prepare(ctx)
            ServiceLocator.configure { it.userId = uid }
            val userProps = buildUserProperties()
            ServiceLocator.getService(LoginService::class.java)?.login(userProps, null)

            // The token callback is set before the refresh is requested, so the result of that
            // refresh reaches the listener.
            NetworkService.setTokenCallback(TokenRefreshListener())
            NetworkService.refreshToken { ctx }
            // The member dropped above is loaded again for this login; its teen state is then known to the home.
            SessionManager.memberManager.updateMember { EventBus.postSticky(EventTeenModeControl()) }

            ConfigUtils.onLogin()
            // Only non-register logins report here; a registration reports through handleRegister
            // with the "register" tag instead.
            if (!register) {
                RiskRepo().reportDeviceTokenIfNeeded("login")
            }
            MainActivity.launch()
        }
    }

    /**
     * Always holds code_tag and channel, which may be null. Member fields are added only when
     * stored member info is non-empty; that text is parsed as a JSONObject, which throws
     * JSONException on malformed input.
     */
    fun buildUserProperties(): Map<String, Any?> {
        val props = hashMapOf<String, Any?>()

        props["code_tag"] = "demoapp-3.2.306"
        props["channel"] = ChannelManager.channel

        val userInfoData = SessionManager.getInstance().memberManager.getCurrentMemberInfo()
        if (!userInfoData.isNullOrEmpty()) {
            val json = JSONObject(userInfoData)
            putJsonField(props, json, "uid", "id")
            putJsonField(props, json, "member_id", "member_id")
            putJsonField(props, json, "nick_name", "nickname")
            putJsonField(props, json, "signup_time", "created_at")
            putJsonField(props, json, "age", "age")
            putJsonField(props, json, "gender", "sex")
            putJsonField(props, json, "avatar_status", "avatar_status")
        }

        return props
    }

    /**
     * optString with an empty default means a missing key still writes an entry. For example,
     * {"id":"42"} gives uid "42" and member_id "".
     */
    fun putJsonField(props: MutableMap<String, Any?>, json: JSONObject, key: String, jsonKey: String) {
        props[key] = json.optString(jsonKey, "")
    }

    /**
     * Tears down per-user state: push logout with the uid is called before
     * SessionManager.clearSession, and the pay logout runs only when the pay SDK is enabled.
     * Outside the main process only the permission dialog is reset.
     */
    fun onLogout(ctx: Context) {
        LogFacade.info(logTag, "onLogout")

        PrivacyAgreement.resetPermissionDialog()

        if (CommonUtil.isMainProcess(ctx)) {
            ImInitializer.logout(ctx)
            AccountManager2.logout()
            PushManager.logout(SessionManager.uid)
            NetworkService.resetData()
            ServiceLocator.configure { it.userId = null }
            ServiceLocator.getService(LoginService::class.java)?.logout()

            StorageManager2.defaultCache.clear()
            AppDatabase.destroy()
            DialogManager.clearCallbacks()
            WssClient.destroy(ctx)
            // A MemberAction with 0 and null is posted to the bus after logout.
            EventBus.post(MemberAction(0, null, false))
            MainPopupStrategyManager.stopPopups()
            SessionManager.clearSession()
            CocosRuntime.bridge.callCocosMethod("backToLogin", null)
            RiskRepo.resetLastReportTime()

            if (PaySdkConfig.isEnableSdk) {
                MlPayService.logout()
            }
        }
    }

    /**
     * Any KickOutStatus first runs the full logout and disposes held subscriptions, then picks how
     * to tell the user.
     */
    @Subscribe
    fun onLogoutEvent(event: KickOutStatus) {
        LogFacade.info(logTag, "onLogoutEvent :: event = $event")
        onLogout(appContext)

        DisposableHolder.dispose()

        // Three cases: a non-kick-out goes to KickOutGuide; a kick-out in the foreground shows the
        // dialog now; a kick-out in the background is stored.
        if (!event.kickOut) {
            NavigatorHolder.navigateInit(KickOutGuide)
        } else if (AppContext.foreground) {
            showKickOutDialog(event.time)
        } else {
            // Only the latest event is kept, so a second background kick-out replaces the first.
            pendingKickOutEvent = event
        }
    }

    @Subscribe
    internal fun onLoginEvent(event: AuthInfo) {
        LogFacade.info(logTag, "onLoginEvent :: event = $event")
        // The event's remember value is passed on as the register argument.
        onLogin(appContext, event.uid, event.authId, event.remember)
    }

    @Subscribe
    fun onPrivacyAgreedEvent(event: EmptyPreferences) {
        LogFacade.info(logTag, "onPrivacyAgreedEvent :: event = $event")
        onInit(appContext)
    }

    /**
     * Forwards to handleRegister; the event's uid and authId are passed but not used there.
     */
    @Subscribe
    internal fun onRegisterEvent(event: MemberCredentials) {
        LogFacade.info(logTag, "onRegisterEvent :: event = $event")
        handleRegister(appContext, event.uid, event.member_id, event.authId)
    }

    /**
     * Shows the stored kick-out, if any, and clears it. It is cleared even when showKickOutDialog
     * returns early because a dialog is already open, so it is not shown twice.
     */
    fun handleDelayedKickOut() {
        pendingKickOutEvent?.let {
            LogFacade.info(logTag, "handleDelayedKickOutEvent :: event = $it")
            showKickOutDialog(it.time)
            pendingKickOutEvent = null
        }
    }

    fun handleRegister(
        ctx: Context,
        uid: String,
        memberId: String,
        authId: String
    ) {
        AdjustTracker.trackMemberEvent(memberId)

        RiskRepo().reportDeviceTokenIfNeeded("register")
    }

    fun initCrashReporter(ctx: Context) {
        LogFacade.info(logTag, "initCrash :: post start")
        CrashReporter.init(ctx)
    }

    /**
     * Connect and read timeouts both use the same value. Called from onCreate only when file
     * download is enabled.
     */
    fun initFileDownloader2() {
        LogFacade.info(logTag, "initFileDownloader()")

        val timeout = 15000
        FileDownloader.with(application)
            .withHandler { DefaultFileDownloadHandler() }
            .setConfig(
                FileDownloadConfig.Holder(
                    FileDownloadConfig.Builder()
                        .setConnectTimeout(timeout)
                        .setReadTimeout(timeout)
                )
            )
    }

    /**
     * Carries the context given to onCreate into NetworkService as a listener.
     */
    class ContextCallback(val context: Context) : ApiMarker

    /**
     * Keeps AppContext foreground, current activity and activity count in step with activity
     * callbacks. It sends an app_start event on each resume and an app_end event with the duration
     * on each pause.
     */
    class ActivityLifecycleTracker :
        Application.ActivityLifecycleCallbacks {
        /**
         * Starts at construction time, so a pause that comes before any resume still measures a
         * duration. A pause resets it to 0.
         */
        private var startTime: Long = SystemClock.elapsedRealtime()
        override fun onActivityResumed(activity: Activity) {
            activityClassNames.add(activity.javaClass.name)
            AppContext.foreground = true
            AppContext.currentActivity = WeakReference(activity)
            NetworkState.setNetworkAvailable(true)
            AdjustTracker.onResume()
            startTime = SystemClock.elapsedRealtime()
            ServiceLocator.getService(LoginService::class.java)?.handleEvent(
                Event("app_start")
                    .put("start_time", TimeUtils.nowString())
            )
            // The stored push unread count is reset to 0 on every resume.
            StorageManager2.defaultCache.putInt("KEY_PUSH_UNREAD_COUNT", 0)
        }

        override fun onActivityPaused(activity: Activity) {
            activityClassNames.remove(activity.javaClass.name)
            // Foreground, network-available and current activity depend only on whether any
            // tracked class is still resumed.
            AppContext.foreground = !activityClassNames.isEmpty()
            NetworkState.setNetworkAvailable(!activityClassNames.isEmpty())
            if (activityClassNames.isEmpty()) {
                AppContext.currentActivity = null
            }
            AdjustTracker.onPause()
            if (startTime > 0) {
                val end = SystemClock.elapsedRealtime()
                // Elapsed whole seconds, with the fraction cut off by integer division: resumed at
                // 10000 ms and paused at 75500 ms gives 65.
                val duration = (end - startTime) / 1000
                // 时长为负或超过一天（秒）视为无效
                if (duration !in 0..86400) {
                    ApmSdk.tracker.millenniumEvent(
                        "invalid_duration",
                        mapOf("duration" to duration.toString())
                    )
                } else {
                    ServiceLocator.getService(LoginService::class.java)?.handleEvent(
                        Event("app_end")
                            .put("end_time", TimeUtils.nowString())
                            .put("duration", duration.toString())
                    )
                }
            } else {
                ApmSdk.tracker.millenniumEvent(
                    "invalid_start_time",
                    mapOf("start_time" to startTime.toString())
                )
            }
            startTime = 0
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        /**
         * Counts started activities, unlike the class-name set, which tracks only resumed ones.
         */
        override fun onActivityStarted(activity: Activity) {
            AppContext.activityCount += 1
        }

        override fun onActivityStopped(activity: Activity) {
            val count = AppContext.activityCount
            AppContext.activityCount = count - 1
            // When AppContext reports no activities left after the decrement, the badge count is
            // shown.
            if (!AppContext.hasActivities()) {
                BadgeManager.showBadgeNum()
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * Opens the common dialog with KickOutDialogSetup. The time argument is used only by callers'
     * logs and is not passed on.
     */
    fun showKickOutDialog(time: Long) {
        // Only one kick-out dialog at a time; the flag is cleared when the dialog closes.
        if (kickOutShowing) {
            LogFacade.warn(logTag, "showKickOutDialog :: already showing")
            return
        }

        // 设置标志防止重复显示
        kickOutShowing = true

        LogFacade.info(logTag, "showKickOutDialog :: show")
        DialogHelper.showMeowCommonDialog(null, KickOutDialogSetup)
    }
}
