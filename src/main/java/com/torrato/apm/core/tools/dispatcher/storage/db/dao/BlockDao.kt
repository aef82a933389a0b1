/*
 * Room DAO for BLOCK_TABLE with the shared BaseDao operations and a purge by age. Paging runs
 * newest first, so offset 0 starts at the latest row.
 */
package com.torrato.apm.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.torrato.apm.core.tools.dispatcher.storage.entity.BlockEntity

/**
 * 卡顿
 *
 */
@Dao
interface BlockDao : BaseDao<BlockEntity> {

    @Insert
    override fun insert(vararg entities: BlockEntity)

    @Delete
    override fun delete(vararg entities: BlockEntity)

    @Update
    override fun update(vararg entities: BlockEntity)

    /**
     * Removes the limit newest rows after skipping offset of them. Any other row with the same
     * CREATE_TIME as one in that window is removed as well.
     */
    @Query("DELETE FROM BLOCK_TABLE WHERE CREATE_TIME IN (SELECT CREATE_TIME FROM BLOCK_TABLE ORDER BY CREATE_TIME DESC LIMIT :limit OFFSET :offset)")
    override fun deleteByRange(limit: Int, offset: Int)

    @Query("SELECT * FROM BLOCK_TABLE ORDER BY CREATE_TIME DESC LIMIT :limit OFFSET :offset")
    override fun getByRange(limit: Int, offset: Int): MutableList<BlockEntity>

    @Query("SELECT * FROM BLOCK_TABLE")
    override fun getAll(): MutableList<BlockEntity>

    /**
     * The bound is inclusive, so rows stamped exactly at time are deleted.
     */
    @Query("DELETE FROM BLOCK_TABLE WHERE CREATE_TIME <= :time")
    fun deleteBefore(time: Long)
}
