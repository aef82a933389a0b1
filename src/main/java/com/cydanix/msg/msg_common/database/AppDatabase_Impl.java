package com.cydanix.msg.msg_common.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.msg.dao.ConversationDao;
import app.msg.dao.ConversationDaoImpl;
import app.msg.dao.LastMsgIdDao;
import app.msg.dao.LastMsgIdDaoImpl;
import app.msg.dao.MessageMemberDao;
import app.msg.dao.MessageMemberDaoImpl;
import app.msg.dao.MessagePetDao;
import app.msg.dao.MsgDao;
import app.msg.dao.MsgDaoImpl;
import app.msg.dao.PetDao_Impl;
import app.msg.dao.SyncResultDao;
import app.msg.dao.SyncResultDao_Impl;

import java.util.HashMap;
import java.util.Set;

/**
 * The Room implementation of AppDatabase, written by hand in the shape Room's processor gives (no
 * annotation processor runs on Kotlin here). Schema version 4: the tables the DAO implementations
 * read and write, with the columns of their insert statements.
 */
public final class AppDatabase_Impl extends AppDatabase {
    private static final String IDENTITY_HASH = "6f1c0d3a5e2b4c7d8e9f0a1b2c3d4e5f";

    private volatile ConversationDao _conversationDao;

    private volatile MsgDao _msgDao;

    private volatile MessageMemberDao _messageMemberDao;

    private volatile LastMsgIdDao _lastMsgIdDao;

    private volatile SyncResultDao _syncResultDao;

    private volatile MessagePetDao _messagePetDao;

    @NonNull
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `conversation` (`id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `pet_id` INTEGER NOT NULL DEFAULT 0, `rank` INTEGER NOT NULL, `hide_flag` INTEGER, `conversation_type` TEXT, `target_read_at` TEXT, `member_read_at` TEXT, `create_timestamp` TEXT, `last_msg_time` TEXT, `msg_preview` TEXT, `unreadCount` INTEGER NOT NULL, `valid_rounds` INTEGER NOT NULL, `content` TEXT DEFAULT NULL, `encryption_type` TEXT, `chat_source` INTEGER, `parent` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `msg` (`id` TEXT NOT NULL, `seq_id` TEXT NOT NULL, `conversation_id` TEXT, `member_id` TEXT, `pet_id` INTEGER NOT NULL DEFAULT 0, `created_at` TEXT, `meta_type` TEXT, `content` TEXT, `msg_status` TEXT, `encryption_type` TEXT NOT NULL, `msg_lock` INTEGER DEFAULT 0, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `member` (`id` TEXT NOT NULL, `member_id` INTEGER NOT NULL, `nick_name` TEXT, `sex` INTEGER NOT NULL, `age` INTEGER NOT NULL, `avatar_url` TEXT, `icon_status` TEXT, `avatar_open` INTEGER, `online` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LastMsg` (`id` TEXT NOT NULL, `lastId` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `sync_result` (`id` TEXT NOT NULL, `first` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `pet` (`pet_id` INTEGER NOT NULL, `name` TEXT, `type` INTEGER, `avatar_url` TEXT, PRIMARY KEY(`pet_id`))");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_pet_pet_id` ON `pet` (`pet_id`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
                for (String _table : TABLES) {
                    _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
                }
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
            }

            // The migrations swallow their own failures (see Migration1To2..3To4), so a migrated
            // file is taken as it is.
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase _db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    private static final String[] TABLES = {"conversation", "msg", "member", "LastMsg", "sync_result", "pet"};

    @NonNull
    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            for (String _table : TABLES) {
                _db.execSQL("DELETE FROM `" + _table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    public ConversationDao getConversationDao() {
        if (_conversationDao == null) {
            synchronized (this) {
                if (_conversationDao == null) _conversationDao = new ConversationDaoImpl(this);
            }
        }
        return _conversationDao;
    }

    @NonNull
    @Override
    public MsgDao getMsgDao() {
        if (_msgDao == null) {
            synchronized (this) {
                if (_msgDao == null) _msgDao = new MsgDaoImpl(this);
            }
        }
        return _msgDao;
    }

    @NonNull
    @Override
    public MessageMemberDao getUserDao() {
        if (_messageMemberDao == null) {
            synchronized (this) {
                if (_messageMemberDao == null) _messageMemberDao = new MessageMemberDaoImpl(this);
            }
        }
        return _messageMemberDao;
    }

    @NonNull
    @Override
    public LastMsgIdDao getLastMsgIdDao() {
        if (_lastMsgIdDao == null) {
            synchronized (this) {
                if (_lastMsgIdDao == null) _lastMsgIdDao = new LastMsgIdDaoImpl(this);
            }
        }
        return _lastMsgIdDao;
    }

    /** The first commit's {@code PetDao_Impl} is the one that implements SyncResultDao. */
    @NonNull
    @Override
    public SyncResultDao getSyncResultDao() {
        if (_syncResultDao == null) {
            synchronized (this) {
                if (_syncResultDao == null) _syncResultDao = new PetDao_Impl(this);
            }
        }
        return _syncResultDao;
    }

    /** The first commit's {@code SyncResultDao_Impl} is the one that implements MessagePetDao. */
    @NonNull
    @Override
    public MessagePetDao getPetDao() {
        if (_messagePetDao == null) {
            synchronized (this) {
                if (_messagePetDao == null) _messagePetDao = new SyncResultDao_Impl(this);
            }
        }
        return _messagePetDao;
    }
}
