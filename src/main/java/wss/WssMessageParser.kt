/*
 * Turns incoming WebSocket frames into WssResponseMessage objects: JSON text through Gson, binary
 * frames through the protobuf Packet type. A binary heartbeat becomes a "PONG" message. A sent
 * message copies its type, id, payload and send time, and its delivery latency is reported when
 * sensors are enabled. Parse failures print the stack trace and return null.
 */
package wss

import app.datastore.api.DataStoreUpdater
import app.event.TimestampedValue
import app.wss.WssClient
import com.google.gson.Gson
import com.obrovan.core.analysis.event.Event
import com.torrato.core.wss.bean.WssMessageReportBean
import com.torrato.core.wss.bean.WssResponseMessage
import com.torrato.core.wss.proto.Packet
import com.torrato.core.wss.utils.MessageReportUtil
import com.google.gson.reflect.TypeToken
import service.locator.ServiceLocator
import text.utils.StringUtils

internal class WssMessageParser {

    private val gson = Gson()

    fun parseText(text: String): WssResponseMessage? {
        try {
            val type = WssResponseType()
            return gson.fromJson(text, type.type)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun parsePacket(originalMessage: TimestampedValue<ByteArray>): WssResponseMessage? {
        try {
            val message = Packet.TransferMsgMeta.parseFrom(originalMessage.value)
            val resp = WssResponseMessage()
            // Any transfer type other than heartbeat or send returns null, so callers treat
            // unknown frames as no message.
            when(message.getTransferType()) {
                Packet.TransferType.HeartBeat -> {
                    resp.type = "PONG"
                }
                Packet.TransferType.SendMsg -> {
                    val rq = message.getSendMsgRq()
                    resp.type = rq.getMsgType()
                    resp.uniqueId = rq.getUniqueId()
                    resp.data = rq.getData().toByteArray()
                    resp.send_timestrap = rq.getTimestamp()
                    // The receive time must be set before reportSendLatency, which reads it; the
                    // later assignment repeats it for heartbeats.
                    resp.receive_timestrap = originalMessage.timestamp
                    if (WssClient.config.enableSensor) {
                        reportSendLatency(resp)
                    }
                }
                else -> {
                    return null
                }
            }
            resp.receive_timestrap = originalMessage.timestamp
            return resp
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun reportSendLatency(resp: WssResponseMessage) {
        // Example: sent at 1000 and received at 1250 gives a delta of 250. Nothing is reported
        // when the send time is 0 or the delta is zero or negative.
        val delta = resp.receive_timestrap - resp.send_timestrap

        if (resp.send_timestrap > 0 && delta > 0) {
            // The analytics event is sent only if a DataStoreUpdater is registered; the report
            // bean below is recorded either way.
            ServiceLocator.get(DataStoreUpdater::class.java)?.let {
                val event = Event("wss_event").apply {
                    put("msg_type", resp.type)
                    put("send_duration", delta)
                    put("send_time", resp.send_timestrap)
                    put("receive_time", resp.receive_timestrap)
                    // unique_id is added only when isNullLiteral returns false for it.
                    if (!StringUtils.isNullLiteral(resp.uniqueId)) {
                        put("unique_id", resp.uniqueId)
                    }
                }
                it.handleEvent(event)
            }

            val bean = WssMessageReportBean().apply {
                msgType = resp.type
                sendDuration = delta
                sendTime = resp.send_timestrap
                receiveTime = resp.receive_timestrap
            }
            MessageReportUtil.recordReport(bean)
        }
    }

    class WssResponseType: TypeToken<WssResponseMessage>() {}
}
