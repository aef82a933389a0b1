/*
 * Keeps one web socket alive through a repeating tick on a handler named WssModule. A start or
 * recreate_socket intent clears any pending ticks and schedules one a second later. Each tick acts
 * on the socket state, then schedules the next tick after heartBeatRate. onCreate must run first,
 * because with a null handler nothing gets scheduled.
 */
package com.torrato.core.wss.service.single

import android.content.Intent
import android.os.Handler
import android.os.Message

import com.torrato.core.common.utils.HandlerFactory
import com.torrato.core.wss.service.PacketReceiver
import com.torrato.core.wss.service.WssServiceDelegate

import app.wss.WssClient
import app.wss.WssLogger

class SingleWssServiceDelegate : WssServiceDelegate, Handler.Callback {

    companion object {
        internal const val WHAT_MSG = 0
    }

    private var handler: Handler? = null

    private var socket: WebSocketWrapper? = null

    // The other delegate's receive path; its acks go out on the current socket.
    private val receiver = PacketReceiver { msg -> socket?.let { it.send(msg); true } ?: false }

    override fun onCreate() {
        val factory = HandlerFactory.createHandler("WssModule", "WssModule", this)
        handler = factory
    }

    override fun onDestroy() {
        socket?.closeSocket(1001, "destroy")
        socket = null
        // The socket is closed even if onCreate never ran; only the handler teardown needs the
        // handler.
        if (handler == null) return
        handler?.removeCallbacksAndMessages(null)
        HandlerFactory.quitHandler("WssModule", handler!!)
    }

    override fun handleMessage(msg: Message): Boolean {
        // With no socket yet, the state reads as 0, so the first tick falls into the else branch
        // and creates the socket.
        val status = socket?.getConnectionState() ?: 0
        WssLogger.logger.i("WssModule", "error : wss status error : $status")
        // 2 sends a heartbeat, 1 waits, any other state recreates the socket
        when (status) {
            2 -> {
                socket?.send(HeartBeatMessageFactory.createHeartBeatMessage())
            }
            1 -> {
            }
            else -> {
                socket?.closeSocket(1000, "recreateSocket")
                // Each new wrapper reuses the same receiver, so acks always go out on whichever
                // socket is current.
                socket = WebSocketWrapper(receiver)
            }
        }
        handler?.sendEmptyMessageDelayed(WHAT_MSG, WssClient.config.heartBeatRate)
        return false
    }

    override fun handleIntent(intent: Intent?) {
        when (intent?.getStringExtra("action")) {
            "start", "recreate_socket" -> {
                handler?.removeCallbacksAndMessages(null)
                handler?.sendEmptyMessageDelayed(WHAT_MSG, 1000)
            }
        }
    }

}
