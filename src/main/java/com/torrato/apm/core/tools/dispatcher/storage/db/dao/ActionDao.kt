/*
 * Room DAO over ACTION_TABLE that gives BaseDao its Room annotations and adds lookups, listing and
 * trimming limited to one TYPE value.
 */
package com.torrato.apm.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.torrato.apm.core.tools.dispatcher.storage.entity.ActionEntity

/**
 * 操作
 */
@Dao
interface ActionDao : BaseDao<ActionEntity> {

    @Insert
    override fun insert(vararg entities: ActionEntity)

    @Delete
    override fun delete(vararg entities: ActionEntity)

    @Update
    override fun update(vararg entities: ActionEntity)

    /**
     * Deletes a newest-first window: limit 10, offset 20 removes the 21st to 30th newest rows.
     * Because rows are matched on CREATE_TIME, a row outside the window that shares a timestamp
     * with one inside it is removed too.
     */
    @Query("DELETE FROM ACTION_TABLE WHERE CREATE_TIME IN (SELECT CREATE_TIME FROM ACTION_TABLE ORDER BY CREATE_TIME DESC LIMIT :limit OFFSET :offset)")
    override fun deleteByRange(limit: Int, offset: Int)

    @Query("SELECT * FROM ACTION_TABLE ORDER BY CREATE_TIME DESC LIMIT :limit OFFSET :offset")
    override fun getByRange(limit: Int, offset: Int): MutableList<ActionEntity>

    @Query("SELECT * FROM ACTION_TABLE")
    override fun getAll(): MutableList<ActionEntity>

    @Query("DELETE FROM ACTION_TABLE WHERE CREATE_TIME <= :time")
    fun deleteBefore(time: Long)

    /**
     * SQLite reads "limit start,end" as offset then row count, so start 20, end 10 yields that
     * type's 21st to 30th newest rows.
     */
    @Query("SELECT * FROM ACTION_TABLE WHERE TYPE = :type ORDER BY CREATE_TIME DESC limit :start,:end ")
    fun getByRangeAndType(type: String, start: Int, end: Int): MutableList<ActionEntity>

    @Query("SELECT * FROM ACTION_TABLE WHERE TYPE = :type")
    fun getByType(type: String): MutableList<ActionEntity>

    @Query("SELECT DISTINCT TYPE FROM ACTION_TABLE")
    fun getTypes(): MutableList<String>

    /**
     * Matching on rowid removes exactly the rows that getByRangeAndType returns for the same
     * arguments, even when timestamps repeat.
     */
    @Query("DELETE FROM ACTION_TABLE WHERE rowid IN (SELECT rowid FROM ACTION_TABLE WHERE TYPE = :type ORDER BY CREATE_TIME DESC limit :start,:end)")
    fun deleteByRangeAndType(type: String, start: Int, end: Int)
}
