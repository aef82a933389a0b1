/*
 * Room upgrade from schema 2 to 3 that adds content, a text column defaulting to NULL, to the
 * conversation table. An SQLiteException, such as one for a column that already exists, is printed
 * and logged rather than rethrown, so the upgrade carries on.
 */
package com.cydanix.msg.msg_common.database.migration

import android.database.sqlite.SQLiteException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.cydanix.msg.msg_common.database.AppDatabase
import app.log3.LogFacade

/**
 * table ::
 * conversation
 */
class Migration2To3 : Migration(2, 3) {

	override fun migrate(database: SupportSQLiteDatabase) {
		try {
			database.execSQL("ALTER TABLE conversation ADD COLUMN content TEXT DEFAULT NULL")
			LogFacade.warn(AppDatabase.TAG, "migration1_2 :: success")
		} catch (e: SQLiteException) {
			e.printStackTrace()
			LogFacade.warn(AppDatabase.TAG, "migration1_2 :: exception = ${e.message}")
		}
	}

}
