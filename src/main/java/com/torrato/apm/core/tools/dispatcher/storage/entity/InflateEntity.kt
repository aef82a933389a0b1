/*
 * Room row for one layout inflation: page name and type, cost and a first-inflate flag, keyed by a
 * caller-supplied id; only exJson can be reassigned.
 */
package com.torrato.apm.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class InflateEntity(
    @PrimaryKey
    val id: Int,
    @ColumnInfo
    val recordTime: Long,
    @ColumnInfo
    val pageName: String?,
    @ColumnInfo
    val pageType: String?,
    @ColumnInfo
    val inflateCost: Long,
    @ColumnInfo
    // 是否是第一次inflate
    val isFirstInflate: Boolean,
    @ColumnInfo
    var exJson: String?,
)
