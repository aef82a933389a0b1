/*
 * Backend stand-in (see BackendServer): the AI pet chat of com/cydanix/msg/pet/PetChatApi and the speech
 * socket of MeowAudioStreamService. The pet's language model and speech recogniser are services that
 * cannot be had: the pet answers each message with a reply that names what it got, and the speech socket
 * counts the audio it is sent and, on AUDIO_DONE, says how much it heard. Messages are kept per member and pet,
 * oldest first; history pages count from the newest. A reply stays unread until chat_receipt. When the
 * member's text talks of food, the pet also asks for the first food on the store's shelf (a feeding message,
 * type 2 with its item_id), which the history then holds. A mood card
 * (message type 3) is chosen once, with a card from 1 to 5.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.Closeable
import java.io.DataInputStream
import java.io.IOException
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** One chat message; subject 1 is the member, 2 the pet. Status 1 read, 2 unread. */
class PetChatMsg(
    val id: String, val subject: Int, val type: Int, var content: String?, val timeMillis: Long,
    var status: Int = 1, var ossUrl: String? = null, var duration: Long = 0,
    var moodCard: Int = 0, var moodCardEnd: Long = 0, var itemId: Int = 0,
)

class PetChatState {
    /** Messages by member id and pet id. */
    val chats = HashMap<Pair<String, String>, MutableList<PetChatMsg>>()
    var nextId = 1

    fun chat(account: Account, petId: String): MutableList<PetChatMsg> = chats.getOrPut(account.id to petId) { ArrayList() }
}

private val petChatStates = WeakHashMap<BackendState, PetChatState>()

val BackendState.petChat: PetChatState get() = synchronized(petChatStates) { petChatStates.getOrPut(this) { PetChatState() } }

object PetChatEndpoints : BackendModule {
    private fun historyTime(millis: Long) = SimpleDateFormat("MM/dd hh:mm:ssa ''yy Z", Locale.US).format(millis)
    private fun replyTime(millis: Long) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).format(millis)

    /** The chat endpoints nest their payload once more under "data". */
    private fun wrap(data: JsonObject) = JsonObject().apply { add("data", data) }

    private fun json(msg: PetChatMsg) = JsonObject().apply {
        addProperty("id", msg.id)
        addProperty("msg_type", msg.type)
        addProperty("time", historyTime(msg.timeMillis))
        addProperty("content", msg.content)
        addProperty("oss_url", msg.ossUrl)
        addProperty("can_play", msg.ossUrl != null)
        addProperty("duration", msg.duration)
        addProperty("subject", msg.subject)
        addProperty("status", msg.status)
        addProperty("mood_card", msg.moodCard)
        addProperty("mood_card_end", msg.moodCardEnd)
        addProperty("item_id", msg.itemId)
    }

    override fun install(routes: Routes, state: BackendState) {
        fun find(account: Account, id: String?) = state.petChat.chats.filterKeys { it.first == account.id }.values.flatten().firstOrNull { it.id == id }

        routes.post("/live/v1/pet/receive_msg_new") { req ->
            val account = state.session(req.token)?.account ?: return@post failure(401, "not logged in")
            val petId = req.params["pet_id"]?.takeIf { it.isNotBlank() } ?: return@post failure(400, "no pet_id")
            val text = req.params["chat_recode"]
            val hint = req.params["chat_hint"]?.toIntOrNull()
            val voice = req.params["meta[content]"]
            val chat = state.petChat
            val now = state.now()
            val mine = when {
                req.params["msg_type"] == "0" && !text.isNullOrBlank() -> PetChatMsg("${chat.nextId++}", 1, 0, text, now)
                req.params["msg_type"] == "1" && voice != null -> PetChatMsg("${chat.nextId++}", 1, 1, "", now,
                    ossUrl = "files/voice/${chat.nextId}", duration = req.params["duration"]?.toLongOrNull() ?: 0)
                hint != null -> PetChatMsg("${chat.nextId++}", 1, 0, "hint $hint", now)
                else -> return@post failure(400, "empty message")
            }
            val heard = if (mine.type == 1) "a voice message of ${mine.duration} ms" else "\"${mine.content}\""
            val reply = PetChatMsg("${chat.nextId++}", 2, 0, "Meow, I got $heard", now, status = 2)
            chat.chat(account, petId).apply { add(mine); add(reply) }
            val food = state.store.shelf.firstOrNull { it.itemId != 0 }
            if (food != null && text != null && Regex("\\b(eat|ate|food|hungry|feed)\\b", RegexOption.IGNORE_CASE).containsMatchIn(text)) {
                chat.chat(account, petId) += PetChatMsg("${chat.nextId++}", 2, 2, "I'm hungry, may I have this?", now, status = 2, itemId = food.itemId)
            }
            ok(wrap(JsonObject().apply {
                add("Receive_chat_record_id", JsonArray().apply { add(reply.id) })
                add("Receive_chat_record_new", JsonArray().apply { add(reply.content) })
                addProperty("Receive_chat_record", mine.content)
                addProperty("Receive_chat_time", replyTime(now))
                add("can_play_list", JsonArray().apply { add(false) })
                add("pet_emotions", JsonArray().apply { add(1) })
                addProperty("pet_emotion", 1)
                addProperty("mood_move", 1)
            }))
        }

        routes.get("/live/v1/pet/get_history_chat") { req ->
            val account = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
            val petId = req.params["pet_id"] ?: return@get failure(400, "no pet_id")
            val page = req.params["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val size = req.params["page_size"]?.toIntOrNull()?.coerceAtLeast(1) ?: 20
            val all = state.petChat.chat(account, petId)
            val end = (all.size - (page - 1) * size).coerceAtLeast(0)
            val items = JsonArray()
            all.subList((end - size).coerceAtLeast(0), end).forEach { items.add(json(it)) }
            ok(wrap(JsonObject().apply { add("chat_info", items) }))
        }

        routes.post("/live/v1/pet/chat_receipt") { req ->
            val account = state.session(req.token)?.account ?: return@post failure(401, "not logged in")
            val petId = req.params["pet_id"] ?: return@post failure(400, "no pet_id")
            state.petChat.chat(account, petId).filter { it.subject == 2 }.forEach { it.status = 1 }
            ok(JsonObject())
        }

        routes.get("/live/v1/pet/choose_mood") { req ->
            val account = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
            val msg = find(account, req.params["msg_id"])?.takeIf { it.type == 3 } ?: return@get failure(404, "no mood card")
            val card = req.params["mood_card"]?.toIntOrNull()?.takeIf { it in 1..5 } ?: return@get failure(400, "no such card")
            if (msg.moodCard != 0 || state.now() > msg.moodCardEnd * 1000) return@get failure(400, "card closed")
            msg.moodCard = card
            ok(JsonObject())
        }

        routes.post("/live/v1/pet/text_to_speech") { req ->
            val account = state.session(req.token)?.account ?: return@post failure(401, "not logged in")
            val msg = find(account, req.params["msg_id"])?.takeIf { it.subject == 2 } ?: return@post failure(404, "no pet message")
            msg.ossUrl = msg.ossUrl ?: "files/tts/${msg.id}.mp3"
            ok(json(msg))
        }
    }
}

/**
 * The speech socket, on its own loopback port (the JDK's HTTP server cannot hand a connection over to a
 * websocket). A live session in Authorization is required. Binary frames are counted; the text frame
 * AUDIO_DONE gets one text answer with the byte count and a normal close.
 */
class SpeechSocketEndpoint private constructor(private val state: BackendState) : Closeable {
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())

    /** Bytes of audio each connection sent, in the order the connections came. */
    val received = CopyOnWriteArrayList<Int>()
    val headers = CopyOnWriteArrayList<Map<String, String>>()

    /** The URL to put in MeowAudioStreamService.speechUrl. */
    val url: String get() = "ws://${server.inetAddress.hostAddress}:${server.localPort}/ws"

    init {
        Thread({
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: IOException) { break }
                Thread({ serve(socket) }, "speech-connection").apply { isDaemon = true }.start()
            }
        }, "speech-stand-in").apply { isDaemon = true }.start()
    }

    private fun serve(socket: Socket) = try {
        val input = DataInputStream(socket.getInputStream())
        val head = HashMap<String, String>()
        readLine(input)
        while (true) {
            val line = readLine(input)
            if (line.isEmpty()) break
            head[line.substringBefore(':').trim().lowercase()] = line.substringAfter(':').trim()
        }
        val out = socket.getOutputStream()
        val key = head["sec-websocket-key"]
        if (synchronized(state) { state.session(head["authorization"]) } == null || key == null) {
            out.write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            socket.close()
        } else {
            headers += head
            val accept = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
            out.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
            out.flush()
            val index = received.size
            received += 0
            frames(input, out, index)
        }
    } catch (e: IOException) {
        socket.close()
    }

    private fun frames(input: DataInputStream, out: OutputStream, index: Int) {
        while (true) {
            val op = input.readUnsignedByte() and 0x0f
            val second = input.readUnsignedByte()
            var length = (second and 0x7f).toLong()
            if (length == 126L) length = input.readUnsignedShort().toLong() else if (length == 127L) length = input.readLong()
            // Frames without a mask are read as they are, unlike the websocket protocol, under
            // which a server closes the connection when a client frame comes unmasked.
            val mask = if (second and 0x80 != 0) ByteArray(4).also { input.readFully(it) } else null
            val payload = ByteArray(length.toInt()).also { input.readFully(it) }
            mask?.let { m -> for (i in payload.indices) payload[i] = (payload[i].toInt() xor m[i % 4].toInt()).toByte() }
            // Only binary, text and close opcodes are acted on. A ping (0x9) gets no pong, though
            // the websocket protocol requires one. Continuation frames (0x0) are dropped, so an
            // AUDIO_DONE split over fragments is never matched.
            when (op) {
                0x2 -> received[index] = received[index] + payload.size
                0x1 -> if (String(payload) == "AUDIO_DONE") {
                    write(out, 0x1, """{"final":true,"heard_bytes":${received[index]}}""".toByteArray())
                    write(out, 0x8, byteArrayOf(0x03, 0xE8.toByte()))
                }
                0x8 -> { write(out, 0x8, payload.copyOf(minOf(payload.size, 2))); return }
            }
        }
    }

    @Synchronized
    private fun write(out: OutputStream, opcode: Int, payload: ByteArray) {
        out.write(0x80 or opcode)
        // Lengths are written in the one-byte form below 126 and in the two-byte form otherwise.
        // The websocket protocol uses the eight-byte form (127) from 65536 bytes on, and this
        // never writes it. The frames written here are a short JSON text and close payloads of at
        // most two bytes.
        if (payload.size < 126) out.write(payload.size) else { out.write(126); out.write(payload.size shr 8); out.write(payload.size and 0xff) }
        out.write(payload)
        out.flush()
    }

    private fun readLine(input: DataInputStream): String {
        val line = StringBuilder()
        while (true) {
            val c = input.readUnsignedByte()
            if (c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }

    override fun close() = server.close()

    companion object {
        fun start(state: BackendState) = SpeechSocketEndpoint(state)
    }
}
