/*
 * Room DAO for RENDER_TABLE that supplies BaseDao's Room annotations and adds deleteBefore for
 * pruning old rows.
 */
package com.torrato.apm.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.torrato.apm.core.tools.dispatcher.storage.entity.RenderEntity

@Dao
interface RenderDao : BaseDao<RenderEntity> {

    @Insert
    override fun insert(vararg entities: RenderEntity)

    @Delete
    override fun delete(vararg entities: RenderEntity)

    @Update
    override fun update(vararg entities: RenderEntity)

    /**
     * Removes the limit rows after the offset newest. Rows elsewhere in the table that share a
     * CREATE_TIME with one of them go as well.
     */
    @Query("DELETE FROM RENDER_TABLE WHERE CREATE_TIME IN (SELECT CREATE_TIME FROM RENDER_TABLE ORDER BY CREATE_TIME DESC LIMIT :limit OFFSET :offset)")
    override fun deleteByRange(limit: Int, offset: Int)

    @Query("SELECT * FROM RENDER_TABLE ORDER BY CREATE_TIME DESC LIMIT :limit OFFSET :offset")
    override fun getByRange(limit: Int, offset: Int): MutableList<RenderEntity>

    @Query("SELECT * FROM RENDER_TABLE")
    override fun getAll(): MutableList<RenderEntity>

    /**
     * Every row with CREATE_TIME less than or equal to time is deleted; the bound itself is
     * included.
     */
    @Query("DELETE FROM RENDER_TABLE WHERE CREATE_TIME <= :time")
    fun deleteBefore(time: Long)
}
