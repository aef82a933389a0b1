/*
 * Maps an HTTP call with phase costs to its stored row and back; the IP list is flattened to
 * comma-joined text and exJson to JSON text, and both are rebuilt on read.
 */
package com.torrato.apm.core.tools.dispatcher.storage.mapper

import com.torrato.apm.core.tools.dispatcher.storage.entity.OkHttpEntity2
import com.torrato.apm.core.tools.monitor.jobs.okhttp.OkHttpData2
import org.json.JSONObject

/**
 * Converts OkHttpData2 to its Room row OkHttpEntity2 and back.
 */
object OkHttp2Mapper {

    fun mapToEntity(data: OkHttpData2) = OkHttpEntity2(
        id = data.id,
        recordTime = data.recordTime,
        url = data.url,
        requestSize = data.requestSize,
        responseSize = data.responseSize,
        startTime = data.startTime,
        costTime = data.costTime,
        responseCode = data.responseCode,
        method = data.method,
        hostName = data.hostName,
        ipList = data.ipList?.joinToString(","),
        dnsCost = data.dnsCost,
        tcpCost = data.tcpCost,
        tlsCost = data.tlsCost,
        firstPackageCost = data.firstPackageCost,
        exJson = data.exJson?.toString(),
    )

    fun mapToData(entity: OkHttpEntity2) = OkHttpData2().apply {
        id = entity.id
        recordTime = entity.recordTime
        url = entity.url
        requestSize = entity.requestSize
        responseSize = entity.responseSize
        startTime = entity.startTime
        costTime = entity.costTime
        responseCode = entity.responseCode
        method = entity.method
        // A null stored host name reads back as an empty string.
        hostName = entity.hostName ?: ""
        // Splitting on commas restores the list; an empty list was stored as "" and comes back
        // holding one empty element.
        ipList = entity.ipList?.split(",")
        dnsCost = entity.dnsCost
        tcpCost = entity.tcpCost
        tlsCost = entity.tlsCost
        firstPackageCost = entity.firstPackageCost
        exJson = entity.exJson?.let { JSONObject(it) }
    }
}
