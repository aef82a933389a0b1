/*
 * Makes a real game invitation through MsgGameViewModel, then opens the match screen by route with
 * the friend, the invitation's message id and a send time 3 s in the past. The test checks the
 * countdown label and that the cancel tap removes the invitation on the server. TimeUtils must be
 * initialized before the invitation, so that the send time and the screen's countdown read the
 * same clock.
 */
package com.misarix.msg.game

import androidx.fragment.app.FragmentActivity
import app.net.Resource2
import app.router.Router
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import com.cydanix.core.common.data.member.Member
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import time.TimeUtils

/** On screen: /msg/meow/game_match opened through its route counts down the invitation and cancels it. */
@RunWith(RobolectricTestRunner::class)
class MsgGameMatchFragmentTest {

    private val server = BackendServer.start()
    private val account = server.state.createAccount("game@mail.example")
    private val friend = server.state.createAccount("friend@mail.example")

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    @Test
    fun theMatchScreenCountsDownAndCancelsTheInvitation() {
        AppClient.openApp(server, account)
        // The app's clock as its start sets it (AppLifecycle.onInit): from here it runs on the host's clock, so no
        // second of wall time passes between the invitation's time and the screen's countdown.
        TimeUtils.initialize()
        val vm = MsgGameViewModel()
        vm.inviteMatch(Member().apply { member_id = friend.id })
        assertTrue(await { vm.inviteMatchLiveData.value } is Resource2.Success<*>)
        // single() also asserts that exactly one invitation was made. Its msgId is what the screen
        // will cancel.
        val invite = server.state.social.invites.single()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = Router.build("route://msg/meow/game_match").addParameter("member_id", friend.id)
            .addParameter("msg_id", invite.msgId).addParameter("msg_time", TimeUtils.currentTimeMillis() / 1000 - 3)
            .go() as MsgGameMatchFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        ShadowLooper.idleMainLooper()
        // The generated binding is bound to the already-created view, only to reach its text
        // views.
        val binding = com.misarix.msg.game.databinding.MsgFragmentGameMatchBinding.bind(screen.requireView())
        // Invited 3 s ago with a 10 s countdown: 7 s are left.
        assertEquals("Matching(7s)", binding.matchView.text.toString())

        binding.cancelView.performClick()
        // The cancel goes to the server asynchronously, so the test polls until the server's
        // invitation list is empty.
        await { server.state.social.invites.takeIf { it.isEmpty() } }
    }
}
