/*
 * Room data access interface that inserts one LogRecord and returns its row id.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import app.entity.LogRecord

@Dao
interface RecordDao {

    @Insert
    fun insert(record: LogRecord): Long

}
