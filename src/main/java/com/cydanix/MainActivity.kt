/*
 * Hosts the Cocos game surface and a fragment navigation container in one activity, passing each
 * lifecycle callback on to a DefaultCocosContainerImpl and recording timings with StartupTracker
 * and AsmActivityHelper. Back presses go to the fragment back stack when it has entries and
 * otherwise to the Cocos side as "androidKeyBack". While it is registered with EventBus, an
 * Action2 event finishes it. The companion object relaunches the activity from the application
 * context and starts the game only when the session, Cocos runtime and kick-out flag allow it.
 */
package com.cydanix

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.widget.FrameLayout
import androidx.activity.viewModels
import app.data.Action2
import backpress.BackPressBlocker
import com.altaza.cocos.CocosLogger
import com.altaza.cocos.CocosRuntime
import com.altaza.cocos.DefaultCocosContainerImpl
import com.altaza.cocos.MeowGLSurfaceView
import com.altaza.core.uikit.util.MeowUiViewModel
import com.torrato.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.cydanix.app.AppLifecycle
import event2.EventBus
import navigation.Navigator
import navigation.NavigatorHolder
import navigation.NavigatorProvider
import app.session.SessionManager
import app.status.KickOutAction
import app.storage.StorageManager2
import app.util3.AppContext
import org.greenrobot.eventbus.Subscribe
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.SDKWrapper
import org.cocos2dx.lib.Cocos2dxGLSurfaceView
import org.greenrobot.eventbus.ThreadMode

class MainActivity : AppActivity(), NavigatorProvider {

    /**
     * Owns the navigator returned by getNavigator, so navigation through this provider only works
     * once initNavigation has run in onCreate.
     */
    private val mContainerImpl: DefaultCocosContainerImpl = DefaultCocosContainerImpl()
    private var lastKeyDownTime: Long = 0
    private val mUiViewModel by viewModels<MeowUiViewModel>()
    private var isBlockToCocsos = false

    override fun getNavigator(): Navigator = mContainerImpl.mNavigator

    init {
        AsmActivityHelper.recordAtConstructor(this)
    }

    /**
     * Both the down and up events of the back key are consumed so the superclass never sees them,
     * and only the up event calls onBackPressed, giving one call per press.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                onBackPressed()
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mContainerImpl.onActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * With an empty or unavailable fragment back stack, the key is passed to the game script,
     * holding the runtime's lock for the call.
     */
    override fun onBackPressed() {
        val fragmentCount = NavigatorHolder.getFragmentManager()?.backStackEntryCount ?: 0
        if (fragmentCount <= 0) {
            val state = CocosRuntime.STATE
            state.bridge.callCocosMethod("androidKeyBack", state.lock)
        } else {
            val currentFragment = NavigatorHolder.getCurrentFragment()
            // A top fragment that implements BackPressBlocker and reports blocking swallows the
            // press, so no fragment is popped.
            if (currentFragment is BackPressBlocker && currentFragment.isBlockBackPress()) return
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The time is taken before super.onCreate so that activityOnCreateCost below covers the
        // whole method.
        StartupTracker.firstActivityOnCreateAt = SystemClock.elapsedRealtime()
        MainLoggerHolder.logger.d("MainModule", "onCreate : ${StartupTracker.firstActivityOnCreateAt}")
        // This first binding happens before super.onCreate, when the container view with this id
        // does not exist yet.
        mContainerImpl.initNavigation(R.id.app_rooter_container, this)
        super.onCreate(savedInstanceState)
        val view = FrameLayout(this)
        view.id = R.id.app_rooter_container
        // The container is only added when the superclass has created mFrameLayout.
        mFrameLayout?.addView(view)

        // Bind again now that the root container view is attached
        mContainerImpl.initNavigation(R.id.app_rooter_container, this)
        // The container is told the activity exists only after navigation is bound to the attached
        // view.
        mContainerImpl.onActivityCreated(this, savedInstanceState)
        // Registration here is paired with unregistering in onDestroy, bounding when
        // receiveFinishApp can be called.
        EventBus.register(this)
        mUiViewModel.watchKeyboard(this)
        StartupTracker.activityOnCreateCost = SystemClock.elapsedRealtime() - StartupTracker.firstActivityOnCreateAt
        AsmActivityHelper.recordAtOnCreate(this)
    }

    override fun onCreateView(): Cocos2dxGLSurfaceView {
        // 这里是生成的GLSurfaceView，这里可以自定义GLSurfaceView
        val glSurfaceView = MeowGLSurfaceView(this)

        // The id is given before the surface is handed to SDKWrapper.
        glSurfaceView.id = com.cydanix.msg.pet.R.id.app_game_gl_view
        // RGB565 with a 16-bit depth and an 8-bit stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8)

        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this)
        return glSurfaceView
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.unregister(this)
        // The container is told of destruction after EventBus unregistering, so no Action2 event
        // reaches this activity from then on.
        mContainerImpl.onActivityDestroyed(this)
        AsmActivityHelper.recordAtOnDestroy(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mContainerImpl.onNewIntent(this, intent)
    }

    override fun onPause() {
        super.onPause()
        mContainerImpl.onActivityPaused(this)
        AsmActivityHelper.recordAtOnPause(this)
    }

    override fun onResume() {
        super.onResume()
        // Any pending kick-out is dealt with before the container is told the activity resumed.
        AppLifecycle.handleDelayedKickOut()
        mContainerImpl.onActivityResumed(this)
        AsmActivityHelper.recordAtOnResume(this)
    }

    override fun onStart() {
        super.onStart()
        mContainerImpl.onActivityStarted(this)
    }

    override fun onStop() {
        super.onStop()
        mContainerImpl.onActivityStopped(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(true)
        StartupTracker.onWindowFocusChanged(hasFocus)
        AsmActivityHelper.recordAtOnWindowFocusChanged(this)
    }

    /**
     * Delivered on the main thread, so finish() runs there; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveFinishApp(event: Action2) {
        finish()
    }

    companion object {
        /** Opens the main screen afresh (after a login): the container then shows the logged-in entry. */
        @JvmStatic
        fun launch() {
            val context = AppContext.appContext
            context.startActivity(
                Intent(context, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
        }

        /**
         * Synchronized on the companion object along with checkAndStartGame, so concurrent callers
         * check and start the game one at a time.
         */
        @JvmStatic
        @Synchronized
        fun tryToEnterGame() {
            checkAndStartGame()

        }

        @Synchronized
        private fun checkAndStartGame() {
            val state = CocosRuntime.STATE
            CocosLogger.TAG.i("CocosWebBridge", "tryToEnterGame :: isLogin = ${SessionManager.isLoggedIn()} isGameStarted = ${state.isRunning}")

            // All three must hold: a logged-in session, a running Cocos runtime, and no kick-out
            // flag in the default cache, whose absence counts as false.
            if (SessionManager.isLoggedIn() && state.isRunning && !StorageManager2.defaultCache.getBoolean(KickOutAction.KICK_OUT_KEY, false)) {
                state.bridge.callCocosMethod("startGame", state.lock)
            }
        }
    }
}
