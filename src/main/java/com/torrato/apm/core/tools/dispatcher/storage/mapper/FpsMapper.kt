/*
 * Maps one frame-rate sample to its stored row and back, copying fps, duration, stack and page
 * names unchanged; exJson is stored as JSON text and parsed again on read.
 */
package com.torrato.apm.core.tools.dispatcher.storage.mapper

import com.torrato.apm.core.tools.dispatcher.storage.entity.FpsEntity
import com.torrato.apm.core.tools.monitor.jobs.fps.FpsData
import org.json.JSONObject

/**
 * Converts FpsData to its Room row FpsEntity and back.
 */
object FpsMapper {

    /**
     * duration keeps its Float value; exJson becomes text or null.
     */
    fun mapToEntity(data: FpsData) = FpsEntity(
        id = data.id,
        recordTime = data.recordTime,
        fps = data.fps,
        duration = data.duration,
        stackInfo = data.stackInfo,
        currentActivityName = data.currentActivityName,
        currentFragmentName = data.currentFragmentName,
        exJson = data.exJson?.toString(),
    )

    /**
     * JSONObject throws JSONException if the stored exJson is not a JSON object.
     */
    fun mapToData(entity: FpsEntity) = FpsData().apply {
        id = entity.id
        recordTime = entity.recordTime
        fps = entity.fps
        duration = entity.duration
        stackInfo = entity.stackInfo
        currentActivityName = entity.currentActivityName
        currentFragmentName = entity.currentFragmentName
        exJson = entity.exJson?.let { JSONObject(it) }
    }
}
