/*
 * Stores and reads frame-rate samples in the fps table through Room. Each FpsEntity field is bound
 * to prepared SQL on the way in, and entities are rebuilt from cursor rows on the way out. Every
 * write, whether by entity or by bulk delete, runs in its own transaction and is rolled back if
 * the statement throws. The shared statements for deleteBefore and deleteByRange are acquired,
 * bound and released on each call, so their compiled SQL is reused. Both reads sort by id
 * descending, the same order the range delete uses.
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

import com.torrato.apm.core.tools.dispatcher.storage.entity.FpsEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class FpsDao_Impl implements FpsDao {
  /**
   * This handle supplies every transaction, query and compiled statement below; the constructor
   * sets it once.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FpsEntity> __insertionAdapterOfFpsEntity;

  private final EntityDeletionOrUpdateAdapter<FpsEntity> __deletionAdapterOfFpsEntity;

  private final EntityDeletionOrUpdateAdapter<FpsEntity> __updateAdapterOfFpsEntity;

  /**
   * These two compiled DELETE statements are lent to one caller at a time; each method returns its
   * statement in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

  public FpsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFpsEntity = new EntityInsertionAdapter<FpsEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif sends an id of 0 as NULL, so a new sample keeps id 0 until the database gives its
        // row a key, while an id of 12 is written as 12. OR ABORT makes a conflict, such as an
        // existing id, throw instead of replacing the row.
        return "INSERT OR ABORT INTO `fps` (`id`,`recordTime`,`fps`,`duration`,`stackInfo`,`currentActivityName`,`currentFragmentName`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FpsEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        // The fps count is bound as a long.
        stmt.bindLong(3, value.getFps());
        // The float duration is widened to double for binding, and getFloat narrows it again on
        // read.
        stmt.bindDouble(4, value.getDuration());
        // Each of the four text fields is bound as SQL NULL when the getter returns null, so nulls
        // survive the round trip.
        if (value.getStackInfo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStackInfo());
        }
        if (value.getCurrentActivityName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCurrentActivityName());
        }
        if (value.getCurrentFragmentName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCurrentFragmentName());
        }
        if (value.getExJson() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExJson());
        }
      }
    };
    this.__deletionAdapterOfFpsEntity = new EntityDeletionOrUpdateAdapter<FpsEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched; a sample whose id is absent deletes nothing and raises no error.
        return "DELETE FROM `fps` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FpsEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFpsEntity = new EntityDeletionOrUpdateAdapter<FpsEntity>(__db) {
      @Override
      public String createQuery() {
        // SET writes every column, including id, from the same entity whose id the WHERE clause
        // matches, so the key stays the same.
        return "UPDATE OR ABORT `fps` SET `id` = ?,`recordTime` = ?,`fps` = ?,`duration` = ?,`stackInfo` = ?,`currentActivityName` = ?,`currentFragmentName` = ?,`exJson` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FpsEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        stmt.bindLong(3, value.getFps());
        stmt.bindDouble(4, value.getDuration());
        if (value.getStackInfo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStackInfo());
        }
        if (value.getCurrentActivityName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCurrentActivityName());
        }
        if (value.getCurrentFragmentName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCurrentFragmentName());
        }
        if (value.getExJson() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExJson());
        }
        // The ninth placeholder is the WHERE id, bound after the eight SET values.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row is removed only if its recordTime is strictly below the argument; a row equal to
        // the argument stays.
        final String _query = "DELETE FROM fps WHERE recordTime < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery is ordered newest id first, like getByRange. A negative limit means no
        // limit.
        final String _query = "DELETE FROM fps WHERE id in (SELECT id from fps ORDER BY id DESC LIMIT ? OFFSET ?)";
        return _query;
      }
    };
  }

  @Override
  public void deleteBefore(final long recordTime) {
    // Room's guard against running this blocking call while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, recordTime);
    // The delete runs in its own transaction, so it commits only if setTransactionSuccessful is
    // reached.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction without the success flag, after an exception, rolls back the
      // delete; the statement is then released either way.
      __db.endTransaction();
      __preparedStmtOfDeleteBefore.release(_stmt);
    }
  }

  @Override
  public void deleteByRange(final int limit, final int offset) {
    // The same check runs before the range delete.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRange.acquire();
    int _argIndex = 1;
    // LIMIT and OFFSET are bound at indexes 1 and 2. With limit 10 and offset 5, rows six to
    // fifteen by descending id are removed.
    _stmt.bindLong(_argIndex, limit);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, offset);
    // The subquery and the delete run in one transaction, so the selected ids and the removed rows
    // match.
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
  public List<FpsEntity> getAll() {
    // Rows are read newest id first, the same order getByRange pages through.
    final String _sql = "SELECT * FROM fps ORDER BY id DESC";
    // The query has no placeholders; the finally block releases it after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved by name once, before the loop. A missing column throws
      // instead of mapping the wrong value.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfFps = CursorUtil.getColumnIndexOrThrow(_cursor, "fps");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfStackInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "stackInfo");
      final int _cursorIndexOfCurrentActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentActivityName");
      final int _cursorIndexOfCurrentFragmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentFragmentName");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // Starts at the cursor's row count, so an empty table yields an empty list.
      final List<FpsEntity> _result = new ArrayList<FpsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FpsEntity _item;
        final int _tmpId;
        // id and fps are read as ints, recordTime as a long and duration as a float.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final int _tmpFps;
        _tmpFps = _cursor.getInt(_cursorIndexOfFps);
        final float _tmpDuration;
        _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
        final String _tmpStackInfo;
        // Each nullable text column is tested with isNull so that a NULL becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfStackInfo)) {
          _tmpStackInfo = null;
        } else {
          _tmpStackInfo = _cursor.getString(_cursorIndexOfStackInfo);
        }
        final String _tmpCurrentActivityName;
        if (_cursor.isNull(_cursorIndexOfCurrentActivityName)) {
          _tmpCurrentActivityName = null;
        } else {
          _tmpCurrentActivityName = _cursor.getString(_cursorIndexOfCurrentActivityName);
        }
        final String _tmpCurrentFragmentName;
        if (_cursor.isNull(_cursorIndexOfCurrentFragmentName)) {
          _tmpCurrentFragmentName = null;
        } else {
          _tmpCurrentFragmentName = _cursor.getString(_cursorIndexOfCurrentFragmentName);
        }
        final String _tmpExJson;
        if (_cursor.isNull(_cursorIndexOfExJson)) {
          _tmpExJson = null;
        } else {
          _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        }
        // The constructor takes the values in column order: id, recordTime, fps, duration, then
        // the four text fields.
        _item = new FpsEntity(_tmpId,_tmpRecordTime,_tmpFps,_tmpDuration,_tmpStackInfo,_tmpCurrentActivityName,_tmpCurrentFragmentName,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FpsEntity> getByRange(final int limit, final int offset) {
    // The page is ordered newest id first, the window deleteByRange removes.
    final String _sql = "SELECT * FROM fps ORDER BY id DESC LIMIT ? OFFSET ?";
    // Two argument slots are reserved for the LIMIT and OFFSET placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // With limit 25 and offset 0 this returns the 25 highest ids; offset 25 returns the next 25.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    // The cursor is read in full before the finally block closes it and releases the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfFps = CursorUtil.getColumnIndexOrThrow(_cursor, "fps");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfStackInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "stackInfo");
      final int _cursorIndexOfCurrentActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentActivityName");
      final int _cursorIndexOfCurrentFragmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentFragmentName");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // The page can be shorter than limit when fewer rows remain past the offset.
      final List<FpsEntity> _result = new ArrayList<FpsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FpsEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final int _tmpFps;
        _tmpFps = _cursor.getInt(_cursorIndexOfFps);
        final float _tmpDuration;
        _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
        final String _tmpStackInfo;
        if (_cursor.isNull(_cursorIndexOfStackInfo)) {
          _tmpStackInfo = null;
        } else {
          _tmpStackInfo = _cursor.getString(_cursorIndexOfStackInfo);
        }
        final String _tmpCurrentActivityName;
        if (_cursor.isNull(_cursorIndexOfCurrentActivityName)) {
          _tmpCurrentActivityName = null;
        } else {
          _tmpCurrentActivityName = _cursor.getString(_cursorIndexOfCurrentActivityName);
        }
        final String _tmpCurrentFragmentName;
        if (_cursor.isNull(_cursorIndexOfCurrentFragmentName)) {
          _tmpCurrentFragmentName = null;
        } else {
          _tmpCurrentFragmentName = _cursor.getString(_cursorIndexOfCurrentFragmentName);
        }
        final String _tmpExJson;
        if (_cursor.isNull(_cursorIndexOfExJson)) {
          _tmpExJson = null;
        } else {
          _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        }
        // Rows are mapped exactly as in getAll, so both reads return the same field values for a
        // row.
        _item = new FpsEntity(_tmpId,_tmpRecordTime,_tmpFps,_tmpDuration,_tmpStackInfo,_tmpCurrentActivityName,_tmpCurrentFragmentName,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final FpsEntity... fpsEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole argument list: a failure keeps every listed row, and an
      // empty call changes nothing.
      __deletionAdapterOfFpsEntity.handleMultiple(fpsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final FpsEntity... fpsEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The samples are inserted in argument order. An exception on any of them rolls back the
      // ones already inserted in this call.
      __insertionAdapterOfFpsEntity.insert(fpsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FpsEntity... fpsEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates for all given samples commit together; a sample whose id matches no row is skipped
      // without error.
      __updateAdapterOfFpsEntity.handleMultiple(fpsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
