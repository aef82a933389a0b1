/*
 * Room DAO for OKHTTP_TABLE with BaseDao operations and an inclusive purge by creation time.
 * Unlike the _2 and _3 DAOs, it has no URL queries.
 */
package com.torrato.apm.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.torrato.apm.core.tools.dispatcher.storage.entity.OkHttpEntity

/**
 * Okhttp拦截器
 */
@Dao
interface OkHttpDao : BaseDao<OkHttpEntity> {

    @Insert
    override fun insert(vararg entities: OkHttpEntity)

    @Delete
    override fun delete(vararg entities: OkHttpEntity)

    @Update
    override fun update(vararg entities: OkHttpEntity)

    /**
     * Deletes by CREATE_TIME values taken from the newest-first window, so a timestamp shared with
     * a row outside the window removes that row too.
     */
    @Query("DELETE FROM OKHTTP_TABLE WHERE CREATE_TIME IN (SELECT CREATE_TIME FROM OKHTTP_TABLE ORDER BY CREATE_TIME DESC LIMIT :limit OFFSET :offset)")
    override fun deleteByRange(limit: Int, offset: Int)

    /**
     * With limit 50 and offset 100, this returns the third page of 50, newest first.
     */
    @Query("SELECT * FROM OKHTTP_TABLE ORDER BY CREATE_TIME DESC LIMIT :limit OFFSET :offset")
    override fun getByRange(limit: Int, offset: Int): MutableList<OkHttpEntity>

    @Query("SELECT * FROM OKHTTP_TABLE")
    override fun getAll(): MutableList<OkHttpEntity>

    @Query("DELETE FROM OKHTTP_TABLE WHERE CREATE_TIME <= :time")
    fun deleteBefore(time: Long)

}
