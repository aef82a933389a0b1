/*
 * Room DAO for STARTUP_TABLE that implements BaseDao and adds an inclusive purge by creation time.
 * Paging always runs newest first.
 */
package com.torrato.apm.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.torrato.apm.core.tools.dispatcher.storage.entity.StartupEntity

@Dao
interface StartupDao : BaseDao<StartupEntity> {
    @Insert
    override fun insert(vararg entities: StartupEntity)

    @Delete
    override fun delete(vararg entities: StartupEntity)

    /**
     * Rows are found by primary key; an entity with no stored row changes nothing.
     */
    @Update
    override fun update(vararg entities: StartupEntity)

    /**
     * The subquery selects the CREATE_TIME values of the limit newest rows after offset. Every row
     * holding one of those values is deleted, including rows outside the window.
     */
    @Query("DELETE FROM STARTUP_TABLE WHERE CREATE_TIME IN (SELECT CREATE_TIME FROM STARTUP_TABLE ORDER BY CREATE_TIME DESC LIMIT :limit OFFSET :offset)")
    override fun deleteByRange(limit: Int, offset: Int)

    @Query("SELECT * FROM STARTUP_TABLE ORDER BY CREATE_TIME DESC LIMIT :limit OFFSET :offset")
    override fun getByRange(limit: Int, offset: Int): MutableList<StartupEntity>

    @Query("SELECT * FROM STARTUP_TABLE")
    override fun getAll(): MutableList<StartupEntity>

    /**
     * Deletes all rows with CREATE_TIME at or before time.
     */
    @Query("DELETE FROM STARTUP_TABLE WHERE CREATE_TIME <= :time")
    fun deleteBefore(time: Long)
}
