package com.altaza.cocos

import backend.AppClient.await
import backend.BackendServer
import com.misarix.live.magnet.LiveFloatViewFragment
import com.misarix.live.magnet.LiveRoomHost
import im.zego.zegoexpress.ZegoExpressEngine
import navigation.FloatViewChecker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The game's joinVoiceRoom call opens the voice room's float panel, which joins the room; its scene changes fold and open it. */
@RunWith(RobolectricTestRunner::class)
class CocosNativeBridgeTest {

    /**
     * Each test instance starts its own server and account; tearDown hands the server to
     * LiveRoomHost.close.
     */
    private val server = BackendServer.start()
    private val me = server.state.createAccount("cocos@mail.example")

    @After
    fun tearDown() = LiveRoomHost.close(server)

    @Test
    fun joinVoiceRoomOpensTheFloatPanelOnlyForARoom() {
        LiveRoomHost.logIn(server, me)
        val activity = LiveRoomHost.start()

        // No room (id 0): nothing opens.
        CocosNativeBridge.joinVoiceRoom("""{"room_id":0,"mic_seq":1}""")
        // Running the main looper's pending tasks first means a panel posted for room 0 would
        // already be showing, so the negative check has something to catch.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(FloatViewChecker.isLiveFloatViewShowing())

        CocosNativeBridge.joinVoiceRoom("""{"room_id":42,"mic_seq":2}""")
        val panel = await { activity.supportFragmentManager.findFragmentByTag("LiveFloatViewFragment") as? LiveFloatViewFragment }
        assertEquals(42 to 2, panel.roomId to panel.micSeq)
        assertTrue(FloatViewChecker.isLiveFloatViewShowing())
        // The expected stream id joins room 42, the fixed MEOWME tag and the member's memberId
        // with underscores.
        assertEquals("42_MEOWME_${me.memberId}", await { ZegoExpressEngine.createEngine(null, null).publishingStreamID })
        // The server records this account in room 42 at seat 2, the mic_seq that was sent.
        assertEquals(2, server.state.social.rooms[42]!![me.id]!!.seq)

        // The game leaving the square folds the panel to one member; back in the square it opens in full.
        CocosNativeBridge.onGameSceneChanged("scene=home")
        await { panel.childFragmentManager.findFragmentByTag("FloatFoldPanelFragment")?.view }
        CocosNativeBridge.onGameSceneChanged("scene=square")
        await { panel.childFragmentManager.findFragmentByTag("FloatExpandPanelFragment")?.view }
    }

    @Test
    fun aReleaseBuildWithANetworkTellsTheGameItIsNotATest() {
        LiveRoomHost.logIn(server, me)
        LiveRoomHost.start()
        assertEquals(0, com.google.gson.JsonParser.parseString(CocosNativeBridge.getGlobalConfig()).asJsonObject["test"].asInt)
    }
}
