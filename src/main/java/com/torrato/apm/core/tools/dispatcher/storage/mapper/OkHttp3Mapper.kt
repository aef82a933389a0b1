/*
 * Maps an HTTP call with raw phase timestamps to its stored row and back; each start and end time
 * is copied unchanged, so phase durations are left to readers, for example dnsEndAt minus
 * dnsStartAt. ipList and exJson are turned into text for the row and rebuilt on read.
 */
package com.torrato.apm.core.tools.dispatcher.storage.mapper

import com.torrato.apm.core.tools.dispatcher.storage.entity.OkHttpEntity3
import com.torrato.apm.core.tools.monitor.jobs.okhttp.OkHttpData3
import org.json.JSONObject

/**
 * Converts OkHttpData3 to its Room row OkHttpEntity3 and back.
 */
object OkHttp3Mapper {

    /**
     * responseCode is stored in the row's requestCode column; id 0 lets Room generate the key.
     */
    fun mapToEntity(data: OkHttpData3) = OkHttpEntity3(
        id = data.id,
        recordTime = data.recordTime,
        url = data.url,
        method = data.method,
        requestSize = data.requestSize,
        responseSize = data.responseSize,
        responseCode = data.responseCode,
        hostName = data.hostName,
        ipList = data.ipList?.joinToString(","),
        startAt = data.startAt,
        dnsStartAt = data.dnsStartAt,
        dnsEndAt = data.dnsEndAt,
        tcpStartAt = data.tcpStartAt,
        tcpEndAt = data.tcpEndAt,
        tlsStartAt = data.tlsStartAt,
        tlsEndAt = data.tlsEndAt,
        firstPackageStartAt = data.firstPackageStartAt,
        firstPackageEndAt = data.firstPackageEndAt,
        endAt = data.endAt,
        exJson = data.exJson?.toString(),
    )

    fun mapToData(entity: OkHttpEntity3) = OkHttpData3().apply {
        id = entity.id
        recordTime = entity.recordTime
        url = entity.url
        method = entity.method
        requestSize = entity.requestSize
        responseSize = entity.responseSize
        responseCode = entity.responseCode
        // A null host name becomes an empty string.
        hostName = entity.hostName ?: ""
        ipList = entity.ipList?.split(",")
        startAt = entity.startAt
        dnsStartAt = entity.dnsStartAt
        dnsEndAt = entity.dnsEndAt
        tcpStartAt = entity.tcpStartAt
        tcpEndAt = entity.tcpEndAt
        tlsStartAt = entity.tlsStartAt
        tlsEndAt = entity.tlsEndAt
        firstPackageStartAt = entity.firstPackageStartAt
        firstPackageEndAt = entity.firstPackageEndAt
        endAt = entity.endAt
        exJson = entity.exJson?.let { JSONObject(it) }
    }
}
