/*
 * Maps a page-render timing to its stored row and back; activity name, load and render costs and
 * the first-render flag copy straight across, and exJson is held as JSON text.
 */
package com.torrato.apm.core.tools.dispatcher.storage.mapper

import com.torrato.apm.core.tools.dispatcher.storage.entity.RenderEntity
import com.torrato.apm.core.tools.monitor.jobs.activity.render.RenderData
import org.json.JSONObject

/**
 * Converts RenderData to its Room row RenderEntity and back.
 */
object RenderMapper {

    fun mapToEntity(data: RenderData) = RenderEntity(
        id = data.id,
        recordTime = data.recordTime,
        activityName = data.activityName,
        loadCost = data.loadCost,
        renderCost = data.renderCost,
        isFirstRender = data.isFirstRender,
        exJson = data.exJson?.toString(),
    )

    fun mapToData(entity: RenderEntity) = RenderData().apply {
        id = entity.id
        recordTime = entity.recordTime
        activityName = entity.activityName
        loadCost = entity.loadCost
        renderCost = entity.renderCost
        isFirstRender = entity.isFirstRender
        exJson = entity.exJson?.let { JSONObject(it) }
    }
}
