/*
 * Checks how AppDatabase names and upgrades its file. With no uid saved the file is
 * cydanix_msg.db. A uid saved later only takes effect once the instance is closed and destroyed,
 * after which the file is <uid>.db. A version 1 file written by hand through raw SQLite is then
 * opened through AppDatabase. It comes out at version 4 with the old row kept and the added
 * columns reading 0. tearDown closes and destroys the instance so each test builds its own.
 */
package com.cydanix.msg.msg_common.database

import android.database.sqlite.SQLiteDatabase
import app.session.SessionManager
import app.storage.StorageManager2
import core.AppContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

/** The message database AppDatabase opens: its file per account, and an old file stepped up to version 4. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseRulesTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.setContext(context)
        StorageManager2.initialize(context)
    }

    @After
    fun tearDown() {
        // getDatabase builds a new instance if a test already destroyed its own, so there is
        // always one to close here.
        AppDatabase.getDatabase(context).close()
        AppDatabase.destroy()
    }

    @Test
    fun eachAccountHasItsOwnFileAndNoAccountTheFixedOne() {
        assertEquals("cydanix_msg.db", AppDatabase.getDatabase(context).openHelper.databaseName)
        // Built once: the same instance until destroy().
        SessionManager.saveUid("100001")
        assertEquals("cydanix_msg.db", AppDatabase.getDatabase(context).openHelper.databaseName)

        AppDatabase.getDatabase(context).close()
        AppDatabase.destroy()
        // 100001 was saved as the uid, so the rebuilt instance opens 100001.db.
        assertEquals("100001.db", AppDatabase.getDatabase(context).openHelper.databaseName)
    }

    @Test
    fun aVersionOneFileIsMigratedAndKeepsItsRows() {
        // The tables before the later columns (msg_lock, content, pet_id) and the pet table were added.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("cydanix_msg.db").apply { parentFile!!.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE `msg` (`id` TEXT NOT NULL, `seq_id` TEXT NOT NULL, `conversation_id` TEXT, `member_id` TEXT, `created_at` TEXT, `meta_type` TEXT, `content` TEXT, `msg_status` TEXT, `encryption_type` TEXT NOT NULL, PRIMARY KEY(`id`))")
            it.execSQL("CREATE TABLE `conversation` (`id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `rank` INTEGER NOT NULL, `hide_flag` INTEGER, `conversation_type` TEXT, `target_read_at` TEXT, `member_read_at` TEXT, `create_timestamp` TEXT, `last_msg_time` TEXT, `msg_preview` TEXT, `unreadCount` INTEGER NOT NULL, `valid_rounds` INTEGER NOT NULL, `encryption_type` TEXT, `chat_source` INTEGER, `parent` TEXT, PRIMARY KEY(`id`))")
            it.execSQL("INSERT INTO msg (id, seq_id, conversation_id, created_at, meta_type, content, encryption_type) VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf("m1", "1", "c1", "5", "Text", "kept", "UNKNOW"))
            // Setting version 1 makes the open step up through every migration to version 4.
            it.version = 1
        }

        val db = AppDatabase.getDatabase(context)
        // Read on the query executor; the !! fails the test if the row was lost.
        val msg = FutureTask(Callable { db.msgDao.queryMsgByLocalId("m1") }).also { db.queryExecutor.execute(it) }.get()!!
        assertEquals("kept", msg.content)
        // Columns added by the migration read back as 0 for old rows.
        assertEquals(0, msg.msg_lock)
        assertEquals(0, msg.pet_id)
        assertEquals(4, db.openHelper.readableDatabase.version)
    }
}
