/*
 * Room DAO for DB_TABLE that implements BaseDao's insert, delete, update and paging, and adds a
 * purge by creation time.
 */
package com.torrato.apm.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.torrato.apm.core.tools.dispatcher.storage.entity.DBEntity

@Dao
interface DBDao : BaseDao<DBEntity> {

    @Insert
    override fun insert(vararg entities: DBEntity)

    @Delete
    override fun delete(vararg entities: DBEntity)

    @Update
    override fun update(vararg entities: DBEntity)

    /**
     * The subquery picks the same window that getByRange returns. Deleting by CREATE_TIME value
     * also removes any other row with a matching timestamp.
     */
    @Query("DELETE FROM DB_TABLE WHERE CREATE_TIME IN (SELECT CREATE_TIME FROM DB_TABLE ORDER BY CREATE_TIME DESC LIMIT :limit OFFSET :offset)")
    override fun deleteByRange(limit: Int, offset: Int)

    @Query("SELECT * FROM DB_TABLE ORDER BY CREATE_TIME DESC LIMIT :limit OFFSET :offset")
    override fun getByRange(limit: Int, offset: Int): MutableList<DBEntity>

    @Query("SELECT * FROM DB_TABLE")
    override fun getAll(): MutableList<DBEntity>

    /**
     * Deletes every row whose CREATE_TIME is less than or equal to time.
     */
    @Query("DELETE FROM DB_TABLE WHERE CREATE_TIME <= :time")
    fun deleteBefore(time: Long)
}
