/*
 * Maps one recorded database operation to its stored row and back; sql, parameters, counts and
 * stack text pass through unchanged, and only exJson switches between JSONObject and string.
 */
package com.torrato.apm.core.tools.dispatcher.storage.mapper

import com.torrato.apm.core.tools.dispatcher.storage.entity.DBEntity
import com.torrato.apm.core.tools.monitor.jobs.db.DBData
import org.json.JSONObject

/**
 * Converts DBData to its Room row DBEntity and back.
 */
object DBMapper {

    /**
     * Null exJson is stored as null rather than as an empty object.
     */
    fun mapToEntity(data: DBData) = DBEntity(
        id = data.id,
        recordTime = data.recordTime,
        dbName = data.dbName,
        version = data.version,
        tableName = data.tableName,
        sql = data.sql,
        parameters = data.parameters,
        costTime = data.costTime,
        resultCount = data.resultCount,
        stackInfo = data.stackInfo,
        exJson = data.exJson?.toString(),
    )

    /**
     * Builds a fresh DBData each call; a malformed stored exJson makes the JSONObject constructor
     * throw.
     */
    fun mapToData(entity: DBEntity) = DBData().apply {
        id = entity.id
        recordTime = entity.recordTime
        dbName = entity.dbName
        version = entity.version
        tableName = entity.tableName
        sql = entity.sql
        parameters = entity.parameters
        costTime = entity.costTime
        resultCount = entity.resultCount
        stackInfo = entity.stackInfo
        exJson = entity.exJson?.let { JSONObject(it) }
    }
}
