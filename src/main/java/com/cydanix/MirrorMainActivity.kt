/*
 * Hosts the main navigation screen: onCreate makes the window draw edge to edge under a
 * transparent status bar, picks the first fragment from the login and splash state, and registers
 * for event bus events. Handlers run on the main thread and finish the screen, show a grab-order
 * button with a five second countdown, float desktop push messages, or forward countdown and
 * top-view signals to CountDownManager. Lifecycle callbacks post MainLifecycleEvent with 1 on
 * resume, 2 on pause and 3 on destroy. onCreate, onNewIntent and onResume share mMainFragment, and
 * it stays null until a MainFragment is created or found.
 */
package com.cydanix

import service.locator.ServiceLocator as AnalyticsServices
import com.obrovan.core.analysis.event.Event as TrackEvent
import com.obrovan.core.analysis.service.firebase.LoginService as OrderTracker
import com.obrovan.core.analysis.service.firebase.LoginService as PageTracker
import logger.LogHolder.logger as Logger
import com.torrato.base.common.concurrent.AsyncExecutor.postOnMain as runDelayed
import text.utils.StringUtils as StringUtil
import app.session.SessionManager as AccountManager
import event2.EventBus as EventBusManager
import app.core.kit.base.event.bean.MainLifecycleEvent
import app.core.kit.base.splash.SplashHelper
import navigation.NavigatorHolder
import com.torrato.core.uikit.containers.ThemeStore.saveTheme
import locale.LocaleUtils as ResourceUtil
import app.feature.common.api.bus.event.ActivityResultEvent
import app.feature.common.api.bus.event.FinishAppEvent
import app.feature.common.api.bus.event.GrabOrderEvent
import app.feature.common.api.bus.event.ShowGrabEvent
import app.feature.countdown.manager.CountDownManager
import app.feature.foreground.MainResumeHelper
import com.cydanix.msg.msg_common.event.EventPush as MsgEvent
import app.msg.event.RecomRoomPopEvent
import app.feature.msg.common.event.StartCountDownEvent
import app.feature.msg.common.event.TopViewShowEvent
import app.router.Router as RouteManager

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.misarix.R
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.navigation.container.NavHostActivity
import com.torrato.core.uikit.DialogController.DialogEnqueueManager
import com.torrato.core.uikit.DialogController.DialogQueueManager
import com.torrato.login.mvp.view.LoginGuideFragment
import com.cydanix.home.MainFragment
import com.cydanix.msg.msg_api.view.MsgTopFloatView
import com.cydanix.msg.msg_common.bean.RecomRoomPopInfo

import java.util.concurrent.ConcurrentHashMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MirrorMainActivity : NavHostActivity() {

    /**
     * Set only in onCreate's logged-in branch, or found later in onNewIntent. While it is null,
     * push intents, schema intents and the onResume startup calls are skipped.
     */
    private var mMainFragment: MainFragment? = null
    private val TAG = "${javaClass.simpleName}-Activity"
    /**
     * Bound to the main looper, so mGrabRunnable runs on the UI thread where it reads and changes
     * views.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Maps an Int key to a time in milliseconds, which grabOrder compares with
     * System.currentTimeMillis(). The concurrent map lets grabOrder remove entries through its
     * iterator while it walks them.
     */
    private val mOrderIdsMap = ConcurrentHashMap<Int, Long>()
    private var mCountDownSeconds = 5
    /**
     * The counter drops before it is shown. receiveShowGrabEvent shows "(5)" at once, and ticks
     * one second apart then show 4, 3, 2, 1 and 0. The tick that reaches 0 does not repost and
     * hides the l9 frame.
     */
    private val mGrabRunnable = object : Runnable {
        override fun run() {
            mCountDownSeconds--
            val mTvGrab = findViewById<TextView>(R.id.ae4)
            mTvGrab?.apply {
                visibility = View.VISIBLE
                text = "${ResourceUtil.getString(R.string.azq)}($mCountDownSeconds)"
            }
            if (mCountDownSeconds > 0) {
                mHandler.postDelayed(this, 1000)
            } else {
                val flGrab = findViewById<FrameLayout?>(R.id.l9)
                flGrab?.visibility = View.GONE
            }
        }
    }

    private fun grabOrder(source: String?) {
        // 1分钟内抢单过滤
        val needRemoveKeys = mOrderIdsMap.entries.filter { (_, time) ->
            System.currentTimeMillis() - time < 60_000
        }.map { it.key }
        // Removes entries stamped more than 60,000 ms ago. With a stamp of 10,000 and a current
        // time of 75,000, the age is 65,000 and the entry goes. An age of exactly 60,000 is kept.
        val iterator = mOrderIdsMap.entries.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (System.currentTimeMillis() - item.value > 60_000) {
                iterator.remove()
            }
        }
        // Each call reports one grab_order event with its source: "upper_recomend_popup" from
        // GrabOrderEvent, or "grab_icon" from a click on the floating button.
        val objexProp = TrackEvent("order_msg")
        objexProp.put("status", "grab_order")
        objexProp.put("source", source)
        AnalyticsServices.getService(OrderTracker::class.java)?.handleEvent(objexProp)
    }

    private fun sensorOnDestroy() {
        AnalyticsServices.getService(PageTracker::class.java)?.handleEvent(TrackEvent("page_lifecycle")
            .put("page", "MainActivity").put("lifecycle", "onDestroy"))
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.i(TAG, "onActivityResult ::requestCode:$requestCode, resultCode:$resultCode ")
        // Passes every result on to event bus subscribers, so other screens can get results that
        // arrive at this activity.
        EventBusManager.post(
            ActivityResultEvent(
                requestCode,
                resultCode,
                data
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registers first, so the @Subscribe handlers below get events from the start of onCreate
        // until onDestroy unregisters.
        EventBusManager.register(this)

        val window = window
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // 使Activity显示在状态栏下方，状态栏会对Activity进行覆盖。
        val flags = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.decorView.systemUiVisibility = flags
        // 禁用这个属性，Content在系统窗口中填满全屏。使系统窗口不应用内置的装饰条 (状态栏或软件键盘)。
        window.decorView.fitsSystemWindows = false
        window.statusBarColor = Color.TRANSPARENT

        saveTheme {
            // Runs after the layout flags are set, so the saved theme records the full-screen
            // flags.
            systemUiVisibility = window.decorView.systemUiVisibility
            lightNavigation = true
            lightStatus = true
            navigationBarColor = Color.TRANSPARENT
        }

        setContentView(R.layout.a6)
        setNavRoot(R.id.br)

        // The navigator is passed to NavigatorHolder only after setNavRoot, and the entry point is
        // chosen after that.
        NavigatorHolder.setNavigator(navigator)

        Logger.i(TAG, "onCreate :: statusBarColor = 0x" + window.statusBarColor.toString(16))

        // On a restore while logged in, no entry point is set here and mMainFragment stays null
        // until onNewIntent finds it.
        if (savedInstanceState != null && AccountManager.isLoggedIn()) {
            Logger.i(TAG, "onCreate :: restore from instance state")
        } else if (!AccountManager.isLoggedIn()) {
            Logger.i(TAG, "onCreate :: not login")
            if (!SplashHelper.isSplashFinished()) {
                // Before the splash has finished, the login guide is set as entry point 500 ms
                // later on the main thread. After the splash, it is set at once.
                runDelayed(500L) {
                    Logger.i(TAG, "onCreate22 :: not login")
                    navigator.setEntryPoint(LoginGuideFragment(), false)
                }
            } else {
                Logger.i(TAG, "onCreate :: not login")
                navigator.setEntryPoint(LoginGuideFragment(), false)
            }
        } else {
            mMainFragment = MainFragment()
            Logger.i(TAG, "onCreate :: is login")
            mMainFragment?.let {
                navigator.setEntryPoint(it, false)
            }
        }

        // 对话框队列管理
        lifecycle.addObserver(DialogEnqueueManager)
        // Both dialog managers observe this activity's lifecycle from here on.
        lifecycle.addObserver(DialogQueueManager)

    }

    override fun onDestroy() {
        Logger.i(TAG, "onDestroy :: ")
        // Posted before super.onDestroy and before unregistering, so subscribers get code 3 while
        // this activity is still registered.
        EventBusManager.post(MainLifecycleEvent(3))
        super.onDestroy()
        EventBusManager.unregister(this)
        unregisterIMObserver()
        CountDownManager.release()
        sensorOnDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Covers the restore case, where onCreate did not create the fragment. The navigator's
        // current fragment is used only if it is a MainFragment.
        if (mMainFragment == null && navigator.getCurrentFragment() is MainFragment) {
            mMainFragment = navigator.getCurrentFragment() as? MainFragment
        }

        // An intent counts as a push if its action is "action_push" or if it carries a non-empty
        // "intent_key_push" extra.
        if (intent?.action == "action_push" || !StringUtil.isEmpty(intent?.getStringExtra("intent_key_push"))) {
            mMainFragment?.pushIntent(intent)
        }

        if (intent?.action == Intent.ACTION_VIEW) {
            mMainFragment?.ttSchema(intent)
        }

        Logger.i(TAG, "onNewIntent,action = ${intent?.action}")
    }

    override fun onPause() {
        super.onPause()
        Logger.i(TAG, "onPause :: ")
        EventBusManager.post(MainLifecycleEvent(2))
    }

    override fun onResume() {
        super.onResume()

        // MainResumeHelper runs before the status log and before code 1 is posted.
        MainResumeHelper.onResume()

        Logger.i(
            TAG,
            "onResume :: statusBarColor = 0x" + window.statusBarColor.toString(16) + " theme = fitsSystemWindow = " + window.decorView.fitsSystemWindows +
                    ", flags = ${window.decorView.systemUiVisibility.toString(radix = 2)}"
        )

        EventBusManager.post(MainLifecycleEvent(1))

        // Runs on every resume while logged in, not only the first one.
        if (AccountManager.isLoggedIn()) {
            mMainFragment?.initWssClient()
            mMainFragment?.initStartup()
            registerIMObserver()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Logger.i(TAG, "onSaveInstanceState :: ")
        // Replaces the value super stored under this key with null, so the Bundle handed back on
        // recreation holds no fragment state under that key.
        outState.putParcelable("android:support:fragments", null)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * EventBus calls every handler below on the main thread, so they can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveFinishApp(event: FinishAppEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveGrabEvent(event: GrabOrderEvent) {
        grabOrder("upper_recomend_popup")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMsg(event: MsgEvent) {
        val log = "receiveMsg event =$event, meta_type = ${event.meta_type}"
        // Only "DeskTopButtonStep1" messages show anything. If the "/in/game" route returns true,
        // the float is skipped.
        if (event.meta_type == "DeskTopButtonStep1") {
            val isInGame = RouteManager.navigate("/in/game")
            if (isInGame == true) return
            val view = MsgTopFloatView(this)
            // If the vl container is missing, the view is not attached but showMsg is still
            // called.
            findViewById<FrameLayout>(R.id.vl)?.let { view.attachParent(it) }
            view.showMsg(event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveShowGrabEvent(event: ShowGrabEvent) {
        val flGrab = findViewById<FrameLayout?>(R.id.l9)
        // Route results count only if they are exactly true, so null or any other value falls
        // through. "/limit/grab" wins and hides the frame first. Otherwise, the live page gets the
        // floating button, and every other page gets a recommend popup.
        if (event.isShow) {
            val isgrabdown = RouteManager.navigate("/limit/grab")
            if (isgrabdown == true) {
                flGrab?.visibility = View.GONE
                return
            }
            val isInLivingPage = RouteManager.navigate("/in/live_page")
            if (isInLivingPage == true) {
                val mTvGrab = findViewById<TextView>(R.id.ae4)
                flGrab?.apply {
                    visibility = View.VISIBLE
                    // Exposure is tracked only for positive order ids, so 0 or negative ids show
                    // the button without a report.
                    if (event.orderId > 0) {
                        AnalyticsServices.getService(OrderTracker::class.java)?.handleEvent(TrackEvent("order_msg")
                            .put("order_id", event.orderId).put("status", "expose").put("source", "grab_icon"))
                    }
                }
                mTvGrab?.apply {
                    mCountDownSeconds = 5
                    visibility = View.VISIBLE
                    text = "${ResourceUtil.getString(R.string.azq)}($mCountDownSeconds)"
                }

                // Clears any pending tick before posting a new one, so a second show event
                // restarts the countdown instead of running two runnables that would count down
                // twice as fast.
                mHandler.removeCallbacks(mGrabRunnable)
                mHandler.postDelayed(mGrabRunnable, 1000)
                flGrab?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        grabOrder("grab_icon")
                        // A click reports the grab and hides the frame, but any pending countdown
                        // tick still runs and makes the TextView visible again.
                        flGrab.visibility = View.GONE
                    }
                })
                return
            }
            val info = RecomRoomPopInfo()
            info.unique_id = event.orderId
            info.member = event.member
            // Mode 100 and the order id go to the popup through RecomRoomPopEvent, for whichever
            // subscriber handles it.
            info.mode = 100
            EventBusManager.post(RecomRoomPopEvent(info))
            if (event.orderId > 0) {
                AnalyticsServices.getService(OrderTracker::class.java)?.handleEvent(TrackEvent("order_msg")
                    .put("order_id", event.orderId).put("status", "expose").put("source", "upper_recomend_popup"))
            }
        } else {
            // A hide event hides only the frame and leaves any pending countdown tick queued.
            flGrab?.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveStartCountDownEvent(event: StartCountDownEvent) {
        CountDownManager.startCountDown()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveTopDismissEvent(eventShowOr: TopViewShowEvent) {
        // Only the "top_recom" and "cp_match" types reach CountDownManager. Other types are
        // ignored.
        when (eventShowOr.type) {
            "top_recom", "cp_match" -> {
                if (eventShowOr.isShow) {
                    // 显示
                    CountDownManager.onTopViewShow()
                } else {
                    CountDownManager.onTopViewDismiss()
                }
            }
        }
    }

    private fun registerIMObserver() {

    }

    private fun unregisterIMObserver() {

    }
}
