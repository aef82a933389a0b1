/*
 * Runs LiveFloatViewFragment on screen, opened through its route with a room id and a mic seq,
 * against an in-process BackendServer and the ZegoExpressEngine instance. The panel takes its
 * seat, gets a token, logs into the RTC room and publishes a stream, then shows an expand panel as
 * a child fragment. The tests act through that child's views and read the results from the server
 * state and from the engine. The panel's own MeowLiveViewModel is reached with ViewModelProvider
 * to trigger member fetches.
 */
package com.misarix.live.magnet

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.router.Router
import backend.AppClient.await
import backend.BackendServer
import backend.MicSeat
import com.misarix.live.core.MeowLiveViewModel
import com.misarix.live.magnet.databinding.LiveFragmentFloatExpandPanelBinding
import com.torrato.core.uikit.component.UiKitMeowCommonDialogFragment
import com.torrato.core.uikit.databinding.UikitFragmentMeowCommonDialogBinding
import im.zego.zegoexpress.ZegoExpressEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * On screen: the voice room's float panel, opened through its route, takes its mic seat for a room
 * token from the backend stand-in and logs into the room through the RTC stand-in; its rules (mic
 * switch, countdown, leaving, a refused seat) on the same screen.
 */
@RunWith(RobolectricTestRunner::class)
class LiveFloatViewFragmentTest {

    private val server = BackendServer.start()
    private val me = server.state.createAccount("live@mail.example")
    private val other = server.state.createAccount("other@mail.example")

    @Before
    fun setUp() = LiveRoomHost.logIn(server, me)

    @After
    fun tearDown() = LiveRoomHost.close(server)

    /**
     * Each call starts a new host activity. The route builds the panel from room_id and mic_seq,
     * and the panel is committed under the tag the app uses.
     */
    private fun openPanel(): LiveFloatViewFragment {
        val activity = LiveRoomHost.start()
        val panel = Router.build("route://live/float/panel").addParameter("room_id", 42).addParameter("mic_seq", 1)
            .go() as LiveFloatViewFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, panel, "LiveFloatViewFragment").commitNow()
        return panel
    }

    /** The panel expanded once it joined, and the RTC stand-in's engine publishing the member's stream. */
    private fun expanded(panel: Fragment): Pair<LiveFragmentFloatExpandPanelBinding, ZegoExpressEngine> {
        // The expand panel appears only after the join completes, so await polls for its view.
        val view = await { panel.childFragmentManager.findFragmentByTag("FloatExpandPanelFragment")?.view }
        val engine = ZegoExpressEngine.createEngine(null, null)
        // Waiting for a stream id means publishing has started before any check reads the engine.
        await { engine.publishingStreamID }
        return LiveFragmentFloatExpandPanelBinding.bind(view) to engine
    }

    @Test
    fun theRoutedPanelTakesItsSeatForATokenAndJoinsTheRtcRoomThenLeaves() {
        val panel = openPanel()
        val (panelView, engine) = expanded(panel)
        // Exactly one token on the server belongs to me in room 42.
        val token = server.state.social.roomTokens.entries.single { it.value == me.id to 42 }.key
        // The stream id joins the room id, the fixed MEOWME part and the member id.
        assertEquals(listOf("42", me.memberId, token, "42_MEOWME_${me.memberId}"),
            listOf(engine.roomID, engine.user.userID, engine.token, engine.publishingStreamID))
        // The seat is held with seq 1, the mic_seq passed through the route.
        assertEquals(1, server.state.social.rooms[42]!![me.id]!!.seq)

        // Leaving: the close button asks first; confirmed, the seat is given up and the room left.
        panelView.roomCloseButton.performClick()
        val expand = panel.childFragmentManager.findFragmentByTag("FloatExpandPanelFragment")!!
        // The confirmation dialog is a child of the expand panel, not of the float panel.
        val dialog = await { expand.childFragmentManager.fragments.filterIsInstance<UiKitMeowCommonDialogFragment>().singleOrNull()?.view }
        // The right button confirms leaving.
        UikitFragmentMeowCommonDialogBinding.bind(dialog).rightBtn.performClick()
        await { panel.takeIf { it.isRemoving || !it.isAdded } }
        // Idling lets the leave work posted to the main thread finish before the server and engine
        // are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(server.state.social.rooms[42]!![me.id])
        assertNull(engine.roomID)
    }

    @Test
    fun theMicSwitchMutesThroughTheServerAndTheCountdownWaitsForASecondMember() {
        val panel = openPanel()
        val (panelView, engine) = expanded(panel)

        panelView.micSwitch.performClick()
        await { engine.isMicrophoneMuted.takeIf { it } }
        // A muted mic is stored on the seat as status 1, and unmuting sets it back to 0.
        assertEquals(1, server.state.social.rooms[42]!![me.id]!!.status)
        Thread.sleep(1100)
        panelView.micSwitch.performClick()
        await { engine.isMicrophoneMuted.takeIf { !it } }
        assertEquals(0, server.state.social.rooms[42]!![me.id]!!.status)

        // Alone on the mic the panel waits; once someone else sits down it times the talk.
        val live = ViewModelProvider(panel)[MeowLiveViewModel::class.java]
        live.fetchMembers(42)
        await { panelView.countdownView.text.toString().takeIf { it.startsWith("Waiting") } }
        // A second member in seat 2 is added straight into the server state.
        server.state.social.rooms[42]!![other.id] = MicSeat(other, 2)
        live.fetchMembers(42)
        await { panelView.countdownView.text.toString().takeIf { it.startsWith("Time") } }
    }

    @Test
    fun thePanelClosesWhenItHasNoSeat() {
        // A taken seat: no token, no room.
        server.state.social.rooms[42] = linkedMapOf(other.id to MicSeat(other, 1))
        val refused = openPanel()
        // A refused seat makes the panel remove itself without getting a token or joining a room.
        await { refused.takeIf { !it.isAdded } }
        assertFalse(server.state.social.roomTokens.values.any { it.first == me.id })
        assertNull(ZegoExpressEngine.createEngine(null, null).roomID)

        // Seated, then gone from the room's member list (taken off the mic): the panel leaves the room.
        server.state.social.rooms.clear()
        val panel = openPanel()
        val (_, engine) = expanded(panel)
        // Removing me from the room means the next member fetch no longer lists me, and the panel
        // leaves the RTC room and closes.
        server.state.social.rooms[42]!!.remove(me.id)
        ViewModelProvider(panel)[MeowLiveViewModel::class.java].fetchMembers(42)
        await { panel.takeIf { !it.isAdded } }
        assertNull(engine.roomID)
    }
}
