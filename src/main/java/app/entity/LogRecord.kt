/*
 * Room entity for one stored log line, made of nullable text fields and a creation time. The
 * companion build function sets every field in one call, so callers name only the values they have
 * and the rest take their defaults.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.Date

@Entity
@TypeConverters
class LogRecord {

    @ColumnInfo
    @PrimaryKey(autoGenerate = true)
    var recordId: Long = 0

    @ColumnInfo
    var tag: String? = null

    @ColumnInfo
    var message: String? = null

    @ColumnInfo
    var processName: String? = null

    @ColumnInfo
    var threadName: String? = null

    @ColumnInfo
    var extra: String? = null

    @ColumnInfo
    var createdAt: Date = Date()

    companion object Builder {

        fun build(
            recordId: Long = 0,
            createdAt: Date = Date(),
            tag: String? = null,
            message: String? = null,
            threadName: String? = null,
            processName: String? = null,
            extra: String? = null
        ): LogRecord {
            return LogRecord().apply {
                this.recordId = recordId
                this.createdAt = createdAt
                this.tag = tag
                this.message = message
                this.threadName = threadName
                this.processName = processName
                this.extra = extra
            }
        }

    }

}
