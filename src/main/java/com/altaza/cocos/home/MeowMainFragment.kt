/*
 * Its view is an empty, transparent FrameLayout that serves as the parent for floating views.
 * onViewCreated hooks up the back-stack listener, the view model's pop-up events, the event bus
 * and the pop-up strategy. onDestroyView undoes the listener and bus registrations. Pushes and
 * matches reach MeowTopFloatingFragment through MeowMsgTopViewModel, while recommended rooms and
 * teen-mode changes are handled directly. onResume and onEnterGameScene both run delegateOnResume.
 */
package com.altaza.cocos.home

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import api.app.AppApi
import app.context.ContextProvider
import app.log3.LogFacade
import app.router.Router
import app.session.SessionManager
import app.teen.manager.TeenModeManager
import app.util3.AppContext
import com.cydanix.home.MainPresenter
import com.cydanix.pay.api.ui.coin.PayStatusHolder
import com.cydanix.risky.RiskRepo
import com.torrato.base.common.concurrent.AsyncExecutor
import navigation.NavigatorHolder
import navigation.NavigatorProvider
import androidx.fragment.app.viewModels
import app.pvp.PvpMatchHolder
import com.altaza.cocos.home.top.MeowMsgTopViewModel
import com.altaza.cocos.home.top.MeowTopFloatingFragment
import com.cydanix.msg.msg_common.event.EventPush
import app.msg.event.RecomRoomPopEvent
import com.cydanix.manager.MainPopupStrategyManager
import com.cydanix.msg.msg_api.view.MsgTopFloatView
import event2.EventBus
import lib.feature.main.api.common.events.EventTeenModeControl
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The main screen (route /home) of a logged-in member: a see-through layer over the game view.
 * It reports the app start and the device token, opens the targets of pushes and links, and reruns
 * that work when it is on top again (back stack emptied, game scene entered).
 */
class MeowMainFragment : Fragment(), ContextProvider {

    private val tag = MeowMainFragment::class.java.simpleName

    /** Set through the /home route parameters (MeowMainFragmentInjection). */
    var newRegister = false
    var fromLogin = false
    var mGender = -1
    var age = 0

    private val riskRepo = RiskRepo()
    private val presenter = MainPresenter(this)
    /**
     * True until the first initStartup call that passes the network check; each new fragment
     * instance starts at true again.
     */
    private var isFirstStart = true
    /**
     * Holds this fragment; it is added in onViewCreated and removed in onDestroyView so that it
     * does not outlive the view.
     */
    private val backstackListener = MainFragmentBackstackListener(this)
    /**
     * Scoped to the fragment rather than its view, so it survives view recreation and is observed
     * again with each new viewLifecycleOwner.
     */
    private val topViewModel by viewModels<MeowMsgTopViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    /**
     * Transparent and empty; onRecomRoomPop attaches floating views to this root, and its cast to
     * ViewGroup relies on the root being a FrameLayout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { setBackgroundColor(Color.TRANSPARENT) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener finds the navigator through its host, as MainActivity provides it.
        if (activity is NavigatorProvider) NavigatorHolder.getFragmentManager()?.addOnBackStackChangedListener(backstackListener)
        // Pushed messages and game matches become the top pop-up, once each.
        topViewModel.event.observe(viewLifecycleOwner) { (type, data) -> MeowTopFloatingFragment.show(type, data) }
        EventBus.register(this)
        // The recommended-room pop-ups while the member is logged in; stopped at logout.
        MainPopupStrategyManager.startPopups()
    }

    /**
     * Only forwards to the view model; the pop-up itself appears through the event LiveData
     * observed in onViewCreated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPush(event: EventPush) = topViewModel.handlePush(event)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPvpMatch(event: PvpMatchHolder) = topViewModel.handleMatch(event.match)

    /** A recommended room from the pop-up strategy, on top of the home as MsgTopFloatView shows it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecomRoomPop(event: RecomRoomPopEvent) {
        // Without a view, before creation or after destruction, the event is dropped.
        val root = view as? ViewGroup ?: return
        // An event without info or without a member shows nothing.
        if (event.info?.member == null) return
        MsgTopFloatView(root.context).apply { attachParent(root); showTopRecomLiveRoom(event.info, false) }
    }

    /** The member's teen state, once the login has loaded it (sticky: the load may end before this screen): as home/MainFragment. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onTeenModelControl(event: EventTeenModeControl) {
        // is_young is a nullable Boolean, hence three branches: true starts the timer, false stops
        // it and clears the used time, and null leaves the timer as it is.
        when (SessionManager.getCurrentMember().is_young) {
            true -> TeenModeManager.startTimer()
            false -> {
                TeenModeManager.stopTimer()
                TeenModeManager.clearUseTime()
            }
            null -> {}
        }
    }

    override fun onDestroyView() {
        NavigatorHolder.getFragmentManager()?.removeOnBackStackChangedListener(backstackListener)
        EventBus.unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        delegateOnResume()
    }

    /** The work done each time this screen is back on top. */
    fun delegateOnResume() {
        // Runs on every resume and on every game-scene entry; whether a report actually goes out
        // is decided by reportDeviceTokenIfNeeded.
        riskRepo.reportDeviceTokenIfNeeded("auto")
        // An unfinished coin purchase older than half a minute is retried on entering the home.
        PayStatusHolder.testPayRetry()
    }

    /** Called from the game (on its thread) once the member is in the game scene. */
    fun onEnterGameScene() {
        // The game calls from its own thread, so both steps are posted to the main thread and run
        // there in this order.
        AsyncExecutor.postOnMain {
            initWssClient()
            delegateOnResume()
        }
    }

    /** The realtime socket, when the remote config enables it. */
    fun initWssClient() {
        presenter.startWssIfEnabled()
    }

    /** Reports the app start; the first report of this screen carries the launch flag. */
    fun initStartup() {
        // Without a network the method returns before clearing isFirstStart, so the launch flag
        // waits for the next call that finds a network.
        if (!AppContext.isNetworkConnected()) return
        // isFirstStart is read when the request is built: it is true for the first report sent and
        // false afterwards.
        ApiService.getDefaultInstance(AppApi::class.java).startApp(isFirstStart)
            .enqueue(object : Callback<ResponseBaseBean<Any>> {
                override fun onResponse(call: Call<ResponseBaseBean<Any>>, response: Response<ResponseBaseBean<Any>>) {}

                override fun onFailure(call: Call<ResponseBaseBean<Any>>, t: Throwable) {
                    LogFacade.info(tag, "initStartup :: failed ${t.message}")
                }
            })
        // Cleared right after the call is queued, not when it succeeds, so a failed first report
        // is never resent with the launch flag.
        isFirstStart = false
    }

    /** A push names a moment as "momentId" or "momentId,commentId"; its detail opens. */
    fun pushIntent(intent: Intent?) {
        // With no intent or no id extra, nothing opens.
        val id = intent?.getStringExtra("id") ?: return
        // For example, "42,7" gives id 42 and comment_id 7, and "42" gives an empty comment_id.
        // Parts after the second are ignored, and an empty extra still navigates with an empty id.
        val parts = id.split(",")
        Router.build3("/member/member_detail")
            .addParameter("id", parts[0])
            .addParameter("comment_id", parts.getOrElse(1) { "" })
            .go()
    }

    /** A link (ACTION_VIEW) opens the route its path names. */
    fun ttSchema(intent: Intent?) {
        // Only the URI's path is used; the scheme, host and query are dropped.
        val path = intent?.data?.path
        if (!path.isNullOrEmpty()) {
            Router.build3(path).go()
        }
    }
}
