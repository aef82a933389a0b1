package com.torrato.apm.core.tools.dispatcher.storage.db.dao

/**
 * Common operations; each DAO declares the Room annotations for its own table.
 */
interface BaseDao<T> {

    /**
     * Each DAO binds these to Room on its own table, which is ordered by CREATE_TIME.
     */
    fun insert(vararg entities: T)


    fun delete(vararg entities: T)

    fun update(vararg entities: T)

    /**
     * Deletes the slice that getByRange with the same arguments returns.
     */
    fun deleteByRange(limit: Int, offset: Int)

    fun getByRange(limit: Int, offset: Int): MutableList<T>

    fun getAll(): MutableList<T>

}
