/*
 * Describes one recorded database query as a Room row: database name and version, table, SQL,
 * parameters, cost, result count and stack.
 */
package com.torrato.apm.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Unlike the action and block rows, every field except recordTime is var.
 */
@Entity
data class DBEntity (
    @PrimaryKey
    var id: Int,
    @ColumnInfo
    val recordTime: Long,
    @ColumnInfo
    var dbName: String?,
    @ColumnInfo
    var version: Int,
    @ColumnInfo
    var tableName: String?,
    @ColumnInfo
    var sql: String?,
    @ColumnInfo
    var parameters: String?,
    @ColumnInfo
    var costTime: Float,
    @ColumnInfo
    var resultCount: Long,
    @ColumnInfo
    var stackInfo: String?,
    @ColumnInfo
    var exJson: String?
)
