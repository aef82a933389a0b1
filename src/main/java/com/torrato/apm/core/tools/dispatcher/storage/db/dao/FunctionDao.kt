/*
 * Room DAO for FUNCTION_TABLE that implements the shared BaseDao contract and adds deleteBefore.
 */
package com.torrato.apm.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.torrato.apm.core.tools.dispatcher.storage.entity.FunctionEntity

@Dao
interface FunctionDao : BaseDao<FunctionEntity> {

    @Insert
    override fun insert(vararg entities: FunctionEntity)

    @Delete
    override fun delete(vararg entities: FunctionEntity)

    @Update
    override fun update(vararg entities: FunctionEntity)

    /**
     * With limit 10 and offset 30 this targets the 31st to 40th newest rows. SQLite treats a
     * negative limit as unbounded, so limit -1 with offset 30 targets every row past the newest
     * 30.
     */
    @Query("DELETE FROM FUNCTION_TABLE WHERE CREATE_TIME IN (SELECT CREATE_TIME FROM FUNCTION_TABLE ORDER BY CREATE_TIME DESC LIMIT :limit OFFSET :offset)")
    override fun deleteByRange(limit: Int, offset: Int)

    @Query("SELECT * FROM FUNCTION_TABLE ORDER BY CREATE_TIME DESC LIMIT :limit OFFSET :offset")
    override fun getByRange(limit: Int, offset: Int): MutableList<FunctionEntity>

    @Query("SELECT * FROM FUNCTION_TABLE")
    override fun getAll(): MutableList<FunctionEntity>

    @Query("DELETE FROM FUNCTION_TABLE WHERE CREATE_TIME <= :time")
    fun deleteBefore(time: Long)
}
