/*
 * Room row for one locally stored record of a DataType, with its details in a properties string;
 * id, upload count and status start at defaults.
 */
package com.torrato.apm.core.tools.dispatcher.storage.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.torrato.apm.core.tools.dispatcher.storage.constant.DataType

@Keep
@Entity
data class LocalDataEntity(
    @ColumnInfo
    var recordTime: Long,

    @ColumnInfo
    var type: DataType,

    @ColumnInfo
    var uuid: String,

    @ColumnInfo
    var instanceId: String,

    @ColumnInfo
    var process: String,

    @ColumnInfo
    // 具体的信息
    var properties: String,
) {
    /**
     * Body fields are left out of the data class equals, hashCode and copy, so rows differing only
     * in these compare equal.
     */
    @PrimaryKey
    var id = 0
    @ColumnInfo
    var uploadTimes = 0
    @ColumnInfo
    var status = 1
}
