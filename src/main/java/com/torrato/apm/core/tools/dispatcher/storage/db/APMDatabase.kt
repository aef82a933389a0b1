/*
 * Builds the one shared Room database that holds the per-monitor tables and the generic local_data
 * table, and hands out their DAOs. getInstance creates the instance lazily under a lock. It
 * registers a chain of migrations that step an older schema from version 1 up to the version
 * declared in @Database. Each migration runs its SQL in a try block that prints and swallows
 * SQLiteException. If Room finds no migration path, it drops and recreates the tables.
 * DataTypeConverter is registered so DataType fields are stored as their strings.
 */
package com.torrato.apm.core.tools.dispatcher.storage.db

import android.content.Context
import android.database.sqlite.SQLiteException

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.torrato.apm.core.tools.dispatcher.storage.db.dao.ActionDao
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.BlockDao
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.DBDao
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.EventDao
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.FpsDao
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.FunctionDao
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.InflateDao
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.LocalDataDao
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.OkHttp2Dao
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.OkHttp3Dao
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.OkHttpDao
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.RenderDao
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.Startup2Dao
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.StartupDao
import com.torrato.apm.core.tools.dispatcher.storage.entity.ActionEntity
import com.torrato.apm.core.tools.dispatcher.storage.entity.BlockEntity
import com.torrato.apm.core.tools.dispatcher.storage.entity.DBEntity
import com.torrato.apm.core.tools.dispatcher.storage.entity.EventEntity
import com.torrato.apm.core.tools.dispatcher.storage.entity.FpsEntity
import com.torrato.apm.core.tools.dispatcher.storage.entity.FunctionEntity
import com.torrato.apm.core.tools.dispatcher.storage.entity.InflateEntity
import com.torrato.apm.core.tools.dispatcher.storage.entity.LocalDataEntity
import com.torrato.apm.core.tools.dispatcher.storage.entity.OkHttpEntity
import com.torrato.apm.core.tools.dispatcher.storage.entity.OkHttpEntity2
import com.torrato.apm.core.tools.dispatcher.storage.entity.OkHttpEntity3
import com.torrato.apm.core.tools.dispatcher.storage.entity.RenderEntity
import com.torrato.apm.core.tools.dispatcher.storage.entity.StartupEntity
import com.torrato.apm.core.tools.dispatcher.storage.entity.StartupEntity2

/**
 * Raising version needs a matching Migration added in getInstance; without one,
 * fallbackToDestructiveMigration wipes stored data on upgrade. Because exportSchema is false, no
 * schema file is written at build time.
 */
@Database(
    entities = [
        FpsEntity::class,
        OkHttpEntity::class,
        OkHttpEntity2::class,
        OkHttpEntity3::class,
        DBEntity::class,
        StartupEntity::class,
        StartupEntity2::class,
        InflateEntity::class,
        RenderEntity::class,
        EventEntity::class,
        BlockEntity::class,
        FunctionEntity::class,
        ActionEntity::class,
        LocalDataEntity::class
    ],
    version = 7,
    exportSchema = false
)
@TypeConverters(DataTypeConverter::class)
abstract class APMDatabase : RoomDatabase() {

    companion object {
        /**
         * Cached singleton, assigned only inside the synchronized block in getInstance.
         */
        private var instance: APMDatabase? = null

        /**
         * File name passed to Room; changing it opens a new, empty database file instead of the
         * existing one.
         */
        val databaseName = "milian_apm_database.db"

        /**
         * Adds a nullable exJson column to ten existing tables, in order. All the statements share
         * one try block, so a SQLiteException on the third ALTER skips the remaining seven and is
         * only printed, and the migration still returns normally.
         */
        private val migration1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL("ALTER TABLE fps ADD COLUMN exJson TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE okhttp ADD COLUMN exJson TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE okhttp2 ADD COLUMN exJson TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE okhttp3 ADD COLUMN exJson TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE block ADD COLUMN exJson TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE startup ADD COLUMN exJson TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE startup2 ADD COLUMN exJson TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE render ADD COLUMN exJson TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE inflate ADD COLUMN exJson TEXT DEFAULT NULL")
                    // action is quoted with backticks because ACTION is a keyword in SQLite.
                    database.execSQL("ALTER TABLE `action` ADD COLUMN exJson TEXT DEFAULT NULL")
                } catch (e: SQLiteException) {
                    e.printStackTrace()
                }
            }
        }

        private val migration2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // Creates the function table for version 3. Unlike the later CREATE statements
                    // it has no IF NOT EXISTS, so if the table already exists the statement throws
                    // and only the stack trace is printed.
                    database.execSQL("CREATE TABLE 'function' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 'recordTime' INTEGER NOT NULL, 'clsName' TEXT, 'funcName' TEXT, 'cost' INTEGER NOT NULL)")
                } catch (e: SQLiteException) {
                    e.printStackTrace()
                }
            }
        }

        private val migration3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // IF NOT EXISTS turns the statement into a no-op when the db table is already
                    // present, so a repeated run does not throw.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `db` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `dbName` TEXT, `version` INTEGER NOT NULL, `tableName` TEXT, `sql` TEXT, `parameters` TEXT, `costTime` REAL NOT NULL, `resultCount` INTEGER NOT NULL, `stackInfo` TEXT, `exJson` TEXT DEFAULT NULL)")
                } catch (e: SQLiteException) {
                    e.printStackTrace()
                }
            }
        }

        private val migration4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `event` TEXT, `exJson` TEXT)")
                } catch (e: SQLiteException) {
                    e.printStackTrace()
                }
            }
        }

        private val migration5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL("ALTER TABLE block ADD COLUMN reason TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE block ADD COLUMN anrInfo TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE block ADD COLUMN msgId TEXT DEFAULT NULL")
                    // SQLite only allows ADD COLUMN with NOT NULL when a non-null default is
                    // given, hence DEFAULT 0 on checkTimes and checkInterval; existing rows then
                    // read 0.
                    database.execSQL("ALTER TABLE block ADD COLUMN checkTimes INTEGER NOT NULL DEFAULT 0")
                    database.execSQL("ALTER TABLE block ADD COLUMN checkInterval INTEGER NOT NULL DEFAULT 0")
                } catch (e: SQLiteException) {
                    e.printStackTrace()
                }
            }
        }

        private val migration6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // Creates the table behind LocalDataEntity, with snake_case column names and
                    // every column NOT NULL.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `local_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` INTEGER NOT NULL, `upload_times` INTEGER NOT NULL, `record_time` INTEGER NOT NULL, `type` TEXT NOT NULL, `uuid` TEXT NOT NULL, `instance_id` TEXT NOT NULL, `process` TEXT NOT NULL, `properties` TEXT NOT NULL)")
                } catch (e: SQLiteException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Double-checked locking on the companion object. The outer check skips the lock once the
         * instance exists, and the inner check stops two threads that both saw null from building
         * twice. Only the first caller's context is used; contexts passed later are ignored.
         */
        @JvmStatic
        fun getInstance(context: Context): APMDatabase? {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        // allowMainThreadQueries lets DAO calls run on the UI thread without Room
                        // throwing. The two fallback calls drop and recreate all tables on a
                        // downgrade or when no migration path exists, losing stored records.
                        // AUTOMATIC lets Room choose the journal mode for the device.
                        // enableMultiInstanceInvalidation passes table changes to other instances
                        // opened on the same file, including in other processes.
                        instance = Room.databaseBuilder(
                            context,
                            APMDatabase::class.java,
                            databaseName
                        )
                            .addMigrations(
                                migration1_2,
                                migration2_3,
                                migration3_4,
                                migration4_5,
                                migration5_6,
                                migration6_7
                            )
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigrationOnDowngrade()
                            .fallbackToDestructiveMigration()
                            .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                            .enableMultiInstanceInvalidation()
                            .build()
                    }
                }
            }
            // The return type is nullable even though a successful build leaves instance set, so
            // callers still have to unwrap it.
            return instance
        }

        const val TAG = "ApmDataBase"
    }

    /**
     * Room generates each abstract DAO accessor at build time, bound to this database instance.
     */
    abstract fun fpsDao(): FpsDao

    abstract fun okHttpDao(): OkHttpDao

    abstract fun okHttp2Dao(): OkHttp2Dao

    abstract fun okHttp3Dao(): OkHttp3Dao

    abstract fun dbDao(): DBDao

    abstract fun startupDao(): StartupDao

    abstract fun startupDao2(): Startup2Dao

    abstract fun inflateDao(): InflateDao

    abstract fun renderDao(): RenderDao

    abstract fun eventDao(): EventDao

    abstract fun blockDao(): BlockDao

    /**
     * Returns FunctionDao despite the accessor name.
     */
    abstract fun functionData(): FunctionDao

    abstract fun actionDao(): ActionDao

    abstract fun localDataDao(): LocalDataDao

}
