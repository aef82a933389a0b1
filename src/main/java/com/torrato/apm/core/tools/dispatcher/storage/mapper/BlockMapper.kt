/*
 * Maps a block record to its stored row and back by copying every field unchanged, except exJson,
 * which the row keeps as JSON text. The two functions hold no state, so they can be called from
 * any thread.
 */
package com.torrato.apm.core.tools.dispatcher.storage.mapper

import com.torrato.apm.core.tools.dispatcher.storage.entity.BlockEntity
import com.torrato.apm.core.tools.monitor.jobs.block.BlockData
import org.json.JSONObject

/**
 * Converts BlockData to its Room row BlockEntity and back.
 */
object BlockMapper {

    /**
     * exJson becomes its toString text, or null when absent.
     */
    fun mapToEntity(data: BlockData) = BlockEntity(
        id = data.id,
        recordTime = data.recordTime,
        blockCost = data.blockCost,
        checkInterval = data.checkInterval,
        checkTimes = data.checkTimes,
        reason = data.reason,
        stackInfo = data.stackInfo,
        anrInfo = data.anrInfo,
        msgId = data.msgId,
        currentActivityName = data.currentActivityName,
        currentFragmentName = data.currentFragmentName,
        exJson = data.exJson?.toString(),
    )

    /**
     * Fills a new BlockData; exJson is parsed back with JSONObject, which throws JSONException on
     * malformed text.
     */
    fun mapToData(entity: BlockEntity) = BlockData().apply {
        id = entity.id
        recordTime = entity.recordTime
        blockCost = entity.blockCost
        checkInterval = entity.checkInterval
        checkTimes = entity.checkTimes
        reason = entity.reason
        stackInfo = entity.stackInfo
        anrInfo = entity.anrInfo
        msgId = entity.msgId
        currentActivityName = entity.currentActivityName
        currentFragmentName = entity.currentFragmentName
        exJson = entity.exJson?.let { JSONObject(it) }
    }
}
