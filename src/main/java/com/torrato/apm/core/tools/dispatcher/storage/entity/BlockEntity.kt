/*
 * Describes one recorded block as a Room row, in a table named after the class: its cost, check
 * settings, reason, stack and ANR text, message id and current screen names.
 */
package com.torrato.apm.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The caller supplies the primary key id, and exJson is the only field that can change after
 * construction.
 */
@Entity
data class BlockEntity (
    @PrimaryKey
    val id: Int,
    @ColumnInfo
    val recordTime: Long,
    @ColumnInfo
    val blockCost: Long,
    @ColumnInfo
    val checkInterval: Long,
    @ColumnInfo
    val checkTimes: Long,
    @ColumnInfo
    val reason: String?,
    @ColumnInfo
    val stackInfo: String?,
    @ColumnInfo
    val anrInfo: String?,
    @ColumnInfo
    val msgId: String?,
    @ColumnInfo
    val currentActivityName: String?,
    @ColumnInfo
    val currentFragmentName: String?,
    @ColumnInfo
    var exJson: String?
)
