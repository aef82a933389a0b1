/*
 * Maps a layout-inflate record to its stored row and back, copying page name, type and cost
 * unchanged and storing exJson as JSON text.
 */
package com.torrato.apm.core.tools.dispatcher.storage.mapper

import com.torrato.apm.core.tools.dispatcher.storage.entity.InflateEntity
import com.torrato.apm.core.tools.monitor.jobs.activity.inflate.InflateData
import org.json.JSONObject

/**
 * Converts InflateData to its Room row InflateEntity and back.
 */
object InflateMapper {

    /**
     * firstInflate fills the row's isFirstInflate column.
     */
    fun mapToEntity(data: InflateData) = InflateEntity(
        id = data.id,
        recordTime = data.recordTime,
        pageName = data.pageName,
        pageType = data.pageType,
        inflateCost = data.inflateCost,
        isFirstInflate = data.firstInflate,
        exJson = data.exJson?.toString(),
    )

    /**
     * The row's flag is written back through firstInflate, because InflateData.isFirstInflate only
     * has a getter.
     */
    fun mapToData(entity: InflateEntity) = InflateData().apply {
        id = entity.id
        recordTime = entity.recordTime
        pageName = entity.pageName
        pageType = entity.pageType
        inflateCost = entity.inflateCost
        firstInflate = entity.isFirstInflate
        exJson = entity.exJson?.let { JSONObject(it) }
    }
}
