/*
 * Stores and reads per-request network timing rows in the okhttp2 SQLite table through Room. The
 * constructor builds insert, delete and update adapters plus two shared delete statements, all
 * tied to the one RoomDatabase passed in. Each write method checks the calling context, opens a
 * transaction, runs its adapter or statement and then marks success, so an exception skips the
 * success mark and the whole batch is rolled back. Each read method acquires a RoomSQLiteQuery,
 * runs it through DBUtil, maps cursor rows into OkHttpEntity2 objects (or plain strings for URLs)
 * by column name, and closes the cursor and releases the query in finally. Every entity-returning
 * query orders by id descending, so the highest ids come first.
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

import com.torrato.apm.core.tools.dispatcher.storage.entity.OkHttpEntity2;

import java.util.ArrayList;
import java.util.List;

/**
 * The SQL column lists, the bind positions and the OkHttpEntity2 constructor argument order in the
 * read loops must be kept in step with one another and with the okhttp2 table; a change to one
 * needs matching changes in all of them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OkHttp2Dao_Impl implements OkHttp2Dao {
  // Every adapter and shared statement below is created against this database, which also provides
  // the transactions the write methods open.
  private final RoomDatabase __db;

  // Builds and binds the INSERT used by insert(); binding goes by position, so the order of the
  // bind calls is the column order of its query.
  private final EntityInsertionAdapter<OkHttpEntity2> __insertionAdapterOfOkHttpEntity2;

  // Binds only the id, so an entity passed to delete() needs nothing but a correct id.
  private final EntityDeletionOrUpdateAdapter<OkHttpEntity2> __deletionAdapterOfOkHttpEntity2;

  // Binds every column plus the id again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<OkHttpEntity2> __updateAdapterOfOkHttpEntity2;

  // Room compiles this statement once and reuses it across calls; each acquire must be paired with
  // a release or later callers cannot reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  // Same acquire and release contract as the deleteBefore statement; it holds two parameters,
  // limit then offset.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

  public OkHttp2Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOkHttpEntity2 = new EntityInsertionAdapter<OkHttpEntity2>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so a new entity with id 0 is inserted
        // without an explicit key and the database assigns one. OR ABORT makes a conflicting row
        // fail the statement, and the enclosing transaction in insert() then rolls back every item
        // in the batch.
        return "INSERT OR ABORT INTO `okhttp2` (`id`,`recordTime`,`url`,`requestSize`,`responseSize`,`startTime`,`costTime`,`requestCode`,`method`,`hostName`,`ipList`,`dnsCost`,`tcpCost`,`tlsCost`,`firstPackageCost`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, OkHttpEntity2 value) {
        // Position 1 is the id that nullif checks, so an id of 0 means "let the database pick",
        // while any other value is stored as given.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getRecordTime());
        // The string columns are nullable, so each is bound as SQL NULL when its getter returns
        // null instead of being passed to bindString.
        if (value.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUrl());
        }
        statement.bindLong(4, value.getRequestSize());
        statement.bindLong(5, value.getResponseSize());
        statement.bindLong(6, value.getStartTime());
        statement.bindLong(7, value.getCostTime());
        // The column is named requestCode but takes getResponseCode(); the read loops map
        // requestCode back into the same constructor slot, so both sides must change together.
        statement.bindLong(8, value.getResponseCode());
        if (value.getMethod() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getMethod());
        }
        if (value.getHostName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getHostName());
        }
        if (value.getIpList() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getIpList());
        }
        statement.bindLong(12, value.getDnsCost());
        statement.bindLong(13, value.getTcpCost());
        statement.bindLong(14, value.getTlsCost());
        statement.bindLong(15, value.getFirstPackageCost());
        if (value.getExJson() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getExJson());
        }
      }
    };
    this.__deletionAdapterOfOkHttpEntity2 = new EntityDeletionOrUpdateAdapter<OkHttpEntity2>(__db) {
      @Override
      public String createQuery() {
        // Matching is by id alone; the other fields of the passed entity are ignored.
        return "DELETE FROM `okhttp2` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, OkHttpEntity2 value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOkHttpEntity2 = new EntityDeletionOrUpdateAdapter<OkHttpEntity2>(__db) {
      @Override
      public String createQuery() {
        // The SET list writes the id back with the same value it is matched on, so an update never
        // moves a row to a new key. A row whose id matches nothing is left as is and no error is
        // raised.
        return "UPDATE OR ABORT `okhttp2` SET `id` = ?,`recordTime` = ?,`url` = ?,`requestSize` = ?,`responseSize` = ?,`startTime` = ?,`costTime` = ?,`requestCode` = ?,`method` = ?,`hostName` = ?,`ipList` = ?,`dnsCost` = ?,`tcpCost` = ?,`tlsCost` = ?,`firstPackageCost` = ?,`exJson` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, OkHttpEntity2 value) {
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
        if (value.getMethod() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getMethod());
        }
        if (value.getHostName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getHostName());
        }
        if (value.getIpList() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getIpList());
        }
        statement.bindLong(12, value.getDnsCost());
        statement.bindLong(13, value.getTcpCost());
        statement.bindLong(14, value.getTlsCost());
        statement.bindLong(15, value.getFirstPackageCost());
        if (value.getExJson() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getExJson());
        }
        // Position 17 is the WHERE id = ? parameter, after the sixteen SET values.
        statement.bindLong(17, value.getId());
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strict: deleteBefore(1000) removes a row with recordTime 999 but keeps
        // one with exactly 1000.
        final String _query = "DELETE FROM okhttp2 WHERE recordTime < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery is ordered newest id first, like getByRange. A negative limit means no
        // limit.
        final String _query = "DELETE FROM okhttp2 WHERE id in (SELECT id from okhttp2 ORDER BY id DESC LIMIT ? OFFSET ?)";
        return _query;
      }
    };
  }

  @Override
  public void delete(OkHttpEntity2... entitys) {
    // Room's guard that this blocking call is not made from inside a suspending transaction; it
    // runs before any work is started.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity runs the bound DELETE in turn; an entity whose id has no row removes nothing,
      // and an empty array leaves the table unchanged.
      __deletionAdapterOfOkHttpEntity2.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBefore(long recordTime) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken and bound before the transaction begins, and it is released
    // only in the finally below, so it is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, recordTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is not handed to another caller while
      // this transaction still holds it.
      __preparedStmtOfDeleteBefore.release(_stmt);
    }
  }

  @Override
  public void deleteByRange(int limit, int offset) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRange.acquire();
    int _argIndex = 1;
    // Parameters bind in query order, limit then offset. With ids 1 to 25, deleteByRange(10, 5)
    // skips 25 to 21 and removes ids 20 down to 11.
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
  public List<OkHttpEntity2> getByUrl(String url) {
    // url =? never matches NULL in SQL, so passing null binds NULL and returns an empty list
    // rather than rows whose url is NULL.
    final String _sql = "SELECT * FROM okhttp2 WHERE url =? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without a cancellation signal; the cursor is owned here and closed in
    // finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name and the lookup throws if one is missing, so a renamed or
      // dropped column fails here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfRequestSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestSize");
      final int _cursorIndexOfResponseSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseSize");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "costTime");
      // The requestCode column feeds the value passed as the response code argument of the
      // constructor, the same pairing the bind adapters use when writing.
      final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "requestCode");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
      final int _cursorIndexOfIpList = CursorUtil.getColumnIndexOrThrow(_cursor, "ipList");
      final int _cursorIndexOfDnsCost = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsCost");
      final int _cursorIndexOfTcpCost = CursorUtil.getColumnIndexOrThrow(_cursor, "tcpCost");
      final int _cursorIndexOfTlsCost = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsCost");
      final int _cursorIndexOfFirstPackageCost = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPackageCost");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // The list is presized to the row count, and one entity is added per cursor row; an empty
      // result gives an empty list, never null.
      final List<OkHttpEntity2> _result = new ArrayList<OkHttpEntity2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OkHttpEntity2 _item;
        final int _tmpId;
        // The id is read as an int, while the adapters bind it with bindLong.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpUrl;
        // Nullable string columns are checked with isNull first so a SQL NULL becomes a Java null;
        // numeric columns are read directly.
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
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
        final String _tmpMethod;
        if (_cursor.isNull(_cursorIndexOfMethod)) {
          _tmpMethod = null;
        } else {
          _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        }
        final String _tmpHostName;
        if (_cursor.isNull(_cursorIndexOfHostName)) {
          _tmpHostName = null;
        } else {
          _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
        }
        final String _tmpIpList;
        if (_cursor.isNull(_cursorIndexOfIpList)) {
          _tmpIpList = null;
        } else {
          _tmpIpList = _cursor.getString(_cursorIndexOfIpList);
        }
        final long _tmpDnsCost;
        _tmpDnsCost = _cursor.getLong(_cursorIndexOfDnsCost);
        final long _tmpTcpCost;
        _tmpTcpCost = _cursor.getLong(_cursorIndexOfTcpCost);
        final long _tmpTlsCost;
        _tmpTlsCost = _cursor.getLong(_cursorIndexOfTlsCost);
        final long _tmpFirstPackageCost;
        _tmpFirstPackageCost = _cursor.getLong(_cursorIndexOfFirstPackageCost);
        final String _tmpExJson;
        if (_cursor.isNull(_cursorIndexOfExJson)) {
          _tmpExJson = null;
        } else {
          _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        }
        // Arguments follow the table's column order, with the requestCode value in the eighth
        // slot.
        _item = new OkHttpEntity2(_tmpId,_tmpRecordTime,_tmpUrl,_tmpRequestSize,_tmpResponseSize,_tmpStartTime,_tmpCostTime,_tmpResponseCode,_tmpMethod,_tmpHostName,_tmpIpList,_tmpDnsCost,_tmpTcpCost,_tmpTlsCost,_tmpFirstPackageCost,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OkHttpEntity2> getAll() {
    // Loads every row into memory at once, highest id first; for large tables getByRange reads a
    // bounded page instead.
    final String _sql = "SELECT * FROM okhttp2 ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
      final int _cursorIndexOfIpList = CursorUtil.getColumnIndexOrThrow(_cursor, "ipList");
      final int _cursorIndexOfDnsCost = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsCost");
      final int _cursorIndexOfTcpCost = CursorUtil.getColumnIndexOrThrow(_cursor, "tcpCost");
      final int _cursorIndexOfTlsCost = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsCost");
      final int _cursorIndexOfFirstPackageCost = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPackageCost");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      final List<OkHttpEntity2> _result = new ArrayList<OkHttpEntity2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OkHttpEntity2 _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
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
        final String _tmpMethod;
        if (_cursor.isNull(_cursorIndexOfMethod)) {
          _tmpMethod = null;
        } else {
          _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        }
        final String _tmpHostName;
        if (_cursor.isNull(_cursorIndexOfHostName)) {
          _tmpHostName = null;
        } else {
          _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
        }
        final String _tmpIpList;
        if (_cursor.isNull(_cursorIndexOfIpList)) {
          _tmpIpList = null;
        } else {
          _tmpIpList = _cursor.getString(_cursorIndexOfIpList);
        }
        final long _tmpDnsCost;
        _tmpDnsCost = _cursor.getLong(_cursorIndexOfDnsCost);
        final long _tmpTcpCost;
        _tmpTcpCost = _cursor.getLong(_cursorIndexOfTcpCost);
        final long _tmpTlsCost;
        _tmpTlsCost = _cursor.getLong(_cursorIndexOfTlsCost);
        final long _tmpFirstPackageCost;
        _tmpFirstPackageCost = _cursor.getLong(_cursorIndexOfFirstPackageCost);
        final String _tmpExJson;
        if (_cursor.isNull(_cursorIndexOfExJson)) {
          _tmpExJson = null;
        } else {
          _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        }
        _item = new OkHttpEntity2(_tmpId,_tmpRecordTime,_tmpUrl,_tmpRequestSize,_tmpResponseSize,_tmpStartTime,_tmpCostTime,_tmpResponseCode,_tmpMethod,_tmpHostName,_tmpIpList,_tmpDnsCost,_tmpTcpCost,_tmpTlsCost,_tmpFirstPackageCost,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OkHttpEntity2> getByRange(int limit, int offset) {
    // The page is ordered newest id first, the window deleteByRange removes.
    final String _sql = "SELECT * FROM okhttp2 ORDER BY id DESC LIMIT ? OFFSET ?";
    // Example: with ids 1 to 25, getByRange(10, 5) skips 25 to 21 and returns ids 20 down to 11,
    // the same rows deleteByRange(10, 5) would remove.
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
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfRequestSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestSize");
      final int _cursorIndexOfResponseSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseSize");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "costTime");
      final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "requestCode");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
      final int _cursorIndexOfIpList = CursorUtil.getColumnIndexOrThrow(_cursor, "ipList");
      final int _cursorIndexOfDnsCost = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsCost");
      final int _cursorIndexOfTcpCost = CursorUtil.getColumnIndexOrThrow(_cursor, "tcpCost");
      final int _cursorIndexOfTlsCost = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsCost");
      final int _cursorIndexOfFirstPackageCost = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPackageCost");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      final List<OkHttpEntity2> _result = new ArrayList<OkHttpEntity2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OkHttpEntity2 _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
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
        final String _tmpMethod;
        if (_cursor.isNull(_cursorIndexOfMethod)) {
          _tmpMethod = null;
        } else {
          _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        }
        final String _tmpHostName;
        if (_cursor.isNull(_cursorIndexOfHostName)) {
          _tmpHostName = null;
        } else {
          _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
        }
        final String _tmpIpList;
        if (_cursor.isNull(_cursorIndexOfIpList)) {
          _tmpIpList = null;
        } else {
          _tmpIpList = _cursor.getString(_cursorIndexOfIpList);
        }
        final long _tmpDnsCost;
        _tmpDnsCost = _cursor.getLong(_cursorIndexOfDnsCost);
        final long _tmpTcpCost;
        _tmpTcpCost = _cursor.getLong(_cursorIndexOfTcpCost);
        final long _tmpTlsCost;
        _tmpTlsCost = _cursor.getLong(_cursorIndexOfTlsCost);
        final long _tmpFirstPackageCost;
        _tmpFirstPackageCost = _cursor.getLong(_cursorIndexOfFirstPackageCost);
        final String _tmpExJson;
        if (_cursor.isNull(_cursorIndexOfExJson)) {
          _tmpExJson = null;
        } else {
          _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        }
        _item = new OkHttpEntity2(_tmpId,_tmpRecordTime,_tmpUrl,_tmpRequestSize,_tmpResponseSize,_tmpStartTime,_tmpCostTime,_tmpResponseCode,_tmpMethod,_tmpHostName,_tmpIpList,_tmpDnsCost,_tmpTcpCost,_tmpTlsCost,_tmpFirstPackageCost,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getUrls() {
    // DISTINCT collapses repeated URLs; with no ORDER BY the order is whatever SQLite returns, and
    // rows with a NULL url yield a single null entry.
    final String _sql = "SELECT DISTINCT url from okhttp2 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // The result has one column, so index 0 is read directly without a name lookup.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(OkHttpEntity2... items) {
    // All items are inserted inside one transaction, so either every row is written or, if one
    // insert aborts, none are.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insertion adapter runs its bound INSERT once per item in array order; the generated
      // ids are not returned to the caller.
      __insertionAdapterOfOkHttpEntity2.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(OkHttpEntity2... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item is updated by its own id; as with delete, items with no matching row change
      // nothing, and a failure rolls back the whole batch.
      __updateAdapterOfOkHttpEntity2.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
