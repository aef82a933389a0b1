/*
 * Handles each binary frame in a fixed order. It parses with WssMessageParser, drops nulls and
 * PONG replies, and acks the unique id through the send function given at construction. It then
 * stops at ids already in mUniqueIdHashMap, dispatches to every WssClient listener, and stamps the
 * id with the current time. That map is the only state kept between frames, trimmed by
 * pruneUniqueIds only when a new id is recorded.
 */
package com.torrato.core.wss.service

import app.event.TimestampedValue
import app.push.Listener
import app.wss.WssClient
import app.wss.WssLogger
import com.torrato.core.wss.bean.WssRequestMessage
import com.torrato.core.wss.bean.WssResponseMessage
import com.torrato.core.wss.proto.Packet
import com.torrato.core.wss.proto.Packet.AckBody
import com.torrato.core.wss.proto.Packet.TransferMsgMeta
import kotlin.jvm.Volatile
import text.utils.StringUtils
import time.TimeUtils
import wss.WssMessageParser

internal fun isPong(msg: WssResponseMessage): Boolean {
    return msg.type == "PONG"
}

/**
 * The receive path of both delegates for binary frames: parsed, acked through send, skipped when
 * its unique id was seen lately, and handed to WssClient.listeners.
 */
internal class PacketReceiver(
    private val send: (WssRequestMessage<TransferMsgMeta>) -> Boolean
) : Listener<TimestampedValue<ByteArray>> {

    private val messageDecoder = WssMessageParser()
    private var lastCleanupTime = 0L

    @Volatile
    private var mUniqueIdHashMap: HashMap<String, Long> = hashMapOf()
    private val cleanupIntervalMs = 5000
    private val keepDurationMs = 10000

    override fun onMessage(data: TimestampedValue<ByteArray>?) {
        if (data?.value == null) return
        val msg = messageDecoder.parsePacket(data)
        if (msg == null) return
        // PONG replies end here, before any ack or dispatch.
        if (isPong(msg)) return
        // Acks every message with a usable unique id, including duplicates.
        if (!StringUtils.isNullLiteral(msg.uniqueId)) {
            val sendAckMessage = sendAck(msg.uniqueId)
            WssLogger.logger.i("WssModule", "sendAckMessage::msg.uniqueId::${msg.uniqueId}, " +
                    "msg.type::${msg.type},sendResult::${sendAckMessage}")
        }
        // Duplicate check comes after the ack, so a redelivered message is still
        // acknowledged to the server but not dispatched a second time.
        if (mUniqueIdHashMap.contains(msg.uniqueId)) {
            WssLogger.logger.i("WssModule",
                "mUniqueIdHashMap.contains::msgType::${msg.type},msg.uniqueId::${msg.uniqueId}")
            return
        }

        // 1. 分发给上层
        WssClient.listeners.forEach { listener ->
            listener.onEvent(msg)
        }

        // 2. 最后记录去重缓存
        if (!StringUtils.isNullLiteral(msg.uniqueId)) {
            // Pruning runs at most once per cleanupIntervalMs (5 s) and keeps ids seen
            // within keepDurationMs (10 s); an id older than that is treated as new if
            // it arrives again.
            pruneUniqueIds()
            // Recorded only after every listener returned: if one throws, the id stays unrecorded
            // and a redelivery is dispatched again. Duplicates return earlier, so their stored
            // time is never refreshed.
            mUniqueIdHashMap[msg.uniqueId ?: ""] = TimeUtils.currentTimeMillis()
        }
    }

    private fun sendAck(uniqueId: String?): Boolean {
        if (StringUtils.isNullLiteral(uniqueId)) return false
        val rq = AckBody.newBuilder().setUniqueId(uniqueId)
        val msg = TransferMsgMeta.newBuilder()
            .setTransferType(Packet.TransferType.AckMsg)
            .setAckBody(rq)
            .build()
        // needRetry = false: each ack is tried once, and its result is only logged.
        return send(WssRequestMessage(msg, needRetry = false))
    }

    private fun pruneUniqueIds() {
        val now = TimeUtils.currentTimeMillis()
        // Strictly greater: with lastCleanupTime at 0, recording at 5000 skips pruning and at 5001
        // prunes. Since this runs only when an id is recorded, a quiet stream keeps old ids, and
        // they still count as duplicates.
        if (now - lastCleanupTime > cleanupIntervalMs) {
            // Rebuilds the map from the kept entries, e.g. at now = 20000 only ids stamped after
            // 10000 survive.
            val kept = mUniqueIdHashMap.filterValues {
                it > now - keepDurationMs
            }
            mUniqueIdHashMap.clear()
            mUniqueIdHashMap.putAll(kept)
            lastCleanupTime = now
        }
    }
}
