/*
 * Maps a basic HTTP call record (url, sizes, start time, total cost, response code) to its stored
 * row and back, with no host or per-phase fields; only exJson changes form, to JSON text and back.
 */
package com.torrato.apm.core.tools.dispatcher.storage.mapper

import com.torrato.apm.core.tools.dispatcher.storage.entity.OkHttpEntity
import com.torrato.apm.core.tools.monitor.jobs.okhttp.OkHttpData
import org.json.JSONObject

/**
 * Converts OkHttpData to its Room row OkHttpEntity and back.
 */
object OkHttpMapper {

    fun mapToEntity(data: OkHttpData) = OkHttpEntity(
        id = data.id,
        recordTime = data.recordTime,
        url = data.url,
        requestSize = data.requestSize,
        responseSize = data.responseSize,
        startTime = data.startTime,
        costTime = data.costTime,
        responseCode = data.responseCode,
        exJson = data.exJson?.toString(),
    )

    /**
     * Builds a new OkHttpData each call; a malformed stored exJson makes JSONObject throw
     * JSONException.
     */
    fun mapToData(entity: OkHttpEntity) = OkHttpData().apply {
        id = entity.id
        recordTime = entity.recordTime
        url = entity.url
        requestSize = entity.requestSize
        responseSize = entity.responseSize
        startTime = entity.startTime
        costTime = entity.costTime
        responseCode = entity.responseCode
        exJson = entity.exJson?.let { JSONObject(it) }
    }
}
