/*
 * Starts the whole app from MainActivity for a logged-in member against a BackendServer. The tests
 * open screens over the home through the Router and use them by clicks, finger taps, keys and
 * calls made from other accounts. setUp starts HostStart, chooses the full network client, builds
 * the launcher and waits for MeowMainFragment; stop destroys the launcher and stops HostStart.
 * Every step waits through await, labelled with what it waits for. The helpers read
 * NavigatorHolder's current fragment only once it has a view, so a screen still being built is
 * never checked.
 */
package com.altaza.cocos.home

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.report.ReportCenterFragment
import com.cydanix.forbidden.ForbiddenWordsDialogFragment
import com.torrato.photo.album.PhotoAlbumActivity
import com.torrato.profile.fragment.main.MeowProfileMainFragment
import com.torrato.profile.fragment.MeowProfilePopupFragment
import com.torrato.profile.fragment.MeowPicturePreviewFragment
import com.torrato.profile.fragment.take.ProfileTakePhotoFragment
import com.torrato.core.uikit.picker.PickerDelegateFragment
import com.torrato.core.uikit.component.UiKitMeowCommonDialogFragment
import android.view.KeyCharacterMap
import com.torrato.language_api.R.string as Str
import locale.LocaleUtils
import org.robolectric.RuntimeEnvironment
import time.TimeUtils
import app.router.Router
import android.widget.EditText
import backend.AppClient
import com.altaza.cocos.home.top.MeowTopFloatingFragment
import com.google.gson.JsonObject
import backend.BackendServer
import backend.conversations
import backend.petChat
import com.altaza.msg.list.ConListContentFragment
import com.cydanix.msg.msg_api.conversation.dialog.SensitiveDialog
import com.cydanix.msg.pet.interact.MeowInteractTextInputFragment
import com.misarix.msg.chat.MeowChatListFragment
import com.misarix.msg.chat.MeowConversationInteractFragment
import backend.MicSeat
import com.altaza.cocos.CocosNativeBridge
import com.misarix.live.magnet.databinding.LiveFragmentFloatExpandPanelBinding
import com.misarix.live.magnet.databinding.LiveItemMemberBinding
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import org.robolectric.annotation.GraphicsMode
import backend.PetChatMsg
import backend.ShelfEntry
import backend.store
import com.altaza.store.bean.StoreItem
import com.cydanix.msg.msg_api.conversation.TabConversationListFragment
import com.google.gson.JsonParser
import com.cydanix.HostStart
import com.cydanix.MainActivity
import com.cydanix.app.App
import com.cydanix.core.common.data.member.Member
import com.cydanix.view.MemberAgeBottomFragment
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
import com.yalantis.ucrop.view.UCropView
import com.torrato.feature.webview.ui.WebViewFragment
import com.torrato.login.LoginScreens.await
import navigation.NavigatorHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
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
import java.io.File
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import com.torrato.core.permission.ui.PermissionActivity
import com.torrato.core.uikit.component.UiKitBeautyCameraActivity
import com.torrato.core.uikit.databinding.UikitFragmentMeowCommonDialogBinding
import okhttp3.FormBody
import okhttp3.Request
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The home a logged-in member reaches from the launcher: its pop-ups and screens opened over it through the router, left by their backs; the age sheet and the crop used by touch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyLoad.ON)
class HomeFromLauncherTest {
    /**
     * Set up while the test instance is built, before setUp starts the app, so the start already
     * finds the config and the shelf.
     */
    private val server = BackendServer.start().apply {
        // Pet food 7 in the app's static config (read at the start) and on the store's shelf.
        state.staticConfig.add("clinet_cocos_002_item1", JsonParser.parseString("""[{"id":7,"name":"k7","price":1,"quality":2,"property":"hp:10"}]"""))
        // The item's name, k7, is a key that this string list turns into Fish.
        state.staticConfig.add("client_cocos_stringlist_en", JsonParser.parseString("""{"k7":"Fish"}"""))
        state.store.shelf += ShelfEntry(2, 7, StoreItem.COST_TYPE_COIN, 20)
    }
    // A member with a pet, as the pet chat talks to it.
    private val me = server.state.createAccount("home@mail.example").apply { profile.add("pet", JsonObject().apply { addProperty("pet_id", 7) }) }
    /**
     * Built and set up in setUp, and destroyed in stop.
     */
    private lateinit var launcher: ActivityController<MainActivity>
    private lateinit var home: MeowMainFragment

    @Before
    fun setUp() {
        HostStart.start(server, me)
        // Chosen after HostStart.start; the full client is the one that sends the member's token.
        NetworkService.config.useClient(ApiService.ClientType.FULL)
        launcher = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The test begins only once the router's current fragment is the home.
        home = await("the home") { NavigatorHolder.getCurrentFragment() as? MeowMainFragment }
    }

    @After
    fun stop() {
        // The launcher goes through pause, stop and destroy before HostStart.stop.
        launcher.pause().stop().destroy()
        HostStart.stop(server)
    }

    @Test
    fun thePopUpStrategyShowsARoomWithAMemberOnItsMic() {
        val host = server.state.createAccount("host@mail.example").apply { profile.addProperty("nickname", "Mia") }
        // Room 7 gets the host as its only MicSeat, so the recommendation has one member on a mic.
        server.state.social.rooms[7] = linkedMapOf(host.id to MicSeat(host, 1))
        // The first request goes out at the setting's first time, 30 seconds by default.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        val root = home.requireView() as ViewGroup
        // The pop-up is a MsgTopFloatView added straight under the home's root view; the first
        // such child is taken.
        val pop = await("the recommended room") { (0 until root.childCount).map(root::getChildAt).filterIsInstance<MsgTopFloatView>().firstOrNull() }
        val card = pop.findViewById<View>(R.id.top_recom_cp_room_view)!!
        // The card names the host by the nickname the server holds.
        assertEquals("Mia", card.findViewById<TextView>(R.id.tvNickname)!!.text.toString())
        // Its join shows and can be tapped; it closes the card (no page for /live/join: see the README).
        card.findViewById<TextView>(R.id.tv_join)!!.apply { assertTrue(isShown && width > 0) }.performClick()
        // One more second of looper time lets the close run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The whole pop-up hides, not only the card.
        assertEquals(View.GONE, pop.visibility)
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theVoiceRoomPanelListsTheMembersOnItsMicsAndShowsAMute() {
        // The game seats the member in room 42, Mia sits down and mutes from her own app; each change comes by IM
        // (PET_MIC_CHANGE), on which the panel loads the members: its row and mic switch show without a tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The join comes after RECORD_AUDIO is granted; the NATIVE graphics mode lets drawables
        // render real pixels for the mute check.
        CocosNativeBridge.joinVoiceRoom("""{"room_id":42,"mic_seq":1}""")
        val mia = server.state.createAccount("mia@mail.example")
        // Calls made as mia's app: a body makes the call a JSON POST, and no body leaves it a GET.
        fun asMia(path: String, body: String? = null) = AppClient.asMember(server, mia, Request.Builder().url(server.baseUrl + path)
            .apply { body?.let { post(it.toRequestBody("application/json".toMediaType())) } })
        // Waiting for the member's own seat first keeps mia's row the second one.
        await("my seat") { server.state.social.rooms[42]?.get(me.id) }
        asMia("v1/room/on_mic", """{"room_id":42,"mic_seq":2}""")
        // Taken only when the expand panel lists both members and its mic switch shows a drawable,
        // so later checks see a settled panel.
        val panel = await("the panel listing both") { NavigatorHolder.getFragmentManager()?.findFragmentByTag("LiveFloatViewFragment")?.childFragmentManager
            ?.findFragmentByTag("FloatExpandPanelFragment")?.view?.let(LiveFragmentFloatExpandPanelBinding::bind)
            ?.takeIf { it.membersList.childCount == 2 && it.micSwitch.isShown && it.micSwitch.drawable != null } }
        // The mute travels as a query parameter on a GET.
        asMia("v1/room/set_mic_status?mic_status=1")
        // Her row (seat 2, the second) shows the closed mic.
        fun middle(d: Drawable) = d.toBitmap().let { it.getPixel(it.width / 2, it.height / 2) }
        // The closed-mic icon, drawn from the app's own resource, gives the reference pixel.
        val off = middle(ContextCompat.getDrawable(launcher.get(), com.misarix.live.magnet.R.drawable.live_ic_mic_off)!!)
        // Row index 1 is the second member; polled until its icon's middle pixel matches the
        // closed mic.
        await("mia's mute") { panel.membersList.getChildAt(1)?.let(LiveItemMemberBinding::bind)?.micIcon?.drawable?.takeIf { middle(it) == off } }
    }

    /**
     * The current fragment, but only once its view exists, so one still being created counts as
     * none.
     */
    private fun current() = NavigatorHolder.getCurrentFragment()?.takeIf { it.view != null }
    private fun homeAgain() = await("the home again") { current() as? MeowMainFragment }
    /**
     * Waits until the current fragment is of type page and its control id has been laid out with a
     * width, that is, until a tap could land on it.
     */
    private fun shown(page: Class<*>, id: Int) = await("a control of ${page.simpleName}") { current()?.takeIf(page::isInstance)?.view?.findViewById<View>(id)?.takeIf { it.width > 0 } }

    private fun tap(v: View) = AppClient.tap(v)
    /**
     * Opens the chat through the router, as a deep link would.
     */
    private fun openChat(member: String): ConversationDetailFragment {
        Router.build("/msg/conversation_detail").addParameter("target_id", member).go()
        // Waits until the chat's conversation is set, so that sends and taps have somewhere to go.
        return await("the chat") { (current() as? ConversationDetailFragment)?.takeIf { it.conversation != null } }
    }
    /** The chat's back arrow, asked once whether to delete the chat as it closes: Confirm deletes it and leaves (to the home, or the page given). */
    private fun leaveTheChatByItsArrow(under: () -> Any = ::homeAgain) {
        tap(shown(ConversationDetailFragment::class.java, R.id.msg_iv_left))
        // The confirm is awaited until it is laid out, because the question opens after the
        // arrow's tap.
        tap(await("the question's confirm") { commonDialog()?.findViewById<View>(com.torrato.core.uikit.R.id.rightBtn)?.takeIf { it.width > 0 } })
        // under waits for whatever page the chat leaves to; its result is dropped.
        under()
    }
    /**
     * Polls the activity's content children until none of them holds a top-float container; takeIf
     * turns false into null so that await keeps waiting.
     */
    private fun bannersGone() = launcher.get().findViewById<ViewGroup>(android.R.id.content)!!.let { content ->
        await("the banners gone") { (0 until content.childCount).none { content.getChildAt(it).findViewById<View>(R.id.meow_top_float_container) != null }.takeIf { it } }
    }
    /**
     * The view of the first common dialog in the navigator's fragment manager, or null when no
     * dialog is open or there is no manager.
     */
    private fun commonDialog() = NavigatorHolder.getFragmentManager()?.fragments?.filterIsInstance<UiKitMeowCommonDialogFragment>()?.firstOrNull()?.view

    @Test
    fun routedScreensAreLeftByTheirBackArrowsAndByTheBackKey() {
        // Both URIs are given as parameters; this test opens the crop twice.
        fun crop() = Router.build("/media/crop").addParameter("input_uri", "file:///sdcard/in.png").addParameter("output_uri", "file:///sdcard/out.png").go()
        crop()
        // A click on the crop's own back button, not a tap through the window.
        await("the crop screen") { current() as? UiKitMediaCropFragment }.requireView().findViewById<View>(com.torrato.core.uikit.R.id.uikit_crop_iv_back)!!.performClick()
        homeAgain()
        // A fresh account's id, so the chat opens with no messages.
        Router.build("/msg/conversation_detail").addParameter("target_id", server.state.createAccount("mia@mail.example").id).go()
        // The arrow is kept, so the same view is clicked again after the cancel.
        val arrow = await("the chat") { current() as? ConversationDetailFragment }.requireView().findViewById<View>(R.id.msg_iv_left)!!
        arrow.performClick()
        // The first time, the arrow asks whether to delete the chat; Cancel stays, and it asks once.
        UikitFragmentMeowCommonDialogBinding.bind(await("the question") { commonDialog() }).leftBtn.performClick()
        // Passes only when the question has closed and the chat is still current.
        await("the chat still") { (current() as? ConversationDetailFragment)?.takeIf { commonDialog() == null } }
        arrow.performClick()
        homeAgain()
        Router.build("/webview").addParameter("url", "https://h5.app.example/help").go()
        // The web page is left by its own back button.
        await("the web page") { current() as? WebViewFragment }.requireView().findViewById<View>(com.torrato.feature.webview.R.id.back_btn)!!.performClick()
        homeAgain()
        crop()
        await("the crop screen") { current() as? UiKitMediaCropFragment }
        // The back key goes to the activity while the crop is current, and it pops the crop.
        launcher.get().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        homeAgain()
        // The back key popped the crop instead of finishing the launcher.
        assertFalse(launcher.get().isFinishing)
    }

    @Test
    fun closeControlsShowAndTakeAFingersTap() {
        // A tap through the window: the edit page's arrow had no size, the search list lay over its close, the
        // achievements sheet's close sat above the screen.
        fun tapClose(page: Class<*>, id: Int) {
            // A tap through the window reaches the control only if nothing lies over it and it has
            // a size; getting back to the home shows that it closed the page.
            tap(shown(page, id))
            homeAgain()
        }
        Router.build("/member/edit").go()
        tapClose(MeowEditProfileFragment::class.java, R.id.iv_header_back)
        // The search opens as a dialog, whose close is tapped the same way.
        Router.build("/friend/search/dialog").go()
        tapClose(MeowFriendSearchDialog::class.java, R.id.iv_close)
        // An empty Member is passed, serialized, as the sheet's target_member.
        Router.build("/ach/list").addParameter("target_member", Member(), SerializeType.SERIALIZABLE).go()
        tapClose(AchListBottomFragment::class.java, R.id.dialog_iv_close)
    }

    @Test
    fun thePetChatClosesByItsCloseAfterThreeMessages() {
        // The input switches stay off the chat's back stack, so its close leaves at once.
        Router.build("/msg/meow_conversation").go()
        val chat = await("the pet chat") { current() as? MeowConversationInteractFragment }
        // The message list is a child fragment of the pet chat, read for the view model's voice
        // switch.
        val list = await("its list") { chat.childFragmentManager.fragments.filterIsInstance<MeowChatListFragment>().firstOrNull() }
        var sent = 0L
        // In each round the line and the pet's answer add two messages to the server's chats, so
        // round i sends only once 2 * i are there: 0, then 2, then 4.
        for ((i, line) in listOf("hello", "how are you?", "good night").withIndex()) {
            // The next line once the pet answered, the send interval passed and a second of wall time (the bar's guard).
            await("the send interval") { (server.state.petChat.chats.values.sumOf { it.size } == 2 * i &&
                list.mChatViewModel.mutableVoiceSwitch.value == true && System.currentTimeMillis() - sent > 1000).takeIf { it } }
            // A tap on the chat's input bar opens the separate text input, which is awaited until
            // it is the only one and resumed.
            tap(chat.mViewBinding.inputEditText)
            val input = await("the text input") { chat.childFragmentManager.fragments.filterIsInstance<MeowInteractTextInputFragment>().singleOrNull()?.takeIf { it.isResumed } }
            (input.meowInputEditText as TextView).text = line
            input.meowInputBtnSend.performClick()
            // Noted after the send, for the next round's one-second gap.
            sent = System.currentTimeMillis()
        }
        // Three lines and three answers.
        await("the last answer") { server.state.petChat.chats.values.sumOf { it.size }.takeIf { it == 6 } }
        // The close is tapped only once it shows and is laid out.
        tap(await("the close") { chat.mContentViewBinding.closeImage.takeIf { it.isShown && it.width > 0 } })
        homeAgain()
    }

    @Test
    fun theMeowListRowShowsTheMemberAndTheLastMessageOfAChatReadAndAnswered() {
        val mia = server.state.createAccount("mia@mail.example").apply { profile.addProperty("nickname", "Mia") }
        // Sent from mia's app before the list opens, so the message waits on the server.
        AppClient.sendText(server, mia, me, "hello")
        Router.build("/msg/meow_conversation_list").go()
        // The chat, opened over the list, pulls what came while it was closed, and is answered.
        Router.build("/msg/conversation_detail").addParameter("target_id", mia.id).go()
        // Polled until the pulled message is in the chat's list.
        val chat = await("the chat with mia's message") { (current() as? ConversationDetailFragment)?.takeIf { c -> c.msgList.any { it.text?.content == "hello" } } }
        // Typed into the chat's field and sent by a click on send.
        chat.requireView().findViewById<EditText>(R.id.input_edit_text)!!.setText("hi mia")
        chat.requireView().findViewById<View>(R.id.input_send_button)!!.performClick()
        // msgList holds the newest message first, so the answer is its first element.
        await("the answer shown") { chat.msgList.firstOrNull()?.text?.content?.takeIf { it == "hi mia" } }
        // Kept before leaving, to compare with the list's view model afterwards.
        val friends = chat.mFriendViewModel
        // The back key returns to the list below the chat.
        launcher.get().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))

        // The list under the chat, shown again, names the member, shows the answer and no unread count.
        val row = await("mia's row") {
            // The list content is found by its TAG among the current page's child fragments.
            val content = current()?.childFragmentManager?.findFragmentByTag(ConListContentFragment.TAG) as? ConListContentFragment
            // Only the top row is read; it counts once it previews the answer.
            content?.view?.findViewById<RecyclerView>(com.altaza.msg.list.R.id.recyclerView)?.let { it.getChildAt(0) }
                ?.takeIf { it.findViewById<TextView>(com.altaza.msg.list.R.id.msg_tv_preview)?.text?.toString() == "hi mia" }
        }
        assertEquals("Mia", row.findViewById<TextView>(com.altaza.msg.list.R.id.msg_tv_nickname)!!.text.toString())
        // No unread badge: the message was read in the chat.
        assertEquals(View.GONE, row.findViewById<TextView>(com.altaza.msg.list.R.id.msg_tv_unread)!!.visibility)
        // The chat's friend view model is the launcher's, the one this list holds (the chat's activity owner producers).
        assertSame(friends, (current()!!.childFragmentManager.findFragmentByTag(ConListContentFragment.TAG) as ConListContentFragment).mFriendViewModel)
    }

    @Test
    fun aRefusedTextShowsTheSensitiveNoticeAndGoesWhenSentAnyway() {
        val mia = server.state.createAccount("mia@mail.example")
        Router.build("/msg/conversation_detail").addParameter("target_id", mia.id).go()
        // Awaited until the conversation is set, so the send has a target.
        val chat = await("the chat") { (current() as? ConversationDetailFragment)?.takeIf { it.conversation != null } }
        // The stand-in holds the text for harassment (code 20200); the notice shows it.
        chat.requireView().findViewById<EditText>(R.id.input_edit_text)!!.setText("you are stupid")
        chat.requireView().findViewById<View>(R.id.input_send_button)!!.performClick()
        // The notice is a child dialog of the chat, not of the activity.
        val notice = await("the notice") { chat.childFragmentManager.fragments.filterIsInstance<SensitiveDialog>().firstOrNull()?.view }
        assertEquals("you are stupid", notice.findViewById<TextView>(R.id.tv_content)!!.text.toString())
        // The refused text is not stored.
        assertTrue(server.state.conversations.msgs.isEmpty())
        // "Send anyway": sent again as forced, it goes and shows.
        notice.findViewById<View>(R.id.bt_negative)!!.performClick()
        await("the text shown") { chat.msgList.firstOrNull()?.text?.content?.takeIf { it == "you are stupid" } }
        // Exactly one message is stored, from the second, forced send.
        assertEquals(1, server.state.conversations.msgs.size)
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun theChatsFieldSendEmojiAndBackTakeAFingersTaps() {
        // The chat's views had no height: its list, field, send and back arrow lay where no finger could reach.
        val mia = server.state.createAccount("mia@mail.example")
        Router.build("/msg/conversation_detail").addParameter("target_id", mia.id).go()
        val chat = await("the chat") { (current() as? ConversationDetailFragment)?.takeIf { it.conversation != null } }
        // Found only once it is laid out, so the tap below lands on it.
        val field = shown(ConversationDetailFragment::class.java, R.id.input_edit_text) as TextView
        tap(field)
        // The finger's tap gave the field focus, so it reached the field.
        assertTrue(field.isFocused)
        val texts = listOf("yes, at 8", "where shall we meet?")
        for ((i, text) in texts.withIndex()) {
            // Set straight on the field; the send is tapped through the window.
            field.text = text
            tap(shown(ConversationDetailFragment::class.java, R.id.input_send_button))
            // Each send adds one entry to msgList, so the loop waits for i + 1.
            await("the text in the chat") { chat.msgList.takeIf { it.size == i + 1 } }
        }
        val sent = server.state.conversations.msgs
        // Both messages went to mia.
        assertEquals(listOf(mia.id, mia.id), sent.map { it.to })
        // The stored content contains the text rather than being equal to it.
        assertTrue(sent[1].content, texts[1] in sent[1].content)
        // Each sent message gets its row, the last at the bottom.
        val list = chat.binding!!.recyclerView
        // Rows are ordered by their top on screen; a row without a text view gives null and so
        // matches nothing.
        fun rows() = (0 until list.childCount).map(list::getChildAt).sortedBy { it.top }.map { it.findViewById<TextView>(R.id.msg_item_text)?.text?.toString() }
        // Both texts in screen order, the first one sent at the top.
        await("both rows, the last at the bottom") { rows().takeIf { it == texts } }
        // With no keyboard height stored (a new install) the emoji panel opens and the title bar, the list and the input keep their order.
        tap(shown(ConversationDetailFragment::class.java, R.id.iv_emoji))
        // Waits until the panel shows and has a height.
        await("the emoji panel") { chat.view?.findViewById<View>(R.id.layout_emoji)?.takeIf { it.isShown && it.height > 0 } }
        // The title bar, the message list and the input's layout, each as its visible rectangle on
        // screen.
        val (title, messages, input) = chat.binding!!.run { listOf(titleBarView, recyclerView, messageInputView.findViewById(R.id.msg_input_layout)!!) }
            .map { v -> Rect().also { v.getGlobalVisibleRect(it) } }
        // None of them overlap, they run in that order from top to bottom, and the list keeps some
        // height.
        assertTrue("$title $messages $input", title.bottom <= messages.top && messages.height() > 0 && messages.bottom <= input.top)
        // Leaves by the arrow and confirms the question, back to the home.
        leaveTheChatByItsArrow()
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun theChatsCameraSendsThePhotoTakenOnceThePermissionIsGranted() {
        val mia = server.state.createAccount("mia@mail.example")
        val chat = openChat(mia.id)
        // A tap on the camera while the permission is not yet held.
        tap(shown(ConversationDetailFragment::class.java, R.id.iv_camera))
        // Not granted yet: the request screen asks the system, which grants it.
        val ask = await("the permission screen") { shadowOf(launcher.get()).nextStartedActivity }
        val request = Robolectric.buildActivity(PermissionActivity::class.java, ask).setup()
        val asked = shadowOf(request.get()).lastRequestedPermission
        // Only the camera permission is asked for.
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // The system's answer is handed to the screen by hand, as granted.
        request.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The camera opens; the photo it takes comes back to the chat.
        val camera = await("the camera") { shadowOf(launcher.get()).nextStartedActivityForResult?.takeIf { it.intent.component?.className == UiKitBeautyCameraActivity::class.java.name } }
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png")
        // A real 40 by 30 PNG, which the chat uploads and sends as an image.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The camera's result hands the file over in the path extra.
        shadowOf(launcher.get()).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("path", photo.absolutePath))
        val sent = await("the photo sent") { server.state.conversations.msgs.singleOrNull() }
        // Sent from the member to mia as an ImageDef message.
        assertEquals(listOf(me.id, mia.id, "ImageDef"), listOf(sent.from, sent.to, sent.type))
        // The content holds the server's /files/ address of the upload.
        assertTrue(sent.content, "/files/" in sent.content)
        val list = chat.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The image cell in the top row must show.
        await("the photo in the chat") { list.getChildAt(0)?.findViewById<View>(R.id.msg_item_image)?.takeIf { it.isShown } }
        // The image shown in the chat carries the URL that was sent.
        assertTrue(chat.msgList.first().image?.getUrl()!! in sent.content)
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun theFriendButtonAcceptsTheMembersRequestAndTheGameInviteIsToldSent() {
        val mia = server.state.createAccount("mia@mail.example")
        // Mia asked to be friends, from her own app.
        AppClient.asMember(server, mia, Request.Builder().url(server.baseUrl + "members/v1/friend/apply")
            .post(FormBody.Builder().add("target_id", me.id).add("reason", "hi").build()))
        // Once the member is loaded (the button accepts her request as the chat's member).
        openChat(mia.id).let { chat -> await("mia as the chat's member") { chat.targetMember } }
        val accept = LocaleUtils.getString(com.torrato.language_api.R.string.accept)
        // Tapped only once the button shows the accept label, the state in which it answers mia's
        // request.
        tap(await("the accept button") { (shown(ConversationDetailFragment::class.java, R.id.msg_tv_follow_text) as TextView).takeIf { it.isShown && it.text.toString() == accept } })
        // A friendship is stored as the set of both ids, so their order does not matter.
        await("the friendship") { (setOf(me.id, mia.id) in server.state.friendships).takeIf { it } }
        // Friends now: the button goes and the game invite shows; its invite is sent and told.
        val game = await("the game button") { current()?.view?.findViewById<View>(R.id.msg_tv_game_text)?.takeIf { it.isShown && it.width > 0 } }
        assertFalse(current()!!.requireView().findViewById<View>(R.id.msg_tv_follow_text)!!.isShown)
        // The game button is tapped through the window.
        tap(game)
        // The server records exactly one invite, to mia.
        await("the invite") { server.state.social.invites.singleOrNull()?.takeIf { it.to == mia.id } }
        val told = LocaleUtils.getString(com.torrato.language_api.R.string.member_invite_success)
        // The latest toast's own text view, compared with the app's invite-sent string.
        await("the invite told") { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.torrato.core.common.R.id.text)?.text?.toString()?.takeIf { it == told } }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun whileAnotherMembersBannerShowsTheChatIsLeftByItsBackAndTheBannerOpensItsChat() {
        // A chat is left, and another member's banner opens its chat, while the banner shows.
        val mia = server.state.createAccount("mia@mail.example")
        val ann = server.state.createAccount("ann@mail.example").apply { profile.addProperty("nickname", "Ann") }
        // Opens the chat with mia, sends a text from ann's app and returns ann's banner text view
        // once it shows that text with a size.
        fun chatWithMiaAndAnnsBanner(text: String): View {
            Router.build("/msg/conversation_detail").addParameter("target_id", mia.id).go()
            // Both the target and the loaded conversation are awaited, so the banner arrives over
            // a ready chat.
            await("the chat") { (current() as? ConversationDetailFragment)?.takeIf { it.targetId == mia.id && it.conversation != null } }
            AppClient.sendText(server, ann, me, text)
            return await("ann's banner") { NavigatorHolder.getFragmentManager()!!.fragments.filterIsInstance<MeowTopFloatingFragment>().lastOrNull()
                ?.view?.findViewById<TextView>(R.id.msg_top_tv_content)?.takeIf { it.text.toString() == text && it.width > 0 } }
        }
        // The first banner is only awaited, not tapped.
        chatWithMiaAndAnnsBanner("hi")
        // The back key leaves mia's chat while the banner shows.
        launcher.get().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        homeAgain()
        // The banner lies over the chat's back arrow, so a finger there is this tap: its queued pop and the new chat's
        // hiding of the popped one ran together, and the fragment manager crashed on the popped chat's missing view.
        tap(chatWithMiaAndAnnsBanner("are you there?"))
        // Opened by the banner tap: the chat is with ann and already shows her text.
        await("the chat with ann") { (current() as? ConversationDetailFragment)?.takeIf { c -> c.targetId == ann.id && c.msgList.any { it.text?.content == "are you there?" } } }
        // Its back arrow, once the banners (the first goes after its six seconds) no longer lie over it.
        bannersGone()
        leaveTheChatByItsArrow()
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun theAgeSheetIsPickedFromAndConfirmedByTouch() {
        // The edit page's birthday row opens the sheet; its wheels and Confirm lie inside it, Confirm takes a tap.
        Router.build("/member/edit").go()
        // The birthday row is tapped through the window.
        tap(shown(MeowEditProfileFragment::class.java, R.id.ll_birthday))
        val confirm = shown(MemberAgeBottomFragment::class.java, R.id.meow_submit_btn)
        val sheet = current()!!.requireView()
        // The sheet panel's bounds on screen; each wheel and Confirm must lie inside them.
        val panel = Rect().also { sheet.findViewById<View>(R.id.dialog_fl_container)!!.getGlobalVisibleRect(it) }
        val placed = listOf(R.id.meow_year_picker_view, R.id.meow_month_picker_view, R.id.meow_days_picker_view, R.id.meow_submit_btn).map { id ->
            Rect().also { sheet.findViewById<View>(id)!!.getGlobalVisibleRect(it); assertTrue(panel.contains(it)) }
        }
        // None of the three wheels overlaps Confirm.
        assertFalse(placed.take(3).any { Rect.intersects(it, placed[3]) })
        val text = { id: Int -> sheet.findViewById<TextView>(id)!!.text.toString() }
        // The picked date, as year-month-day, taken from the three text views that the profile and
        // the edit row must then hold.
        val birthday = "${text(R.id.meow_year_tv_view)}-${text(R.id.meow_month_tv_view)}-${text(R.id.meow_days_tv_view)}"
        tap(confirm)
        // Confirm closes the sheet and leaves the edit page current.
        val edit = await("the edit page again") { current() as? MeowEditProfileFragment }
        // The birthday is saved in the member's profile on the server.
        assertEquals(birthday, await("the birthday saved") { me.profile["birthday"]?.asString })
        assertEquals(birthday, edit.requireView().findViewById<TextView>(R.id.tv_birthday)!!.text.toString())
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun aConversationListRowOpensItsChatByATap() {
        // The list's rows began below the screen (its divider and refresh view filled it).
        val ann = server.state.createAccount("ann@mail.example")
        // Sent before the list opens, so the list loads the message from the server.
        AppClient.sendText(server, ann, me, "hello")
        Router.build("/msg/conversation_list").go()
        val list = await("the list") { (current() as? TabConversationListFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        // The row is found by its preview text and must show, so it lies on screen.
        val row = await("ann's row") {
            (0 until list.childCount).map(list::getChildAt).firstOrNull { it.findViewById<TextView>(R.id.msg_tv_content)?.text?.toString() == "hello" && it.isShown }
        }
        // A tap through the window, which needs the row to lie within the screen.
        tap(row)
        await("the chat with ann") { (current() as? ConversationDetailFragment)?.takeIf { it.targetId == ann.id } }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun aChatDeletedOnLeavingLeavesTheTabListUnderIt() {
        // The list drops the row of a chat the back question's Confirm deleted.
        val ann = server.state.createAccount("ann@mail.example").apply { profile.addProperty("nickname", "Ann") }
        AppClient.sendText(server, ann, me, "hello")
        Router.build("/msg/conversation_list").go()
        // The list page is kept so it can be recognized once the chat closes.
        val page = await("the list") { current() as? TabConversationListFragment }
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Ann's row, found by her nickname; null once the list has dropped it.
        fun row() = (0 until list.childCount).map(list::getChildAt).firstOrNull { it.findViewById<TextView>(R.id.msg_tv_name)?.text?.toString() == "Ann" }
        await("ann's row") { row() }
        // Her message's banner lies over the chat's back arrow until it goes.
        bannersGone()
        // Opened from the router over the list page.
        val chat = openChat(ann.id)
        (shown(ConversationDetailFragment::class.java, R.id.input_edit_text) as TextView).text = "hi ann"
        tap(shown(ConversationDetailFragment::class.java, R.id.input_send_button))
        // The sent text first in msgList shows it went.
        await("the text in the chat") { chat.msgList.firstOrNull()?.text?.content?.takeIf { it == "hi ann" } }
        // The chat closes back to this same page, not to a new list.
        leaveTheChatByItsArrow { await("the list again") { current()?.takeIf { it === page } } }
        // The same RecyclerView is polled until the row is gone.
        await("ann's row gone") { list.takeIf { row() == null } }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun theCropIsLeftByTouchOnCancelAndOnSave() {
        // The crop, its picture loaded, is left by a tap on cancel and by one on save (which crops, then leaves).
        val input = File(RuntimeEnvironment.getApplication().cacheDir, "in.png")
        // A real 400 by 300 PNG, so the crop has a picture to load.
        input.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Cancel first, then save; each round opens a fresh crop and ends at the home.
        for (control in listOf(R.id.uikit_crop_tv_cancel, R.id.uikit_crop_tv_save)) {
            Router.build("/media/crop").addParameter("input_uri", Uri.fromFile(input).toString()).addParameter("output_uri", "file:///sdcard/out.png").go()
            val crop = shown(UiKitMediaCropFragment::class.java, R.id.uikit_crop_view) as UCropView
            // Waits for the picture, so save has something to crop.
            await("the picture in the crop") { crop.cropImageView.drawable }
            tap(shown(UiKitMediaCropFragment::class.java, control))
            homeAgain()
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun thePetChatsFoodRowIsUsedByATapOnItsUse() {
        // Use lay under buy: a finger on use bought the item.
        val coins = server.state.store.balances(me).apply { put(StoreItem.COST_TYPE_COIN, 100L) }.toMap()
        // One of item 7 in the backpack, for use to spend.
        server.state.store.backpack(me)[7] = 1
        // The pet's earlier request for food, in the history of the member's pet (its pet_id 7).
        server.state.petChat.chat(me, "7") += PetChatMsg("f1", 2, 2, "I'm hungry, may I have this?", System.currentTimeMillis(), itemId = 7)
        Router.build("/msg/meow_conversation").go()
        val use = await("the food row's use") {
            // Taken only once it shows and has a click listener, because the row loads from the
            // history.
            current()?.view?.findViewById<View>(com.cydanix.msg.pet.R.id.home_tv_feed_use)?.takeIf { it.isShown && it.hasOnClickListeners() }
        }
        // Buy shows too, so the tap has to land on use and not on buy.
        assertTrue(use.rootView.findViewById<View>(com.cydanix.msg.pet.R.id.home_tv_feed_buy)!!.isShown)
        tap(use)
        // Use spends the one item.
        await("the food used") { server.state.store.backpack(me)[7]?.takeIf { it == 0 } }
        // The coins are as they were: nothing was bought.
        assertEquals(coins, server.state.store.balances(me).toMap())
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun theEditPageStandsInOrderAndItsIntroductionTakesTypedText() {
        // The edit page's views lie apart and in order: the back arrow, the title beside it, over the avatar and the rows;
        // the introduction under its title, wider than half the page.
        Router.build("/member/edit").go()
        val field = shown(MeowEditProfileFragment::class.java, R.id.et_profile) as EditText
        // A view's rectangle in window coordinates, from its location and size.
        fun box(id: Int) = field.rootView.findViewById<View>(id)!!.let { v -> IntArray(2).also(v::getLocationInWindow).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        // The box of every listed view; boxes with no size are dropped before the checks.
        val leaves = listOf(R.id.iv_header_back, R.id.tv_edit_profile_title, R.id.iv_avatar, R.id.iv_edit_camera, R.id.tv_user_name_title, R.id.tv_user_name,
            R.id.iv_user_name_arrow_right, R.id.tv_birthday_title, R.id.tv_birthday, R.id.iv_birthday_arrow_right, R.id.tv_gender_title, R.id.tv_gender,
            R.id.tv_interest_tag_title, R.id.tv_interest_tag, R.id.iv_interest_tag_arrow_right, R.id.tv_self_introduction_title, R.id.et_profile, R.id.tv_input_word_count)
            .map(::box).filterNot { it.isEmpty }
        // No two boxes overlap, checked for every pair.
        leaves.forEachIndexed { i, a -> leaves.drop(i + 1).forEach { b -> assertFalse("$a over $b", Rect.intersects(a, b)) } }
        // Each of these ends above where the next one starts, top to bottom.
        listOf(R.id.iv_header_back, R.id.iv_avatar, R.id.ll_user_name, R.id.ll_birthday, R.id.ll_gender, R.id.ll_interest_tag, R.id.tv_self_introduction_title,
            R.id.et_profile, R.id.tv_input_word_count).map(::box).zipWithNext { a, b -> assertTrue("$a above $b", a.bottom <= b.top) }
        // The title starts above the arrow's bottom, so the two share a row, and the field is
        // wider than half the window.
        assertTrue(box(R.id.tv_edit_profile_title).top < box(R.id.iv_header_back).bottom && field.width > field.rootView.width / 2)
        // Typed, counted, and kept as the introduction when the page is left by its back arrow.
        tap(field)
        assertTrue(field.isFocused)
        // The virtual keyboard's key events for the text are sent into the window, so they reach
        // the focused field as typing would.
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("Always fed".toCharArray()).forEach { field.rootView.dispatchKeyEvent(it) }
        // Ten characters of a 70-character limit.
        assertEquals("10/70", (field.rootView.findViewById<TextView>(R.id.tv_input_word_count)!!).text.toString())
        // The back arrow is tapped through the window to leave the page.
        tap(shown(MeowEditProfileFragment::class.java, R.id.iv_header_back))
        homeAgain()
        // The introduction is saved under love.pledge in the profile on the server.
        assertEquals("Always fed", await("the introduction saved") { me.profile.getAsJsonObject("love")?.get("pledge")?.asString })
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun profileAndNoticeControlsTakeAFingersTapOnAPhone() {
        // This local shown takes a view rather than a page and an id, and gives the view back only
        // when it shows with a width.
        fun shown(v: View?) = v?.takeIf { it.isShown && it.width > 0 }
        // The edit page's change-photo camera had no size: a tap opens the album.
        Router.build("/member/edit").go()
        tap(await("the camera") { shown((current() as? MeowEditProfileFragment)?.view?.findViewById(R.id.iv_edit_camera)) })
        // The album is started for a result; its class name is checked.
        assertEquals(PhotoAlbumActivity::class.java.name, await("the album") { shadowOf(launcher.get()).nextStartedActivityForResult }.intent.component!!.className)
        tap(current()!!.requireView().findViewById(R.id.iv_header_back)!!)
        homeAgain()
        // The muted notice's close lay under its title with no size: a tap closes the notice.
        Router.build("/forbidden/words").addParameter("text", "Muted for spamming").addParameter("ts", TimeUtils.currentTimeMillis() / 1000 + 3600).go()
        // The notice is found by its class name used as its tag; null once it has closed.
        fun notice() = NavigatorHolder.getFragmentManager()!!.findFragmentByTag(ForbiddenWordsDialogFragment::class.java.name)
        tap(await("the notice's close") { shown(notice()?.view?.findViewById(R.id.dialog_iv_close)) })
        await("the notice closed") { (notice() == null).takeIf { it } }
        // A friend's profile: its "more" menu had no place on the page, and its rows (65 px each) put the third below
        // the window. Each entry takes a tap: remove friend and block ask first (cancelled here), report opens the centre.
        val mia = server.state.createAccount("mia@mail.example")
        // Stored as friends on the server, so the profile loads with a friend relation.
        server.state.friendships += setOf(me.id, mia.id)
        Router.build("/meow/profile/main").addParameter("uid", mia.id).go()
        // Awaited until the popup fragment knows the relation is a friend's and its image shows
        // with a size.
        val more = await("the more button, the relation known") { (current() as? MeowProfileMainFragment)?.view?.findViewById<FragmentContainerView>(R.id.meow_fcv_profile_main_popup)
            ?.getFragment<MeowProfilePopupFragment>()?.takeIf { it.mCurrentRelation?.is_friend() == true }?.mViewBinding?.image?.let { shown(it) } }
        var menu: PopupWindow? = null
        // Each menu entry is paired with the question it asks; report has none, so the loop ends
        // there.
        for ((entry, asks) in listOf(Str.profile_menu_delete_friend to Str.profile_confirm_delete_friend, Str.msg_api_black to Str.msg_api_make_sure_black_user, Str.msg_api_report to null)) {
            // The more button's guard drops a tap within a second of the last: tap until the menu opens.
            val last = menu
            // A popup counts only while showing and when it is not the one from the round before;
            // until then each poll taps more and returns null to poll again.
            menu = await("the menu") { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing && it !== last } ?: run { tap(more); null } }
            val list = menu.contentView.findViewById<RecyclerView>(R.id.meow_menu_list)!!
            // The menu has three entries each time.
            assertEquals(3, list.adapter!!.itemCount)
            // The entry is matched by its label in the app's language.
            tap(await("the entry") { (0 until list.childCount).map(list::getChildAt).firstOrNull { it.findViewById<TextView>(R.id.text_menu)!!.text.toString() == LocaleUtils.getString(entry) } })
            if (asks == null) break
            val dialog = await("the question") { NavigatorHolder.getFragmentManager()?.fragments?.filterIsInstance<UiKitMeowCommonDialogFragment>()?.firstOrNull()?.view }
            // The question's title must be the string paired with the entry.
            assertEquals(LocaleUtils.getString(asks), dialog.findViewById<TextView>(R.id.tv_title)!!.text.toString())
            // leftBtn answers the question, which must close before the next round.
            tap(dialog.findViewById(R.id.leftBtn)!!)
            await("the question closed") { NavigatorHolder.getFragmentManager()!!.fragments.none { it is UiKitMeowCommonDialogFragment }.takeIf { it } }
        }
        // Report opens the report centre with no question first.
        await("the report centre") { current() as? ReportCenterFragment }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun photosBeingUploadedShowAsUploadingCellsAndOpenOnceUploaded() {
        // The picked photos show as uploading cells while they upload (a tap opens nothing), and once uploaded a tap opens them.
        Router.build("/meow/profile/main").addParameter("uid", me.id).go()
        // The member's own grid, awaited until it holds its single first cell.
        val grid = await("the photo grid") { (current() as? MeowProfileMainFragment)?.view?.findViewById<RecyclerView>(R.id.meow_rv_photo_list)?.takeIf { it.childCount == 1 } }
        // The first cell opens the take-photo page, whose album row starts the album.
        tap(grid.getChildAt(0))
        tap(shown(ProfileTakePhotoFragment::class.java, R.id.llAlbum))
        val album = await("the album") { shadowOf(launcher.get()).nextStartedActivityForResult?.takeIf { it.intent.component?.className == PhotoAlbumActivity::class.java.name } }
        val picked = (1..2).map { i -> File(RuntimeEnvironment.getApplication().cacheDir, "p$i.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }.absolutePath }
        // The cells after the first, split by whether they hold an uploading view.
        fun cells(uploading: Boolean) = (1 until grid.childCount).map(grid::getChildAt).filter { (it.findViewById<View>(R.id.tv_uploading) != null) == uploading }
        // The stand-in, whose answers wait for its state, holds the upload back until the cells are seen.
        synchronized(server.state) {
            // Inside the lock the two picked paths come back from the album, and the uploads start
            // but get no answer yet.
            shadowOf(launcher.get()).receiveResult(album.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra(PickerDelegateFragment.KEY_PICK_PHOTO, ArrayList(picked)))
            // Two uploading cells plus the first cell make three; the first uploading cell is
            // tapped.
            tap(await("the uploading cells") { cells(true).takeIf { it.size == 2 && grid.childCount == 3 }?.first() })
            shadowOf(Looper.getMainLooper()).idle()
            // The tap opened nothing: the profile is still current.
            assertTrue(current() is MeowProfileMainFragment)
        }
        // With the lock released the uploads finish, the cells turn into photos, and a tap on one
        // opens the preview.
        tap(await("the uploaded photos") { cells(false).takeIf { it.size == 2 }?.first() })
        await("the preview") { current() as? MeowPicturePreviewFragment }
    }
}
