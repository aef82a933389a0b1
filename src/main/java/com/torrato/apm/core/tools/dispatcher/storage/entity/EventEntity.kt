/*
 * Describes one recorded event string as a Room row, with its time and extra JSON.
 */
package com.torrato.apm.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id, event and exJson fields can be reassigned, but recordTime cannot.
 */
@Entity
data class EventEntity (
    @PrimaryKey
    var id: Int,
    @ColumnInfo
    val recordTime: Long,
    @ColumnInfo
    var event: String?,
    @ColumnInfo
    var exJson: String?
)
