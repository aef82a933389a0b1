/*
 * Room type converters that map Date to and from epoch milliseconds.
 */
package app.logdb.entity

import androidx.room.TypeConverter
import java.util.Date

class Converters {

    @TypeConverter
    fun toDate(dateLong: Long): Date = Date(dateLong)

    @TypeConverter
    fun toTimestamp(date: Date): Long = date.time
}
