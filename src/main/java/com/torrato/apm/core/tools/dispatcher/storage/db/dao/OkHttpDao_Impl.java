/*
 * Persists HTTP request records (url, request and response sizes, start and cost times, a code and
 * extra JSON) in the okhttp table of a Room database, and reads them back. The constructor builds
 * an insert, a delete and an update adapter plus two reusable delete statements, all bound to the
 * same database. Each public method either runs one of those or a one-off select. Every write runs
 * in its own transaction that commits only when the statement returns without throwing. Reads turn
 * each cursor row, newest id first, into a new OkHttpEntity, and no method may be called from
 * inside a suspending transaction.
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

import com.torrato.apm.core.tools.dispatcher.storage.entity.OkHttpEntity;

import java.util.ArrayList;
import java.util.List;

public final class OkHttpDao_Impl implements OkHttpDao {
  /**
   * The database that every adapter and statement here is bound to, and the target of the begin,
   * commit and end transaction calls around each write.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OkHttpEntity> __insertionAdapterOfOkHttpEntity;

  private final EntityDeletionOrUpdateAdapter<OkHttpEntity> __deletionAdapterOfOkHttpEntity;

  private final EntityDeletionOrUpdateAdapter<OkHttpEntity> __updateAdapterOfOkHttpEntity;

  /**
   * Compiled on first acquire and reused by deleteBefore; every acquire must be paired with a
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  /**
   * Reused by deleteByRange under the same acquire and release pairing as the statement above.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

  public OkHttpDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOkHttpEntity = new EntityInsertionAdapter<OkHttpEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a fresh entity with id 0 is not written with
        // the literal key 0; a nonzero id is written as given, and OR ABORT makes a clash with an
        // existing row throw.
        return "INSERT OR ABORT INTO `okhttp` (`id`,`recordTime`,`url`,`requestSize`,`responseSize`,`startTime`,`costTime`,`requestCode`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final OkHttpEntity value) {
        // Parameters are bound by position 1 to 9 in the order of the column list in createQuery;
        // a new column needs a name there and a bind here at the same index.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getRecordTime());
        // bindString does not take null, so a null url is bound explicitly as SQL NULL and read
        // back as null.
        if (value.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUrl());
        }
        statement.bindLong(4, value.getRequestSize());
        statement.bindLong(5, value.getResponseSize());
        statement.bindLong(6, value.getStartTime());
        statement.bindLong(7, value.getCostTime());
        // The requestCode column is filled from getResponseCode, and both readers pass it back
        // into the same constructor argument, so the value round-trips unchanged.
        statement.bindLong(8, value.getResponseCode());
        if (value.getExJson() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getExJson());
        }
      }
    };
    this.__deletionAdapterOfOkHttpEntity = new EntityDeletionOrUpdateAdapter<OkHttpEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id only; the other fields of the passed entity play no part.
        return "DELETE FROM `okhttp` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final OkHttpEntity value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOkHttpEntity = new EntityDeletionOrUpdateAdapter<OkHttpEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, including id, which is set to the same value it is matched
        // on.
        return "UPDATE OR ABORT `okhttp` SET `id` = ?,`recordTime` = ?,`url` = ?,`requestSize` = ?,`responseSize` = ?,`startTime` = ?,`costTime` = ?,`requestCode` = ?,`exJson` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final OkHttpEntity value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getRecordTime());
        if (value.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUrl());
        }
        statement.bindLong(4, value.getRequestSize());
        statement.bindLong(5, value.getResponseSize());
        statement.bindLong(6, value.getStartTime());
        statement.bindLong(7, value.getCostTime());
        statement.bindLong(8, value.getResponseCode());
        if (value.getExJson() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getExJson());
        }
        // The id is bound a second time for the WHERE clause, so an entity with id 7 runs SET id =
        // 7 ... WHERE id = 7 and the row keeps its key.
        statement.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strict, so deleteBefore(1000) removes a row with recordTime 999 and
        // keeps one with exactly 1000.
        final String _query = "DELETE FROM okhttp WHERE recordTime < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery is ordered newest id first, like getByRange. A negative limit means no
        // limit.
        final String _query = "DELETE FROM okhttp WHERE id in (SELECT id from okhttp ORDER BY id DESC LIMIT ? OFFSET ?)";
        return _query;
      }
    };
  }

  @Override
  public void deleteBefore(final long ms) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction starts, and release runs in finally after
    // endTransaction, so a failed delete still returns the statement for reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ms);
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the delete back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBefore.release(_stmt);
    }
  }

  @Override
  public void deleteByRange(final int start, final int end) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRange.acquire();
    int _argIndex = 1;
    // start fills LIMIT and end fills OFFSET; deleteByRange(10, 5) skips the 5 highest ids and
    // deletes the next 10, and deleteByRange(-1, 100) keeps only the 100 highest ids.
    _stmt.bindLong(_argIndex, start);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, end);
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
  public List<OkHttpEntity> getAll() {
    final String _sql = "SELECT * FROM okhttp ORDER BY id DESC";
    // A pooled query with no arguments; it is released in finally together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false requests no copy of the cursor and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop; a missing column throws
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfRequestSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestSize");
      final int _cursorIndexOfResponseSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseSize");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "costTime");
      final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "requestCode");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // Sized from the row count; an empty table yields an empty list, never null.
      final List<OkHttpEntity> _result = new ArrayList<OkHttpEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OkHttpEntity _item;
        final int _tmpId;
        // The id is read with getInt because the entity constructor takes an int id.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final long _tmpRequestSize;
        _tmpRequestSize = _cursor.getLong(_cursorIndexOfRequestSize);
        final long _tmpResponseSize;
        _tmpResponseSize = _cursor.getLong(_cursorIndexOfResponseSize);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpCostTime;
        _tmpCostTime = _cursor.getLong(_cursorIndexOfCostTime);
        final int _tmpResponseCode;
        _tmpResponseCode = _cursor.getInt(_cursorIndexOfResponseCode);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        // Values are passed by position, so this order must match the OkHttpEntity constructor
        // parameters.
        _item = new OkHttpEntity(_tmpId,_tmpRecordTime,_tmpUrl,_tmpRequestSize,_tmpResponseSize,_tmpStartTime,_tmpCostTime,_tmpResponseCode,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OkHttpEntity> getByRange(final int start, final int end) {
    // The same argument order as deleteByRange: start is the row count and end is the offset.
    // The page is ordered newest id first, the window deleteByRange removes.
    final String _sql = "SELECT * FROM okhttp ORDER BY id DESC LIMIT ? OFFSET ?";
    // The query is acquired for two arguments, which are bound at positions 1 and 2 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfRequestSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestSize");
      final int _cursorIndexOfResponseSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseSize");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "costTime");
      final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "requestCode");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // An offset past the last row yields an empty list rather than an error.
      final List<OkHttpEntity> _result = new ArrayList<OkHttpEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OkHttpEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final long _tmpRequestSize;
        _tmpRequestSize = _cursor.getLong(_cursorIndexOfRequestSize);
        final long _tmpResponseSize;
        _tmpResponseSize = _cursor.getLong(_cursorIndexOfResponseSize);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpCostTime;
        _tmpCostTime = _cursor.getLong(_cursorIndexOfCostTime);
        final int _tmpResponseCode;
        _tmpResponseCode = _cursor.getInt(_cursorIndexOfResponseCode);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        _item = new OkHttpEntity(_tmpId,_tmpRecordTime,_tmpUrl,_tmpRequestSize,_tmpResponseSize,_tmpStartTime,_tmpCostTime,_tmpResponseCode,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final OkHttpEntity... params) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is deleted by its id inside one transaction; an id that is not in the table
      // deletes nothing.
      __deletionAdapterOfOkHttpEntity.handleMultiple(params);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final OkHttpEntity... params) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any entity clashes under OR ABORT, the exception skips setTransactionSuccessful, so
      // rows inserted earlier in the same call are rolled back too.
      __insertionAdapterOfOkHttpEntity.insert(params);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final OkHttpEntity... params) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity updates the row with its id; an id that is not in the table changes nothing,
      // and a throw undoes all updates in the call.
      __updateAdapterOfOkHttpEntity.handleMultiple(params);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
