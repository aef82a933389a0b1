package com.altaza.cocos.home

import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.router.Router
import backend.BackendServer
import backend.MicSeat
import backend.PetChatMsg
import backend.ShelfEntry
import backend.conversations
import backend.petChat
import backend.store
import androidx.recyclerview.widget.RecyclerView
import com.altaza.store.bean.StoreItem
import com.cydanix.msg.msg_api.conversation.TabConversationListFragment
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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
    private val server = BackendServer.start().apply {
        // Pet food 7 in the app's static config (read at the start) and on the store's shelf.
        state.staticConfig.add("clinet_cocos_002_item1", JsonParser.parseString("""[{"id":7,"name":"k7","price":1,"quality":2,"property":"hp:10"}]"""))
        state.staticConfig.add("client_cocos_stringlist_en", JsonParser.parseString("""{"k7":"Fish"}"""))
        state.store.shelf += ShelfEntry(2, 7, StoreItem.COST_TYPE_COIN, 20)
    }
    private val account = server.state.createAccount("home@mail.example")
    private lateinit var launcher: ActivityController<MainActivity>
    private lateinit var home: MeowMainFragment

    @Before
    fun setUp() {
        HostStart.start(server, account)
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

    /** A finger's tap through the window at the middle of [v]: it reaches whatever lies there on top. */
    private fun tap(v: View) {
        val at = IntArray(2).also(v::getLocationInWindow)
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            v.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
    }

    /** The view [id] of the current screen once it is shown with a size. */
    private fun shown(what: String, id: Int) = await(what) { current()?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.width > 0 && it.height > 0 } }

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

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun theChatsFieldSendAndBackTakeAFingersTaps() {
        // The chat's views had no height: its list, field, send and back arrow lay where no finger could reach.
        val mia = server.state.createAccount("mia@mail.example")
        Router.build("/msg/conversation_detail").addParameter("target_id", mia.id).go()
        val chat = await("the chat") { (current() as? ConversationDetailFragment)?.takeIf { it.conversation != null } }
        val field = shown("the field", R.id.input_edit_text) as TextView
        tap(field)
        assertTrue(field.isFocused)
        field.text = "hi mia"
        tap(shown("the send button", R.id.input_send_button))
        val sent = await("the sent text") { server.state.conversations.msgs.singleOrNull() }
        assertEquals(mia.id, sent.to)
        assertTrue(sent.content, "hi mia" in sent.content)
        await("the text in the chat") { chat.msgList.firstOrNull()?.text?.content }
        tap(shown("the back arrow", R.id.msg_iv_left))
        homeAgain()
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun aConversationListRowOpensItsChatByATap() {
        // The list's rows began below the screen (its divider and refresh view filled it).
        val ann = server.state.createAccount("ann@mail.example")
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "chats/v1/send_msg").header("Authorization", server.state.openSession(ann).token)
            .post(FormBody.Builder().add("target_id", account.id).add("msg_type", "TextDef").add("content", """{"content":"hello"}""").build()).build()).execute().close()
        Router.build("/msg/conversation_list").go()
        val list = await("the list") { (current() as? TabConversationListFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        val row = await("ann's row") {
            (0 until list.childCount).map(list::getChildAt).firstOrNull { it.findViewById<TextView>(R.id.msg_tv_content)?.text?.toString() == "hello" && it.isShown }
        }
        tap(row)
        await("the chat with ann") { (current() as? ConversationDetailFragment)?.takeIf { it.targetId == ann.id } }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun thePetChatsFoodRowIsUsedByATapOnItsUse() {
        // Use lay under buy: a finger on use bought the item.
        val coins = server.state.store.balances(account).apply { put(StoreItem.COST_TYPE_COIN, 100L) }.toMap()
        server.state.store.backpack(account)[7] = 1
        // The pet's earlier request for food, in the history of the member's pet ("0": its profile names none).
        server.state.petChat.chat(account, "0") += PetChatMsg("f1", 2, 2, "I'm hungry, may I have this?", System.currentTimeMillis(), itemId = 7)
        Router.build("/msg/meow_conversation").go()
        val use = await("the food row's use") {
            current()?.view?.findViewById<View>(com.cydanix.msg.pet.R.id.home_tv_feed_use)?.takeIf { it.isShown && it.hasOnClickListeners() }
        }
        assertTrue(use.rootView.findViewById<View>(com.cydanix.msg.pet.R.id.home_tv_feed_buy)!!.isShown)
        tap(use)
        await("the food used") { server.state.store.backpack(account)[7]?.takeIf { it == 0 } }
        assertEquals(coins, server.state.store.balances(account).toMap())
    }
}
