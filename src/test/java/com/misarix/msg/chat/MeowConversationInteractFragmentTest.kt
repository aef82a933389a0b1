/*
 * Opens the pet conversation through its route inside a bare FragmentActivity, logged in as a
 * member whose pet is 7. The test taps the input bar to open the text input, sends a line and
 * waits for the pet's answer to appear in the chat list's adapter. It then waits out the send
 * interval, sends a second line and waits for its answer. Because rows are released after delays
 * on the main looper, every poll advances the looper by 100 ms. At the end it checks the server's
 * stored chat for pet "7".
 */
package com.misarix.msg.chat

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.pet.message.BaseMessage
import app.router.Router
import app.session.SessionManager
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import backend.petChat
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.Pet
import com.cydanix.msg.pet.MeowConversationListAdapter
import com.cydanix.msg.pet.interact.MeowInteractTextInputFragment
import com.misarix.msg.topic.MeowTopicInteractFragment
import core.AppContextHolder
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** On screen: /msg/meow_conversation opened through its route; each line typed and sent (the next after the send interval) gets the pet's answer. */
@RunWith(RobolectricTestRunner::class)
class MeowConversationInteractFragmentTest {

    private val server = BackendServer.start()
    private val account = server.state.createAccount("pet@mail.example")

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    @Test
    fun aLineSentOnTheScreenShowsThePetsAnswer() {
        AppClient.connect(server)
        AppClient.logIn(server, account)
        // The saved member carries pet 7. The server files the chat under that id, which the final
        // assertion reads back as "7".
        SessionManager.saveMember(Member().apply { member_id = account.id; pet = Pet().apply { pet_id = 7 } })
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        // The route builds below only resolve after Router.initialize has loaded the route table
        // with the application context.
        Router.initialize(RuntimeEnvironment.getApplication())
        // The task talk's route is in the same table.
        assertTrue(Router.build("route://msg/meow_task").go() is MeowTopicInteractFragment)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = Router.build("route://msg/meow_conversation").go() as MeowConversationInteractFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // Idling runs what commitNow queued, so the input bar and the child chat list exist before
        // the tap.
        ShadowLooper.idleMainLooper()

        // A tap on the input bar opens the text input; the line is typed and sent from it.
        screen.mViewBinding.inputEditText.performClick()
        ShadowLooper.idleMainLooper()
        val input = screen.childFragmentManager.fragments.filterIsInstance<MeowInteractTextInputFragment>().single()
        (input.meowInputEditText as TextView).text = "hello"
        input.meowInputBtnSend.performClick()

        val list = screen.childFragmentManager.fragments.filterIsInstance<MeowChatListFragment>().single()
        val adapter = list.mRefreshViewBinding.recyclerView.adapter as MeowConversationListAdapter
        // The rows are let out one by one on the list's handler, each after its own delay.
        val rows = await {
            // Without advancing the looper's clock, the delayed rows would never be posted and the
            // await would not end.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // isDisplayable filters out rows that are not shown on screen, so last() is the pet's
            // visible answer.
            adapter.getItems().filter(BaseMessage::isDisplayable).takeIf { it.isNotEmpty() }
        }
        assertEquals("Meow, I got \"hello\"", rows.last().content)

        // The next line goes once the send interval has passed (and a second of wall time, for the button's guard).
        val tapped = System.currentTimeMillis()
        await {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // mutableVoiceSwitch turning true marks the send interval as over. The wall-clock
            // check separately waits out the button's one-second guard.
            list.mChatViewModel.mutableVoiceSwitch.value?.takeIf { it && System.currentTimeMillis() - tapped > 1000 }
        }
        (input.meowInputEditText as TextView).text = "what did you eat?"
        input.meowInputBtnSend.performClick()
        await {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // The loop ends only when the last visible row is the answer to the second line.
            adapter.getItems().lastOrNull(BaseMessage::isDisplayable)?.takeIf { it.content == "Meow, I got \"what did you eat?\"" }
        }
        // The server keeps the whole chat in order: both lines and both answers.
        assertEquals(listOf("hello", "Meow, I got \"hello\"", "what did you eat?", "Meow, I got \"what did you eat?\""),
            server.state.petChat.chat(account, "7").map { it.content })
    }
}
