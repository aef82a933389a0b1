/*
 * Room type converter that stores a Date as its epoch millisecond value.
 */
package app.entity

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {

    @TypeConverter
    fun dateToMillis(date: Date): Long {
        return date.time
    }

}
