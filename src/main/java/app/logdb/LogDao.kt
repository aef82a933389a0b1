package app.logdb

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.logdb.entity.LogEntity

@Dao
interface LogDao {

    /**
     * Room needs the query text in the annotation before this compiles.
     */
    @Query("DELETE FROM LogEntity WHERE id <= :id")
    fun deleteUpTo(id: Long)

    @Insert
    fun insert(entity: LogEntity): Long

    /**
     * The newest row, or null when the table is empty.
     */
    @Query("SELECT * FROM LogEntity ORDER BY id DESC LIMIT 1")
    fun getFirst(): LogEntity?

}
