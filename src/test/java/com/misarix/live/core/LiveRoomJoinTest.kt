package com.misarix.live.core

import backend.AppClient
import backend.AppClient.await
import app.net.Resource2
import app.storage.StorageManager2
import backend.BackendServer
import com.misarix.live.core.bean.MicActionBean
import com.misarix.live.core.bean.QueryRoomMembersResponse
import com.misarix.live.core.bean.RoomTokenResponse
import com.misarix.rtc.zego.ZegoRtcViewModel
import com.misarix.rtc.zego.bean.ZegoRtcUser
import com.torrato.base.network.NetworkService
import core.AppContextHolder
import locale.LocaleUtils
import com.torrato.base.network.legacy.ApiService
import im.zego.zegoexpress.ZegoExpressEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J43: joining a voice room as the float panel does: take a mic seat (MeowLiveViewModel) for a room
 * token from the backend stand-in, log into the RTC room with it and publish (ZegoRtcViewModel).
 */
@RunWith(RobolectricTestRunner::class)
class LiveRoomJoinTest {

    private val server = BackendServer.start()
    private val account = server.state.createAccount("live@mail.example")
    private val other = server.state.createAccount("other@mail.example")

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        StorageManager2.initialize(context)
        AppContextHolder.setContext(context)
        LocaleUtils.setAppContext(context)
        NetworkService.attach(context, null)
        NetworkService.config.apiConfig.serverUrl = server.baseUrl
        NetworkService.config.useClient(ApiService.ClientType.FULL)
        AppClient.logIn(server, account)
    }

    @After
    fun tearDown() {
        AppClient.disconnect()
        ZegoExpressEngine.destroyEngine(null)
        server.close()
    }

    @Test
    fun takingAMicGivesATokenThatLogsIntoTheRtcRoomAndPublishes() {
        val live = MeowLiveViewModel()
        val rtc = ZegoRtcViewModel()
        val engine = ZegoExpressEngine.createEngine(null, null)

        live.requestMicOn(MicActionBean(42, 1))
        val token = ((await { live.micOnResult.value } as Resource2.Success).data as RoomTokenResponse).token!!
        assertEquals(account.id to 42, server.state.social.roomTokens[token])

        rtc.loginRoom(ZegoRtcUser(42, account.memberId, token))
        assertTrue(await { rtc.loginStatusChangeLiveData.value })
        rtc.startPublishingStream(true)
        rtc.muteMicrophone(true)
        assertEquals(listOf<Any?>("42", account.memberId, token, "42_MEOWME_${account.memberId}", true),
            listOf(engine.roomID, engine.user.userID, engine.token, engine.publishingStreamID, engine.isMicrophoneMuted))

        // A token about to expire is fetched again and renewed in the room.
        live.getRoomToken(42, true)
        val renewed = await { (live.roomToken.value as? Resource2.Success)?.data as? RoomTokenResponse }
        assertTrue(renewed.isRefresh)
        rtc.refreshToken(renewed.token!!)
        assertEquals(renewed.token, engine.token)

        // Alone on the mic: the member list comes back and the mic state says no one else is there.
        live.fetchMembers(42)
        assertEquals(1, ((await { live.members.value } as Resource2.Success).data as QueryRoomMembersResponse).members!!.size)
        assertEquals(false, await { live.micState.value }.first)

        live.requestMicOff(MicActionBean(42, 1))
        assertTrue(await { live.micOffResult.value } is Resource2.Success<*>)
        rtc.logoutRoom()
        assertEquals(null, engine.roomID)
        assertEquals(null, engine.publishingStreamID)
    }

    @Test
    fun aTakenSeatOrNoSeatGetsNoToken() {
        server.state.social.rooms[7] = linkedMapOf(other.id to backend.MicSeat(other, 1))
        val live = MeowLiveViewModel()

        live.requestMicOn(MicActionBean(7, 1))
        assertEquals("mic seat 1 is taken", (await { live.micOnResult.value } as Resource2.Error).error)
        live.getRoomToken(7, false)
        assertEquals("not on a mic of room 7", (await { live.roomToken.value } as Resource2.Error).error)
        live.requestMicOff(MicActionBean(7, 1))
        assertTrue(await { live.micOffResult.value } is Resource2.Error)
        assertTrue(server.state.social.roomTokens.isEmpty())
    }
}
