package com.cydanix

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import android.widget.ImageView
import android.widget.TextView
import app.router.Router
import app.storage.StorageManager2
import app.teen.constant.TeenModeConstants.Companion.LIMIT_TIME
import app.teen.constant.TeenModeConstants.Companion.LIMIT_TIME_ALL
import app.teen.manager.TeenModeManager
import app.teen.manager.TeenPages
import com.cydanix.forbidden.ForbiddenWordsDialogFragment
import backend.AppClient
import backend.Account
import backend.BackendServer
import backend.altaza
import com.altaza.cocos.CocosNativeBridge
import com.altaza.msg.report.MeowPetReportContentFragment
import com.altaza.square.chat.SquareChatListFragment
import com.altaza.square.chat.SquareMsgInputFragment
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.msg.msg_common.bean.PetMsgRouteParams
import com.daltavia.core.router.route.parameter.SerializeType
import com.google.gson.JsonParser
import com.cydanix.app.App
import event2.EventBus
import com.torrato.base.network.NetworkService
import com.torrato.login.mvp.view.LoginGuideFragment
import com.altaza.cocos.home.MeowMainFragment
import com.altaza.cocos.home.top.MeowGameInviteTopFragment
import com.altaza.cocos.home.top.MeowTopFloatingFragment
import com.cydanix.msg.msg_api.conversation.ConversationDetailFragment
import com.cydanix.msg.msg_common.event.EventPush
import com.cydanix.msg.msg_common.msg.bean.MessageMemberBean
import navigation.NavigatorHolder
import okhttp3.Request
import time.TimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar

/** The launcher from the manifest, on the Cocos stand-in, shows the login guide when logged out, the main screen when logged in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyLoad.ON)
class MainActivityTest {
    private val server = BackendServer.start()

    private val hosts = mutableListOf<org.robolectric.android.controller.ActivityController<MainActivity>>()

    @After
    fun stop() {
        // Destroyed launchers leave the event bus (the main screen with them), as the process's end would.
        hosts.forEach { it.pause().stop().destroy() }
        TeenModeManager.stopTimer()
        TeenPages.opened.clear()
        HostStart.stop(server)
    }

    /** The app started as the host starts it (with [account]'s earlier login kept), then the launcher opened. */
    private fun open(account: Account? = null, intent: android.content.Intent? = null): MainActivity {
        HostStart.start(server, account)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { hosts += it }.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    @Test
    fun loggedOutShowsTheLoginGuide() {
        open()
        assertTrue(NavigatorHolder.getCurrentFragment() is LoginGuideFragment)
    }

    /** A login kept from an earlier run, then the launcher opened. */
    private fun openLoggedIn(email: String): String {
        val account = server.state.createAccount(email)
        open(account)
        return account.id
    }

    @Test
    fun aStoredLoginOpensTheMainScreen() {
        val id = openLoggedIn("home@mail.example")
        // The start replayed the stored login (AppLifecycle.onLogin).
        assertEquals(id, NetworkService.config.uid)
        assertTrue(NavigatorHolder.getCurrentFragment() is MeowMainFragment)
    }

    @Test
    fun aPlainRouteShowsItsScreenOverTheLauncherWithItsParameters() {
        open()
        // The muted-user notice, its text and end time (epoch seconds, on the app's clock) as the
        // route's parameters.
        val endsAt = TimeUtils.currentTimeMillis() / 1000 + 3600
        Router.build("/forbidden/words").addParameter("text", "Muted for spamming").addParameter("ts", endsAt).go()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val dialog = NavigatorHolder.getFragmentManager()!!
            .findFragmentByTag(ForbiddenWordsDialogFragment::class.java.name) as ForbiddenWordsDialogFragment
        val content = dialog.requireView()
        assertEquals("Muted for spamming", content.findViewById<TextView>(R.id.dialog_fb_tv_title)!!.text.toString())
        val countdown = content.findViewById<TextView>(R.id.dialog_fb_tv_time)!!.text.toString()
        assertTrue(countdown, countdown.startsWith("Time remaining : 0d 00:59:"))
    }

    @Test
    fun aPushedMessageShowsItsPopUpOnTheHomeOnceAndNotInTheSendersChat() {
        val ownId = openLoggedIn("popup@mail.example")
        val sender = MessageMemberBean().apply { id = server.state.createAccount("mia@mail.example").id }
        fun push(msgId: String, from: MessageMemberBean) {
            EventBus.post(EventPush(msgId, "c1", "Mia", "hi there", null, 0, null, from))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        fun popUps() = NavigatorHolder.getFragmentManager()!!.fragments.filterIsInstance<MeowTopFloatingFragment>()

        push("m1", sender)
        val popUp = popUps().single()
        assertEquals("Mia", popUp.requireView().findViewById<TextView>(R.id.msg_top_tv_nickname)!!.text.toString())
        push("m1", sender) // the same message again: no second pop-up
        assertEquals(1, popUps().size)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7)) // it goes after six seconds
        assertEquals(0, popUps().size)

        push("m2", MessageMemberBean().apply { id = ownId }) // one's own message
        assertEquals(0, popUps().size)
        Router.build("/msg/conversation_detail").addParameter("target_id", sender.id).go()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(NavigatorHolder.getCurrentFragment() is ConversationDetailFragment)
        push("m3", sender) // already in the sender's chat
        assertEquals(0, popUps().size)
    }

    @Test
    fun aPopUpWhoseTimeEndsWhileTheAppIsAwayGoesQuietly() {
        openLoggedIn("away@mail.example")
        val sender = MessageMemberBean().apply { id = server.state.createAccount("mia@mail.example").id }
        EventBus.post(EventPush("m1", "c1", "Mia", "hi there", null, 0, null, sender))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        fun popUps() = NavigatorHolder.getFragmentManager()!!.fragments.filterIsInstance<MeowTopFloatingFragment>()
        assertEquals(1, popUps().size)
        // The app goes to the background before the pop-up's six seconds are up, and comes back after.
        hosts.last().pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        hosts.last().start().resume()
        assertEquals(0, popUps().size)
    }

    /** The newest top pop-up's view, once its content shows. */
    private fun banner(): View {
        val pop = AppClient.await { NavigatorHolder.getFragmentManager()!!.fragments.filterIsInstance<MeowTopFloatingFragment>().lastOrNull() }
        return AppClient.await { pop.view?.takeIf { it.findViewById<View>(R.id.msg_top_tv_content) != null } }
    }

    @Test
    fun aMessageSentWhileTheChatIsClosedShowsItsBannerWhoseTapOpensTheChatWithIt() {
        val me = server.state.findAccount(openLoggedIn("banner@mail.example"))!!
        val mia = server.state.createAccount("mia@mail.example").apply { profile.addProperty("nickname", "Mia") }
        // Mia's app sends; the stand-in puts it into the IM inbox, which pushes it to the home.
        AppClient.sendText(server, mia, me, "hi there")
        val banner = banner()

        // A finger's tap on the message text, through the window, once the close control shows its image: it lies elsewhere.
        AppClient.await { banner.findViewById<ImageView>(R.id.msg_top_iv_close)!!.drawable }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val text = banner.findViewById<TextView>(R.id.msg_top_tv_content)!!
        assertEquals("hi there", text.text.toString())
        val at = IntArray(2).also { text.getLocationInWindow(it) }
        val x = at[0] + text.width / 2f
        val y = at[1] + text.height / 2f
        val now = SystemClock.uptimeMillis()
        banner.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        banner.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))

        // The chat opens by the conversation id and finds its member, the sender; it shows what was pushed while closed.
        val chat = AppClient.await { NavigatorHolder.getCurrentFragment() as? ConversationDetailFragment }
        assertEquals(mia.id, AppClient.await { chat.targetMember?.id })
        AppClient.await { chat.msgList.singleOrNull { it.text?.content == "hi there" } }
    }

    @Test
    fun aGameInviteReachesTheInviteesHomeAsItsBanner() {
        val me = server.state.findAccount(openLoggedIn("invitee@mail.example"))!!
        val mia = server.state.createAccount("mia@mail.example").apply { profile.addProperty("nickname", "Mia") }
        // Mia's app invites through the game API; the invitee's home shows the invite's pop-up.
        AppClient.asMember(server, mia, Request.Builder().url(server.baseUrl + "v1/game/invite_match?target_id=${me.id}"))
        val banner = banner()
        assertEquals("Game invitation", banner.findViewById<TextView>(R.id.msg_top_tv_content)!!.text.toString())
        assertTrue(shown().any { it is MeowGameInviteTopFragment })
        // Who invites, and under it the words.
        val (name, words) = listOf(R.id.msg_top_tv_nickname, R.id.msg_top_tv_content).map { id -> Rect().also { banner.findViewById<View>(id)!!.getGlobalVisibleRect(it) } }
        assertTrue("$name $words", name.bottom <= words.top)
        // Its Join, tapped through the window, answers the invite that the stand-in keeps, from Mia.
        AppClient.tap(banner.findViewById(R.id.msg_top_tv_join)!!)
        assertEquals(mia.id, AppClient.await { server.state.social.invites.singleOrNull { it.agreed == true } }.from)
    }

    @Test
    fun aYoungMembersUseTimeGrowsUntilTheLimitOpensItsRoute() {
        // The stored login's member loads as young; the home then runs the use timer.
        val account = server.state.createAccount("teen@mail.example").apply { profile.addProperty("is_young", true) }
        HostStart.start(server, account)
        // One tick (LIMIT_TIME seconds, the first that long after the timer starts) short of the day's allowance.
        StorageManager2.getInstance().putLong("app_use_time${account.id}", LIMIT_TIME_ALL - LIMIT_TIME)
        hosts += Robolectric.buildActivity(MainActivity::class.java).setup()
        val opened = AppClient.await { TeenPages.opened.firstOrNull() }

        // At night (00:00-06:00, 22:00-24:00) the curfew page comes first.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val night = hour < 6 || hour >= 22
        assertEquals(if (night) "/member/setting/teen/curfew" else "/member/setting/teen/forty", opened)
        if (!night) assertEquals(LIMIT_TIME_ALL, StorageManager2.getInstance().getLong("app_use_time${account.id}", 0L))
    }

    @Test
    fun theUseLimitPageOpensOnceWhileTheAppStaysInFront() {
        val account = server.state.createAccount("teen-limit@mail.example").apply { profile.addProperty("is_young", true) }
        HostStart.start(server, account)
        // The day's allowance already used up: the first day tick opens the limit page (at night, the one after the curfew page).
        StorageManager2.getInstance().putLong("app_use_time${account.id}", LIMIT_TIME_ALL)
        hosts += Robolectric.buildActivity(MainActivity::class.java).setup()
        AppClient.await { TeenPages.opened.takeIf { "/member/setting/teen/forty" in it } }

        // Three more ticks with the app still in front.
        val end = System.currentTimeMillis() + Duration.ofSeconds(LIMIT_TIME * 3 + 1).toMillis()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(1, TeenPages.opened.count { it == "/member/setting/teen/forty" })
    }

    /** The screen's own fragments and theirs, as the home shows them. */
    private fun shown(): List<Fragment> {
        fun all(list: List<Fragment>): List<Fragment> = list + list.flatMap { all(it.childFragmentManager.fragments) }
        return all(NavigatorHolder.getFragmentManager()!!.fragments)
    }

    @Test
    fun thePetReportSendsTheMessagesFeedbackWithNothingChosen() {
        val me = server.state.findAccount(openLoggedIn("report@mail.example"))!!
        // The pet's answer reported from the chat, "Send feedback" tapped with no reason chosen.
        Router.build3("/msg/pet/report").addParameterWithType("EXTRAS_COMMON",
            PetMsgRouteParams().apply { scene = "conversation_pet"; petId = 7; msgId = "r1"; content = "Meow" }, SerializeType.PARCELABLE).go()
        val content = AppClient.await { shown().filterIsInstance<MeowPetReportContentFragment>().firstOrNull() }
        val root = content.requireView() as ViewGroup
        (0 until root.childCount).map { root.getChildAt(it) }.single { it.id == com.altaza.msg.report.R.id.meow_tv_report }.performClick()
        val sent = JsonParser.parseString(AppClient.await { server.state.altaza.feedbacks.singleOrNull() }.second).asJsonObject
        assertEquals("r1", sent["msg_id"].asString)
        assertEquals(0, sent["feedback"].asJsonObject.size())
    }

    @Test
    fun aMessageTypedInTheSquareReachesTheServerAndItsList() {
        val me = server.state.findAccount(openLoggedIn("square@mail.example"))!!
        // Cocos opens the plaza, then its chat.
        CocosNativeBridge.onOpenPlaza("1")
        Router.build("/meow/square/chat_list").go()
        val input = AppClient.await { shown().filterIsInstance<SquareMsgInputFragment>().firstOrNull() }
        input.meowInputEditText.text = "hello square"
        input.meowInputBtnSend.performClick()
        assertEquals("hello square", AppClient.await { server.state.altaza.squareMessages.singleOrNull() }.get("content").asString)
        // The square's push brings it into the list.
        val list = shown().filterIsInstance<SquareChatListFragment>().single().requireView().findViewById<RecyclerView>(com.altaza.ground.chat.R.id.square_rv_chat_list)!!
        AppClient.await { list.adapter!!.itemCount.takeIf { it == 1 } }
    }
}
