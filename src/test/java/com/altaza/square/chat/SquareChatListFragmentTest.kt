package com.altaza.square.chat

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.router.Router
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import backend.altaza
import app.net.Resource2
import com.torrato.core.im.ImService
import com.torrato.core.im.parser.CustomAttachParser
import com.altaza.ground.chat.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import org.robolectric.shadows.ShadowToast

/** Through the screen: the square opened from Cocos loads its history; /meow/square/chat_list lists it and sends what is typed. */
@RunWith(RobolectricTestRunner::class)
class SquareChatListFragmentTest {

    private val server = BackendServer.start()
    private val sender = server.state.createAccount("sender@mail.example")

    @Before
    fun setUp() {
        AppClient.openApp(server, sender)
    }

    @After
    fun tearDown() {
        Router.build("/meow/square/cache/chat_model").addParameter("is_open", 0).go()
        AppClient.disconnect()
        server.close()
    }

    @Test
    fun theScreenListsTheHistoryAndSendsWhatIsTyped() {
        // A view model created directly sends the first message, so the server holds history
        // before the square is opened.
        SquareChatListViewModel().sendMessage("earlier")
        // takeIf turns an empty list into null, so the wait ends once the server has stored the
        // message.
        await { server.state.altaza.squareMessages.takeIf { it.isNotEmpty() } }
        Router.build("/meow/square/cache/chat_model").addParameter("is_open", 1).go()
        // The wait ends only after the manager's view model has loaded the history, so the
        // fragment has it to bind.
        await { SquareChatManager.viewModel?.messageListLive?.value?.takeIf { it.isNotEmpty() } }

        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val activity = controller.setup().get()
        val fragment = Router.build("route://meow/square/chat_list").go() as SquareChatListFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs pending main-thread work so the adapter has received the history before its count
        // is read.
        ShadowLooper.idleMainLooper()
        // One row: the message sent before the square was opened.
        assertEquals(1, fragment.requireView().findViewById<RecyclerView>(R.id.square_rv_chat_list)!!.adapter!!.itemCount)

        val input = fragment.childFragmentManager.findFragmentByTag("SquareMsgInputFragment") as SquareMsgInputFragment
        input.meowInputEditText.text = "hello square"
        // The send button ignores a tap within a second of the last one (of the clock, which starts near zero).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        input.meowInputBtnSend.performClick()
        // Two messages, the earlier one and this one; last() is the newest, which is the one
        // typed.
        await { server.state.altaza.squareMessages.takeIf { it.size == 2 } }
        assertEquals("hello square", server.state.altaza.squareMessages.last().get("content").asString)
        // The app's toasts show their text in their own view.
        await { ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(com.torrato.core.common.R.id.text)?.text?.toString()?.takeIf { it == "Sent" } }
    }

    @Test
    fun aClosedSquaresViewModelTakesNoMorePushes() {
        ImService.initializeWithConfig(RuntimeEnvironment.getApplication()) {
            apiKey = "test-app-key"
            attachmentParser = CustomAttachParser()
        }
        ImService.loginWithBuilder(sender.id, server.state.openSession(sender).token, forceLogin = true)
        try {
            // The square opens only once isOnline(justLoginSuccess = true) is true, that is, after
            // the IM login has completed.
            await { ImService.isOnline(justLoginSuccess = true).takeIf { it } }
            Router.build("/meow/square/cache/chat_model").addParameter("is_open", 1).go()
            // The view model held while the square is open, kept so its list can be checked after
            // the square closes.
            val closed = SquareChatManager.viewModel!!
            // Closing waits until the server lists the sender as a square member, so the close
            // comes after the join has reached the server.
            await { server.state.altaza.squareMembers.takeIf { sender.id in it } }
            Router.build("/meow/square/cache/chat_model").addParameter("is_open", 0).go()
            // Opened again, the square's new view model gets the pushed message, and the closed one no longer does.
            Router.build("/meow/square/cache/chat_model").addParameter("is_open", 1).go()
            val open = SquareChatManager.viewModel!!
            open.sendMessage("after reopening")
            // Waits until the push reaches the new view model as a Resource2.Success with data.
            await { (open.pushData.value as? Resource2.Success)?.data }
            // Idling the main looper lets any delivery to the closed view model run before its
            // list is read, so the empty list is meaningful.
            ShadowLooper.idleMainLooper()
            assertEquals(0, closed.messageListLive.value!!.size)
        } finally {
            // logout2 runs in finally, so the IM service is logged out even when an assertion
            // fails.
            ImService.logout2()
        }
    }
}
