/*
 * Room row for one HTTP exchange: sizes, start time, cost and response code, keyed by a
 * caller-supplied id; url defaults to null when omitted.
 */
package com.torrato.apm.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class OkHttpEntity(
    @PrimaryKey
    val id: Int,
    @ColumnInfo
    val recordTime: Long,

    @ColumnInfo
    val url: String? = null,
    @ColumnInfo
    val requestSize: Long,
    @ColumnInfo
    val responseSize: Long,
    @ColumnInfo
    val startTime: Long,
    @ColumnInfo
    val costTime: Long,
    @ColumnInfo
    val responseCode: Int,
    @ColumnInfo
    var exJson: String?
)
