/*
 * Declares the Room database over six entity tables and keeps one lazily built instance per
 * process, with its file named after the current session. destroy only clears the cached
 * reference, so the next getDatabase builds a new instance, possibly under another session's name.
 * runInitInTransaction runs a caller's block against that instance on its transaction executor.
 */
package com.cydanix.msg.msg_common.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.cydanix.msg.msg_common.database.migration.Migration1To2
import com.cydanix.msg.msg_common.database.migration.Migration2To3
import com.cydanix.msg.msg_common.database.migration.Migration3To4
import app.msg.dao.ConversationDao
import app.msg.dao.LastMsgIdDao
import app.msg.dao.MessageMemberDao
import app.msg.dao.MessagePetDao
import app.msg.dao.MsgDao
import app.msg.dao.SyncResultDao
import com.cydanix.msg.msg_common.database.bean.LastMsgIdBean
import com.cydanix.msg.msg_common.database.bean.SyncResultBean
import com.cydanix.msg.msg_common.msg.IconStatusConverter
import com.cydanix.msg.msg_common.msg.MsgStatusConverter
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MessageMemberBean
import com.cydanix.msg.msg_common.msg.bean.MessagePetBean
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import app.logininfo.ImLog as IMHolder
import app.session.SessionManager
import text.utils.StringUtils
import app.util3.AppContext
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Raising this version needs a matching migration; without one, the destructive fallback in
 * getDatabase wipes every table.
 */
@Database(
	entities = [ConversationBean::class, MsgBean::class, MessageMemberBean::class, LastMsgIdBean::class,
		SyncResultBean::class, MessagePetBean::class],
	version = 4
)
@TypeConverters(MsgStatusConverter::class, IconStatusConverter::class)
abstract class AppDatabase : RoomDatabase() {

	abstract val conversationDao: ConversationDao
	abstract val msgDao: MsgDao
	abstract val userDao: MessageMemberDao
	abstract val lastMsgIdDao: LastMsgIdDao
	abstract val syncResultDao: SyncResultDao
	abstract val petDao: MessagePetDao

	companion object {

		val TAG = AppDatabase::class.java.simpleName
		private val MIGRATIONS = listOf(Migration1To2(), Migration2To3(), Migration3To4())

		/**
		 * Volatile so that threads reading outside the lock see the instance once another thread
		 * publishes it.
		 */
		@Volatile
        private var INSTANCE: AppDatabase? = null

		fun destroy() {
			IMHolder.logger.i(TAG, "destroy database")
			INSTANCE = null
		}

		fun getDatabase(context: Context): AppDatabase {
			return INSTANCE ?: synchronized(this) {
				// Checked again under the lock so that two racing callers do not build two
				// databases.
				INSTANCE ?: let {
					var name =  SessionManager.getDatabaseName()
					// When isNullLiteral flags the session name, the file becomes cydanix_msg.db.
					if (StringUtils.isNullLiteral(name)) name = "cydanix_msg"
					IMHolder.logger.i(TAG, "create database :: name = $name.db")
					// Versions 1, 2 or 3 upgrade through the listed migrations in order, and a
					// downgrade or a missing migration path drops and recreates all tables. With
					// zero core threads and an unbounded queue, the executor starts a worker only
					// when none is alive, so queries run one at a time, and an idle worker exits
					// after 60 ms.
					val database = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "$name.db")
						.addMigrations(*MIGRATIONS.toTypedArray())
						.fallbackToDestructiveMigrationOnDowngrade()
						.fallbackToDestructiveMigration()
						.setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
						.enableMultiInstanceInvalidation()
						.setQueryExecutor(
							ThreadPoolExecutor(
								0, 8, 60, TimeUnit.MILLISECONDS,
								LinkedBlockingQueue(), DbThreadFactory()
							)
						)
						.build()
					INSTANCE = database
					database
				}
			}
		}

		fun runInitInTransaction(init: (AppDatabase) -> Any) {
			getDatabase(AppContext.appContext).run {
				// Runs asynchronously: the call returns before init finishes, and init's result is
				// discarded.
				transactionExecutor.execute {
					init.invoke(this)
				}
			}
		}

        private class DbThreadFactory : ThreadFactory {

            /**
             * Names threads AppDB#1, AppDB#2 and so on, restarting for each newly built database.
             */
            private val threadCounter = AtomicInteger(1)
            override fun newThread(runnable: Runnable): Thread {
                return Thread(runnable, "AppDB#" + threadCounter.getAndIncrement())
            }

        }

	}

}
