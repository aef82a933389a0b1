/*
 * Maps StartupEntity objects to and from the seven-column startup table through Room. The
 * constructor prepares insert, delete-by-id and update-by-id adapters and two reusable bulk-delete
 * statements; each public method binds its arguments and runs one of them. Every write runs in its
 * own transaction, which commits only when the statement returns without throwing, and reads
 * return rows newest id first. The entity's entry value is stored in a column named entryMap, so
 * that column name, not entry, appears in the binders and the cursor readers.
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

import com.torrato.apm.core.tools.dispatcher.storage.entity.StartupEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class StartupDao_Impl implements StartupDao {
  private final RoomDatabase __db;

  /**
   * Binds seven fields in the INSERT's column order; getEntry feeds the column entryMap.
   */
  private final EntityInsertionAdapter<StartupEntity> __insertionAdapterOfStartupEntity;

  /**
   * Matches on id alone; the other entity fields are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<StartupEntity> __deletionAdapterOfStartupEntity;

  private final EntityDeletionOrUpdateAdapter<StartupEntity> __updateAdapterOfStartupEntity;

  /**
   * Shared statements, acquired and released around each deleteBefore or deleteByRange call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

  public StartupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStartupEntity = new EntityInsertionAdapter<StartupEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the table's key rule sets the stored id;
        // other ids go in as given. OR ABORT throws on a conflict such as a duplicate id.
        return "INSERT OR ABORT INTO `startup` (`id`,`recordTime`,`startAt`,`costTime`,`startType`,`entryMap`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartupEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        stmt.bindLong(3, value.getStartAt());
        stmt.bindLong(4, value.getCostTime());
        stmt.bindLong(5, value.getStartType());
        // entryMap and exJson are the only nullable columns; null is bound as SQL NULL because
        // bindString does not take null.
        if (value.getEntry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEntry());
        }
        if (value.getExJson() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExJson());
        }
      }
    };
    this.__deletionAdapterOfStartupEntity = new EntityDeletionOrUpdateAdapter<StartupEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `startup` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartupEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfStartupEntity = new EntityDeletionOrUpdateAdapter<StartupEntity>(__db) {
      @Override
      public String createQuery() {
        // id appears twice: it is set from argument 1 and matched by argument 8, both from getId,
        // so an update never moves a row to another id.
        return "UPDATE OR ABORT `startup` SET `id` = ?,`recordTime` = ?,`startAt` = ?,`costTime` = ?,`startType` = ?,`entryMap` = ?,`exJson` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartupEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        stmt.bindLong(3, value.getStartAt());
        stmt.bindLong(4, value.getCostTime());
        stmt.bindLong(5, value.getStartType());
        if (value.getEntry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEntry());
        }
        if (value.getExJson() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExJson());
        }
        // The WHERE id binding must stay at index 8, after the seven SET values.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows whose recordTime equals the argument survive; only older values are removed.
        final String _query = "DELETE FROM startup WHERE recordTime < ?";
        return _query;
      }
    };
    // Example with ids 1 to 8: deleteByRange(2, 1) skips id 8 and deletes 7 and 6;
    // deleteByRange(-1, 3) keeps 8, 7 and 6 and deletes the rest.
    this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIMIT and OFFSET apply to a subquery ordered newest id first. Negative limit means no
        // limit.
        final String _query = "DELETE FROM startup WHERE id in (SELECT id from startup ORDER BY id DESC LIMIT ? OFFSET ?)";
        return _query;
      }
    };
  }

  @Override
  public void deleteBefore(long recordTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, recordTime);
    // If the delete throws, the transaction ends without being marked successful and rolls back;
    // the statement is still released in finally.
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
  public void deleteByRange(int limit, int offset) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRange.acquire();
    int _argIndex = 1;
    // Bound in SQL order: the first ? is LIMIT and the second is OFFSET.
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
  public List<StartupEntity> getAll() {
    final String _sql = "SELECT * FROM startup ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, with no copy and no cancellation signal, and is closed with the
    // pooled query in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by column name before reading; entry's column is entryMap, so
      // renaming either side makes this lookup throw.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
      final int _cursorIndexOfCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "costTime");
      final int _cursorIndexOfStartType = CursorUtil.getColumnIndexOrThrow(_cursor, "startType");
      final int _cursorIndexOfEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "entryMap");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // An empty table gives an empty list.
      final List<StartupEntity> _result = new ArrayList<StartupEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StartupEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final long _tmpStartAt;
        _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
        final long _tmpCostTime;
        _tmpCostTime = _cursor.getLong(_cursorIndexOfCostTime);
        final int _tmpStartType;
        _tmpStartType = _cursor.getInt(_cursorIndexOfStartType);
        final String _tmpEntry;
        // A NULL entryMap or exJson becomes null on the entity.
        if (_cursor.isNull(_cursorIndexOfEntry)) {
          _tmpEntry = null;
        } else {
          _tmpEntry = _cursor.getString(_cursorIndexOfEntry);
        }
        final String _tmpExJson;
        if (_cursor.isNull(_cursorIndexOfExJson)) {
          _tmpExJson = null;
        } else {
          _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        }
        // Argument order follows the StartupEntity constructor; recordTime, startAt and costTime
        // are all longs, so a swap would compile silently.
        _item = new StartupEntity(_tmpId,_tmpRecordTime,_tmpStartAt,_tmpCostTime,_tmpStartType,_tmpEntry,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StartupEntity> getByRange(int limit, int offset) {
    // The page is ordered newest id first.
    final String _sql = "SELECT * FROM startup ORDER BY id DESC LIMIT ? OFFSET ?";
    // getByRange(20, 40) returns the 41st to 60th newest rows by id.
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
      final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
      final int _cursorIndexOfCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "costTime");
      final int _cursorIndexOfStartType = CursorUtil.getColumnIndexOrThrow(_cursor, "startType");
      final int _cursorIndexOfEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "entryMap");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      final List<StartupEntity> _result = new ArrayList<StartupEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StartupEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final long _tmpStartAt;
        _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
        final long _tmpCostTime;
        _tmpCostTime = _cursor.getLong(_cursorIndexOfCostTime);
        final int _tmpStartType;
        _tmpStartType = _cursor.getInt(_cursorIndexOfStartType);
        final String _tmpEntry;
        if (_cursor.isNull(_cursorIndexOfEntry)) {
          _tmpEntry = null;
        } else {
          _tmpEntry = _cursor.getString(_cursorIndexOfEntry);
        }
        final String _tmpExJson;
        if (_cursor.isNull(_cursorIndexOfExJson)) {
          _tmpExJson = null;
        } else {
          _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        }
        // Same row mapping as getAll; keep both loops in step.
        _item = new StartupEntity(_tmpId,_tmpRecordTime,_tmpStartAt,_tmpCostTime,_tmpStartType,_tmpEntry,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(StartupEntity... startupEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each entity by id within one transaction; an exception undoes all deletes of the
      // call.
      __deletionAdapterOfStartupEntity.handleMultiple(startupEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(StartupEntity... startupEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the batch atomically: a conflict on any entity rolls back the others, and the
      // assigned ids are not handed back.
      __insertionAdapterOfStartupEntity.insert(startupEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(StartupEntity... startupEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity updates the row with its own id; a missing id changes nothing and is not
      // reported.
      __updateAdapterOfStartupEntity.handleMultiple(startupEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
