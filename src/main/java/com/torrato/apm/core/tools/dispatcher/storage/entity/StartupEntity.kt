package com.torrato.apm.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table of app start timings (columns as StartupDao_Impl reads and writes them).
 */
@Entity(tableName = "startup")
data class StartupEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo
    val recordTime: Long,
    @ColumnInfo
    val startAt: Long,
    @ColumnInfo
    val costTime: Long,
    @ColumnInfo
    val startType: Int,
    @ColumnInfo(name = "entryMap")
    val entry: String?,
    @ColumnInfo
    var exJson: String?,
)
