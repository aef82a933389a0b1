/*
 * Stores and reads network timing records in the okhttp3 SQLite table through Room, as the
 * implementation of OkHttp3Dao. The constructor builds five reusable statements on the shared
 * RoomDatabase: an insert adapter, a delete-by-id adapter, a full-row update adapter, and two bulk
 * deletes, one by record time and one by a window of ids ordered newest first. Each write runs in
 * its own transaction, which commits only if the statement finishes without throwing. Each read
 * binds its arguments, maps cursor rows column by column into OkHttpEntity3 objects, and releases
 * the cursor and the pooled query in a finally block. The twenty columns are bound and read in one
 * fixed order, so the SQL text, the bind indexes and the constructor argument order must change
 * together.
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

import com.torrato.apm.core.tools.dispatcher.storage.entity.OkHttpEntity3;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OkHttp3Dao_Impl implements OkHttp3Dao {
  // Every statement holder below is built on this database, and every method opens its
  // transactions and runs its queries through it.
  private final RoomDatabase __db;

  // As a SharedSQLiteStatement this holder compiles its insert once from createQuery and rebinds
  // it for each entity in a batch, instead of preparing it on every call.
  private final EntityInsertionAdapter<OkHttpEntity3> __insertionAdapterOfOkHttpEntity3;

  // Matches rows by id alone, so the other fields of an entity passed to delete play no part.
  private final EntityDeletionOrUpdateAdapter<OkHttpEntity3> __deletionAdapterOfOkHttpEntity3;

  // Rewrites every column of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<OkHttpEntity3> __updateAdapterOfOkHttpEntity3;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

  public OkHttp3Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOkHttpEntity3 = new EntityInsertionAdapter<OkHttpEntity3>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a duplicate key or other constraint failure throw, so insert never
        // reaches setTransactionSuccessful and the whole batch rolls back. nullif turns an id of 0
        // into NULL, so an entity not yet saved is inserted without an explicit key value.
        return "INSERT OR ABORT INTO `okhttp3` (`id`,`recordTime`,`url`,`method`,`requestSize`,`responseSize`,`requestCode`,`hostName`,`ipList`,`startAt`,`dnsStartAt`,`dnsEndAt`,`tcpStartAt`,`tcpEndAt`,`tlsStartAt`,`tlsEndAt`,`firstPackageStartAt`,`firstPackageEndAt`,`endAt`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OkHttpEntity3 value) {
        // Indexes 1 to 20 follow the column list in createQuery. Binding a getter to the wrong
        // index still compiles, but it silently stores the value in another column.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        // The null check picks bindNull, so the column gets SQL NULL instead of bindString being
        // called with null. The same pattern guards every nullable text field.
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getMethod() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMethod());
        }
        // Numeric fields are bound straight from their getters with no null branch, since they are
        // read back as primitives.
        stmt.bindLong(5, value.getRequestSize());
        stmt.bindLong(6, value.getResponseSize());
        // The column named requestCode takes getResponseCode. Every reader puts requestCode back
        // into the responseCode constructor argument, so renaming only one side breaks the round
        // trip.
        stmt.bindLong(7, value.getResponseCode());
        if (value.getHostName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHostName());
        }
        if (value.getIpList() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIpList());
        }
        stmt.bindLong(10, value.getStartAt());
        stmt.bindLong(11, value.getDnsStartAt());
        stmt.bindLong(12, value.getDnsEndAt());
        stmt.bindLong(13, value.getTcpStartAt());
        stmt.bindLong(14, value.getTcpEndAt());
        stmt.bindLong(15, value.getTlsStartAt());
        stmt.bindLong(16, value.getTlsEndAt());
        stmt.bindLong(17, value.getFirstPackageStartAt());
        stmt.bindLong(18, value.getFirstPackageEndAt());
        stmt.bindLong(19, value.getEndAt());
        if (value.getExJson() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getExJson());
        }
      }
    };
    this.__deletionAdapterOfOkHttpEntity3 = new EntityDeletionOrUpdateAdapter<OkHttpEntity3>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `okhttp3` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OkHttpEntity3 value) {
        // Only the id is bound. An entity whose id matches no row deletes nothing and raises no
        // error.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOkHttpEntity3 = new EntityDeletionOrUpdateAdapter<OkHttpEntity3>(__db) {
      @Override
      public String createQuery() {
        // The SET list writes the entity's own id back into id, and the WHERE clause finds the row
        // by that same id, so update never moves a row to a new key. OR ABORT makes a constraint
        // failure throw and roll back the batch.
        return "UPDATE OR ABORT `okhttp3` SET `id` = ?,`recordTime` = ?,`url` = ?,`method` = ?,`requestSize` = ?,`responseSize` = ?,`requestCode` = ?,`hostName` = ?,`ipList` = ?,`startAt` = ?,`dnsStartAt` = ?,`dnsEndAt` = ?,`tcpStartAt` = ?,`tcpEndAt` = ?,`tlsStartAt` = ?,`tlsEndAt` = ?,`firstPackageStartAt` = ?,`firstPackageEndAt` = ?,`endAt` = ?,`exJson` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OkHttpEntity3 value) {
        // Indexes 1 to 20 repeat the insert order exactly, so both adapters must change together
        // when a column is added.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getMethod() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMethod());
        }
        stmt.bindLong(5, value.getRequestSize());
        stmt.bindLong(6, value.getResponseSize());
        stmt.bindLong(7, value.getResponseCode());
        if (value.getHostName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHostName());
        }
        if (value.getIpList() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIpList());
        }
        stmt.bindLong(10, value.getStartAt());
        stmt.bindLong(11, value.getDnsStartAt());
        stmt.bindLong(12, value.getDnsEndAt());
        stmt.bindLong(13, value.getTcpStartAt());
        stmt.bindLong(14, value.getTcpEndAt());
        stmt.bindLong(15, value.getTlsStartAt());
        stmt.bindLong(16, value.getTlsEndAt());
        stmt.bindLong(17, value.getFirstPackageStartAt());
        stmt.bindLong(18, value.getFirstPackageEndAt());
        stmt.bindLong(19, value.getEndAt());
        if (value.getExJson() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getExJson());
        }
        // Index 21 fills the WHERE placeholder. Left unbound, SQLite would treat it as NULL, which
        // matches no row.
        stmt.bindLong(21, value.getId());
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strict. With timeMillis 1000, a row recorded at 999 is removed and a
        // row at exactly 1000 stays.
        final String _query = "DELETE FROM okhttp3 WHERE recordTime < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery is ordered newest id first, like getByRange. A negative limit means no
        // limit.
        final String _query = "DELETE FROM okhttp3 WHERE id in (SELECT id from okhttp3 ORDER BY id DESC LIMIT ? OFFSET ?)";
        return _query;
      }
    };
  }

  // Inserts every given entity in one transaction. If any insert throws, the rows inserted earlier
  // in the same call are rolled back by endTransaction. An empty argument list opens and commits a
  // transaction that writes nothing.
  @Override
  public void insert(final OkHttpEntity3... entity) {
    // Room's check that this blocking call is not made inside a suspending transaction. It runs
    // before beginTransaction, so a misuse throws without leaving a transaction open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOkHttpEntity3.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran. After an exception it rolls
      // back and the exception still propagates to the caller.
      __db.endTransaction();
    }
  }

  // handleMultiple binds and executes the delete once per entity. It returns a count that this
  // method drops, so the caller cannot tell how many rows were removed.
  @Override
  public void delete(final OkHttpEntity3... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOkHttpEntity3.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Entities whose ids are not in the table change nothing and cause no error. A constraint
  // failure on any entity undoes the updates to the others in the same call.
  @Override
  public void update(final OkHttpEntity3... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOkHttpEntity3.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row whose recordTime is below timeMillis. The argument must be in the same unit
  // as the stored recordTime values, or the cutoff lands in the wrong place.
  @Override
  public void deleteBefore(final long timeMillis) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction opens. It is released only
    // after endTransaction in the finally block, so it goes back for reuse whether the delete
    // succeeds or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timeMillis);
    __db.beginTransaction();
    try {
      // The returned number of deleted rows is dropped.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBefore.release(_stmt);
    }
  }

  // Example with ids 1 to 100, limit 10 and offset 20: the subquery sorts 100 down to 1, skips 100
  // to 81, selects 80 to 71, and those ten rows are deleted. getByRange with the same arguments
  // names the same rows, as long as nothing is inserted or removed between the two calls.
  @Override
  public void deleteByRange(final int limit, final int offset) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRange.acquire();
    int _argIndex = 1;
    // Both int arguments are widened to long for binding, in the order LIMIT then OFFSET that the
    // placeholders appear in.
    _stmt.bindLong(_argIndex, limit);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, offset);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is never handed to another caller
      // while this transaction is still open.
      __preparedStmtOfDeleteByRange.release(_stmt);
    }
  }

  // Loads every row into memory at once, newest id first. An empty table gives an empty list
  // rather than null.
  @Override
  public List<OkHttpEntity3> getAll() {
    final String _sql = "SELECT * FROM okhttp3 ORDER BY id DESC";
    // The query has no placeholders, so it is acquired with zero arguments. Acquired queries come
    // from a pool and must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is missing, so a schema that lacks one fails here rather than partway through
      // the rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfRequestSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestSize");
      final int _cursorIndexOfResponseSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseSize");
      final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "requestCode");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
      final int _cursorIndexOfIpList = CursorUtil.getColumnIndexOrThrow(_cursor, "ipList");
      final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
      final int _cursorIndexOfDnsStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsStartAt");
      final int _cursorIndexOfDnsEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsEndAt");
      final int _cursorIndexOfTcpStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tcpStartAt");
      final int _cursorIndexOfTcpEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tcpEndAt");
      final int _cursorIndexOfTlsStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsStartAt");
      final int _cursorIndexOfTlsEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsEndAt");
      final int _cursorIndexOfFirstPackageStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPackageStartAt");
      final int _cursorIndexOfFirstPackageEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPackageEndAt");
      final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // The list is sized from the row count up front, so it does not regrow while rows are added.
      final List<OkHttpEntity3> _result = new ArrayList<OkHttpEntity3>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OkHttpEntity3 _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpUrl;
        // getString returns null for a NULL column, so nullable text fields come back as null,
        // matching what the binders wrote.
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpMethod;
        _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        final long _tmpRequestSize;
        _tmpRequestSize = _cursor.getLong(_cursorIndexOfRequestSize);
        final long _tmpResponseSize;
        _tmpResponseSize = _cursor.getLong(_cursorIndexOfResponseSize);
        final int _tmpResponseCode;
        // Reads the requestCode column into the responseCode value, mirroring index 7 of the
        // insert binder.
        _tmpResponseCode = _cursor.getInt(_cursorIndexOfResponseCode);
        final String _tmpHostName;
        _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
        final String _tmpIpList;
        _tmpIpList = _cursor.getString(_cursorIndexOfIpList);
        final long _tmpStartAt;
        _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
        final long _tmpDnsStartAt;
        _tmpDnsStartAt = _cursor.getLong(_cursorIndexOfDnsStartAt);
        final long _tmpDnsEndAt;
        _tmpDnsEndAt = _cursor.getLong(_cursorIndexOfDnsEndAt);
        final long _tmpTcpStartAt;
        _tmpTcpStartAt = _cursor.getLong(_cursorIndexOfTcpStartAt);
        final long _tmpTcpEndAt;
        _tmpTcpEndAt = _cursor.getLong(_cursorIndexOfTcpEndAt);
        final long _tmpTlsStartAt;
        _tmpTlsStartAt = _cursor.getLong(_cursorIndexOfTlsStartAt);
        final long _tmpTlsEndAt;
        _tmpTlsEndAt = _cursor.getLong(_cursorIndexOfTlsEndAt);
        final long _tmpFirstPackageStartAt;
        _tmpFirstPackageStartAt = _cursor.getLong(_cursorIndexOfFirstPackageStartAt);
        final long _tmpFirstPackageEndAt;
        _tmpFirstPackageEndAt = _cursor.getLong(_cursorIndexOfFirstPackageEndAt);
        final long _tmpEndAt;
        _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        // Arguments are positional and several share the type long. Swapping two of them still
        // compiles but mixes up the timing fields.
        _item = new OkHttpEntity3(_tmpId,_tmpRecordTime,_tmpUrl,_tmpMethod,_tmpRequestSize,_tmpResponseSize,_tmpResponseCode,_tmpHostName,_tmpIpList,_tmpStartAt,_tmpDnsStartAt,_tmpDnsEndAt,_tmpTcpStartAt,_tmpTcpEndAt,_tmpTlsStartAt,_tmpTlsEndAt,_tmpFirstPackageStartAt,_tmpFirstPackageEndAt,_tmpEndAt,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released back to the pool, and both steps run
      // even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Example: limit 5 with offset 0 returns the five highest ids. An offset at or past the row
  // count returns an empty list.
  @Override
  public List<OkHttpEntity3> getByRange(final int limit, final int offset) {
    // The page is ordered newest id first, the window deleteByRange removes.
    final String _sql = "SELECT * FROM okhttp3 ORDER BY id DESC LIMIT ? OFFSET ?";
    // Two placeholders are reserved here, and both must be bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    // Binding happens before the query runs, because the cursor is produced from the arguments
    // already on the statement.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup and row mapping are the same as in getAll, so any change to the entity's
      // columns must be made in all three readers.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfRequestSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestSize");
      final int _cursorIndexOfResponseSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseSize");
      final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "requestCode");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
      final int _cursorIndexOfIpList = CursorUtil.getColumnIndexOrThrow(_cursor, "ipList");
      final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
      final int _cursorIndexOfDnsStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsStartAt");
      final int _cursorIndexOfDnsEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsEndAt");
      final int _cursorIndexOfTcpStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tcpStartAt");
      final int _cursorIndexOfTcpEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tcpEndAt");
      final int _cursorIndexOfTlsStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsStartAt");
      final int _cursorIndexOfTlsEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsEndAt");
      final int _cursorIndexOfFirstPackageStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPackageStartAt");
      final int _cursorIndexOfFirstPackageEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPackageEndAt");
      final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // When the window holds fewer rows than limit, the list just has fewer entries; no padding
      // is added.
      final List<OkHttpEntity3> _result = new ArrayList<OkHttpEntity3>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OkHttpEntity3 _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpMethod;
        _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        final long _tmpRequestSize;
        _tmpRequestSize = _cursor.getLong(_cursorIndexOfRequestSize);
        final long _tmpResponseSize;
        _tmpResponseSize = _cursor.getLong(_cursorIndexOfResponseSize);
        final int _tmpResponseCode;
        _tmpResponseCode = _cursor.getInt(_cursorIndexOfResponseCode);
        final String _tmpHostName;
        _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
        final String _tmpIpList;
        _tmpIpList = _cursor.getString(_cursorIndexOfIpList);
        final long _tmpStartAt;
        _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
        final long _tmpDnsStartAt;
        _tmpDnsStartAt = _cursor.getLong(_cursorIndexOfDnsStartAt);
        final long _tmpDnsEndAt;
        _tmpDnsEndAt = _cursor.getLong(_cursorIndexOfDnsEndAt);
        final long _tmpTcpStartAt;
        _tmpTcpStartAt = _cursor.getLong(_cursorIndexOfTcpStartAt);
        final long _tmpTcpEndAt;
        _tmpTcpEndAt = _cursor.getLong(_cursorIndexOfTcpEndAt);
        final long _tmpTlsStartAt;
        _tmpTlsStartAt = _cursor.getLong(_cursorIndexOfTlsStartAt);
        final long _tmpTlsEndAt;
        _tmpTlsEndAt = _cursor.getLong(_cursorIndexOfTlsEndAt);
        final long _tmpFirstPackageStartAt;
        _tmpFirstPackageStartAt = _cursor.getLong(_cursorIndexOfFirstPackageStartAt);
        final long _tmpFirstPackageEndAt;
        _tmpFirstPackageEndAt = _cursor.getLong(_cursorIndexOfFirstPackageEndAt);
        final long _tmpEndAt;
        _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        // Constructor argument order must match the binder's column order, or values land in the
        // wrong fields.
        _item = new OkHttpEntity3(_tmpId,_tmpRecordTime,_tmpUrl,_tmpMethod,_tmpRequestSize,_tmpResponseSize,_tmpResponseCode,_tmpHostName,_tmpIpList,_tmpStartAt,_tmpDnsStartAt,_tmpDnsEndAt,_tmpTcpStartAt,_tmpTcpEndAt,_tmpTlsStartAt,_tmpTlsEndAt,_tmpFirstPackageStartAt,_tmpFirstPackageEndAt,_tmpEndAt,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed and released in the same order as getAll, so pooled queries do not leak across
      // repeated paging calls.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns each distinct url value once, in no set order since the query has no ORDER BY. If any
  // row has a NULL url, the list holds one null entry, because DISTINCT treats NULLs as equal.
  @Override
  public List<String> getUrls() {
    final String _sql = "SELECT DISTINCT url from okhttp3 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // The query selects a single column, so index 0 is that column and no name lookup is
        // needed.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows whose url equals the argument exactly, newest id first. A url that is not
  // stored gives an empty list.
  @Override
  public List<OkHttpEntity3> getByUrl(final String url) {
    final String _sql = "SELECT * FROM okhttp3 WHERE url =? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url is bound as NULL, and url = NULL is never true in SQL. A null argument therefore
    // returns an empty list even when rows with a NULL url exist.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfRequestSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestSize");
      final int _cursorIndexOfResponseSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseSize");
      final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "requestCode");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
      final int _cursorIndexOfIpList = CursorUtil.getColumnIndexOrThrow(_cursor, "ipList");
      final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
      final int _cursorIndexOfDnsStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsStartAt");
      final int _cursorIndexOfDnsEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsEndAt");
      final int _cursorIndexOfTcpStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tcpStartAt");
      final int _cursorIndexOfTcpEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tcpEndAt");
      final int _cursorIndexOfTlsStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsStartAt");
      final int _cursorIndexOfTlsEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsEndAt");
      final int _cursorIndexOfFirstPackageStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPackageStartAt");
      final int _cursorIndexOfFirstPackageEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPackageEndAt");
      final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // Each row that matches is mapped field by field into a new entity, so the list holds
      // independent objects rather than views of the cursor.
      final List<OkHttpEntity3> _result = new ArrayList<OkHttpEntity3>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OkHttpEntity3 _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpMethod;
        _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        final long _tmpRequestSize;
        _tmpRequestSize = _cursor.getLong(_cursorIndexOfRequestSize);
        final long _tmpResponseSize;
        _tmpResponseSize = _cursor.getLong(_cursorIndexOfResponseSize);
        final int _tmpResponseCode;
        _tmpResponseCode = _cursor.getInt(_cursorIndexOfResponseCode);
        final String _tmpHostName;
        _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
        final String _tmpIpList;
        _tmpIpList = _cursor.getString(_cursorIndexOfIpList);
        final long _tmpStartAt;
        _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
        final long _tmpDnsStartAt;
        _tmpDnsStartAt = _cursor.getLong(_cursorIndexOfDnsStartAt);
        final long _tmpDnsEndAt;
        _tmpDnsEndAt = _cursor.getLong(_cursorIndexOfDnsEndAt);
        final long _tmpTcpStartAt;
        _tmpTcpStartAt = _cursor.getLong(_cursorIndexOfTcpStartAt);
        final long _tmpTcpEndAt;
        _tmpTcpEndAt = _cursor.getLong(_cursorIndexOfTcpEndAt);
        final long _tmpTlsStartAt;
        _tmpTlsStartAt = _cursor.getLong(_cursorIndexOfTlsStartAt);
        final long _tmpTlsEndAt;
        _tmpTlsEndAt = _cursor.getLong(_cursorIndexOfTlsEndAt);
        final long _tmpFirstPackageStartAt;
        _tmpFirstPackageStartAt = _cursor.getLong(_cursorIndexOfFirstPackageStartAt);
        final long _tmpFirstPackageEndAt;
        _tmpFirstPackageEndAt = _cursor.getLong(_cursorIndexOfFirstPackageEndAt);
        final long _tmpEndAt;
        _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        // Uses the same positional argument order as the other readers, with requestCode again
        // feeding the responseCode argument.
        _item = new OkHttpEntity3(_tmpId,_tmpRecordTime,_tmpUrl,_tmpMethod,_tmpRequestSize,_tmpResponseSize,_tmpResponseCode,_tmpHostName,_tmpIpList,_tmpStartAt,_tmpDnsStartAt,_tmpDnsEndAt,_tmpTcpStartAt,_tmpTcpEndAt,_tmpTlsStartAt,_tmpTlsEndAt,_tmpFirstPackageStartAt,_tmpFirstPackageEndAt,_tmpEndAt,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is closed and the one-argument query goes
      // back to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
