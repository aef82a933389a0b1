/*
 * Maps StartupEntity2 objects to and from rows of the thirteen-column startup2 table through Room.
 * The constructor builds three entity adapters, for insert, delete-by-id and update-by-id, and two
 * shared statements for bulk deletes by age and by id window. The public methods then only bind
 * arguments and run one of these. Every write runs in its own transaction, which commits only if
 * the statement returned without throwing. Reads return rows newest id first, and getByRange uses
 * the same ordering and LIMIT/OFFSET pair as deleteByRange, so a page read with given arguments
 * can be pruned with the same arguments.
 */
package com.torrato.apm.core.tools.dispatcher.storage.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrato.apm.core.tools.dispatcher.storage.entity.StartupEntity2;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class Startup2Dao_Impl implements Startup2Dao {
  /**
   * Database that all adapters and statements are tied to; it also supplies the transaction calls
   * that each write wraps around its statement.
   */
  private final RoomDatabase __db;

  /**
   * Binds all thirteen entity fields in the column order of its INSERT; a change to the entity's
   * columns must be made here, in the update binding and in both cursor readers together.
   */
  private final EntityInsertionAdapter<StartupEntity2> __insertionAdapterOfStartupEntity2;

  /**
   * Uses only the id of each entity, so the other fields of an entity passed to delete never
   * affect which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<StartupEntity2> __deletionAdapterOfStartupEntity2;

  private final EntityDeletionOrUpdateAdapter<StartupEntity2> __updateAdapterOfStartupEntity2;

  /**
   * One DELETE statement reused across calls; deleteBefore acquires it, binds it and releases it
   * in its finally block so the next call can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

  /**
   * Only builds the adapters and statements; no SQL runs here.
   */
  public Startup2Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStartupEntity2 = new EntityInsertionAdapter<StartupEntity2>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so for such an entity the table's key rule, not
        // the value 0, decides the stored id; any other id is inserted as given. OR ABORT makes a
        // conflicting row, such as a duplicate id, throw.
        return "INSERT OR ABORT INTO `startup2` (`id`,`recordTime`,`startType`,`functionMap`,`firstShownActivity`,`applicationStartAt`,`applicationOnCreateStartAt`,`applicationOnCreateEndAt`,`applicationEndAt`,`launchActivityStartAt`,`launchActivityRenderStartAt`,`firstScreenAt`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartupEntity2 value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        stmt.bindLong(3, value.getStartType());
        // The three text columns are the only nullable bindings; a null string is bound as SQL
        // NULL because bindString does not accept null.
        if (value.getFunctionMap() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFunctionMap());
        }
        if (value.getFirstShownActivity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirstShownActivity());
        }
        // The seven timestamps are plain longs and are always bound as numbers.
        stmt.bindLong(6, value.getApplicationStartAt());
        stmt.bindLong(7, value.getApplicationOnCreateStartAt());
        stmt.bindLong(8, value.getApplicationOnCreateEndAt());
        stmt.bindLong(9, value.getApplicationEndAt());
        stmt.bindLong(10, value.getLaunchActivityStartAt());
        stmt.bindLong(11, value.getLaunchActivityRenderStartAt());
        stmt.bindLong(12, value.getFirstScreenAt());
        if (value.getExJson() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getExJson());
        }
      }
    };
    this.__deletionAdapterOfStartupEntity2 = new EntityDeletionOrUpdateAdapter<StartupEntity2>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `startup2` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartupEntity2 value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfStartupEntity2 = new EntityDeletionOrUpdateAdapter<StartupEntity2>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched: arguments 1 and 14 both take getId, so a row keeps its
        // id, and an entity whose id matches no row changes nothing.
        return "UPDATE OR ABORT `startup2` SET `id` = ?,`recordTime` = ?,`startType` = ?,`functionMap` = ?,`firstShownActivity` = ?,`applicationStartAt` = ?,`applicationOnCreateStartAt` = ?,`applicationOnCreateEndAt` = ?,`applicationEndAt` = ?,`launchActivityStartAt` = ?,`launchActivityRenderStartAt` = ?,`firstScreenAt` = ?,`exJson` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartupEntity2 value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        stmt.bindLong(3, value.getStartType());
        if (value.getFunctionMap() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFunctionMap());
        }
        if (value.getFirstShownActivity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirstShownActivity());
        }
        stmt.bindLong(6, value.getApplicationStartAt());
        stmt.bindLong(7, value.getApplicationOnCreateStartAt());
        stmt.bindLong(8, value.getApplicationOnCreateEndAt());
        stmt.bindLong(9, value.getApplicationEndAt());
        stmt.bindLong(10, value.getLaunchActivityStartAt());
        stmt.bindLong(11, value.getLaunchActivityRenderStartAt());
        stmt.bindLong(12, value.getFirstScreenAt());
        if (value.getExJson() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getExJson());
        }
        // The WHERE id binding must stay at index 14, one past the thirteen SET values.
        stmt.bindLong(14, value.getId());
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strictly less than: deleteBefore(1000) removes a row with recordTime 999 but keeps one
        // with exactly 1000.
        final String _query = "DELETE FROM startup2 WHERE recordTime < ?";
        return _query;
      }
    };
    // Example with ids 1 to 20: limit 5, offset 3 skips 20, 19 and 18 and deletes 17 down to 13;
    // limit -1, offset 10 deletes everything except the ten newest ids.
    this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery is ordered newest id first, like getByRange. A negative limit means no
        // limit.
        final String _query = "DELETE FROM startup2 WHERE id in (SELECT id from startup2 ORDER BY id DESC LIMIT ? OFFSET ?)";
        return _query;
      }
    };
  }

  @Override
  public void deleteBefore(long recordTime) {
    // Room's guard against running this blocking call inside a suspending transaction; it runs
    // before the statement is acquired, so a rejected call holds nothing.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, recordTime);
    // The argument is bound before the transaction opens; if executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the shared statement is returned even when the delete
      // failed.
      __preparedStmtOfDeleteBefore.release(_stmt);
    }
  }

  @Override
  public void deleteByRange(int limit, int offset) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRange.acquire();
    int _argIndex = 1;
    // Both ints widen to long; limit fills the first ? (LIMIT) and offset the second (OFFSET),
    // matching their order in the SQL.
    _stmt.bindLong(_argIndex, limit);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, offset);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByRange.release(_stmt);
    }
  }

  @Override
  public List<StartupEntity2> getAll() {
    final String _sql = "SELECT * FROM startup2 ORDER BY id DESC";
    // Zero bind arguments; the pooled query goes back to the pool in the finally block together
    // with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // maybeCopy is false, so the cursor is read as returned rather than copied first; no
    // cancellation signal is given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so SELECT * column order
      // does not matter and a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfStartType = CursorUtil.getColumnIndexOrThrow(_cursor, "startType");
      final int _cursorIndexOfFunctionMap = CursorUtil.getColumnIndexOrThrow(_cursor, "functionMap");
      final int _cursorIndexOfFirstShownActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "firstShownActivity");
      final int _cursorIndexOfApplicationStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationStartAt");
      final int _cursorIndexOfApplicationOnCreateStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationOnCreateStartAt");
      final int _cursorIndexOfApplicationOnCreateEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationOnCreateEndAt");
      final int _cursorIndexOfApplicationEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationEndAt");
      final int _cursorIndexOfLaunchActivityStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "launchActivityStartAt");
      final int _cursorIndexOfLaunchActivityRenderStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "launchActivityRenderStartAt");
      final int _cursorIndexOfFirstScreenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstScreenAt");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<StartupEntity2> _result = new ArrayList<StartupEntity2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StartupEntity2 _item;
        final int _tmpId;
        // id is read with getInt and recordTime with getLong, matching the entity constructor's
        // parameter types.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final int _tmpStartType;
        _tmpStartType = _cursor.getInt(_cursorIndexOfStartType);
        final String _tmpFunctionMap;
        // isNull keeps a NULL text column as null on the entity, the reverse of the bindNull calls
        // in the adapters.
        if (_cursor.isNull(_cursorIndexOfFunctionMap)) {
          _tmpFunctionMap = null;
        } else {
          _tmpFunctionMap = _cursor.getString(_cursorIndexOfFunctionMap);
        }
        final String _tmpFirstShownActivity;
        if (_cursor.isNull(_cursorIndexOfFirstShownActivity)) {
          _tmpFirstShownActivity = null;
        } else {
          _tmpFirstShownActivity = _cursor.getString(_cursorIndexOfFirstShownActivity);
        }
        final long _tmpApplicationStartAt;
        _tmpApplicationStartAt = _cursor.getLong(_cursorIndexOfApplicationStartAt);
        final long _tmpApplicationOnCreateStartAt;
        _tmpApplicationOnCreateStartAt = _cursor.getLong(_cursorIndexOfApplicationOnCreateStartAt);
        final long _tmpApplicationOnCreateEndAt;
        _tmpApplicationOnCreateEndAt = _cursor.getLong(_cursorIndexOfApplicationOnCreateEndAt);
        final long _tmpApplicationEndAt;
        _tmpApplicationEndAt = _cursor.getLong(_cursorIndexOfApplicationEndAt);
        final long _tmpLaunchActivityStartAt;
        _tmpLaunchActivityStartAt = _cursor.getLong(_cursorIndexOfLaunchActivityStartAt);
        final long _tmpLaunchActivityRenderStartAt;
        _tmpLaunchActivityRenderStartAt = _cursor.getLong(_cursorIndexOfLaunchActivityRenderStartAt);
        final long _tmpFirstScreenAt;
        _tmpFirstScreenAt = _cursor.getLong(_cursorIndexOfFirstScreenAt);
        final String _tmpExJson;
        if (_cursor.isNull(_cursorIndexOfExJson)) {
          _tmpExJson = null;
        } else {
          _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        }
        // Arguments follow the constructor's parameter order; the timestamps are all longs, so
        // swapping two would compile but mix them up.
        _item = new StartupEntity2(_tmpId,_tmpRecordTime,_tmpStartType,_tmpFunctionMap,_tmpFirstShownActivity,_tmpApplicationStartAt,_tmpApplicationOnCreateStartAt,_tmpApplicationOnCreateEndAt,_tmpApplicationEndAt,_tmpLaunchActivityStartAt,_tmpLaunchActivityRenderStartAt,_tmpFirstScreenAt,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed on every path, including a throw from a column lookup.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StartupEntity2> getByRange(int limit, int offset) {
    // The page is ordered newest id first, the window deleteByRange removes.
    final String _sql = "SELECT * FROM startup2 ORDER BY id DESC LIMIT ? OFFSET ?";
    // Two bind slots for LIMIT and OFFSET; getByRange(10, 0) returns the ten highest ids and
    // getByRange(10, 10) the next ten.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfStartType = CursorUtil.getColumnIndexOrThrow(_cursor, "startType");
      final int _cursorIndexOfFunctionMap = CursorUtil.getColumnIndexOrThrow(_cursor, "functionMap");
      final int _cursorIndexOfFirstShownActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "firstShownActivity");
      final int _cursorIndexOfApplicationStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationStartAt");
      final int _cursorIndexOfApplicationOnCreateStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationOnCreateStartAt");
      final int _cursorIndexOfApplicationOnCreateEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationOnCreateEndAt");
      final int _cursorIndexOfApplicationEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationEndAt");
      final int _cursorIndexOfLaunchActivityStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "launchActivityStartAt");
      final int _cursorIndexOfLaunchActivityRenderStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "launchActivityRenderStartAt");
      final int _cursorIndexOfFirstScreenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstScreenAt");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      final List<StartupEntity2> _result = new ArrayList<StartupEntity2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StartupEntity2 _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final int _tmpStartType;
        _tmpStartType = _cursor.getInt(_cursorIndexOfStartType);
        final String _tmpFunctionMap;
        if (_cursor.isNull(_cursorIndexOfFunctionMap)) {
          _tmpFunctionMap = null;
        } else {
          _tmpFunctionMap = _cursor.getString(_cursorIndexOfFunctionMap);
        }
        final String _tmpFirstShownActivity;
        if (_cursor.isNull(_cursorIndexOfFirstShownActivity)) {
          _tmpFirstShownActivity = null;
        } else {
          _tmpFirstShownActivity = _cursor.getString(_cursorIndexOfFirstShownActivity);
        }
        final long _tmpApplicationStartAt;
        _tmpApplicationStartAt = _cursor.getLong(_cursorIndexOfApplicationStartAt);
        final long _tmpApplicationOnCreateStartAt;
        _tmpApplicationOnCreateStartAt = _cursor.getLong(_cursorIndexOfApplicationOnCreateStartAt);
        final long _tmpApplicationOnCreateEndAt;
        _tmpApplicationOnCreateEndAt = _cursor.getLong(_cursorIndexOfApplicationOnCreateEndAt);
        final long _tmpApplicationEndAt;
        _tmpApplicationEndAt = _cursor.getLong(_cursorIndexOfApplicationEndAt);
        final long _tmpLaunchActivityStartAt;
        _tmpLaunchActivityStartAt = _cursor.getLong(_cursorIndexOfLaunchActivityStartAt);
        final long _tmpLaunchActivityRenderStartAt;
        _tmpLaunchActivityRenderStartAt = _cursor.getLong(_cursorIndexOfLaunchActivityRenderStartAt);
        final long _tmpFirstScreenAt;
        _tmpFirstScreenAt = _cursor.getLong(_cursorIndexOfFirstScreenAt);
        final String _tmpExJson;
        if (_cursor.isNull(_cursorIndexOfExJson)) {
          _tmpExJson = null;
        } else {
          _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        }
        // Same row mapping as getAll; the two loops must be changed together.
        _item = new StartupEntity2(_tmpId,_tmpRecordTime,_tmpStartType,_tmpFunctionMap,_tmpFirstShownActivity,_tmpApplicationStartAt,_tmpApplicationOnCreateStartAt,_tmpApplicationOnCreateEndAt,_tmpApplicationEndAt,_tmpLaunchActivityStartAt,_tmpLaunchActivityRenderStartAt,_tmpFirstScreenAt,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(StartupEntity2... startup2) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the id-only DELETE once per entity inside one transaction, so an
      // exception undoes every delete of the call; an id with no row is a no-op, and an empty
      // array commits an empty transaction.
      __deletionAdapterOfStartupEntity2.handleMultiple(startup2);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(StartupEntity2... startup2) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts in array order in one transaction; a conflict on any entity aborts and rolls back
      // the whole batch, and the ids the database assigns are not returned.
      __insertionAdapterOfStartupEntity2.insert(startup2);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(StartupEntity2... startup2) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One UPDATE per entity, matched by id, all in one transaction; the count of changed rows
      // from handleMultiple is dropped.
      __updateAdapterOfStartupEntity2.handleMultiple(startup2);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
