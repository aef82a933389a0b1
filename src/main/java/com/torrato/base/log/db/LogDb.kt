/*
 * Room database of LogEntity rows, opened lazily as one shared instance per process.
 * isDatabaseEnabled gates every access on four conditions: LogService being initialized,
 * config.writeToDb, the process check from ProcessHelper, and no earlier failed build. getInstance
 * builds the database once under double-checked locking. It returns null when the database is
 * disabled or no context is available. inTransaction runs a caller's block inside a Room
 * transaction on that instance.
 */
package com.torrato.base.log.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.torrato.base.log.LogService
import app.logdb.LogDao
import app.logdb.entity.LogEntity
import app.log3.Logs

/**
 * Log DB
 */
@Database(
    entities = [LogEntity::class],
    version = 1,
    exportSchema = false
)
abstract class LogDb : RoomDatabase() {

    companion object {

        @JvmStatic
        val TAG = LogDb::class.java.simpleName

        /**
         * Database name
         */
        val DATABASE_NAME = "app_log"

        /**
         * Set when a build throws; isDatabaseEnabled then returns false, so getInstance never
         * tries again in this process.
         */
        private var isCreationFailed = false

        /**
         * Cached database, written only inside the synchronized block of getInstance.
         */
        private var instance: LogDb? = null

        @JvmStatic
        fun isDatabaseEnabled(): Boolean {
            if (!LogService.isInitialized) {
                return false
            }

            val config = LogService.config

            // Outside the main process the database is used only when enableDbForMultiProcess is
            // set, so writeToDb=true in a secondary process with that flag off gives false.
            return if (
                config.writeToDb
                && (
                        ProcessHelper.isMainProcess()
                                || config.enableDbForMultiProcess)
                && !isCreationFailed) {
                true
            } else {
                false
            }
        }

        @JvmStatic
        fun getInstance(): LogDb? {
            if (!isDatabaseEnabled()) {
                return null
            }

            // Fast path: an already built instance is returned without taking the lock.
            var result = this.instance

            if (result == null) {
                synchronized(this) {

                    // Checked again under the lock because another thread may have set
                    // isCreationFailed in the meantime.
                    if (!isDatabaseEnabled()) {
                        return null
                    }

                    result = this.instance

                    if (result == null) {

                        // Without a context nothing is built and result stays null, so a later
                        // call tries again.
                        LogService.context?.let {
                            Logs.logger.i(TAG, "getInstance :: creating $DATABASE_NAME")

                            try {
                                // Destructive fallback drops stored logs on a schema version
                                // change instead of failing, and main-thread queries are allowed
                                // so callers on the UI thread do not throw.
                                result = Room.databaseBuilder(
                                    it,
                                    LogDb::class.java,
                                    DATABASE_NAME)
                                    .fallbackToDestructiveMigration()
                                    .allowMainThreadQueries()
                                    .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                                    .build()
                                this.instance = result

                                Logs.logger.i(TAG, "getInstance :: created database")

                                this.isCreationFailed = false

                            } catch (e: Exception) {
                                Logs.logger.e(TAG, "getInstance :: create failed with exception")

                                e.printStackTrace()

                                // This failure latches, so every later call sees the database as
                                // disabled.
                                this.isCreationFailed = true
                            }
                        } ?: let {
                            Logs.logger.logFatal(TAG, "getInstance :: context is null")
                        }
                    }
                }
            }

            return result
        }

        /**
         * Run queries in transaction
         */
        @JvmStatic
        fun inTransaction(block: (db: LogDb) -> Unit) {

            // When getInstance returns null the block is skipped and only the logFatal call is
            // made.
            var instance = getInstance()

            instance?.let { db ->
                db.runInTransaction {
                    if (LogService.config.debug) {
                        Logs.logger.v(TAG, "inTransaction :: running in transaction")
                    }

                    // Room commits when the block returns and rolls back if it throws; the
                    // exception then propagates to the caller.
                    block.invoke(db)
                }
            } ?: Logs.logger.logFatal(TAG, "inTransaction :: _instance is null")
        }

    }

    /**
     * DAO accessor implemented by Room's generated subclass.
     */
    abstract fun logDao(): LogDao
}
