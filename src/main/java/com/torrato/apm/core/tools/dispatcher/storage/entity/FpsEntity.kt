/*
 * Room row for one frame-rate sample: record time, fps, duration, and optional stack and page
 * names, keyed by a caller-supplied id; only exJson can be reassigned.
 */
package com.torrato.apm.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class FpsEntity(
    @PrimaryKey
    val id: Int,
    @ColumnInfo
    val recordTime: Long,
    @ColumnInfo
    val fps: Int,
    @ColumnInfo
    val duration: Float,
    @ColumnInfo
    val stackInfo: String?,
    @ColumnInfo
    val currentActivityName: String?,
    @ColumnInfo
    val currentFragmentName: String?,
    @ColumnInfo
    var exJson: String?,
)
