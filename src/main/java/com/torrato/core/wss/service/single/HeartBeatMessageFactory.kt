/*
 * Builds a fresh heartbeat on each call, so the foreground flag is read at send time. The packet
 * carries the room id, or an empty string when none is set, and is wrapped as a heartbeat-type
 * transfer meta in a request with retry count 3 and retry enabled.
 */
package com.torrato.core.wss.service.single

import com.torrato.core.wss.bean.WssRequestMessage
import com.torrato.core.wss.proto.Packet

import app.wss.WssClient

import app.util3.AppContext

internal object HeartBeatMessageFactory {
    fun createHeartBeatMessage(): WssRequestMessage<Packet.TransferMsgMeta> {
        val rq = Packet.HeartBeatRq.newBuilder()
        val builder = rq.setRoomId(WssClient.config.params.room_id ?: "").setForeground(AppContext.foreground)
        val metaBuilder = Packet.TransferMsgMeta.newBuilder().setTransferType(Packet.TransferType.HeartBeat).setHeartBeatRq(builder).build()
        return WssRequestMessage(metaBuilder, 3, true)
    }
}
