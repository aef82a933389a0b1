/*
 * Room DAO for OKHTTP_TABLE_3 with the BaseDao operations, an inclusive purge by CREATE_TIME and
 * per-URL queries. getUrls supplies the keys that getByUrl takes.
 */
package com.torrato.apm.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.torrato.apm.core.tools.dispatcher.storage.entity.OkHttpEntity3

@Dao
interface OkHttp3Dao : BaseDao<OkHttpEntity3> {

    @Insert
    override fun insert(vararg entities: OkHttpEntity3)

    @Delete
    override fun delete(vararg entities: OkHttpEntity3)

    @Update
    override fun update(vararg entities: OkHttpEntity3)

    /**
     * For example, limit 20 and offset 0 removes the 20 newest rows. Since the match is on
     * CREATE_TIME, older rows sharing one of those timestamps are removed as well.
     */
    @Query("DELETE FROM OKHTTP_TABLE_3 WHERE CREATE_TIME IN (SELECT CREATE_TIME FROM OKHTTP_TABLE_3 ORDER BY CREATE_TIME DESC LIMIT :limit OFFSET :offset)")
    override fun deleteByRange(limit: Int, offset: Int)

    @Query("SELECT * FROM OKHTTP_TABLE_3 ORDER BY CREATE_TIME DESC LIMIT :limit OFFSET :offset")
    override fun getByRange(limit: Int, offset: Int): MutableList<OkHttpEntity3>

    @Query("SELECT * FROM OKHTTP_TABLE_3")
    override fun getAll(): MutableList<OkHttpEntity3>

    @Query("DELETE FROM OKHTTP_TABLE_3 WHERE CREATE_TIME <= :time")
    fun deleteBefore(time: Long)

    /**
     * Returns every row whose URL equals the argument, newest first. It has no limit, so the
     * result grows with the table.
     */
    @Query("SELECT * FROM OKHTTP_TABLE_3 WHERE URL = :url ORDER BY CREATE_TIME DESC")
    fun getByUrl(url: String): MutableList<OkHttpEntity3>

    /**
     * Returns each stored URL once, in no stated order.
     */
    @Query("SELECT DISTINCT URL FROM OKHTTP_TABLE_3")
    fun getUrls(): MutableList<String>
}
