package com.torrato.apm.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table of page render timings (columns as RenderDao_Impl reads and writes them).
 */
@Entity(tableName = "render")
data class RenderEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo
    val recordTime: Long,
    @ColumnInfo
    val activityName: String?,
    @ColumnInfo
    val loadCost: Long,
    @ColumnInfo
    val renderCost: Long,
    @ColumnInfo
    val isFirstRender: Boolean,
    @ColumnInfo
    var exJson: String?,
)
