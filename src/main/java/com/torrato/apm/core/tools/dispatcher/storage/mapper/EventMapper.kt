/*
 * Maps an analytics event to its stored row and back; the event text is copied as is and exJson
 * travels as JSON text.
 */
package com.torrato.apm.core.tools.dispatcher.storage.mapper

import com.torrato.apm.core.tools.dispatcher.storage.entity.EventEntity
import com.torrato.apm.core.tools.monitor.jobs.event.EventData
import org.json.JSONObject

/**
 * Converts EventData to its Room row EventEntity and back.
 */
object EventMapper {

    fun mapToEntity(data: EventData) = EventEntity(
        id = data.id,
        recordTime = data.recordTime,
        event = data.event,
        exJson = data.exJson?.toString(),
    )

    /**
     * Stored exJson is parsed into a new JSONObject; null stays null.
     */
    fun mapToData(entity: EventEntity) = EventData().apply {
        id = entity.id
        recordTime = entity.recordTime
        event = entity.event
        exJson = entity.exJson?.let { JSONObject(it) }
    }
}
