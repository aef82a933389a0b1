/*
 * Maps a method-cost record to its stored row and back; all five fields copy straight across,
 * since none holds JSON or needs conversion.
 */
package com.torrato.apm.core.tools.dispatcher.storage.mapper

import com.torrato.apm.core.tools.dispatcher.storage.entity.FunctionEntity
import com.torrato.apm.core.tools.monitor.jobs.function.FunctionData

/**
 * Converts FunctionData to its Room row FunctionEntity and back.
 */
object FunctionMapper {

    fun mapToEntity(data: FunctionData) = FunctionEntity(
        id = data.id,
        recordTime = data.recordTime,
        clsName = data.clsName,
        funcName = data.funcName,
        cost = data.cost,
    )

    /**
     * Every call returns a new FunctionData, so each row maps to an independent object.
     */
    fun mapToData(entity: FunctionEntity) = FunctionData().apply {
        id = entity.id
        recordTime = entity.recordTime
        clsName = entity.clsName
        funcName = entity.funcName
        cost = entity.cost
    }
}
