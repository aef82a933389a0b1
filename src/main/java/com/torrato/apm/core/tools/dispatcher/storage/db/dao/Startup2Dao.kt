/*
 * Room DAO for STARTUP_TABLE_2 with the shared BaseDao operations and a purge by age. Every paged
 * query orders by CREATE_TIME descending.
 */
package com.torrato.apm.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.torrato.apm.core.tools.dispatcher.storage.entity.StartupEntity2

/**
 * 启动器
 */
@Dao
interface Startup2Dao : BaseDao<StartupEntity2> {

    /**
     * The vararg lets one call insert several rows. Under Room's default strategy, a primary key
     * clash aborts the call.
     */
    @Insert
    override fun insert(vararg entities: StartupEntity2)

    @Delete
    override fun delete(vararg entities: StartupEntity2)

    @Update
    override fun update(vararg entities: StartupEntity2)

    /**
     * The window is picked newest first. With limit 3 and offset 1, the second to fourth newest
     * rows are deleted, plus any row sharing one of their timestamps.
     */
    @Query("DELETE FROM STARTUP_TABLE_2 WHERE CREATE_TIME IN (SELECT CREATE_TIME FROM STARTUP_TABLE_2 ORDER BY CREATE_TIME DESC LIMIT :limit OFFSET :offset)")
    override fun deleteByRange(limit: Int, offset: Int)

    @Query("SELECT * FROM STARTUP_TABLE_2 ORDER BY CREATE_TIME DESC LIMIT :limit OFFSET :offset")
    override fun getByRange(limit: Int, offset: Int): MutableList<StartupEntity2>

    @Query("SELECT * FROM STARTUP_TABLE_2")
    override fun getAll(): MutableList<StartupEntity2>

    /**
     * Inclusive cutoff: rows stamped at or before time are removed.
     */
    @Query("DELETE FROM STARTUP_TABLE_2 WHERE CREATE_TIME <= :time")
    fun deleteBefore(time: Long)
}
