/*
 * Room DAO for FPS_TABLE that gives BaseDao its Room annotations and adds removal of rows stamped
 * at or before a given time.
 */
package com.torrato.apm.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.torrato.apm.core.tools.dispatcher.storage.entity.FpsEntity

/**
 * fps
 */
@Dao
interface FpsDao :  BaseDao<FpsEntity>{

    /**
     * Room inserts all the given entities in one transaction. Under the default conflict strategy,
     * a duplicate primary key aborts the whole insert.
     */
    @Insert
    override fun insert(vararg entities: FpsEntity)

    @Delete
    override fun delete(vararg entities: FpsEntity)

    @Update
    override fun update(vararg entities: FpsEntity)

    /**
     * The window is chosen newest first. Because rows are matched on CREATE_TIME, equal timestamps
     * outside the window are deleted as well.
     */
    @Query("DELETE FROM FPS_TABLE WHERE CREATE_TIME IN (SELECT CREATE_TIME FROM FPS_TABLE ORDER BY CREATE_TIME DESC LIMIT :limit OFFSET :offset)")
    override fun deleteByRange(limit: Int, offset: Int)

    @Query("SELECT * FROM FPS_TABLE ORDER BY CREATE_TIME DESC LIMIT :limit OFFSET :offset")
    override fun getByRange(limit: Int, offset: Int): MutableList<FpsEntity>

    @Query("SELECT * FROM FPS_TABLE")
    override fun getAll(): MutableList<FpsEntity>

    @Query("DELETE FROM FPS_TABLE WHERE CREATE_TIME <= :time")
    fun deleteBefore(time: Long)

}
