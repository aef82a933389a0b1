/*
 * Room upgrade from schema 3 to 4 that adds a pet_id integer column, NOT NULL with default 0, to
 * both msg and conversation. It also creates the pet table with a unique index on its key. Each
 * step logs an SQLiteException instead of rethrowing it.
 */
package com.cydanix.msg.msg_common.database.migration

import android.database.sqlite.SQLiteException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.cydanix.msg.msg_common.database.AppDatabase
import app.log3.LogFacade

/**
 * table ::
 * msg, conversation, pet
 */
class Migration3To4 : Migration(3, 4) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Each ALTER has its own try, so a column that already exists does not skip the later
        // statements.
        try {
            // SQLite rejects adding a NOT NULL column without a default, so DEFAULT 0 also gives
            // every existing row a value.
            database.execSQL("ALTER TABLE msg ADD COLUMN pet_id INTEGER NOT NULL DEFAULT 0;")
        } catch (e: SQLiteException) {
            LogFacade.warn(AppDatabase.TAG, "migration3_4 :: msg alter exception = ${e.message}")
        }
        try {
            database.execSQL("ALTER TABLE conversation ADD COLUMN pet_id INTEGER NOT NULL DEFAULT 0;")
        } catch (e: SQLiteException) {
            LogFacade.warn(AppDatabase.TAG, "migration3_4 :: conversation alter exception = ${e.message}")
        }
        try {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `pet` (" +
                        "`pet_id` INTEGER NOT NULL, " +
                        "`name` TEXT, " +
                        "`type` INTEGER, " +
                        "`avatar_url` TEXT, " +
                        "PRIMARY KEY(`pet_id`))"
            )
            // IF NOT EXISTS lets this rerun on a database that already has the table and index; a
            // failure in the table statement skips the index.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_pet_pet_id` ON `pet` (`pet_id`)")
            LogFacade.warn(AppDatabase.TAG, "migration3_4 :: success")
        } catch (e: SQLiteException) {
            e.printStackTrace()
            LogFacade.warn(AppDatabase.TAG, "migration3_4 :: exception = ${e.message}")
        }
    }

}
