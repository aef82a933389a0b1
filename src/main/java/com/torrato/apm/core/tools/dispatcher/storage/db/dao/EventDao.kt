/*
 * Room DAO for EVENT_TABLE. All paging sorts by CREATE_TIME descending, so offset 0 always starts
 * at the newest event.
 */
package com.torrato.apm.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.torrato.apm.core.tools.dispatcher.storage.entity.EventEntity

@Dao
interface EventDao : BaseDao<EventEntity>{

    @Insert
    override fun insert(vararg entities: EventEntity)

    @Delete
    override fun delete(vararg entities: EventEntity)

    @Update
    override fun update(vararg entities: EventEntity)

    /**
     * With limit 5 and offset 0 this deletes the five newest rows, plus any older row that carries
     * one of those five timestamps.
     */
    @Query("DELETE FROM EVENT_TABLE WHERE CREATE_TIME IN (SELECT CREATE_TIME FROM EVENT_TABLE ORDER BY CREATE_TIME DESC LIMIT :limit OFFSET :offset)")
    override fun deleteByRange(limit: Int, offset: Int)

    @Query("SELECT * FROM EVENT_TABLE ORDER BY CREATE_TIME DESC LIMIT :limit OFFSET :offset")
    override fun getByRange(limit: Int, offset: Int): MutableList<EventEntity>

    @Query("SELECT * FROM EVENT_TABLE")
    override fun getAll(): MutableList<EventEntity>

    /**
     * The cutoff is inclusive. A time below every CREATE_TIME deletes nothing.
     */
    @Query("DELETE FROM EVENT_TABLE WHERE CREATE_TIME <= :time")
    fun deleteBefore(time: Long)
}
