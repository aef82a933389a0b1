package com.altaza.cocos.home

import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.report.ReportCenterFragment
import com.cydanix.forbidden.ForbiddenWordsDialogFragment
import com.torrato.photo.album.PhotoAlbumActivity
import com.torrato.profile.fragment.main.MeowProfileMainFragment
import locale.LocaleUtils
import org.robolectric.RuntimeEnvironment
import time.TimeUtils
import app.router.Router
import backend.BackendServer
import backend.MicSeat
import com.cydanix.HostStart
import com.cydanix.MainActivity
import com.cydanix.app.App
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.router.route.parameter.SerializeType
import com.misarix.member.ach.AchListBottomFragment
import com.torrato.friend.dialog.MeowFriendSearchDialog
import com.torrato.profile.fragment.edit.MeowEditProfileFragment
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.conversation.ConversationDetailFragment
import com.cydanix.msg.msg_api.view.MsgTopFloatView
import com.torrato.base.network.NetworkService
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.uikit.component.UiKitMediaCropFragment
import com.torrato.feature.webview.ui.WebViewFragment
import com.torrato.login.LoginScreens.await
import navigation.NavigatorHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.time.Duration

/** The home a logged-in member reaches from the launcher: its pop-ups (J44) and screens opened over it through the router (J52), left by their backs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyLoad.ON)
class HomeFromLauncherTest {
    private val server = BackendServer.start()
    private lateinit var launcher: ActivityController<MainActivity>
    private lateinit var home: MeowMainFragment

    @Before
    fun setUp() {
        HostStart.start(server, server.state.createAccount("home@mail.example"))
        NetworkService.config.useClient(ApiService.ClientType.FULL)
        launcher = Robolectric.buildActivity(MainActivity::class.java).setup()
        home = await("the home") { NavigatorHolder.getCurrentFragment() as? MeowMainFragment }
    }

    @After
    fun stop() {
        launcher.pause().stop().destroy()
        HostStart.stop(server)
    }

    @Test
    fun thePopUpStrategyShowsARoomWithAMemberOnItsMic() {
        val host = server.state.createAccount("host@mail.example").apply { profile.addProperty("nickname", "Mia") }
        server.state.social.rooms[7] = linkedMapOf(host.id to MicSeat(host, 1))
        // The first request goes out at the setting's first time, 30 seconds by default.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        val root = home.requireView() as ViewGroup
        val pop = await("the recommended room") { (0 until root.childCount).map(root::getChildAt).filterIsInstance<MsgTopFloatView>().firstOrNull() }
        val card = pop.findViewById<View>(R.id.top_recom_cp_room_view)!!
        assertEquals("Mia", card.findViewById<TextView>(R.id.tvNickname)!!.text.toString())
        // Its join shows and can be tapped; it closes the card (no page for /live/join: see the README).
        card.findViewById<TextView>(R.id.tv_join)!!.apply { assertTrue(isShown && width > 0) }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, pop.visibility)
    }

    private fun current() = NavigatorHolder.getCurrentFragment()?.takeIf { it.view != null }
    private fun homeAgain() = await("the home again") { current() as? MeowMainFragment }

    @Test
    fun routedScreensAreLeftByTheirBackArrowsAndByTheBackKey() {
        fun crop() = Router.build("/media/crop").addParameter("input_uri", "file:///sdcard/in.png").addParameter("output_uri", "file:///sdcard/out.png").go()
        crop()
        await("the crop screen") { current() as? UiKitMediaCropFragment }.requireView().findViewById<View>(com.torrato.core.uikit.R.id.uikit_crop_iv_back)!!.performClick()
        homeAgain()
        Router.build("/msg/conversation_detail").addParameter("target_id", server.state.createAccount("mia@mail.example").id).go()
        await("the chat") { current() as? ConversationDetailFragment }.requireView().findViewById<View>(R.id.msg_iv_left)!!.performClick()
        homeAgain()
        Router.build("/webview").addParameter("url", "https://h5.app.example/help").go()
        await("the web page") { current() as? WebViewFragment }.requireView().findViewById<View>(com.torrato.feature.webview.R.id.back_btn)!!.performClick()
        homeAgain()
        crop()
        await("the crop screen") { current() as? UiKitMediaCropFragment }
        launcher.get().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        homeAgain()
        assertFalse(launcher.get().isFinishing)
    }

    @Test
    fun closeControlsShowAndTakeAFingersTap() {
        // A tap through the window: the edit page's arrow had no size, the search list lay over its close, the
        // achievements sheet's close sat above the screen.
        fun tapClose(page: Class<*>, id: Int) {
            tap(await("the close control") { current()?.takeIf(page::isInstance)?.view?.findViewById<View>(id)?.takeIf { it.width > 0 } })
            homeAgain()
        }
        Router.build("/member/edit").go()
        tapClose(MeowEditProfileFragment::class.java, R.id.iv_header_back)
        Router.build("/friend/search/dialog").go()
        tapClose(MeowFriendSearchDialog::class.java, R.id.iv_close)
        Router.build("/ach/list").addParameter("target_member", Member(), SerializeType.SERIALIZABLE).go()
        tapClose(AchListBottomFragment::class.java, R.id.dialog_iv_close)
    }

    /** A tap through [v]'s window at its middle. */
    private fun tap(v: View) {
        val at = IntArray(2).also(v::getLocationInWindow)
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            v.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun profileAndNoticeControlsTakeAFingersTapOnAPhone() {
        fun shown(v: View?) = v?.takeIf { it.isShown && it.width > 0 }
        // The edit page's change-photo camera had no size: a tap opens the album.
        Router.build("/member/edit").go()
        tap(await("the camera") { shown((current() as? MeowEditProfileFragment)?.view?.findViewById(R.id.iv_edit_camera)) })
        assertEquals(PhotoAlbumActivity::class.java.name, await("the album") { shadowOf(launcher.get()).nextStartedActivityForResult }.intent.component!!.className)
        tap(current()!!.requireView().findViewById(R.id.iv_header_back)!!)
        homeAgain()
        // The muted notice's close lay under its title with no size: a tap closes the notice.
        Router.build("/forbidden/words").addParameter("text", "Muted for spamming").addParameter("ts", TimeUtils.currentTimeMillis() / 1000 + 3600).go()
        fun notice() = NavigatorHolder.getFragmentManager()!!.findFragmentByTag(ForbiddenWordsDialogFragment::class.java.name)
        tap(await("the notice's close") { shown(notice()?.view?.findViewById(R.id.dialog_iv_close)) })
        await("the notice closed") { (notice() == null).takeIf { it } }
        // Another member's profile: its "more" menu had no place on the page; its report entry opens the report centre.
        val mia = server.state.createAccount("mia@mail.example")
        Router.build("/meow/profile/main").addParameter("uid", mia.id).go()
        tap(await("the more button") { shown((current() as? MeowProfileMainFragment)?.view?.findViewById<ViewGroup>(R.id.meow_fcv_profile_main_popup)?.getChildAt(0)) })
        val menu = await("the menu") { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView as? ViewGroup }
        val report = LocaleUtils.getString(com.torrato.language_api.R.string.msg_api_report)
        tap(await("the report entry") { menu.findViewById<RecyclerView>(R.id.meow_menu_list)?.let { list ->
            (0 until list.childCount).map(list::getChildAt).firstOrNull { (it.findViewById<TextView>(R.id.text_menu)?.text ?: "") == report } } })
        await("the report centre") { current() as? ReportCenterFragment }
    }
}
