/*
 * Room DAO for LOCAL_DATA_TABLE that stands apart from BaseDao. Reads return at most 100 of the
 * newest rows unless a limit is passed, and deletes and updates report how many rows they
 * affected.
 */
package com.torrato.apm.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.torrato.apm.core.tools.dispatcher.storage.entity.LocalDataEntity

/**
 *
 * 通用保存器
 */
@Dao
interface LocalDataDao {

    @Insert
    fun insert(vararg entities: LocalDataEntity)

    /**
     * Returns the newest rows of one TYPE, up to limit of them.
     */
    @Query("SELECT * FROM LOCAL_DATA_TABLE WHERE TYPE = :type ORDER BY CREATE_TIME DESC limit :limit")
    fun get(type: String, limit:Int = 100): List<LocalDataEntity>

    @Delete
    fun delete(entities: List<LocalDataEntity>):Int

    @Query("SELECT * FROM LOCAL_DATA_TABLE ORDER BY CREATE_TIME DESC limit :limit")
    fun getAll(limit: Int = 100): List<LocalDataEntity>

    @Query("DELETE FROM LOCAL_DATA_TABLE WHERE TYPE = :type")
    fun deleteByType(type:String): Int

    @Update
    fun update(entities: List<LocalDataEntity>):Int

    /**
     * Only rows whose TYPE is the literal 'UploadTask' are considered; these are filtered by
     * status and returned newest first.
     */
    @Query("SELECT * FROM LOCAL_DATA_TABLE WHERE TYPE= 'UploadTask' AND STATUS = :status ORDER BY CREATE_TIME DESC limit :limit")
    fun getByStatus(status: Int, limit: Int = 100): List<LocalDataEntity>

    /**
     * Removes rows of every type stamped at or before time and returns the number deleted.
     */
    @Query("DELETE FROM LOCAL_DATA_TABLE WHERE CREATE_TIME <= :time")
    fun cleanup(time: Long): Int

}
