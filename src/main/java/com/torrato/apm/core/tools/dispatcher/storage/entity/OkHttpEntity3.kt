package com.torrato.apm.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table of HTTP calls with their phase times (columns as OkHttp3Dao_Impl reads and writes them).
 */
@Entity(tableName = "okhttp3")
data class OkHttpEntity3(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo
    val recordTime: Long,
    @ColumnInfo
    val url: String?,
    @ColumnInfo
    val method: String?,
    @ColumnInfo
    val requestSize: Long,
    @ColumnInfo
    val responseSize: Long,
    @ColumnInfo(name = "requestCode")
    val responseCode: Int,
    @ColumnInfo
    val hostName: String?,
    @ColumnInfo
    val ipList: String?,
    @ColumnInfo
    val startAt: Long,
    @ColumnInfo
    val dnsStartAt: Long,
    @ColumnInfo
    val dnsEndAt: Long,
    @ColumnInfo
    val tcpStartAt: Long,
    @ColumnInfo
    val tcpEndAt: Long,
    @ColumnInfo
    val tlsStartAt: Long,
    @ColumnInfo
    val tlsEndAt: Long,
    @ColumnInfo
    val firstPackageStartAt: Long,
    @ColumnInfo
    val firstPackageEndAt: Long,
    @ColumnInfo
    val endAt: Long,
    @ColumnInfo
    var exJson: String?,
)
