/*
 * Room database holding LogRecord rows, reached only through a lazily built companion singleton.
 * Callers go through inTransaction, which asks the database getter for an instance. That getter
 * checks readiness, config flags, process and past failure, then builds the instance once under a
 * lock. A failed build sets a flag that makes every later request return null.
 */
package com.obrovan.base.log.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.dao.RecordDao
import app.entity.LogRecord
import logcore.AppDataStore
import logcore.LoggerProvider

@Database(entities = [(LogRecord::class)], version = 2)
abstract class LogDb : RoomDatabase() {

    abstract fun logDao(): RecordDao

    companion object {
        private val TAG = LogDb::class.java.simpleName
        val DB_NAME = "app_log"

        private var _instance: LogDb? = null
        /**
         * Set only by createDatabase; after a failed build it stays true, because isAvailable then
         * returns false and createDatabase is never reached again to clear it.
         */
        private var _createFailed = false

        private val isAvailable: Boolean
            get() {
                AppDataStore.let {
                    val ready = it.isReady()
                    if (!ready) {
                        return false
                    }

                    val config = it.config
                    if (!config.isWriteToDb) {
                        return false
                    }
                    if (!ProcessHelper.mainProcess && !config.isEnableDbForMultiProcess) {
                        // 未开启多进程 Db，跳过非主进程
                        return false
                    }
                }

                if (_createFailed) {
                    return false
                }

                return true
            }

        private val database: LogDb?
            // 获取 DB 实例
            get() {
                // Checked on every call, so turning off isWriteToDb or a readiness change also
                // hides an already built instance.
                if (!isAvailable) {
                    return null
                }

                // _instance 已创建，则返回
                if (_instance != null) {
                    return _instance
                }

                // 加锁创建实例
                synchronized(this) {
                    // Rechecked under the lock because another thread may have failed a build or
                    // changed config while this one waited.
                    if (!isAvailable) {
                        return null
                    }

                    // createDatabase also assigns _instance itself; the elvis keeps an existing
                    // instance from being rebuilt by a thread that waited on the lock.
                    _instance = _instance ?: createDatabase()
                    return _instance
                }
            }

        // 创建 DB 实例
        private fun createDatabase(): LogDb? {
            // Without a context no database is built and _createFailed is left untouched, so a
            // later call tries again.
            val context = AppDataStore.context
            if (context == null) {
                LoggerProvider.getLogger().w(TAG, "getInstance :: context is null")
                return null
            }
            LoggerProvider.getLogger().i(TAG, "getInstance :: creating $DB_NAME")
            try {
                _instance = Room.databaseBuilder(context, LogDb::class.java, DB_NAME)
                    .OooO0o0()
                    .OooO0Oo()
                    .setJournalMode(JournalMode.AUTOMATIC)
                    .build()
                LoggerProvider.getLogger().i(TAG, "getInstance :: created database")
                _createFailed = false
            } catch (e: Exception) {
                // 创建失败，则不再尝试创建
                LoggerProvider.getLogger().e(TAG, "getInstance :: create failed with exception")
                e.printStackTrace()
                _createFailed = true
            }
            return _instance
        }

        // 执行数据库事务操作
        fun inTransaction(runnable: ((LogDb) -> Unit)?) {
            // With no database the runnable is skipped and only a warning is logged; the work is
            // neither queued nor retried.
            database?.let {
                it.runInTransaction(Runnable {
                    if (AppDataStore.config.isDebug) {
                        LoggerProvider.getLogger().v(TAG, "inTransaction :: running in transaction")
                    }
                    runnable?.invoke(it)
                })
            } ?: run {
                LoggerProvider.getLogger().w(TAG, "inTransaction :: _instance is null")
            }
        }
    }
}
