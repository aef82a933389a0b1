/*
 * Room upgrade from schema 1 to 2 that adds msg_lock, an integer column defaulting to 0, to the
 * msg table. An SQLiteException, such as one for a column that already exists, is logged and not
 * rethrown, so the upgrade carries on.
 */
package com.cydanix.msg.msg_common.database.migration

import android.database.sqlite.SQLiteException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.cydanix.msg.msg_common.database.AppDatabase
import app.log3.LogFacade

/**
 * table ::
 * msg
 */
class Migration1To2 : Migration(1, 2) {

	override fun migrate(database: SupportSQLiteDatabase) {
		try {
			database.execSQL("ALTER TABLE msg ADD COLUMN msg_lock INTEGER DEFAULT 0")
			LogFacade.warn(AppDatabase.TAG, "migration1_2 :: success")
		} catch (e: SQLiteException) {
			e.printStackTrace()
			LogFacade.warn(AppDatabase.TAG, "migration1_2 :: exception = ${e.message}")
		}
	}

}
