/*
 * Stores, reads and prunes rows of the `function` table, each holding a record time, two name
 * strings and a cost, on the RoomDatabase passed to the constructor. The constructor builds every
 * statement once. It creates adapters for insert, update and delete by id, plus two reusable
 * delete statements: one cuts by record time and one removes an id-ordered window. Each write
 * method runs inside its own transaction that commits only when the statement finishes without
 * throwing, so a failure partway through a batch leaves the table as it was. The two read methods
 * run a select, map cursor rows into FunctionEntity objects from highest id to lowest, and close
 * the cursor in a finally block.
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

import com.torrato.apm.core.tools.dispatcher.storage.entity.FunctionEntity;

import java.util.ArrayList;
import java.util.List;

public final class FunctionDao_Impl implements FunctionDao {
  private final RoomDatabase db;

  /**
   * Insert adapter shared by every insert call; its five placeholders are bound in the column
   * order of its SQL, so the two must change together.
   */
  private final EntityInsertionAdapter<FunctionEntity> __insertionAdapterOfFunctionEntity;

  private final EntityDeletionOrUpdateAdapter<FunctionEntity> __deletionAdapterOfFunctionEntity;

  private final EntityDeletionOrUpdateAdapter<FunctionEntity> __updateAdapterOfFunctionEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

  public FunctionDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfFunctionEntity = new EntityInsertionAdapter<FunctionEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity built with id 0 gets a fresh rowid from
        // SQLite, while a nonzero id is stored as given; OR ABORT makes a clash on an existing id
        // throw.
        return "INSERT OR ABORT INTO `function` (`id`,`recordTime`,`clsName`,`funcName`,`cost`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FunctionEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        // Null names are bound explicitly as SQL NULL rather than passed to bindString.
        if (value.getClsName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClsName());
        }
        if (value.getFuncName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFuncName());
        }
        stmt.bindLong(5, value.getCost());
      }
    };
    this.__deletionAdapterOfFunctionEntity = new EntityDeletionOrUpdateAdapter<FunctionEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `function` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FunctionEntity value) {
        // Only the id is bound, so rows are matched by primary key alone; an entity whose id
        // matches no row deletes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFunctionEntity = new EntityDeletionOrUpdateAdapter<FunctionEntity>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: position 1 sets it and position 6 finds the row, and both get the
        // same value, so an update never moves a row to a new id.
        return "UPDATE OR ABORT `function` SET `id` = ?,`recordTime` = ?,`clsName` = ?,`funcName` = ?,`cost` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FunctionEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        if (value.getClsName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClsName());
        }
        if (value.getFuncName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFuncName());
        }
        stmt.bindLong(5, value.getCost());
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strict: passing 1000 removes a row stamped 999 but keeps one stamped
        // exactly 1000.
        final String _query = "DELETE FROM function WHERE recordTime < ?";
        return _query;
      }
    };
    // Example: with ids 1 to 20, limit 10 and offset 5 skip ids 20 down to 16 and delete 15 down
    // to 6.
    this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The window runs over ids from newest to oldest, as in getByRange. A negative limit means
        // no limit.
        final String _query = "DELETE FROM function WHERE id in (SELECT id from function ORDER BY id DESC LIMIT ? OFFSET ?)";
        return _query;
      }
    };
  }

  @Override
  public void deleteBefore(final long maxRecordTimeStamp) {
    this.db.assertNotSuspendingTransaction();
    // The compiled statement is borrowed from its shared holder and bound before the transaction
    // opens; the finally block hands it back even when the delete throws, so later calls can reuse
    // it.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, maxRecordTimeStamp);
    // setTransactionSuccessful is reached only if executeUpdateDelete returns; otherwise
    // endTransaction rolls the delete back.
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.__preparedStmtOfDeleteBefore.release(_stmt);
    }
  }

  @Override
  public void deleteByRange(final int limit, final int offset) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByRange.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, limit);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, offset);
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.__preparedStmtOfDeleteByRange.release(_stmt);
    }
  }

  @Override
  public List<FunctionEntity> getAll() {
    final String _sql = "SELECT * FROM function ORDER BY id DESC";
    // No bound arguments; the query object comes from Room's pool and goes back through release in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfClsName = CursorUtil.getColumnIndexOrThrow(_cursor, "clsName");
      final int _cursorIndexOfFuncName = CursorUtil.getColumnIndexOrThrow(_cursor, "funcName");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      // Sized to the row count up front; an empty table yields an empty list, not null.
      final List<FunctionEntity> _result = new ArrayList<FunctionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FunctionEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpClsName;
        _tmpClsName = _cursor.getString(_cursorIndexOfClsName);
        final String _tmpFuncName;
        _tmpFuncName = _cursor.getString(_cursorIndexOfFuncName);
        final long _tmpCost;
        _tmpCost = _cursor.getLong(_cursorIndexOfCost);
        _item = new FunctionEntity(_tmpId,_tmpRecordTime,_tmpClsName,_tmpFuncName,_tmpCost);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FunctionEntity> getByRange(final int limit, final int offset) {
    // Like getAll, pages are ordered by id with the newest ids first.
    final String _sql = "SELECT * FROM function ORDER BY id DESC LIMIT ? OFFSET ?";
    // Limit fills position 1 and offset position 2, matching the placeholder order; limit 20 with
    // offset 40 returns the third page of twenty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfClsName = CursorUtil.getColumnIndexOrThrow(_cursor, "clsName");
      final int _cursorIndexOfFuncName = CursorUtil.getColumnIndexOrThrow(_cursor, "funcName");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final List<FunctionEntity> _result = new ArrayList<FunctionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FunctionEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpClsName;
        _tmpClsName = _cursor.getString(_cursorIndexOfClsName);
        final String _tmpFuncName;
        _tmpFuncName = _cursor.getString(_cursorIndexOfFuncName);
        final long _tmpCost;
        _tmpCost = _cursor.getLong(_cursorIndexOfCost);
        _item = new FunctionEntity(_tmpId,_tmpRecordTime,_tmpClsName,_tmpFuncName,_tmpCost);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final FunctionEntity... entitys) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // handleMultiple runs the delete-by-id statement once per entity inside this one
      // transaction, so either all of them are removed or, if one throws, none are.
      this.__deletionAdapterOfFunctionEntity.handleMultiple(entitys);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void insert(final FunctionEntity... entitys) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // One transaction for the whole batch means an aborted row also rolls back the rows inserted
      // before it in the same call.
      this.__insertionAdapterOfFunctionEntity.insert(entitys);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void update(final FunctionEntity... entitys) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // Rows are located by each entity's id; an entity whose id has no row changes nothing and
      // does not throw.
      this.__updateAdapterOfFunctionEntity.handleMultiple(entitys);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }
}
