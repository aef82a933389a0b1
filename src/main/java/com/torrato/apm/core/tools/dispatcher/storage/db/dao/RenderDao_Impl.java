/*
 * Persists screen render records (activity name, load and render costs, a first-render flag and
 * extra JSON) in the render table of a Room database. Construction wires one insert, delete and
 * update adapter and two shared delete statements to the same database. The public methods run
 * those, or a one-off select, and each write is wrapped in its own transaction that commits only
 * on success. Reads map cursor rows, newest id first, into new RenderEntity objects, converting
 * the stored integer flag back to a boolean.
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

import com.torrato.apm.core.tools.dispatcher.storage.entity.RenderEntity;

import java.util.ArrayList;
import java.util.List;

public final class RenderDao_Impl implements RenderDao {
  /**
   * Shared by all adapters and statements below and used for each write's transaction calls.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RenderEntity> __insertionAdapterOfRenderEntity;

  private final EntityDeletionOrUpdateAdapter<RenderEntity> __deletionAdapterOfRenderEntity;

  private final EntityDeletionOrUpdateAdapter<RenderEntity> __updateAdapterOfRenderEntity;

  /**
   * Compiled on first acquire and reused by deleteBefore; acquire and release must stay paired.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  /**
   * Reused by deleteByRange with the same pairing of acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

  public RenderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRenderEntity = new EntityInsertionAdapter<RenderEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is turned into NULL by nullif, so a new entity is not stored under the key 0;
        // a nonzero id that already exists makes OR ABORT throw.
        return "INSERT OR ABORT INTO `render` (`id`,`recordTime`,`activityName`,`loadCost`,`renderCost`,`isFirstRender`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final RenderEntity value) {
        // Positions 1 to 7 follow the column order in createQuery; adding a column means updating
        // both in step.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getRecordTime());
        // Null text fields are bound explicitly as SQL NULL, since bindString does not take null.
        if (value.getActivityName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getActivityName());
        }
        statement.bindLong(4, value.getLoadCost());
        statement.bindLong(5, value.getRenderCost());
        final int _tmp;
        // The boolean is stored as 1 for true and 0 for false, because SQLite has no boolean type.
        _tmp = value.isFirstRender() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (value.getExJson() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getExJson());
        }
      }
    };
    this.__deletionAdapterOfRenderEntity = new EntityDeletionOrUpdateAdapter<RenderEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone; the other fields of the entity are not compared.
        return "DELETE FROM `render` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final RenderEntity value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRenderEntity = new EntityDeletionOrUpdateAdapter<RenderEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `render` SET `id` = ?,`recordTime` = ?,`activityName` = ?,`loadCost` = ?,`renderCost` = ?,`isFirstRender` = ?,`exJson` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final RenderEntity value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getRecordTime());
        if (value.getActivityName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getActivityName());
        }
        statement.bindLong(4, value.getLoadCost());
        statement.bindLong(5, value.getRenderCost());
        final int _tmp;
        _tmp = value.isFirstRender() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (value.getExJson() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getExJson());
        }
        // The eighth parameter repeats the id for the WHERE clause, so an entity with id 3 runs
        // SET id = 3 ... WHERE id = 3 and keeps its key.
        statement.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than: deleteBefore(500) deletes recordTime 499 and keeps 500.
        final String _query = "DELETE FROM render WHERE recordTime < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery is ordered newest id first, like getByRange. A negative limit means no
        // limit.
        final String _query = "DELETE FROM render WHERE id in (SELECT id from render ORDER BY id DESC LIMIT ? OFFSET ?)";
        return _query;
      }
    };
  }

  @Override
  public void deleteBefore(final long ms) {
    __db.assertNotSuspendingTransaction();
    // Bound before the transaction begins; release in finally returns the statement even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ms);
    // A throw from executeUpdateDelete skips setTransactionSuccessful, so endTransaction rolls
    // back.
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
    // start is the LIMIT and end the OFFSET; deleteByRange(20, 0) removes the 20 highest ids and
    // deleteByRange(-1, 50) keeps only the 50 highest.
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
  public List<RenderEntity> getAll() {
    final String _sql = "SELECT * FROM render ORDER BY id DESC";
    // A pooled query with no arguments, released in finally after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs with no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All column positions are resolved by name before iterating; a missing column throws at
      // once.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activityName");
      final int _cursorIndexOfLoadCost = CursorUtil.getColumnIndexOrThrow(_cursor, "loadCost");
      final int _cursorIndexOfRenderCost = CursorUtil.getColumnIndexOrThrow(_cursor, "renderCost");
      final int _cursorIndexOfIsFirstRender = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirstRender");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // Presized from the row count; an empty table gives an empty list.
      final List<RenderEntity> _result = new ArrayList<RenderEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RenderEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpActivityName;
        _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
        final long _tmpLoadCost;
        _tmpLoadCost = _cursor.getLong(_cursorIndexOfLoadCost);
        final long _tmpRenderCost;
        _tmpRenderCost = _cursor.getLong(_cursorIndexOfRenderCost);
        final boolean _tmpIsFirstRender;
        final int _tmp;
        // Any nonzero stored value reads back as true, so 1 and 2 both give true and only 0 gives
        // false.
        _tmp = _cursor.getInt(_cursorIndexOfIsFirstRender);
        _tmpIsFirstRender = _tmp != 0;
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        // Arguments are positional and must follow the RenderEntity constructor order.
        _item = new RenderEntity(_tmpId,_tmpRecordTime,_tmpActivityName,_tmpLoadCost,_tmpRenderCost,_tmpIsFirstRender,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RenderEntity> getByRange(final int start, final int end) {
    // start is the page size and end is the number of skipped rows.
    // The page is ordered newest id first, the window deleteByRange removes.
    final String _sql = "SELECT * FROM render ORDER BY id DESC LIMIT ? OFFSET ?";
    // Acquired for two arguments, bound below as LIMIT then OFFSET.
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
      final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activityName");
      final int _cursorIndexOfLoadCost = CursorUtil.getColumnIndexOrThrow(_cursor, "loadCost");
      final int _cursorIndexOfRenderCost = CursorUtil.getColumnIndexOrThrow(_cursor, "renderCost");
      final int _cursorIndexOfIsFirstRender = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirstRender");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // An offset beyond the table size returns an empty list.
      final List<RenderEntity> _result = new ArrayList<RenderEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RenderEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpActivityName;
        _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
        final long _tmpLoadCost;
        _tmpLoadCost = _cursor.getLong(_cursorIndexOfLoadCost);
        final long _tmpRenderCost;
        _tmpRenderCost = _cursor.getLong(_cursorIndexOfRenderCost);
        final boolean _tmpIsFirstRender;
        final int _tmp;
        // Same integer-to-boolean mapping as getAll: nonzero means true.
        _tmp = _cursor.getInt(_cursorIndexOfIsFirstRender);
        _tmpIsFirstRender = _tmp != 0;
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        _item = new RenderEntity(_tmpId,_tmpRecordTime,_tmpActivityName,_tmpLoadCost,_tmpRenderCost,_tmpIsFirstRender,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final RenderEntity... params) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Entities are deleted by id in one transaction; unknown ids delete nothing.
      __deletionAdapterOfRenderEntity.handleMultiple(params);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final RenderEntity... params) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A clash under OR ABORT throws before setTransactionSuccessful, so earlier inserts in the
      // same call are undone.
      __insertionAdapterOfRenderEntity.insert(params);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RenderEntity... params) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are matched by id, an unknown id changes nothing, and a throw rolls back every update
      // in the call.
      __updateAdapterOfRenderEntity.handleMultiple(params);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
