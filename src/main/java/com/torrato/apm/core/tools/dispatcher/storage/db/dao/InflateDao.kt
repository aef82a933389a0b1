/*
 * Room DAO for INFLATE_TABLE. The paged queries sort by CREATE_TIME descending, while getAll has
 * no ORDER BY and so returns rows in no stated order.
 */
package com.torrato.apm.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.torrato.apm.core.tools.dispatcher.storage.entity.InflateEntity

@Dao
interface InflateDao : BaseDao<InflateEntity> {

    @Insert
    override fun insert(vararg entities: InflateEntity)

    @Delete
    override fun delete(vararg entities: InflateEntity)

    @Update
    override fun update(vararg entities: InflateEntity)

    /**
     * Removes the page that getByRange would return for the same limit and offset, along with any
     * row whose CREATE_TIME equals one on that page.
     */
    @Query("DELETE FROM INFLATE_TABLE WHERE CREATE_TIME IN (SELECT CREATE_TIME FROM INFLATE_TABLE ORDER BY CREATE_TIME DESC LIMIT :limit OFFSET :offset)")
    override fun deleteByRange(limit: Int, offset: Int)

    @Query("SELECT * FROM INFLATE_TABLE ORDER BY CREATE_TIME DESC LIMIT :limit OFFSET :offset")
    override fun getByRange(limit: Int, offset: Int): MutableList<InflateEntity>

    @Query("SELECT * FROM INFLATE_TABLE")
    override fun getAll(): MutableList<InflateEntity>

    /**
     * Purges by age with an inclusive bound. It returns nothing, so callers cannot tell how many
     * rows were removed.
     */
    @Query("DELETE FROM INFLATE_TABLE WHERE CREATE_TIME <= :time")
    fun deleteBefore(time: Long)
}
