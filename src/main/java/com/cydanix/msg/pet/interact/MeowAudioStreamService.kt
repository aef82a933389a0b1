/*
 * Streams 16 kHz mono 16-bit microphone audio to a speech WebSocket and relays the server's
 * replies to bound clients through Messengers. Clients bind with their own Messenger in the intent
 * and send commands to ServiceCallback: 1 starts the recorder and opens the socket, 2 stops with a
 * trailing AUDIO_DONE and a close 5 s later, 3 cancels with an immediate close, and 4 performs the
 * close. AudioRecorderCallback queues blocks into audioQueue while recording is true, and
 * WebSocketSenderCallback, woken by onOpen, drains them into fixed-size binary frames while the
 * state is 2. State changes reach clients as what 11 with the state in arg1, and server messages
 * as what 12.
 */
package com.cydanix.msg.pet.interact

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import app.apm.ApmSdk
import app.util3.AppContext
import com.altaza.core.uikit.input.audio.AudioWaveConfig
import com.torrato.base.network.NetworkService
import com.torrato.core.common.utils.HandlerFactory
import com.cydanix.core.common.data.member.Member
import com.cydanix.msg.pet.PetTags
import app.session.SessionManager
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString

class MeowAudioStreamService : Service() {
    /**
     * Reply Messengers of bound clients; filled in onBind and onRebind, pruned in onUnbind, and
     * read by every broadcast.
     */
    private val clients = ArrayList<Messenger>()
    /**
     * Holds recorded PCM blocks between the recorder loop and the sender loop; at 512 blocks
     * offerLast fails and the new block is dropped.
     */
    private val audioQueue = LinkedBlockingDeque<ByteArray>(512)
    /**
     * Last state passed to updateState. The sender loop only runs while it is 2, which onOpen
     * sets; onClosing, onClosed, onFailure and the start failures move it off 2.
     */
    private val webSocketState = AtomicInteger(0)
    /**
     * Set only in onOpen and cleared in onClosed and onFailure, so it is not yet the new socket
     * while a connection is still opening.
     */
    private var webSocket: WebSocket? = null
    /**
     * Shared run flag: start sets it before the recorder loop begins, and stop, cancel, failure
     * and onDestroy clear it, which ends the recorder loop and lets the sender loop finish once
     * the queue is empty.
     */
    private val recording = AtomicBoolean(false)
    private val audioConfig = AudioWaveConfig().apply {
        // 16000 samples per second of 2-byte mono samples is 32000 bytes of audio per second.
        sampleRate = 16000
        channels = AudioFormat.CHANNEL_IN_MONO
        audioEncoding = AudioFormat.ENCODING_PCM_16BIT
    }
    /**
     * Created anew on each start; released by the sender's finally block and in onDestroy.
     */
    private lateinit var audioRecord: AudioRecord
    private lateinit var audioRecorderHandler: Handler
    private lateinit var webSocketSenderHandler: Handler
    private lateinit var serviceHandler: Handler
    private lateinit var serviceMessenger: Messenger

    /**
     * Each client in the list gets its own copy of the Message. An empty list sends nothing.
     */
    private fun sendToClients(what: Int, s: String) {
        val msg = Message.obtain()
        msg.what = what
        val data = Bundle()
        data.putString("message", s)
        msg.data = data
        clients.forEach { it.send(Message.obtain(msg)) }
    }

    /**
     * Records the state, then tells each client with what 11 and the state in arg1;
     * Message.obtain(msg) gives each client its own copy.
     */
    private fun updateState(state: Int) {
        webSocketState.set(state)
        val msg = Message.obtain()
        msg.what = 11
        msg.arg1 = state
        clients.forEach { it.send(Message.obtain(msg)) }
    }

    private val webSocketListener = object : WebSocketListener() {
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            PetTags.petTag.i(
                Constant.TAG, "onClosed," +
                        "code:" + code + "," +
                        "reason:" + reason
            )
            // Reports 5 and then 0 in that order, leaving the stored state at 0 for the next
            // start.
            updateState(5)
            updateState(0)
            this@MeowAudioStreamService.webSocket = null
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
            PetTags.petTag.i(
                Constant.TAG, "onClosing," +
                        "code:" + code + "," +
                        "reason:" + reason
            )
            // Moving off 2 ends a running sender loop at its next check, so no further chunks are
            // sent once the server starts closing.
            updateState(4)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            PetTags.petTag.logThrowable(
                Constant.TAG, t, "onFailure: " +
                        "code:" + (response?.code
                    ?.toString()) + "," +
                        "reason:" + (response?.message) + ", response : "
                        + (response)
            )
            updateState(-2)
            // Ends the recorder loop so it stops filling the queue.
            recording.set(false)
            // Wakes the sender even though the state is no longer 2: its loop is skipped at once
            // and its finally block releases the recorder, which would otherwise stay held when
            // the socket never opened.
            webSocketSenderHandler.sendEmptyMessage(0)
            this@MeowAudioStreamService.webSocket = null
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            PetTags.petTag.d(
                Constant.TAG, "onMessage," +
                        "text:" + text
            )
            // Server text is forwarded unchanged to every client as what 12.
            sendToClients(12, text)
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            super.onMessage(webSocket, bytes)
            PetTags.petTag.d(
                Constant.TAG, "onMessage," +
                        "bytes:" + bytes.utf8()
            )
            // Binary frames are decoded as UTF-8 and forwarded the same way as text.
            sendToClients(12, bytes.utf8())
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            PetTags.petTag.d(
                Constant.TAG, "onOpen," +
                        "headers:" + (response.headers.toString())
            )
            // The state and the socket field must both be set before the sender is woken, or its
            // loop would exit at once or its sends would do nothing.
            updateState(2)
            this@MeowAudioStreamService.webSocket = webSocket
            webSocketSenderHandler.sendEmptyMessage(0)
        }
    }

    /**
     * Keeps at most one pending close: a new call replaces the earlier one, so a cancel after a
     * stop closes now rather than after the stop's 5 s.
     */
    private fun scheduleStop(timeoutMs: Long) {
        serviceHandler.removeMessages(4)
        serviceHandler.sendEmptyMessageDelayed(4, timeoutMs)
    }

    /**
     * Runs client commands on serviceHandler, one message at a time.
     */
    inner class ServiceCallback : Handler.Callback {
        @SuppressLint("MissingPermission")
        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                1 -> { // start recording
                    try {
                        // Drops a stop still pending from the previous session, so it can't close
                        // the socket this start is about to open. The previous socket it was
                        // meant for is closed here instead.
                        if (serviceHandler.hasMessages(4)) {
                            serviceHandler.removeMessages(4)
                            webSocket?.close(1000, "timeout")
                        }
                        val minBufferSize = AudioRecord.getMinBufferSize(
                            audioConfig.sampleRate,
                            audioConfig.channels,
                            audioConfig.audioEncoding
                        )
                        audioRecord = AudioRecord(
                            MediaRecorder.AudioSource.MIC,
                            audioConfig.sampleRate,
                            audioConfig.channels,
                            audioConfig.audioEncoding,
                            minBufferSize
                        )
                        audioRecord.startRecording()
                    } catch (e: Exception) {
                        PetTags.petTag.logThrowable(
                            Constant.TAG, e, "handleMessage: "
                        )
                        ApmSdk.tracker.millenniumEvent("stream_create_failure", "stage" to "audio")
                        // Reports 11 for a recorder failure; the socket is not opened.
                        updateState(11)
                        return false
                    }
                    try {
                        // connect to websocket
                        val globalHeaders = NetworkService.config.pipeline.globalHeaders
                        // Null header values are sent as empty strings in the loop below.
                        val headers = mapOf(
                            "APIKEY" to globalHeaders.apiKey, "CODETAG" to globalHeaders.codeTag,
                            "CHANNEL" to globalHeaders.channel, "MEMBERID" to globalHeaders.memberId
                        )
                        // speechUrl wins when set; otherwise the test or production address is
                        // chosen by AppContext.isTestEnv().
                        val request = Request.Builder()
                            .url(
                                speechUrl ?: if (AppContext.isTestEnv()) "wss://api-asr-test.service.example/ws"
                                else "wss://api-asr.service.example/ws"
                            )
                        headers.forEach {
                            request.header(it.key, it.value ?: "")
                        }
                        request.header("Authorization", NetworkService.getToken() ?: "")
                        val member: Member = SessionManager.getInstance().getCurrentMember()
                        // The language header falls back to "1" when the member has no pet or the
                        // pet has no language.
                        request.header(
                            "language",
                            member.pet?.language?.toString() ?: "1"
                        )
                        request.header("userid", member.member_id ?: "")
                        // Set before the socket opens and before the recorder loop is posted, so
                        // audio is queued during the handshake and sent once onOpen wakes the
                        // sender.
                        recording.set(true)
                        // Each start builds a new client with 5 * 4 = 20 second read, write and
                        // connect timeouts; newWebSocket returns at once and the outcome arrives
                        // through webSocketListener.
                        OkHttpClient.Builder()
                            .readTimeout(5 * 4L, TimeUnit.SECONDS)
                            .writeTimeout(5 * 4L, TimeUnit.SECONDS)
                            .connectTimeout(5 * 4L, TimeUnit.SECONDS)
                            .build()
                            .newWebSocket(request.build(), webSocketListener)

                        PetTags.petTag.d(
                            Constant.TAG,
                            "receive start msg, WebSocketState:" + webSocketState.get()
                                .toString() + ", websocket:" + (webSocket != null)
                        )
                        audioRecorderHandler.sendEmptyMessage(0)  // start record audio
                    } catch (e: Exception) {
                        PetTags.petTag.logThrowable(Constant.TAG, e, "start recording error")
                        ApmSdk.tracker.millenniumEvent("stream_create_failure", "stage" to "websocket")
                        // Reports 12 for a failure while building or starting the connection.
                        updateState(12)
                        recording.set(false)
                        return false
                    }
                }

                2 -> {// stop recording
                    PetTags.petTag.d(
                        Constant.TAG,
                        "receive stop msg"
                    )
                    recording.set(false)
                    // The server gets 5 s after the stop to answer before the socket is closed.
                    scheduleStop(5000L)
                    // AUDIO_DONE goes through the sender's handler, which handles one message at a
                    // time, so it is sent only after a running chunk loop has drained the queue
                    // and sent the last partial chunk.
                    webSocketSenderHandler.sendEmptyMessageDelayed(1, 100)
                }

                3 -> {// cancel recording
                    PetTags.petTag.d(
                        Constant.TAG,
                        "receive cancel msg"
                    )
                    recording.set(false)
                    // Cancel sends no AUDIO_DONE and closes right away.
                    scheduleStop(0L)
                }

                4 -> { // timeout msg
                    PetTags.petTag.d(
                        Constant.TAG,
                        "receive timeout msg"
                    )
                    try {
                        // Closes with normal closure code 1000; with no open socket it does
                        // nothing, and later state changes arrive through the listener.
                        webSocket?.close(1000, "timeout")
                    } catch (e: Exception) {
                        PetTags.petTag.logThrowable(Constant.TAG, e, "close websocket error")
                    }
                }

                else -> {
                    PetTags.petTag.d(
                        Constant.TAG,
                        "service receive unknown msg : " + (msg.what.toString())
                    )
                }
            }
            return false
        }
    }

    /**
     * Holds its handler in a read loop for the whole recording; each read of at most the minimum
     * buffer size is copied to its exact length and queued.
     */
    inner class AudioRecorderCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            val bufferSize = AudioRecord.getMinBufferSize(
                audioConfig.sampleRate,
                audioConfig.channels,
                audioConfig.audioEncoding
            )
            val buffer = ByteArray(bufferSize)
            while (recording.get()) {
                val read = audioRecord.read(buffer, 0, buffer.size)
                // A zero or negative result queues nothing and the loop reads again.
                if (read > 0) {
                    if (!audioQueue.offerLast(buffer.copyOf(read))) {
                        PetTags.petTag.d(Constant.TAG, "audio queue full, block dropped")
                    }
                }
            }
            PetTags.petTag.d(
                Constant.TAG,
                "audio recorder stop " + audioQueue.size
            )
            return false
        }
    }

    /**
     * Message 0 is the chunking loop woken by onOpen or onFailure; message 1 sends AUDIO_DONE.
     */
    inner class WebSocketSenderCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                0 -> {
                    PetTags.petTag.d(Constant.TAG, "start send audio data")
                    // Chunks are 16 times the minimum buffer size; for example a 1280-byte minimum
                    // gives 20480-byte chunks, 0.64 s of audio at 32000 bytes per second.
                    val minBufferSize = AudioRecord.getMinBufferSize(
                        audioConfig.sampleRate,
                        audioConfig.channels,
                        audioConfig.audioEncoding
                    ) * 16
                    var buffer = ByteArray(minBufferSize)
                    var bufferOffset = 0
                    try {
                        // pack queued audio into fixed-size chunks before sending
                        while (webSocketState.get() == 2 &&
                            (recording.get() || !audioQueue.isEmpty())
                        ) {
                            // Waits up to 1 s so the loop conditions are rechecked even when no
                            // audio arrives.
                            val data = audioQueue.pollFirst(1, TimeUnit.SECONDS) ?: continue
                            // Strictly less, so a block that exactly fills the chunk takes the
                            // else branch and is sent at once with nothing carried over.
                            if (bufferOffset + data.size < minBufferSize) {
                                data.copyInto(buffer, bufferOffset, 0, data.size)
                                bufferOffset += data.size
                            } else {
                                // With 20480-byte chunks, offset 19840 and a 1280-byte block give
                                // diff 640: 640 bytes complete and send the chunk, the other 640
                                // start the new buffer and the offset becomes 640. A block never
                                // exceeds the minimum buffer size, so the carried part always
                                // fits.
                                val diff = minBufferSize - bufferOffset
                                data.copyInto(buffer, bufferOffset, 0, diff)
                                sendChunk(minBufferSize, buffer)
                                // A fresh buffer is zero-filled, which is what pads the final
                                // partial chunk.
                                buffer = ByteArray(minBufferSize)
                                data.copyInto(buffer, 0, diff, data.size)
                                bufferOffset = data.size - diff
                            }
                        }
                        // A last partial chunk is sent zero-padded to the fixed length.
                        if (bufferOffset > 0 && webSocketState.get() == 2) {
                            sendChunk(minBufferSize, buffer)
                        }
                    } finally {
                        // The recorder is released whenever this loop ends: after draining, on a
                        // closed or failed socket, or on an exception.
                        audioRecord.release()
                    }
                }

                1 -> {
                    try {
                        // Text frame telling the server no more audio follows; with a null socket
                        // nothing is sent.
                        webSocket?.send("AUDIO_DONE")
                        PetTags.petTag.d(
                            Constant.TAG,
                            "send close success to server"
                        )
                    } catch (e: Exception) {
                        PetTags.petTag.logThrowable(Constant.TAG, e, "send service close success")
                    }
                }
            }
            return false
        }

        /**
         * Sends the whole buffer as one binary frame, however much of it is filled; send errors
         * are logged and the loop goes on.
         */
        private fun sendChunk(
            minBufferSize: Int,
            buffer: ByteArray
        ) {
            try {
                webSocket?.send(
                    buffer.toByteString(
                        0,
                        buffer.size
                    )
                )
            } catch (e: Exception) {
                PetTags.petTag.logThrowable(Constant.TAG, e, "send data error")
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Only intents that carry the client's Messenger under EXTRA_MESSENGER are served.
        val clientMessenger = intent?.getParcelableExtra<Messenger>(EXTRA_MESSENGER)
        if (clientMessenger != null) {
            clients.add(clientMessenger)
            PetTags.petTag.d(
                Constant.TAG,
                "onBind,clientMessenger:" + clients.size
            )
            // Every client gets the same serviceMessenger binder, so commands from all clients
            // reach the single ServiceCallback.
            return serviceMessenger.binder
        }
        // Returning null refuses the bind.
        return null
    }

    @SuppressLint("MissingPermission")
    override fun onCreate() {
        super.onCreate()
        serviceHandler = HandlerFactory.createHandler(
            Constant.TAG,
            "ServiceHandler",
            ServiceCallback()
        )
        audioRecorderHandler = HandlerFactory.createHandler(
            Constant.TAG,
            "AudioStreamRecorder",
            AudioRecorderCallback()
        )
        webSocketSenderHandler = HandlerFactory.createHandler(
            Constant.TAG,
            "WebSocketSender",
            WebSocketSenderCallback()
        )
        // Wraps serviceHandler, so it must follow the handler's creation.
        serviceMessenger = Messenger(serviceHandler)
    }

    override fun onDestroy() {
        super.onDestroy()
        PetTags.petTag.d(Constant.TAG, "onDestroy")
        // The three handler threads are quit here. The socket is closed and the recorder released.
        recording.set(false)
        webSocket?.close(1000, "timeout")
        // The guard covers a service destroyed before any start created a recorder.
        if (::audioRecord.isInitialized) audioRecord.release()
        HandlerFactory.quitHandler(handler = audioRecorderHandler)
        HandlerFactory.quitHandler(handler = serviceHandler)
        HandlerFactory.quitHandler(handler = webSocketSenderHandler)
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
        // Re-registers a returning client's Messenger.
        val clientMessenger = intent?.getParcelableExtra<Messenger>(EXTRA_MESSENGER)
        if (clientMessenger != null) {
            clients.add(clientMessenger)
            PetTags.petTag.d(
                Constant.TAG,
                "onRebind,clientMessenger:" + clients.size
            )
        }
    }

    override fun onUnbind(intent: Intent?): Boolean {
        super.onUnbind(intent)
        val clientMessenger = intent?.getParcelableExtra<Messenger>(EXTRA_MESSENGER)
        if (clientMessenger != null) {
            // Removal matches by Messenger equality; a missing entry leaves the list unchanged.
            clients.remove(clientMessenger)
        }
        PetTags.petTag.d(
            Constant.TAG,
            "onUnbind,clientMessenger:" + clients.size
        )
        // Returning true asks the system to call onRebind when a client binds again.
        return true
    }

    object Constant {
        const val TAG = "MsgPetModule"
    }

    companion object {
        /**
         * Intent extra key for the client's reply Messenger, read in onBind, onRebind and
         * onUnbind.
         */
        const val EXTRA_MESSENGER = "MeowAudioStreamService.EXTRAS_MESSENGER"

        /** The speech socket's address when set (the launch runner and tests point it at this machine). */
        @JvmStatic
        var speechUrl: String? = null
    }
}
