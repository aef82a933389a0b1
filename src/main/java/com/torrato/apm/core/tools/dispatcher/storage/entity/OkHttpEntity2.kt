package com.torrato.apm.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table of HTTP calls with their phase costs (columns as OkHttp2Dao_Impl reads and writes them).
 */
@Entity(tableName = "okhttp2")
data class OkHttpEntity2(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo
    val recordTime: Long,
    @ColumnInfo
    val url: String?,
    @ColumnInfo
    val requestSize: Long,
    @ColumnInfo
    val responseSize: Long,
    @ColumnInfo
    val startTime: Long,
    @ColumnInfo
    val costTime: Long,
    @ColumnInfo(name = "requestCode")
    val responseCode: Int,
    @ColumnInfo
    val method: String?,
    @ColumnInfo
    val hostName: String?,
    @ColumnInfo
    val ipList: String?,
    @ColumnInfo
    val dnsCost: Long,
    @ColumnInfo
    val tcpCost: Long,
    @ColumnInfo
    val tlsCost: Long,
    @ColumnInfo
    val firstPackageCost: Long,
    @ColumnInfo
    var exJson: String?,
)
