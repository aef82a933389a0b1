package app.logdb.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.Date

@Entity
@TypeConverters
data class LogEntity(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    var id: Long = 0,

    @ColumnInfo
    var time: Date? = Date(),

    @ColumnInfo
    var level: String? = null,

    @ColumnInfo
    var type: String? = null,

    @ColumnInfo
    var message: String? = null,

    @ColumnInfo
    var process: String? = null,

    @ColumnInfo
    var thread: String? = null

) {
    /**
     * No-argument constructor, ignored by Room, that gives all defaults with time set to now.
     */
    @Ignore
    constructor() : this(0)
}
