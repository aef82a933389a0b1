/*
 * Runs every ActionDao call inside its own Room transaction after asserting that no suspending
 * transaction is open, so a failing statement rolls the whole call back. Fixed deletes reuse
 * SharedSQLiteStatement objects, each acquired, bound, executed by __execute and released. Reads
 * acquire a RoomSQLiteQuery, bind it and pass it to __query, which maps rows to ActionEntity and
 * releases everything. Paged reads and deletes order by recordTime descending, so offset 0 is
 * always the newest row.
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

import com.torrato.apm.core.tools.dispatcher.storage.entity.ActionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of ActionDao over the `action` table that APMDatabase_Impl creates; the action
 * type is the actionType column.
 */
@SuppressWarnings("unchecked")
public final class ActionDao_Impl implements ActionDao {
  /**
   * A single database shared by every adapter and statement; every transaction here begins and
   * ends on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ActionEntity> __insertionAdapterOfActionEntity;

  /**
   * Deletes and updates go through adapters built once. handleMultiple binds and runs the same
   * compiled statement for each entity.
   */
  private final EntityDeletionOrUpdateAdapter<ActionEntity> __deletionAdapterOfActionEntity;

  private final EntityDeletionOrUpdateAdapter<ActionEntity> __updateAdapterOfActionEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRangeAndType;

  public ActionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActionEntity = new EntityInsertionAdapter<ActionEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL, which SQLite replaces with a new rowid when id is an
        // INTEGER PRIMARY KEY. OR ABORT makes a constraint conflict, such as a duplicate id,
        // throw, and insert then rolls back the whole batch.
        return "INSERT OR ABORT INTO `action` (`id`,`recordTime`,`actionType`,`actionName`,`actionValue`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActionEntity value) {
        __bindEntity(stmt, value);
      }
    };
    this.__deletionAdapterOfActionEntity = new EntityDeletionOrUpdateAdapter<ActionEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id matters. An entity whose id has no row deletes nothing and raises no error.
        return "DELETE FROM `action` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActionEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfActionEntity = new EntityDeletionOrUpdateAdapter<ActionEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 6 carry the new values, id included, and parameter 7 carries the id to
        // match. A row therefore keeps its id, and an unknown id updates nothing.
        return "UPDATE OR ABORT `action` SET `id` = ?,`recordTime` = ?,`actionType` = ?,`actionName` = ?,`actionValue` = ?,`exJson` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActionEntity value) {
        __bindEntity(stmt, value);
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bound is inclusive: with time 1000, rows recorded at 1000 are removed too.
        return "DELETE FROM `action` WHERE recordTime <= ?";
      }
    };
    this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery picks a newest-first page of ids. With limit 10 and offset 20, it deletes
        // the 21st to 30th newest rows.
        return "DELETE FROM `action` WHERE id in (SELECT id FROM `action` ORDER BY recordTime DESC LIMIT ? OFFSET ?)";
      }
    };
    this.__preparedStmtOfDeleteByRangeAndType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // In SQLite, LIMIT a, b skips a rows and takes b, so the second parameter is the offset
        // and the third is the count. With start 10 and end 5, this deletes the 11th to 15th
        // newest rows of that type.
        return "DELETE FROM `action` WHERE id in (SELECT id FROM `action` WHERE actionType = ? ORDER BY recordTime DESC LIMIT ?, ?)";
      }
    };
  }

  /**
   * Binds columns 1 to 6 in the order that both INSERT and UPDATE list them, binding null strings
   * explicitly as SQL NULL.
   */
  private static void __bindEntity(SupportSQLiteStatement stmt, ActionEntity value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getRecordTime());
    if (value.getActionType() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getActionType());
    }
    if (value.getActionName() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getActionName());
    }
    if (value.getActionValue() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getActionValue());
    }
    if (value.getExJson() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getExJson());
    }
  }

  /**
   * The caller's statement runs inside a transaction. Releasing it in finally returns it to its
   * owner for reuse even when the delete throws, so prepared must be the object that acquired
   * _stmt.
   */
  private void __execute(SharedSQLiteStatement prepared, SupportSQLiteStatement _stmt) {
    __db.beginTransaction();
    try {
      // The affected row count is discarded, so callers cannot tell whether anything was deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      prepared.release(_stmt);
    }
  }

  private List<ActionEntity> __query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing column fails here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
      final int _cursorIndexOfActionName = CursorUtil.getColumnIndexOrThrow(_cursor, "actionName");
      final int _cursorIndexOfActionValue = CursorUtil.getColumnIndexOrThrow(_cursor, "actionValue");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      final List<ActionEntity> _result = new ArrayList<ActionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpActionType = _cursor.isNull(_cursorIndexOfActionType) ? null : _cursor.getString(_cursorIndexOfActionType);
        final String _tmpActionName = _cursor.isNull(_cursorIndexOfActionName) ? null : _cursor.getString(_cursorIndexOfActionName);
        final String _tmpActionValue = _cursor.isNull(_cursorIndexOfActionValue) ? null : _cursor.getString(_cursorIndexOfActionValue);
        final String _tmpExJson = _cursor.isNull(_cursorIndexOfExJson) ? null : _cursor.getString(_cursorIndexOfExJson);
        _result.add(new ActionEntity(_tmpId,_tmpRecordTime,_tmpActionType,_tmpActionName,_tmpActionValue,_tmpExJson));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally leaves no open cursor even when
      // mapping throws. The query must not be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteBefore(final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    _stmt.bindLong(1, time);
    __execute(__preparedStmtOfDeleteBefore, _stmt);
  }

  @Override
  public void deleteByRange(final int limit, final int offset) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRange.acquire();
    // SQLite treats a negative limit as no upper bound, so limit -1 with offset 100 deletes all
    // but the 100 newest rows.
    _stmt.bindLong(1, limit);
    _stmt.bindLong(2, offset);
    __execute(__preparedStmtOfDeleteByRange, _stmt);
  }

  @Override
  public void deleteByRangeAndType(final String type, final int start, final int end) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRangeAndType.acquire();
    // A null type binds NULL, and actionType = NULL is never true, so nothing is deleted.
    if (type == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, type);
    }
    _stmt.bindLong(2, start);
    _stmt.bindLong(3, end);
    __execute(__preparedStmtOfDeleteByRangeAndType, _stmt);
  }

  @Override
  public List<ActionEntity> getAll() {
    // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM `action`", 0));
  }

  @Override
  public List<ActionEntity> getByRange(final int limit, final int offset) {
    // Uses the same paging as deleteByRange: limit 20 with offset 0 returns the 20 newest rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `action` ORDER BY recordTime DESC LIMIT ? OFFSET ?", 2);
    _statement.bindLong(1, limit);
    _statement.bindLong(2, offset);
    return __query(_statement);
  }

  @Override
  public List<ActionEntity> getByRangeAndType(final String type, final int start, final int end) {
    // Offset first, then count, as in deleteByRangeAndType.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `action` WHERE actionType = ? ORDER BY recordTime DESC LIMIT ?, ?", 3);
    if (type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, type);
    }
    _statement.bindLong(2, start);
    _statement.bindLong(3, end);
    return __query(_statement);
  }

  @Override
  public List<ActionEntity> getByType(final String type) {
    // A null type returns an empty list, because NULL never compares equal.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `action` WHERE actionType = ?", 1);
    if (type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, type);
    }
    return __query(_statement);
  }

  @Override
  public List<String> getTypes() {
    // DISTINCT keeps NULL as one entry when any row lacks a type. The single result column is read
    // by index 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT actionType FROM `action`", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final ActionEntity... entities) {
    // All entities go in one transaction, and an empty array commits without deleting anything.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfActionEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ActionEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One aborted row throws before setTransactionSuccessful, so none of the batch is kept.
      __insertionAdapterOfActionEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ActionEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is matched by its id, and rows that are not found are skipped silently.
      __updateAdapterOfActionEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
