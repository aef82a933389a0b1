/*
 * Implements the event DAO on a Room database. Each write runs in its own transaction, and reads
 * turn cursor rows back into EventEntity objects. Inserts, updates and deletes by entity go
 * through adapters that bind an entity's fields to prepared SQL. The two bulk deletes use shared
 * statements that are acquired, bound and released on each call. The database handle and these
 * adapters are set once in the constructor and then only read.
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

import com.torrato.apm.core.tools.dispatcher.storage.entity.EventEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class EventDao_Impl implements EventDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EventEntity> __insertionAdapterOfEventEntity;

  private final EntityDeletionOrUpdateAdapter<EventEntity> __deletionAdapterOfEventEntity;

  private final EntityDeletionOrUpdateAdapter<EventEntity> __updateAdapterOfEventEntity;

  /**
   * Reusable compiled DELETE statements. Each call acquires one, binds its arguments and releases
   * it in a finally block so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventEntity = new EntityInsertionAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an unsaved entity with id 0 is inserted without a
        // key of its own, while an id of 7 is stored as 7. OR ABORT makes a clash, such as a
        // duplicate id, fail the statement with an exception.
        return "INSERT OR ABORT INTO `event` (`id`,`recordTime`,`event`,`exJson`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        // A null text field is bound as SQL NULL rather than as a string; the update adapter
        // repeats the same mapping.
        if (value.getEvent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEvent());
        }
        if (value.getExJson() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExJson());
        }
      }
    };
    this.__deletionAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id locates the row, so the other fields of the passed entity play no part.
        return "DELETE FROM `event` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: SET writes it back unchanged and WHERE matches on it. An entity
        // whose id is not in the table updates nothing.
        return "UPDATE OR ABORT `event` SET `id` = ?,`recordTime` = ?,`event` = ?,`exJson` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        if (value.getEvent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEvent());
        }
        if (value.getExJson() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExJson());
        }
        // The fifth placeholder is the WHERE id, which follows the four SET values.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strict: with recordTime 1000, a row recorded at 999 is removed and one
        // at exactly 1000 is kept.
        final String _query = "DELETE FROM event WHERE recordTime < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery takes the newest ids first, the same slice that getByRange returns. With
        // limit 50 and offset 0 it removes the 50 newest rows.
        final String _query = "DELETE FROM event WHERE id in (SELECT id from event ORDER BY id DESC LIMIT ? OFFSET ?)";
        return _query;
      }
    };
  }

  @Override
  public void deleteBefore(final long recordTime) {
    // Room's check that this blocking call is not made while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, recordTime);
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the delete back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released in the finally block, so it is free for the next call even when
      // the delete fails.
      __preparedStmtOfDeleteBefore.release(_stmt);
    }
  }

  @Override
  public void deleteByRange(final int limit, final int offset) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRange.acquire();
    int _argIndex = 1;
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
  public List<EventEntity> getAll() {
    // Newest first by id, as in getByRange.
    final String _sql = "SELECT * FROM event ORDER BY id DESC";
    // The query takes no bind arguments, so it is acquired with zero slots; the finally block
    // releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query. A missing column throws instead of
      // reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // The list is sized from the row count; an empty table gives an empty list, not null.
      final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EventEntity _item;
        final int _tmpId;
        // id is read as an int and recordTime as a long.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpEvent;
        // The isNull check maps a NULL column to a Java null.
        if (_cursor.isNull(_cursorIndexOfEvent)) {
          _tmpEvent = null;
        } else {
          _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
        }
        final String _tmpExJson;
        if (_cursor.isNull(_cursorIndexOfExJson)) {
          _tmpExJson = null;
        } else {
          _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        }
        _item = new EventEntity(_tmpId,_tmpRecordTime,_tmpEvent,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EventEntity> getByRange(final int limit, final int offset) {
    // Newest first by id; paging with successive offsets is only stable while the table is not
    // changed between calls.
    final String _sql = "SELECT * FROM event ORDER BY id DESC LIMIT ? OFFSET ?";
    // The query has two slots, for LIMIT and OFFSET, bound from index 1. For example, limit 20
    // with offset 40 returns the third page of 20 rows.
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
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EventEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpEvent;
        if (_cursor.isNull(_cursorIndexOfEvent)) {
          _tmpEvent = null;
        } else {
          _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
        }
        final String _tmpExJson;
        if (_cursor.isNull(_cursorIndexOfExJson)) {
          _tmpExJson = null;
        } else {
          _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        }
        _item = new EventEntity(_tmpId,_tmpRecordTime,_tmpEvent,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final EventEntity... eventEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All given entities are deleted in one transaction: either every deletion commits or, on an
      // exception, none does. An empty argument deletes nothing.
      __deletionAdapterOfEventEntity.handleMultiple(eventEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final EventEntity... eventEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are inserted as one batch inside the transaction, so a failing row, such as a
      // duplicate id, also undoes the rows inserted before it in the same call.
      __insertionAdapterOfEventEntity.insert(eventEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final EventEntity... eventEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is matched by its id, and all updates in one call commit or roll back
      // together.
      __updateAdapterOfEventEntity.handleMultiple(eventEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
