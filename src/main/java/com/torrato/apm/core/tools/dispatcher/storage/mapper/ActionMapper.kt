/*
 * Two stateless functions copy an action record field by field into its stored row and back; only
 * the JSON-valued fields change form, stored as text and parsed again on read.
 */
package com.torrato.apm.core.tools.dispatcher.storage.mapper

import com.torrato.apm.core.tools.dispatcher.storage.entity.ActionEntity
import com.torrato.apm.core.tools.monitor.jobs.useraction.ActionData
import org.json.JSONObject

/**
 * Converts ActionData to its Room row ActionEntity and back.
 */
object ActionMapper {

    /**
     * actionValue and exJson are written as JSON text via toString; null stays null.
     */
    fun mapToEntity(data: ActionData) = ActionEntity(
        id = data.id,
        recordTime = data.recordTime,
        actionType = data.actionType,
        actionName = data.actionName,
        actionValue = data.actionValue?.toString(),
        exJson = data.exJson?.toString(),
    )

    /**
     * A stored string that is not a JSON object makes JSONObject throw JSONException, which
     * reaches the caller.
     */
    fun mapToData(entity: ActionEntity) = ActionData().apply {
        id = entity.id
        recordTime = entity.recordTime
        actionType = entity.actionType
        actionName = entity.actionName
        actionValue = entity.actionValue?.let { JSONObject(it) }
        exJson = entity.exJson?.let { JSONObject(it) }
    }
}
