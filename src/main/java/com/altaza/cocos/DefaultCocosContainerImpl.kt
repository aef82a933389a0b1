/*
 * Sets up the host activity through its lifecycle callbacks. On creation it builds the fragment
 * navigator and UI view model, makes the window draw behind the status bar, and chooses the login
 * guide or the main fragment as the entry point. On every resume it registers the navigator
 * globally, sends the auth token and notification state to the Cocos bridge after a delay, and,
 * when logged in, starts the main fragment's socket client. Creating an instance also hooks audio
 * into login changes. onNewIntent and onActivityResumed read the lateinit navigator, so
 * onActivityCreated must have run first.
 */
package com.altaza.cocos

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.altaza.cocos.bean.CocosPermissionBean
import com.altaza.cocos.home.MeowMainFragment
import com.altaza.core.uikit.util.MeowUiViewModel
import com.obrovan.core.analysis.event.Event
import com.obrovan.core.analysis.service.firebase.LoginService
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.common.utils.DateUtils
import com.torrato.core.uikit.containers.ThemeStore
import com.torrato.login.mvp.view.LoginGuideFragment
import com.cydanix.R
import com.cydanix.msg.pet.audio.HomeAudioPlayerManager
import app.navigation.fragment.FragmentNavigator
import app.log3.LogFacade
import navigation.Navigator
import navigation.NavigatorHolder
import app.privacy.PrivacyAgreement
import service.locator.ServiceLocator
import app.session.SessionManager
import app.storage.StorageManager2
import text.utils.StringUtils
import app.util3.AppContext
import java.util.Date

/**
 * Every created activity is cast to AppCompatActivity and LifecycleOwner, so only such activities
 * may reach these callbacks. Each onActivityCreated replaces the navigator and view model.
 */
class DefaultCocosContainerImpl : Application.ActivityLifecycleCallbacks {

    /**
     * Set only by initNavigation; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mNavigator: Navigator
    lateinit var mMeowUiViewModel: MeowUiViewModel
    /**
     * Tallest keyboard height seen by this instance; it only ever grows.
     */
    private var keyboardHeight = 0

    init {
        // Each instance adds its own forwarder to the shared registry, so audio reacts to login
        // changes dispatched from anywhere.
        LoginStateListener.REGISTRY.addListener(LoginStateForwarder())
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Must run first, because the branches below and the keyboard observer use the navigator
        // and view model created here.
        initNavigation(R.id.app_rooter_container, activity as AppCompatActivity)
        activity.window.setBackgroundDrawable(ColorDrawable(Color.WHITE))

        val window = activity.window
        // OR-ing keeps the flags already set while laying content out behind the status bar.
        window.decorView.systemUiVisibility = (window.decorView.systemUiVisibility
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.decorView.fitsSystemWindows = false
        window.statusBarColor = Color.TRANSPARENT

        // Saves the resulting visibility flags in the theme store together with light status and
        // navigation bars.
        ThemeStore.saveTheme {
            systemUiVisibility = window.decorView.systemUiVisibility
            lightStatus = true
            lightNavigation = true
            statusBarColor = Color.TRANSPARENT // 透明背景
            enableImmersive = false // 不开启沉浸式
        }

        // Prints the color in hex; a transparent bar logs 0x0.
        LogFacade.info("CocosWebBridge", "onCreate :: statusBarColor = 0x" + window.statusBarColor.toString(16))
        // Saved state with a live session sets no entry point. Without a session the login guide
        // is set, whether or not there is saved state. Otherwise the main fragment is set.
        when {
            savedInstanceState != null && SessionManager.isLoggedIn() -> {
                LogFacade.info("CocosWebBridge", "onCreate :: restore from instance state")
            }
            !SessionManager.isLoggedIn() -> {
                // 未登录 - 登录页
                LogFacade.info("CocosWebBridge", "onCreate :: not login")
                // If the privacy dialog has not been shown yet, the login guide is set 500 ms
                // later on the main thread; otherwise it is set at once.
                if (!PrivacyAgreement.isPrivacyDialogShown()) {
                    AsyncExecutor.postOnMain(500L) {
                        LogFacade.info("CocosWebBridge", "onCreate22 :: not login")
                        mNavigator.setEntryPoint(LoginGuideFragment(), false)
                    }
                } else {
                    LogFacade.info("CocosWebBridge", "onCreate :: not login")
                    mNavigator.setEntryPoint(LoginGuideFragment(), false)
                }
            }
            else -> {
                // 已登录 - 首页
                LogFacade.info("CocosWebBridge", "onCreate :: is login")
                mNavigator.setEntryPoint(MeowMainFragment(), false)
            }
        }
        // 处理键盘事件
        mMeowUiViewModel.result.observe(activity as LifecycleOwner) { result ->
            if (result.first && result.second > keyboardHeight) {
                // Runs only when the keyboard is reported shown and is taller than any height seen
                // so far.
                val style = StorageManager2.defaultCache.getInt("key_board_height", 0)
                // Persists the height only if it beats the cached value, so the stored number is a
                // maximum across launches. For example, a cached 700 and a new 650 leave 700
                // stored but still raise keyboardHeight to 650.
                if (style < result.second) {
                    StorageManager2.defaultCache.putInt("key_board_height", result.second)
                }
                keyboardHeight = result.second
            }
        }
    }

    /**
     * Rebinds the global navigator, then passes push or view intents to the main fragment. If that
     * fragment is missing, the method returns before logging.
     */
    fun onNewIntent(activity: Activity, intent: Intent?) {
        NavigatorHolder.setNavigator(mNavigator)
        val meowMainFragment = findMainFragment() ?: return
        // An intent counts as a push if its action is action_push or its intent_key_push extra is
        // not a null literal per StringUtils. An ACTION_VIEW intent carrying that extra reaches
        // both handlers.
        if (intent?.action == "action_push" || !StringUtils.isNullLiteral(intent?.getStringExtra("intent_key_push"))) {
            meowMainFragment.pushIntent(intent)
        }
        if (intent?.action == Intent.ACTION_VIEW) {
            meowMainFragment.ttSchema(intent)
        }
        LogFacade.info("CocosWebBridge", "onNewIntent,action = ${intent?.action}")
    }

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * Looks up the fragment by its class name as the tag in the globally held fragment manager.
     * Returns null if nothing is found or the tag maps to another type.
     */
    fun findMainFragment(): MeowMainFragment? {
        return NavigatorHolder.getFragmentManager()
                ?.findFragmentByTag(MeowMainFragment::class.java.name) as? MeowMainFragment
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        NavigatorHolder.setNavigator(mNavigator)

        // Two seconds later, on the main thread and regardless of login state, pushes the token
        // (skipped if null or empty) and the permission state to Cocos.
        AsyncExecutor.postOnMain(2000L) {
            val authorization = SessionManager.authToken
            if (!authorization.isNullOrEmpty()) {
                CocosRuntime.STATE.bridge.callCocosMethod(
                        "updateAuthorization",
                        authorization
                )
            }
            // The first flag is true below API 33 or when POST_NOTIFICATIONS is granted. The
            // second is true only if the stored push-game time falls today; the default 0 is the
            // epoch, so it gives false.
            val permission = CocosPermissionBean(
                    Build.VERSION.SDK_INT < 33
                            || ContextCompat.checkSelfPermission(AppContext.getAppContext(), "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED,
                    DateUtils.isSameDayAsToday(Date(StorageManager2.defaultCache.getLong("prefs_key_permission_push_game", 0L)))
            )
            CocosRuntime.STATE.bridge.callCocosMethod("syncAuthority", permission)
        }

        // Runs on every resume, and only when logged in and the main fragment exists.
        if (SessionManager.isLoggedIn()) {
            // 连接
            val mainFragment = findMainFragment() ?: return
            mainFragment.initWssClient()
            // 处理启动触发
            mainFragment.initStartup()
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // 清除已保存的 Fragment 状态，避免重建时恢复
        outState.putParcelable("android:support:fragments", null)
    }

    override fun onActivityDestroyed(activity: Activity) {
        reportPageDestroyed()
    }

    /**
     * Sends the page_lifecycle event only if the service locator returns a LoginService; otherwise
     * nothing is reported.
     */
    fun reportPageDestroyed() {
        val svc = ServiceLocator.get(LoginService::class.java)
        if (svc != null) {
            val evt = Event("page_lifecycle")
            evt.put("page", "MainActivity")
            evt.put("lifecycle", "onDestroy")
            svc.handleEvent(evt)
        }
    }

    /**
     * Builds a new navigator on the activity's fragment manager and gets the activity-scoped view
     * model, which outlives configuration changes.
     */
    fun initNavigation(@IdRes containerId: Int, activity: AppCompatActivity) {
        val fragmentManager = activity.supportFragmentManager
        mNavigator = FragmentNavigator(containerId, fragmentManager)
        mMeowUiViewModel = ViewModelProvider(activity).get(MeowUiViewModel::class.java)
    }

    /**
     * 登录状态分发
     */
    private class LoginStateForwarder : LoginStateListener {
        /**
         * Login pauses music, releases the home audio queue and marks audio paused. Logout only
         * calls resumeMusic.
         */
        override fun onLoginStateChanged(isLogin: Boolean) {
            if (isLogin) {
                CocosAudioController.pauseMusic()
                HomeAudioPlayerManager.releaseQueue()
                CocosAudioController.setAudioPaused(true)
            } else {
                CocosAudioController.resumeMusic()
            }
        }
    }
}
