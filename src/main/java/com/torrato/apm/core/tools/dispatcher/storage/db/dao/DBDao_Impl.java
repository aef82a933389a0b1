/*
 * Stores DBEntity objects as rows of the db table in a Room database and reads them back, one
 * column per field, including a float cost and an int version. Inserts, deletes by id and updates
 * by id go through entity adapters built once in the constructor, and deletes by age and by
 * position reuse two shared statements. Every write runs inside a transaction that commits only
 * when its statements finish without throwing. Both reads return rows highest id first and release
 * the cursor and pooled query in finally.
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

import com.torrato.apm.core.tools.dispatcher.storage.entity.DBEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DBDao_Impl implements DBDao {
  // Database handle shared by every method and by each adapter and statement built in the
  // constructor.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBEntity> __insertionAdapterOfDBEntity;

  private final EntityDeletionOrUpdateAdapter<DBEntity> __deletionAdapterOfDBEntity;

  private final EntityDeletionOrUpdateAdapter<DBEntity> __updateAdapterOfDBEntity;

  // Shared compiled statement: acquire it before use and release it afterwards, which deleteBefore
  // does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

  public DBDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBEntity = new EntityInsertionAdapter<DBEntity>(__db) {
      @Override
      public String createQuery() {
        // Eleven columns and eleven placeholders. OR ABORT makes a constraint failure, such as a
        // duplicate id, throw, and the transaction in insert is then left uncommitted.
        return "INSERT OR ABORT INTO `db` (`id`,`recordTime`,`dbName`,`version`,`tableName`,`sql`,`parameters`,`costTime`,`resultCount`,`stackInfo`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders follow the column order of the insert query; null strings bind as NULL, and
      // numbers always bind as values.
      @Override
      public void bind(SupportSQLiteStatement stmt, DBEntity value) {
        // An id of 0 meets nullif in the query and is stored as NULL, which lets SQLite choose the
        // id when the column is an INTEGER PRIMARY KEY; any other id is kept.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        if (value.getDbName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDbName());
        }
        // version is bound as a long here and read back with getInt in the two read methods.
        stmt.bindLong(4, value.getVersion());
        if (value.getTableName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTableName());
        }
        if (value.getSql() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSql());
        }
        if (value.getParameters() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getParameters());
        }
        // costTime is bound as a double and read back with getFloat, so it reaches the entity as a
        // float.
        stmt.bindDouble(8, value.getCostTime());
        stmt.bindLong(9, value.getResultCount());
        if (value.getStackInfo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStackInfo());
        }
        if (value.getExJson() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExJson());
        }
      }
    };
    this.__deletionAdapterOfDBEntity = new EntityDeletionOrUpdateAdapter<DBEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound; a missing id removes no row and raises no error.
        return "DELETE FROM `db` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDBEntity = new EntityDeletionOrUpdateAdapter<DBEntity>(__db) {
      @Override
      public String createQuery() {
        // The last placeholder, 12, is the WHERE id and takes the same value as SET id, so the row
        // with that id is overwritten in full and its id never changes.
        return "UPDATE OR ABORT `db` SET `id` = ?,`recordTime` = ?,`dbName` = ?,`version` = ?,`tableName` = ?,`sql` = ?,`parameters` = ?,`costTime` = ?,`resultCount` = ?,`stackInfo` = ?,`exJson` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        if (value.getDbName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDbName());
        }
        stmt.bindLong(4, value.getVersion());
        if (value.getTableName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTableName());
        }
        if (value.getSql() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSql());
        }
        if (value.getParameters() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getParameters());
        }
        stmt.bindDouble(8, value.getCostTime());
        stmt.bindLong(9, value.getResultCount());
        if (value.getStackInfo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStackInfo());
        }
        if (value.getExJson() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExJson());
        }
        // This must remain the final bind, to match the WHERE id at the end of the update query.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than: a cutoff of 500 removes rows recorded at 499 or earlier and keeps the
        // row recorded at 500.
        final String _query = "DELETE FROM db WHERE recordTime < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Picks ids highest first and deletes that slice: with ids 1 to 8, limit 2 and offset 1
        // delete ids 7 and 6. A negative limit removes every row past the offset.
        final String _query = "DELETE FROM db WHERE id in (SELECT id from db ORDER BY id DESC LIMIT ? OFFSET ?)";
        return _query;
      }
    };
  }

  // One transaction covers the whole array, so one failing insert leaves none of the array's rows
  // written.
  @Override
  public void insert(final DBEntity... entitys) {
    // Throws when called inside a suspending Room transaction, as all the other methods here do.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBEntity.insert(entitys);
      // Skipped if insert throws, so endTransaction then rolls back instead of committing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DBEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one DELETE per entity within the transaction, so the deletes commit together or not
      // at all.
      __deletionAdapterOfDBEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DBEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Per-entity updates are committed together; an exception from one rolls back the others.
      __updateAdapterOfDBEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBefore(final long recordTime) {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction begins and given back in finally after it ends, so a throw
    // during the delete still frees the statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, recordTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBefore.release(_stmt);
    }
  }

  // Removes the same slice getByRange returns for the same arguments, as long as no rows change
  // between the calls.
  @Override
  public void deleteByRange(final int limit, final int offset) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRange.acquire();
    int _argIndex = 1;
    // limit goes to LIMIT and offset goes to OFFSET in the subquery; the order of these binds
    // matters.
    _stmt.bindLong(_argIndex, limit);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, offset);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the shared statement is usable again on both paths.
      __preparedStmtOfDeleteByRange.release(_stmt);
    }
  }

  // Loads all rows at once, highest id first, into a fresh list; memory use grows with the table.
  @Override
  public List<DBEntity> getAll() {
    final String _sql = "SELECT * FROM db ORDER BY id DESC";
    // Pooled query without arguments, released in finally after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Index lookups by name make the mapping independent of column order; a missing column
      // throws before any row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfDbName = CursorUtil.getColumnIndexOrThrow(_cursor, "dbName");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "tableName");
      final int _cursorIndexOfSql = CursorUtil.getColumnIndexOrThrow(_cursor, "sql");
      final int _cursorIndexOfParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters");
      final int _cursorIndexOfCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "costTime");
      final int _cursorIndexOfResultCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCount");
      final int _cursorIndexOfStackInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "stackInfo");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // Presized to the row count; an empty table returns an empty list.
      final List<DBEntity> _result = new ArrayList<DBEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpDbName;
        _tmpDbName = _cursor.getString(_cursorIndexOfDbName);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpTableName;
        _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        final String _tmpSql;
        _tmpSql = _cursor.getString(_cursorIndexOfSql);
        final String _tmpParameters;
        _tmpParameters = _cursor.getString(_cursorIndexOfParameters);
        final float _tmpCostTime;
        _tmpCostTime = _cursor.getFloat(_cursorIndexOfCostTime);
        final long _tmpResultCount;
        _tmpResultCount = _cursor.getLong(_cursorIndexOfResultCount);
        final String _tmpStackInfo;
        _tmpStackInfo = _cursor.getString(_cursorIndexOfStackInfo);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        // The eleven fields are passed by position, so a change in their order could swap values
        // of the same type without a compile error.
        _item = new DBEntity(_tmpId,_tmpRecordTime,_tmpDbName,_tmpVersion,_tmpTableName,_tmpSql,_tmpParameters,_tmpCostTime,_tmpResultCount,_tmpStackInfo,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a page by position, mapped exactly like getAll. With ids 1 to 8, limit 3 and offset 2
  // return 6, 5 and 4, and an offset of 8 or more gives an empty list.
  @Override
  public List<DBEntity> getByRange(final int limit, final int offset) {
    // Newest id first, the same slice that deleteByRange removes. The 2 below counts the
    // placeholders.
    final String _sql = "SELECT * FROM db ORDER BY id DESC LIMIT ? OFFSET ?";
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
      final int _cursorIndexOfDbName = CursorUtil.getColumnIndexOrThrow(_cursor, "dbName");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "tableName");
      final int _cursorIndexOfSql = CursorUtil.getColumnIndexOrThrow(_cursor, "sql");
      final int _cursorIndexOfParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters");
      final int _cursorIndexOfCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "costTime");
      final int _cursorIndexOfResultCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCount");
      final int _cursorIndexOfStackInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "stackInfo");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      final List<DBEntity> _result = new ArrayList<DBEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpDbName;
        _tmpDbName = _cursor.getString(_cursorIndexOfDbName);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpTableName;
        _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        final String _tmpSql;
        _tmpSql = _cursor.getString(_cursorIndexOfSql);
        final String _tmpParameters;
        _tmpParameters = _cursor.getString(_cursorIndexOfParameters);
        final float _tmpCostTime;
        _tmpCostTime = _cursor.getFloat(_cursorIndexOfCostTime);
        final long _tmpResultCount;
        _tmpResultCount = _cursor.getLong(_cursorIndexOfResultCount);
        final String _tmpStackInfo;
        _tmpStackInfo = _cursor.getString(_cursorIndexOfStackInfo);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        _item = new DBEntity(_tmpId,_tmpRecordTime,_tmpDbName,_tmpVersion,_tmpTableName,_tmpSql,_tmpParameters,_tmpCostTime,_tmpResultCount,_tmpStackInfo,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes first and the pooled query is released after it, on both success and
      // failure.
      _cursor.close();
      _statement.release();
    }
  }
}
