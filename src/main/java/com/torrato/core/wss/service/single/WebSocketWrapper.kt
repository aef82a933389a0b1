/*
 * Opens a WebSocket with headers taken from WssClient.config, passes each inbound binary frame on
 * with the time it arrived, and sends outbound protobuf packets through a bounded shared flow.
 * send starts a coroutine that waits for a subscriber and then calls tryEmit. The only subscriber
 * is the collector that onOpen starts; it skips items unless state is 2, retries each send and
 * adds to latency statistics. closeSocket and the OkHttp callbacks write the state integer, and
 * the collector's filter reads it. onClosed and onFailure cancel the scope, which ends both the
 * waiting sends and the collector.
 */
package com.torrato.core.wss.service.single

import android.os.SystemClock
import app.apm.ApmSdk
import app.event.TimestampedValue
import app.push.Listener
import app.network.interceptor2.CostStatsInterceptor
import app.storage.StorageManager2
import app.util3.AppContext
import app.wss.WssClient
import app.wss.WssLogger
import com.torrato.base.common.utils.NetworkUtil
import com.torrato.core.wss.bean.WssRequestMessage
import com.torrato.core.wss.proto.Packet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import time.TimeUtils

/**
 * Wraps one OkHttp WebSocket. The connection opens on construction, and queued messages are only
 * drained after onOpen starts the collector. Binary frames received go to receiver.
 */
class WebSocketWrapper(private val receiver: Listener<TimestampedValue<ByteArray>>) : WebSocketListener() {
    /**
     * Set once and never cleared in this class, so one wrapper reports at most one overflow event.
     */
    @Volatile
    private var overflowReported = false // 避免频繁上报
    /**
     * Raised in send's else branch and lowered for each item the collector receives; here it is
     * only read as buffer_size in the overflow event.
     */
    private val pendingCount = AtomicInteger(0)
    // 1 连接中, 2 已连接, 3 关闭中, 4 已关闭, 5 失败
    private val state = AtomicInteger(1)
    /**
     * Stays 0 until the first report, so the interval check can only trigger after heartCount has
     * reached 6 once.
     */
    private var lastReportTime = 0L

    private var socket: WebSocket? = null

    private val scope = CoroutineScope(Job() + Dispatchers.Default)
    /**
     * With no replay and 64 extra slots, tryEmit returns false once 64 items are waiting for the
     * collector, instead of suspending.
     */
    private val messageFlow = MutableSharedFlow<Any>(
        replay = 0,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    /**
     * These counters live in the companion, so every wrapper in the process adds to the same
     * totals, and reconnecting does not reset them.
     */
    companion object {
        private var minLatency = Long.MAX_VALUE
        private var maxLatency = 0L
        private var totalLatency = 0L
        private var successCount = 0
        private var heartCount = 0
    }

    init {
        val okHttpClient = OkHttpClient.Builder()
            .readTimeout(10L, TimeUnit.SECONDS)
            .writeTimeout(10L, TimeUnit.SECONDS)
            .connectTimeout(10L, TimeUnit.SECONDS)
            .build()

        val request = Request.Builder()
            .url(WssClient.config.wssUrl ?: "")
            .header("content-type", "application/json")
            .header("Authorization", WssClient.config.auth ?: "")
            .header("MemberId", WssClient.config.uid ?: "")
            .header("bk", WssClient.config.bk?.toString() ?: "")
            .header("codetag", WssClient.config.codeTag ?: "")
            .header("DeviceId", WssClient.config.deviceId ?: "")
            .header("umid", WssClient.config.umid ?: StorageManager2.notClearCache.getString("header_umid").orEmpty())
            .build()
        // newWebSocket connects asynchronously, and OkHttp delivers the listener callbacks below
        // on its own threads.
        socket = okHttpClient.newWebSocket(request, this)
    }

    fun getConnectionState() = state.get()

    /**
     * OkHttp's close returns false if the socket is already closing or closed, and this method
     * also returns false when socket is null.
     */
    fun closeSocket(code: Int, reason: String): Boolean {
        WssLogger.logger.d("WssModule", "WebSocket close code:$code reason:$reason")
        state.set(3)
        // The socket is kept from construction, so a close made before onOpen is queued on the
        // connecting socket and the state stays at 3.
        return socket?.close(code, reason) ?: false
    }

    fun send(msgWrapper: WssRequestMessage<*>) {
        // After onClosed or onFailure cancels the scope, new messages are dropped here without any
        // error.
        if (!scope.isActive) return
        scope.launch {
            // A SharedFlow with no subscribers accepts tryEmit and discards the value, so waiting
            // for the onOpen collector keeps messages sent before the connection opens from being
            // lost.
            messageFlow.subscriptionCount.first { it > 0 }
            if (!messageFlow.tryEmit(msgWrapper) && !overflowReported) {
                overflowReported = true
                ApmSdk.tracker.millenniumEvent(
                    "wss_event_info_report",
                    "event_type" to "overflow",
                    "buffer_config_size" to WssClient.config.bufferSize.toString(),
                    "buffer_size" to pendingCount.get().toString()
                )
            } else {
                pendingCount.incrementAndGet()
            }
        }
    }

    @Suppress("SameParameterValue")
    fun reportConnectStatus(roomId: String?, contentType: String?, error: String?) {
        // Null roomId and error are sent as empty strings.
        ApmSdk.tracker.millenniumEvent(
            "app_event_live",
            "event_type" to "socket_connect_status",
            "content_type" to contentType.orEmpty(),
            "room_id" to (roomId ?: ""),
            "error" to (error ?: ""),
            "net_type" to NetworkUtil.getNetTypeName(AppContext.appContext),
            "is_connect" to NetworkUtil.isConnected(AppContext.appContext).toString()
        )
    }

    /**
     * Entries from extraInfo go in first, then entries from map overwrite any matching keys; a
     * "min" key in the stats map would replace the latency minimum.
     */
    private fun reportEvent(map: Map<String, Any>, vararg extraInfo: Pair<String, Any>) {
        val extraInfoMap = mutableMapOf<String, String>()
        extraInfo.forEach { (key, value) ->
            extraInfoMap[key] = value.toString()
        }
        val finalMap = map.mapValues { it.value.toString() }
        extraInfoMap.putAll(finalMap)
        ApmSdk.tracker.millenniumEvent("wss_event_info_report", extraInfoMap)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        state.set(4)
        WssLogger.logger.i("WssModule", "WebSocket onClosed code:$code reason:$reason")
        WssClient.listener?.onClosed(code, reason)
        reportConnectStatus(null, "connectClose", reason)
        scope.cancel()
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        state.set(3)
        WssLogger.logger.i("WssModule", "WebSocket onClosing code:$code reason:$reason")
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        state.set(5)
        WssLogger.logger.logThrowable("WssModule", t, "WebSocket onFailure")
        scope.cancel()
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        // The time is taken when the frame reaches this callback, not when it was sent.
        receiver.onMessage(TimestampedValue(bytes.toByteArray(), TimeUtils.currentTimeMillis()))
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        // Replaces the stored reference with the instance OkHttp passes to the callback.
        this.socket = webSocket
        // Moves only from 1 to 2, so if closeSocket has already set 3, the state stays 3 and the
        // filter below blocks every send.
        state.compareAndSet(1, 2)
        WssLogger.logger.i("WssModule", "WebSocket onOpen")
        WssClient.listener?.onOpen()
        reportConnectStatus(null, "connectSuccess", "")
        scope.launch {
            // Items that arrive while state is not 2 are taken from the flow without reaching
            // emit, so they are not sent and pendingCount is not lowered for them.
            messageFlow.filter {
                state.get() == 2
            }.collect(object : FlowCollector<Any> {
                override suspend fun emit(value: Any) {
                    pendingCount.decrementAndGet()
                    val message = value as? WssRequestMessage<*> ?: return
                    val bytes = (message.msg as? Packet.TransferMsgMeta)?.toByteArray() ?: return
                    // 发送得重试次数
                    var currentTryAgainCount = if (message.needRetry) message.retryCount.coerceAtLeast(1) else 1
                    var sendResult = false
                    val sendStartTime = SystemClock.elapsedRealtime()
                    while (currentTryAgainCount > 0) {
                        // OkHttp's send only queues the frame and returns false when it can't be
                        // queued, for example after close. Retries run immediately, with no delay
                        // between them.
                        sendResult = webSocket.send(bytes.toByteString(0, bytes.size))
                        if (sendResult) {
                            break
                        }
                        currentTryAgainCount--
                    }
                    if (sendResult) {
                        // 只有发送成功了，才会设置一些统计信息
                        successCount++
                    }
                    // Measures the time spent queueing across all attempts, not the time to
                    // deliver over the network.
                    val sendCost = SystemClock.elapsedRealtime() - sendStartTime
                    // 统计部分
                    heartCount++
                    minLatency = minLatency.coerceAtMost(sendCost)
                    maxLatency = maxLatency.coerceAtLeast(sendCost)
                    totalLatency += sendCost
                    // && binds tighter than ||. A report is made when heartCount is exactly 6, or
                    // later when more than reportInterval has passed, in elapsedRealtime
                    // milliseconds, since the last report.
                    if (heartCount == 6 || lastReportTime != 0L && SystemClock.elapsedRealtime() - lastReportTime > WssClient.config.reportInterval) {
                        // A null result from the interceptor's stats becomes an empty map, so only
                        // the latency fields are reported.
                        val map = CostStatsInterceptor.getStats().get()?.toMap() ?: emptyMap()
                        reportEvent(
                            map,
                            "min" to minLatency,
                            "max" to maxLatency,
                            "total" to totalLatency,
                            "total_success_count" to successCount,
                            "total_heart_count" to heartCount,
                            "net_type" to NetworkUtil.getNetTypeName(AppContext.appContext),
                            "socket" to "coroutine_socket"
                        )
                        lastReportTime = SystemClock.elapsedRealtime()
                    }
                    // When a send succeeds, the remaining count still includes the attempt that
                    // succeeded, because the loop breaks before decrementing.
                    WssLogger.logger.d("WssModule", "send result : $sendResult, remain count :$currentTryAgainCount, success : $successCount, total : $heartCount")
                }
            })
        }
    }
}
