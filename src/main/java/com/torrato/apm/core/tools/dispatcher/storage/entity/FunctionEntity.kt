/*
 * Room row for one timed method call: class, method, cost and record time, keyed by a
 * caller-supplied id.
 */
package com.torrato.apm.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class FunctionEntity(
    @PrimaryKey
    val id: Int,
    @ColumnInfo
    val recordTime: Long,
    @ColumnInfo
    val clsName: String?,
    @ColumnInfo
    val funcName: String?,
    @ColumnInfo
    val cost: Long
)
