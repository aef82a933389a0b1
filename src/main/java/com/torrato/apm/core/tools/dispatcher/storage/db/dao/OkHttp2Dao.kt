/*
 * Room DAO for OKHTTP_TABLE_2 with BaseDao operations, an age purge and URL queries. A caller can
 * list the distinct URLs with getUrls, then fetch each URL's records with getByUrl.
 */
package com.torrato.apm.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.torrato.apm.core.tools.dispatcher.storage.entity.OkHttpEntity2

@Dao
interface OkHttp2Dao : BaseDao<OkHttpEntity2> {

    @Insert
    override fun insert(vararg entities: OkHttpEntity2)

    @Delete
    override fun delete(vararg entities: OkHttpEntity2)

    @Update
    override fun update(vararg entities: OkHttpEntity2)

    /**
     * Deletes the newest-first page for the given limit and offset. Rows that share a CREATE_TIME
     * with a row on that page are removed too.
     */
    @Query("DELETE FROM OKHTTP_TABLE_2 WHERE CREATE_TIME IN (SELECT CREATE_TIME FROM OKHTTP_TABLE_2 ORDER BY CREATE_TIME DESC LIMIT :limit OFFSET :offset)")
    override fun deleteByRange(limit: Int, offset: Int)

    @Query("SELECT * FROM OKHTTP_TABLE_2 ORDER BY CREATE_TIME DESC LIMIT :limit OFFSET :offset")
    override fun getByRange(limit: Int, offset: Int): MutableList<OkHttpEntity2>

    @Query("SELECT * FROM OKHTTP_TABLE_2")
    override fun getAll(): MutableList<OkHttpEntity2>

    /**
     * Inclusive cutoff: a row stamped exactly at time is deleted.
     */
    @Query("DELETE FROM OKHTTP_TABLE_2 WHERE CREATE_TIME <= :time")
    fun deleteBefore(time: Long)

    /**
     * Equality match on URL, returned newest first. A URL with no rows gives an empty list.
     */
    @Query("SELECT * FROM OKHTTP_TABLE_2 WHERE URL = :url ORDER BY CREATE_TIME DESC")
    fun getByUrl(url: String): MutableList<OkHttpEntity2>

    /**
     * DISTINCT lists each URL once, however many rows hold it.
     */
    @Query("SELECT DISTINCT URL FROM OKHTTP_TABLE_2")
    fun getUrls(): MutableList<String>
}
