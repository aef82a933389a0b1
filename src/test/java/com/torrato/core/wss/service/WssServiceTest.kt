package com.torrato.core.wss.service

import android.content.Intent
import android.os.Looper
import app.event.EventListener2
import app.storage.StorageManager2
import app.wss.WssClient
import backend.BackendServer
import backend.WssEndpoint
import com.torrato.base.network.NetworkService
import com.torrato.core.wss.bean.WssConfig
import com.torrato.core.wss.bean.WssRequestMessage
import com.torrato.core.wss.bean.WssResponseMessage
import com.torrato.core.wss.proto.Packet
import com.torrato.core.wss.service.single.WebSocketWrapper
import core.AppContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** WssClient starts WssService, which connects to the websocket stand-in, joins a room, receives and beats. */
@RunWith(RobolectricTestRunner::class)
class WssServiceTest {
    private val server = BackendServer.start()
    private val wss = WssEndpoint.start(server.state)
    private val account = server.state.createAccount("wss@mail.example")
    private val received = CopyOnWriteArrayList<WssResponseMessage>()
    private val observer = EventListener2<WssResponseMessage> { it?.let(received::add) }
    private lateinit var service: ServiceController<WssService>

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(context)
        StorageManager2.initialize(context)
        NetworkService.attach(context, null)
        val config = WssConfig().apply {
            wssUrl = wss.url
            auth = server.state.openSession(account).token
            uid = account.id
            enableCoroutine = false
            enableNewQueue = true
            heartBeatRate = 300
        }
        WssClient.addObserver(observer)
        WssClient.init(context, account.memberId, config, null)
        // The system creates the service for the start request WssClient made.
        val start = shadowOf(context).nextStartedService
        assertEquals("start", start.getStringExtra("action"))
        service = Robolectric.buildService(WssService::class.java, start).create().startCommand(0, 1)
    }

    @After
    fun tearDown() {
        WssClient.removeObserver(observer)
        service.destroy()
        wss.close()
        server.close()
    }

    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            // The heartbeat and the code's delayed steps are posted to the main looper: let its clock run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("not in time: $what")
    }

    @Test
    fun joinsARoomReceivesItsPacketsAndBeats() {
        // The service's create and its start request each connect, and the second may replace the first socket:
        // a join goes out once the socket that the service keeps, the newest one, has carried a heartbeat.
        await("socket open") { WssClient.retryCount == 2 && wss.connections.lastOrNull()?.heartbeats.orEmpty().isNotEmpty() }

        service.withIntent(Intent().putExtra("action", "join_room").putExtra("room_Name", "room-7")).startCommand(0, 2)
        await("joined") { wss.connections.any { "room-7" in it.rooms } }
        val connection = wss.connections.single { "room-7" in it.rooms }
        assertEquals(account.id, connection.account.id)

        val id = wss.sendToRoom("room-7", "gift", """{"count":3}""")
        await("packet at the listener") { received.isNotEmpty() }
        assertEquals("gift", received.single().type)
        assertEquals("""{"count":3}""", String(received.single().data as ByteArray))
        await("ack") { connection.received.any { it.transferType == Packet.TransferType.AckMsg && it.ackBody.uniqueId == id } }

        await("heartbeat") { connection.heartbeats.isNotEmpty() }
        // The server's heartbeat answer is a PONG, which reaches no listener.
        assertEquals(1, received.size)
    }

    @Test
    fun aDroppedSocketReconnectsOnTheNextHeartbeat() {
        await("socket open") { WssClient.retryCount == 2 && wss.connections.isNotEmpty() }
        val dropped = wss.connections.toList()
        dropped.forEach { it.drop() }
        // The failed state (5) may already have given way to the reconnect when the loop looks.
        await("failure seen") { WssClient.retryCount == 5 || wss.connections.size > dropped.size }

        // The next heartbeat finds the socket gone and connects anew.
        await("reconnected") { WssClient.retryCount == 2 && wss.connections.size > dropped.size }
        await("beats on the new socket") { wss.connections.drop(dropped.size).any { it.heartbeats.isNotEmpty() } }
    }

    @Test
    fun whatTheCoroutineSocketSendsBeforeItOpensArrives() {
        val wrapper = WebSocketWrapper(PacketReceiver { true })
        val join = Packet.TransferMsgMeta.newBuilder().setTransferType(Packet.TransferType.JoinRoom)
            .setJoinRoomRq(Packet.JoinRoomRq.newBuilder().setRoomId("room-9")).build()
        wrapper.send(WssRequestMessage(join, needRetry = true))
        await("joined") { wss.connections.any { "room-9" in it.rooms } }
        wrapper.closeSocket(1000, "done")
    }

    @Test
    fun aCoroutineSocketClosedWhileConnectingEndsClosed() {
        val wrapper = WebSocketWrapper(PacketReceiver { true })
        wrapper.closeSocket(1001, "destroy")
        await("closed") { wrapper.getConnectionState() == 4 }
    }
}
