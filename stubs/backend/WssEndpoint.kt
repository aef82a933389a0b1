/*
 * Backend stand-in (see BackendServer): the app's realtime websocket server, on its own loopback port (the JDK's
 * HTTP server cannot hand a connection over to a websocket). It takes the upgrade from a client whose
 * Authorization header is a live session (else 401 with an auth_error header, which the app reacts to), reads the
 * binary frames the app sends (each a Packet.TransferMsgMeta: heartbeats, room joins and leaves, acks) and keeps
 * them per connection, and sends SendMsg packets to the clients in a room. The app reaches it through its own
 * setting, pre_host_wss (which the home puts in WssClient.config.wssUrl); each BackendServer starts one.
 */
package backend

import com.google.protobuf.ByteString
import com.torrato.core.wss.proto.Packet
import java.io.Closeable
import java.io.DataInputStream
import java.io.IOException
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class WssEndpoint private constructor(private val state: BackendState) : Closeable {

    /** One client socket: who it is, the rooms it joined and every packet it sent, in order. */
    inner class Connection(private val socket: Socket, val account: Account) {
        val rooms: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
        val received = CopyOnWriteArrayList<Packet.TransferMsgMeta>()
        private val out: OutputStream = socket.getOutputStream()

        val heartbeats: List<Packet.TransferMsgMeta> get() = received.filter { it.transferType == Packet.TransferType.HeartBeat }

        fun send(packet: Packet.TransferMsgMeta) = writeFrame(0x2, packet.toByteArray())

        @Synchronized
        fun writeFrame(opcode: Int, payload: ByteArray) {
            out.write(0x80 or opcode)
            when {
                payload.size < 126 -> out.write(payload.size)
                payload.size < 65536 -> { out.write(126); out.write(payload.size shr 8); out.write(payload.size and 0xff) }
                else -> { out.write(127); for (i in 7 downTo 0) out.write(((payload.size.toLong() shr (8 * i)) and 0xff).toInt()) }
            }
            out.write(payload)
            out.flush()
        }

        /** Ends the TCP connection with no closing handshake, as a dropped network does. */
        fun drop() = socket.close()

        internal fun serve(input: DataInputStream) {
            while (true) {
                val head = input.readUnsignedByte()
                val second = input.readUnsignedByte()
                var length = (second and 0x7f).toLong()
                if (length == 126L) length = input.readUnsignedShort().toLong() else if (length == 127L) length = input.readLong()
                val mask = if (second and 0x80 != 0) ByteArray(4).also { input.readFully(it) } else null
                val payload = ByteArray(length.toInt()).also { input.readFully(it) }
                mask?.let { m -> for (i in payload.indices) payload[i] = (payload[i].toInt() xor m[i % 4].toInt()).toByte() }
                // Only the opcode is read, and the FIN bit (0x80 of head) is never checked. Text
                // (0x1) and continuation (0x0) frames fall through the when and are dropped. RFC
                // 6455 has a server accept text frames and reassemble a message sent over several
                // frames.
                when (head and 0x0f) {
                    0x2 -> onPacket(Packet.TransferMsgMeta.parseFrom(payload))
                    0x8 -> { writeFrame(0x8, payload.copyOf(minOf(payload.size, 2))); socket.close(); return }
                    0x9 -> writeFrame(0xA, payload)
                }
            }
        }

        private fun onPacket(packet: Packet.TransferMsgMeta) {
            received += packet
            when (packet.transferType) {
                Packet.TransferType.JoinRoom -> rooms += packet.joinRoomRq.roomId
                Packet.TransferType.LeaveRoom -> rooms -= packet.leaveRoomRq.roomId
                Packet.TransferType.HeartBeat -> send(Packet.TransferMsgMeta.newBuilder().setTransferType(Packet.TransferType.HeartBeat).build())
                else -> {}
            }
        }
    }

    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    val connections = CopyOnWriteArrayList<Connection>()

    /** The URL to put in WssClient.config.wssUrl. */
    val url: String get() = "ws://${server.inetAddress.hostAddress}:${server.localPort}/wss"

    init {
        Thread({ accept() }, "wss-stand-in").apply { isDaemon = true }.start()
    }

    private fun accept() {
        while (!server.isClosed) {
            val socket = try { server.accept() } catch (e: IOException) { return }
            Thread({ handshake(socket) }, "wss-connection").apply { isDaemon = true }.start()
        }
    }

    private fun handshake(socket: Socket) {
        try {
            val input = DataInputStream(socket.getInputStream())
            val headers = HashMap<String, String>()
            // The request line is read and discarded, and the upgrade below depends only on the
            // session and Sec-WebSocket-Key. The path and the Upgrade, Connection and
            // Sec-WebSocket-Version headers are never checked, though RFC 6455 has a server check
            // them before it answers 101.
            readLine(input)
            while (true) {
                val line = readLine(input)
                if (line.isEmpty()) break
                headers[line.substringBefore(':').trim().lowercase()] = line.substringAfter(':').trim()
            }
            val account = synchronized(state) { state.session(headers["authorization"])?.account }
            val out = socket.getOutputStream()
            val key = headers["sec-websocket-key"]
            if (account == null || key == null) {
                out.write("HTTP/1.1 401 Unauthorized\r\nauth_error: token expired\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
                socket.close()
                return
            }
            val accept = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
            out.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
            out.flush()
            val connection = Connection(socket, account)
            connections += connection
            connection.serve(input)
        } catch (e: IOException) {
            socket.close()
        }
    }

    private fun readLine(input: DataInputStream): String {
        val line = StringBuilder()
        while (true) {
            val c = input.readUnsignedByte()
            if (c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }

    /** Sends a SendMsg packet to every open connection in the room; gives its unique id. */
    fun sendToRoom(roomId: String, msgType: String, data: String): String = send(msgType, data) { roomId in it.rooms }

    /** Sends a SendMsg packet to the member's own open connections (a push to that member); gives its unique id. */
    fun sendToMember(accountId: String, msgType: String, data: String): String = send(msgType, data) { it.account.id == accountId }

    private fun send(msgType: String, data: String, to: (Connection) -> Boolean): String {
        val uniqueId = UUID.randomUUID().toString()
        val packet = Packet.TransferMsgMeta.newBuilder().setTransferType(Packet.TransferType.SendMsg)
            .setSendMsgRq(Packet.SendMsgRq.newBuilder().setMsgType(msgType).setUniqueId(uniqueId)
                .setData(ByteString.copyFromUtf8(data)).setTimestamp(state.now()))
            .build()
        connections.filter(to).forEach { runCatching { it.send(packet) } }
        return uniqueId
    }

    override fun close() {
        server.close()
        connections.forEach { it.drop() }
    }

    companion object {
        fun start(state: BackendState): WssEndpoint = WssEndpoint(state)
    }
}
