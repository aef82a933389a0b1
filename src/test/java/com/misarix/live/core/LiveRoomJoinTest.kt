/*
 * Runs MeowLiveViewModel against an in-process BackendServer and ZegoRtcViewModel against the
 * engine from ZegoExpressEngine.createEngine, checking when the server hands out room tokens. A
 * token goes only to a member holding a mic seat, so requestMicOn comes first. The token it
 * returns logs into the RTC room, and a refresh request yields a new token that refreshToken
 * passes on to the engine. LiveRoomHost logs the account in before each test and closes the server
 * after.
 */
package com.misarix.live.core

import backend.AppClient.await
import app.net.Resource2
import backend.BackendServer
import com.misarix.live.core.bean.MicActionBean
import com.misarix.live.core.bean.RoomTokenResponse
import com.misarix.live.magnet.LiveRoomHost
import com.misarix.rtc.zego.ZegoRtcViewModel
import com.misarix.rtc.zego.bean.ZegoRtcUser
import im.zego.zegoexpress.ZegoExpressEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The voice room's token rules below the float panel (the panel itself: LiveFloatViewFragmentTest): a token about
 * to expire is renewed in the RTC room; no seat, no token.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRoomJoinTest {

    private val server = BackendServer.start()
    private val account = server.state.createAccount("live@mail.example")

    @Before
    fun setUp() = LiveRoomHost.logIn(server, account)

    @After
    fun tearDown() = LiveRoomHost.close(server)

    @Test
    fun aTokenAboutToExpireIsFetchedAgainAndRenewedInTheRoom() {
        val live = MeowLiveViewModel()
        val rtc = ZegoRtcViewModel()
        // createEngine(null, null) returns the engine the RTC view model drives, so its token can
        // be read here.
        val engine = ZegoExpressEngine.createEngine(null, null)
        live.requestMicOn(MicActionBean(42, 1))
        val token = ((await { live.micOnResult.value } as Resource2.Success).data as RoomTokenResponse).token!!
        rtc.loginRoom(ZegoRtcUser(42, account.memberId, token))

        // Passing true asks for a refresh, which the response's isRefresh confirms.
        live.getRoomToken(42, true)
        val renewed = await { (live.roomToken.value as? Resource2.Success)?.data as? RoomTokenResponse }
        assertTrue(renewed.isRefresh)
        rtc.refreshToken(renewed.token!!)
        assertEquals(renewed.token, engine.token)
        // The server maps each token to its account id and room id.
        assertEquals(account.id to 42, server.state.social.roomTokens[renewed.token])
    }

    @Test
    fun noSeatGetsNoTokenAndCannotLeaveASeat() {
        val live = MeowLiveViewModel()
        live.getRoomToken(7, false)
        // Without a seat the token request fails, and the Error text names the room.
        assertEquals("not on a mic of room 7", (await { live.roomToken.value } as Resource2.Error).error)
        live.requestMicOff(MicActionBean(7, 1))
        assertTrue(await { live.micOffResult.value } is Resource2.Error)
        // Neither refused call leaves a token behind on the server.
        assertTrue(server.state.social.roomTokens.isEmpty())
    }
}
