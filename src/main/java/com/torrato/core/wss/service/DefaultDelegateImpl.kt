/*
 * Keeps one OkHttp WebSocket open for the service, sends protocol packets over it and hands
 * received frames to queues that process them apart from the socket's callback thread. onCreate
 * and handleIntent start a ConnectThread that runs initSocket, which opens the socket with headers
 * from WssClient.config and posts HeartBeatRunnable on the main-looper handler. The listener
 * pushes incoming text into mTextQueue, where it is parsed and passed to WssClient.listeners, and
 * incoming bytes into mBytesQueue, which PacketReceiver consumes. Outgoing packets go through
 * sendMessage, and a failed send marked needRetry is put in requestQueue for a later resend. A
 * heartbeat with no successful send cancels the socket and starts a new connect.
 */
package com.torrato.core.wss.service

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.apm.ApmSdk
import app.event.TimestampedValue
import app.network.interceptor2.CostStatsInterceptor
import app.push.ExecutorMessageQueue
import app.push.Listener
import app.push.MessageQueue
import app.push.PushManager
import app.storage.StorageManager2
import app.util3.AppContext
import app.wss.WssClient
import app.wss.WssLogger
import com.torrato.base.common.utils.NetworkUtil
import com.torrato.core.wss.bean.WssRequestMessage
import com.torrato.core.wss.proto.Packet
import com.torrato.core.wss.proto.Packet.TransferMsgMeta
import com.torrato.core.wss.utils.MessageReportUtil
import event2.EventBus
import extras.ExtraParamsB
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import time.TimeUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import text.utils.StringUtils
import wss.WssMessageParser

internal class DefaultDelegateImpl : WssServiceDelegate {

    /**
     * Assigned only in onOpen. initSocket cancels it without clearing it, so until the next onOpen
     * sends go to a cancelled socket, whose send returns false.
     */
    private var webSocket: WebSocket? = null
    /**
     * The three queues are built lazily by startQueues, and its null checks make repeated calls
     * no-ops.
     */
    private var mTextQueue: MessageQueue<String>? = null
    private var mBytesQueue: MessageQueue<TimestampedValue<ByteArray>>? = null
    private var requestQueue: MessageQueue<WssRequestMessage<TransferMsgMeta>>? = null

    /**
     * Set in initSocket and cleared by the open, failure and close callbacks, which run on OkHttp
     * threads; while it is set, further initSocket calls return early.
     */
    @Volatile
    private var initializing = false
    /**
     * Written by onDestroy and read in onOpen on an OkHttp thread, so a socket that finishes
     * opening after teardown is cancelled.
     */
    @Volatile
    private var destroyed = false
    /**
     * Copied from config in onCreate; true selects ExecutorMessageQueue, false selects PushManager
     * for all three queues.
     */
    private var enableNewQueue = false
    /**
     * Latency statistics summed over every successful heartbeat for the life of this object and
     * never reset; minDelay starts at Long.MAX_VALUE so the first sample replaces it.
     */
    private var maxDelay = 0L
    private var totalDelay = 0L
    private var minDelay = Long.MAX_VALUE
    private var successCount = 0
    /**
     * Period of the heartbeat statistics report, used as a modulo divisor in HeartBeatRunnable.
     */
    private var mUploadCount = WssClient.config.uploadCount
    private var reconnectCount = 0
    private var heartCount = 0
    /**
     * Last room id included in a heartbeat report, so connectHeart is reported only when the room
     * changes.
     */
    private var currentRoomId: String? = null
    private var lastHeartbeatTime: Long = 0
    /**
     * Milliseconds between heartbeats. onCreate replaces this default with the configured rate.
     */
    private var heartBeatInterval = 10_000L
    /**
     * requestQueue resends a message only while its retryCount is below this value.
     */
    private val maxRetryCount = 3
    /**
     * Main-looper handler that runs the heartbeat chain. PushManager queues also receive it, and
     * removeCallbacksAndMessages(null) clears everything posted here.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private val messageDecoder = WssMessageParser()

    /**
     * OkHttp invokes these callbacks on its own threads. Message callbacks only enqueue, so
     * parsing and listener dispatch happen in the queues.
     */
    val listener: WebSocketListener = object : WebSocketListener() {
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            initializing = false
            WssLogger.logger.i("WssModule", "onClosed,code:$code,reason:${reason}")
            // WssClient.retryCount gets a different value in each callback: 2 on open, 4 on close
            // and 5 on failure.
            WssClient.retryCount = 4
            WssClient.listener?.onClosed(code, reason)
            reportConnectStatus(null, "connectClose", reason)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
            WssLogger.logger.i("WssModule", "onClosing,code:$code,reason:${reason}")
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            // Clearing the flag allows the next connect. This callback does not reconnect by
            // itself; the next heartbeat fails to send and starts the reconnect.
            initializing = false
            val message: String? = t.message
            WssLogger.logger.i("WssModule", "onFailure,t:${message},headers:${response?.headers}," +
                    "auth=${WssClient.config.auth?.let { "***" }}")
            reportConnectStatus(null, "connectFail", message)
            WssClient.retryCount = 5
            WssClient.listener?.onFailure(response, t)
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            super.onMessage(webSocket, bytes)
            WssLogger.logger.i("WssModule", "onMessage,bytes:$bytes")
            // Copies the frame and stamps it with the receive time before it is queued.
            mBytesQueue?.addMessage(TimestampedValue(bytes.toByteArray(), TimeUtils.currentTimeMillis()))
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            initializing = false
            // A socket that opens after onDestroy is cancelled rather than kept connected.
            if (destroyed) {
                webSocket.cancel()
                return
            }
            this@DefaultDelegateImpl.webSocket = webSocket
            val headers = response.headers.toString()
            WssLogger.logger.i("WssModule", "onOpen,headers:$headers，auth=${WssClient.config.auth?.let { "***" }}")
            WssClient.retryCount = 2
            WssClient.listener?.onOpen()
            EventBus.post(ExtraParamsB())
            reportConnectStatus(null, "connectSuccess", "")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            WssLogger.logger.i("WssModule", "onMessage,text:$text")
            mTextQueue?.addMessage(text)
        }
    }

    /**
     * A null intent or an unknown action does nothing. "start" also starts the queues, and
     * "recreate_socket" only reconnects.
     */
    override fun handleIntent(intent: Intent?) {
        when (intent?.getStringExtra("action")) {
            "start" -> {
                ConnectThread().start()
                startQueues()
            }

            "recreate_socket" -> {
                ConnectThread().start()
            }

            "join_room" -> {
                // A missing room_Name extra becomes an empty room id rather than skipping the
                // request.
                joinRoom(intent.getStringExtra("room_Name").orEmpty())
            }

            "leave_room" -> {
                leaveRoom(intent.getStringExtra("room_Name").orEmpty())
            }
        }
    }

    override fun onCreate() {
        enableNewQueue = WssClient.config.enableNewQueue
        WssLogger.logger.i("WssModule", "enableNewQueue::${enableNewQueue}")
        ConnectThread().start()
        startQueues()
        val abRecord = WssClient.config.ab_wss_record
        val memberId = WssClient.config.memberId
        // Matches memberId case-insensitively against the string form of each listed id. For
        // example, with last_id_number_array [3, 7] and memberId "7", recording is enabled if
        // is_switch_on is true.
        val findLastId = abRecord?.last_id_number_array?.find {
            memberId?.equals(it.toString(), true) == true
        }
        WssLogger.logger.i("WssModule", "MessageReportUtil::config::memberId=${memberId}," +
                "abRecord:${abRecord?.toString()}, findLastId:${findLastId}")
        MessageReportUtil.configure {
            enableRecord = abRecord?.is_switch_on == true && findLastId != null
            // Without an ab record, the report interval and record keep time both default to 60000
            // ms.
            reportInterval = abRecord?.report_interval ?: 60_000
            recordKeepTime = abRecord?.record_keep_time ?: 60_000
        }
        heartBeatInterval = WssClient.config.heartBeatRate
        MessageReportUtil.flushRecords()
    }

    override fun onDestroy() {
        // Setting destroyed first means a socket that opens during teardown cancels itself in
        // onOpen. The handler clear stops the heartbeat chain.
        destroyed = true
        mTextQueue?.exit()
        mBytesQueue?.exit()
        mHandler.removeCallbacksAndMessages(null)
        webSocket?.cancel()
        webSocket = null
        MessageReportUtil.clearRecords()
    }

    /**
     * The return value reflects only the first send. A failed send is still retried through
     * requestQueue because needRetry is true.
     */
    private fun joinRoom(roomId: String, extra: String? = null): Boolean {
        reportConnectStatus(roomId, "joinRoom", "")
        val rq = Packet.JoinRoomRq.newBuilder().setRoomId(roomId)
        val msg = TransferMsgMeta.newBuilder()
            .setTransferType(Packet.TransferType.JoinRoom)
            .setJoinRoomRq(rq)
            .build()
        return sendMessage(WssRequestMessage(msg, needRetry = true))
    }

    private fun leaveRoom(roomId: String, extra: String? = null): Boolean {
        reportConnectStatus(roomId, "quitRoom", "")
        val rq = Packet.LeaveRoomRq.newBuilder().setRoomId(roomId)
        val msg = TransferMsgMeta.newBuilder()
            .setTransferType(Packet.TransferType.LeaveRoom)
            .setLeaveRoomRq(rq)
            .build()
        return sendMessage(WssRequestMessage(msg, needRetry = true))
    }

    /**
     * Synchronized, so the initializing check and set are atomic between concurrent
     * ConnectThreads. The method returns early, and only reports the reason, if a connect is
     * already in progress or StringUtils.isNullLiteral accepts the URL.
     */
    @Synchronized
    private fun initSocket() {
        if (initializing || StringUtils.isNullLiteral(WssClient.config.wssUrl)) {
            val isRelease = WssClient.config.wssUrl?.contains("wss://wss.example/wss")
            val isNullUrl = StringUtils.isNullLiteral(WssClient.config.wssUrl)
            reportConnectStatus(null, "initSocket",
                "recreate socket is release $isRelease, url is empty ${isNullUrl} ")
            return
        }
        // Set before the network call so a second ConnectThread started meanwhile returns early.
        initializing = true
        // Removes the pending heartbeat so the post below leaves a single heartbeat chain.
        mHandler.removeCallbacksAndMessages(null)
        webSocket?.cancel()
        // Each connect builds a new OkHttpClient with 10-second read, write and connect timeouts;
        // newWebSocket returns at once and the result arrives through the listener.
        OkHttpClient.Builder()
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .build().newWebSocket(
                Request.Builder()
                    .url(WssClient.config.wssUrl ?: "")
                    .header("content-type", "application/json")
                    .header("Authorization", WssClient.config.auth ?: "")
                    .header("MemberId", WssClient.config.uid ?: "")
                    .header("bk", WssClient.config.bk?.toString() ?: "")
                    .header("codetag", WssClient.config.codeTag ?: "")
                    .header("DeviceId", WssClient.config.deviceId ?: "")
                    .header("umid", WssClient.config.umid
                        ?: StorageManager2.notClearCache.getString("header_umid").orEmpty())
                    .build(),
                listener
            )
        mHandler.postDelayed(HeartBeatRunnable(), heartBeatInterval)
        WssLogger.logger.i("WssModule", "initSocket:: deviceId = ${WssClient.config.deviceId}")
        val isRelease = WssClient.config.wssUrl?.contains("wss://wss.example/wss")
        val isNullUrl = StringUtils.isNullLiteral(WssClient.config.wssUrl)
        reportConnectStatus(null, "initSocket",
            "create socket is release $isRelease, url is empty ${isNullUrl}")
    }

    /**
     * Each queue is created, given its listener and started only if it does not exist yet.
     */
    private fun startQueues() {
        if (mTextQueue == null) {
            mTextQueue = if (enableNewQueue) {
                ExecutorMessageQueue<String>()
            } else {
                PushManager<String>(AppContext.appContext, mHandler, "exit")
            }
            mTextQueue?.setListener(object : Listener<String> {
                override fun onMessage(data: String?) {
                    // Empty text, text the parser rejects and messages that isPong accepts are
                    // dropped without reaching any listener.
                    if (data.isNullOrEmpty()) return
                    val msg = messageDecoder.parseText(data)
                    if (msg == null) return
                    if (isPong(msg)) return

                    WssClient.listeners.forEach { listener ->
                        listener.onEvent(msg)
                    }
                }
            })
            mTextQueue?.start()
        }
        if (mBytesQueue == null) {
            mBytesQueue = if (enableNewQueue) {
                ExecutorMessageQueue<TimestampedValue<ByteArray>>()
            } else {
                PushManager<TimestampedValue<ByteArray>>(
                    AppContext.appContext,
                    mHandler,
                    TimestampedValue("exit".toByteArray(), 0L)
                )
            }
            // PacketReceiver is given sendMessage so it can send packets back over the current
            // socket.
            mBytesQueue?.setListener(PacketReceiver(::sendMessage))
            mBytesQueue?.start()
        }
        if (requestQueue == null) {
            requestQueue = if (enableNewQueue) {
                ExecutorMessageQueue<WssRequestMessage<TransferMsgMeta>>()
            } else {
                val msg = TransferMsgMeta.newBuilder()
                    .setTransferType(Packet.TransferType.TransferTypeDef).build()
                PushManager<WssRequestMessage<TransferMsgMeta>>(
                    AppContext.appContext,
                    mHandler,
                    WssRequestMessage(msg, -1)
                )
            }
            requestQueue?.setListener(object : Listener<WssRequestMessage<TransferMsgMeta>> {
                override fun onMessage(data: WssRequestMessage<TransferMsgMeta>?) {
                    // Each pass increments retryCount before resending, and another failure
                    // requeues the message through sendMessage. Starting from a count of 0, a
                    // message therefore gets three more sends before it is dropped.
                    if (data != null && data.retryCount < maxRetryCount) {
                        data.retryCount += 1
                        sendMessage(data)
                    }
                }
            })
            requestQueue?.start()
        }
    }

    /**
     * Runs the connect off the caller's thread; an exception from initSocket is reported as
     * startFail instead of propagating.
     */
    private inner class ConnectThread : Thread() {

        override fun run() {
            try {
                reportConnectStatus(null, "startConnect", "")
                initSocket()
            } catch (e: Exception) {
                reportConnectStatus(null, "startFail", e.message)
            }
        }
    }

    /**
     * Sends one connection-status event that includes the current network type and connectivity; a
     * null room or error becomes an empty string.
     */
    private fun reportConnectStatus(room_id: String?, contentType: String, error: String?) {
        ApmSdk.tracker.millenniumEvent(
            "app_event_live",
            "event_type" to "socket_connect_status",
            "content_type" to contentType,
            "room_id" to room_id.orEmpty(),
            "error" to error.orEmpty(),
            "net_type" to NetworkUtil.getNetTypeName(AppContext.appContext),
            "is_connect" to NetworkUtil.isConnected(AppContext.appContext).toString(),
        )
    }

    /**
     * Returns false when the wrapper has no message, when there is no socket, when send refuses
     * the frame, or when it throws; an exception is swallowed and causes no requeue.
     */
    private fun sendMessage(msg: WssRequestMessage<TransferMsgMeta>): Boolean {
        val bytes = msg.msg?.toByteArray() ?: return false
        var isSuccess = false
        try {
            isSuccess = webSocket?.send(bytes.toByteString(0, bytes.size)) == true
            if (!isSuccess && msg.needRetry) {
                requestQueue?.addMessage(msg)
            }
        } catch (e: Exception) {
        }
        return isSuccess
    }

    /**
     * Runs on the main looper and reposts itself after every run, whether or not it sent anything.
     */
    private inner class HeartBeatRunnable : Runnable {

        override fun run() {
            // If less than heartBeatInterval has passed on the wall clock since the last beat, the
            // run sends nothing and only reschedules.
            if (System.currentTimeMillis() - lastHeartbeatTime >= heartBeatInterval) {
                val roomId = WssClient.config.params.room_id
                val isSameRoom = currentRoomId == roomId
                if (!isSameRoom) {
                    reportConnectStatus(roomId, "connectHeart", "")
                    currentRoomId = roomId
                }
                val start = SystemClock.elapsedRealtime()
                val rq = Packet.HeartBeatRq.newBuilder()
                    .setRoomId(roomId ?: "")
                    .setForeground(AppContext.foreground)
                val msg = TransferMsgMeta.newBuilder()
                    .setTransferType(Packet.TransferType.HeartBeat)
                    .setHeartBeatRq(rq)
                    .build().toByteArray()
                var isSuccess = false
                // Makes at least one send attempt even if the configured retry count is zero or
                // negative.
                val retryCount = max(WssClient.config.retryCount, 1)
                val socket = webSocket
                if (socket != null) {
                    heartCount++
                    for (i in 1..retryCount) {
                        if (isSuccess) {
                            break
                        }
                        isSuccess = socket.send(msg.toByteString(0, msg.size))
                    }
                }
                // No socket, or every send refused, counts as a dead connection. The socket is
                // cancelled and a new connect starts, and initSocket then posts a new heartbeat.
                if (!isSuccess) {
                    WssLogger.logger.i("WssModule", "HeartBeatRunnable.run :: reconnect")
                    reconnectCount++
                    reportConnectStatus(null, "reconnected", "${reconnectCount},${heartCount}")
                    mHandler.removeCallbacks(this)
                    socket?.cancel()
                    ConnectThread().start()
                } else {
                    successCount += 1
                    // Measures only the time spent in send calls, because OkHttp's send enqueues
                    // the frame without waiting for the server.
                    val curDelay = SystemClock.elapsedRealtime() - start
                    minDelay = min(minDelay, curDelay)
                    maxDelay = max(maxDelay, curDelay)
                    totalDelay += curDelay
                    // Reports at the fifth success and at every multiple of mUploadCount. With
                    // mUploadCount 10, reports go out at 5, 10, 20, 30 and so on.
                    if (successCount == 5 || successCount % mUploadCount == 0) {
                        // Adds the CostStatsInterceptor statistics, or nothing if none are
                        // available, to the heartbeat figures.
                        val map = (CostStatsInterceptor.getStats().get()?.toMap() ?: emptyMap())
                        reportEventInfo(
                            map,
                            "min" to minDelay,
                            "max" to maxDelay,
                            "total" to totalDelay,
                            "total_success_count" to successCount,
                            "total_heart_count" to heartCount,
                            "net_type" to NetworkUtil.getNetTypeName(AppContext.appContext),
                        )
                    }
                }
                WssLogger.logger.i("WssModule", "HeartBeatRunnable.run,isSuccess:$isSuccess")
                lastHeartbeatTime = System.currentTimeMillis()
            }
            mHandler.postDelayed(this, heartBeatInterval)
        }
    }

    /**
     * The params are inserted first and the configs second, so a config entry with the same key,
     * such as net_type, replaces the param. Every value is converted with toString.
     */
    private fun reportEventInfo(
        configs: Map<String, Any>,
        vararg params: Pair<String, Any>
    ) {
        val event = linkedMapOf<String, String>().apply {
            params.forEach {
                this[it.first] = it.second.toString()
            }
            putAll(configs.mapValues { it.value.toString() })
        }
        ApmSdk.tracker.millenniumEvent("wss_event_info_report", event)
    }
}
