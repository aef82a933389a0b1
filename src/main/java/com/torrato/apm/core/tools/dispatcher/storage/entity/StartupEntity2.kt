package com.torrato.apm.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table of app start phases (columns as Startup2Dao_Impl reads and writes them).
 */
@Entity(tableName = "startup2")
data class StartupEntity2(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo
    val recordTime: Long,
    @ColumnInfo
    val startType: Int,
    @ColumnInfo
    val functionMap: String?,
    @ColumnInfo
    val firstShownActivity: String?,
    @ColumnInfo
    val applicationStartAt: Long,
    @ColumnInfo
    val applicationOnCreateStartAt: Long,
    @ColumnInfo
    val applicationOnCreateEndAt: Long,
    @ColumnInfo
    val applicationEndAt: Long,
    @ColumnInfo
    val launchActivityStartAt: Long,
    @ColumnInfo
    val launchActivityRenderStartAt: Long,
    @ColumnInfo
    val firstScreenAt: Long,
    @ColumnInfo
    var exJson: String?,
)
