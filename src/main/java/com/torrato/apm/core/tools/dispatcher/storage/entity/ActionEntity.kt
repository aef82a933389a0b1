/*
 * Describes one recorded action as a Room row, in a table named after the class; the id primary
 * key is supplied by the caller, not generated.
 */
package com.torrato.apm.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ActionEntity (
    @PrimaryKey
    val id: Int,
    @ColumnInfo
    val recordTime: Long,
    @ColumnInfo
    val actionType: String?,
    @ColumnInfo
    val actionName: String?,
    @ColumnInfo
    val actionValue: String?,
    @ColumnInfo
    var exJson: String?
)
