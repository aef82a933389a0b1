/*
 * Room database for a single app_log table at schema version 1 that hands out one shared
 * RecordDao. createOpenHelper wires a delegate that creates the table and its indices and stamps
 * the identity hash into room_master_table. On open, the delegate checks that the live table
 * matches the expected TableInfo, and it forwards create, open and drop events to the registered
 * callbacks. The invalidation tracker watches only app_log. clearAllTables empties the table off
 * the main thread, then checkpoints the WAL and may vacuum.
 */
package com.obrovan.base.log.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dao.RecordDao;
import dao.RecordDao_Impl;

public final class LogDb_Impl extends LogDb {

  /**
   * Volatile so that the double-checked locking in logDao() sees a fully built instance.
   */
  public volatile RecordDao logDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. The two hashes passed after the delegate are the identity hash
    // written in createAllTables and a legacy hash, which Room compares against room_master_table
    // when the database opens.
    final SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the autoincrement key and the six other columns are nullable. Any change here must
        // be mirrored in onValidateSchema, or opening the database fails validation.
        _db.OooOO0o("CREATE TABLE IF NOT EXISTS `app_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER, `level` TEXT, `type` TEXT, `message` TEXT, `process` TEXT, `thread` TEXT)");
        // One unique index on id plus one plain index on each other column, seven in all, matching
        // the seven Index entries in onValidateSchema.
        _db.OooOO0o("CREATE UNIQUE INDEX IF NOT EXISTS `index_app_log_id` ON `app_log` (`id`)");
        _db.OooOO0o("CREATE INDEX IF NOT EXISTS `index_app_log_time` ON `app_log` (`time`)");
        _db.OooOO0o("CREATE INDEX IF NOT EXISTS `index_app_log_level` ON `app_log` (`level`)");
        _db.OooOO0o("CREATE INDEX IF NOT EXISTS `index_app_log_type` ON `app_log` (`type`)");
        _db.OooOO0o("CREATE INDEX IF NOT EXISTS `index_app_log_message` ON `app_log` (`message`)");
        _db.OooOO0o("CREATE INDEX IF NOT EXISTS `index_app_log_process` ON `app_log` (`process`)");
        _db.OooOO0o("CREATE INDEX IF NOT EXISTS `index_app_log_thread` ON `app_log` (`thread`)");
        _db.OooOO0o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash, which must equal the first hash passed to
        // RoomOpenHelper below.
        _db.OooOO0o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e8356cc40c119ed1cb8ad98656706ec9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only app_log is dropped, and the callbacks are notified after the drop.
        _db.OooOO0o("DROP TABLE IF EXISTS `app_log`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).OooO0O0(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).OooO00o(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker initialized before the callbacks run, so
        // callbacks can already use both.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).OooO0OO(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.OooO00o(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAppLog = new HashMap<String, TableInfo.Column>(7);
        // The arguments are name, type, not-null, primary key position (1 for id, 0 for the
        // others), default and origin. id is the only not-null column, as in the CREATE TABLE
        // statement.
        _columnsAppLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAppLog.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, 1));
        _columnsAppLog.put("level", new TableInfo.Column("level", "TEXT", false, 0, null, 1));
        _columnsAppLog.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsAppLog.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsAppLog.put("process", new TableInfo.Column("process", "TEXT", false, 0, null, 1));
        _columnsAppLog.put("thread", new TableInfo.Column("thread", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppLog = new HashSet<TableInfo.Index>(7);
        _indicesAppLog.add(new TableInfo.Index("index_app_log_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesAppLog.add(new TableInfo.Index("index_app_log_time", false, Arrays.asList("time"), Arrays.asList("ASC")));
        _indicesAppLog.add(new TableInfo.Index("index_app_log_level", false, Arrays.asList("level"), Arrays.asList("ASC")));
        _indicesAppLog.add(new TableInfo.Index("index_app_log_type", false, Arrays.asList("type"), Arrays.asList("ASC")));
        _indicesAppLog.add(new TableInfo.Index("index_app_log_message", false, Arrays.asList("message"), Arrays.asList("ASC")));
        _indicesAppLog.add(new TableInfo.Index("index_app_log_process", false, Arrays.asList("process"), Arrays.asList("ASC")));
        _indicesAppLog.add(new TableInfo.Index("index_app_log_thread", false, Arrays.asList("thread"), Arrays.asList("ASC")));
        final TableInfo _infoAppLog = new TableInfo("app_log", _columnsAppLog, _foreignKeysAppLog, _indicesAppLog);
        // Reads the table as it exists on disk. Any difference in columns, keys or indices fails
        // the equals check, and the open is rejected with both descriptions in the message.
        final TableInfo _existingAppLog = TableInfo.OooO00o(_db, "app_log");
        if (! _infoAppLog.equals(_existingAppLog)) {
          return new RoomOpenHelper.ValidationResult(false, "app_log(com.obrovan.base.log.db.entity.LogEntity).\n"
                  + " Expected:\n" + _infoAppLog + "\n"
                  + " Found:\n" + _existingAppLog);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e8356cc40c119ed1cb8ad98656706ec9", "e807ab8546f2b419eecb530e4adb466e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.OooO00o(configuration.OooO0O0)
        .OooO0OO(configuration.OooO0OO)
        .OooO0O0(callback)
        .OooO00o();
    // The callback built above travels in this configuration, so the delegate runs when the
    // returned helper opens the database.
    return configuration.OooO00o.OooO00o(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so only changes to app_log notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_log");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the delete, checkpoint and vacuum can all be slow.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().OooO0O0();
    try {
      super.beginTransaction();
      // Rows are deleted, but SQLite keeps the AUTOINCREMENT counter, so new ids continue after
      // the highest id already used.
      _db.OooOO0o("DELETE FROM `app_log`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction must end first because VACUUM fails inside an open transaction.
      super.endTransaction();
      _db.Ooooo0o("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.o00Oo0()) {
        _db.OooOO0o("VACUUM");
      }
    }
  }

  @Override
  public RecordDao logDao() {
    // This is the fast path without locking. The synchronized block re-checks, so only one
    // RecordDao_Impl is created per database.
    if (logDao != null) {
      return logDao;
    } else {
      synchronized(this) {
        if(logDao == null) {
          logDao = new RecordDao_Impl(this);
        }
        return logDao;
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // This schema has no auto migrations.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converters that RecordDao_Impl reports as required, keyed by its DAO interface.
    _typeConvertersMap.put(RecordDao.class, RecordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
