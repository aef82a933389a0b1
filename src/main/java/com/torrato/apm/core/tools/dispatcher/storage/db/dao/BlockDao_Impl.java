/*
 * Stores BlockEntity objects as rows of the block table in a Room database and reads them back,
 * one column per field. The constructor builds three entity adapters (insert, delete by id, update
 * by id) and two reusable delete statements, all on the single database handle passed in. Each
 * write runs in a transaction that commits only if nothing throws, so a failing batch changes
 * nothing. Both reads map a cursor into new BlockEntity objects, highest id first, and release
 * cursor and pooled query in finally blocks.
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

import com.torrato.apm.core.tools.dispatcher.storage.entity.BlockEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BlockDao_Impl implements BlockDao {
  // The handle every method checks, opens transactions on and queries; each adapter and shared
  // statement is built on it as well.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BlockEntity> __insertionAdapterOfBlockEntity;

  private final EntityDeletionOrUpdateAdapter<BlockEntity> __deletionAdapterOfBlockEntity;

  private final EntityDeletionOrUpdateAdapter<BlockEntity> __updateAdapterOfBlockEntity;

  // acquire hands out a compiled statement and release takes it back, so every use must release it
  // in a finally block, as the delete methods do.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

  // Creates each adapter and shared statement once, so later calls reuse them instead of building
  // their SQL again.
  public BlockDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBlockEntity = new EntityInsertionAdapter<BlockEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation, such as an id that is already present, throw and
        // undo this statement; the surrounding transaction in insert then drops the rest of the
        // batch.
        return "INSERT OR ABORT INTO `block` (`id`,`recordTime`,`blockCost`,`checkInterval`,`checkTimes`,`reason`,`stackInfo`,`anrInfo`,`msgId`,`currentActivityName`,`currentFragmentName`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders 1 to 12 follow the column list of the query above, so a bind out of that
      // order would store a value under the wrong column. Null strings are bound as NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, BlockEntity value) {
        // nullif in the query turns an id of 0 into NULL, so for an INTEGER PRIMARY KEY column
        // SQLite picks the next row id; any other id is stored as given.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        stmt.bindLong(3, value.getBlockCost());
        stmt.bindLong(4, value.getCheckInterval());
        stmt.bindLong(5, value.getCheckTimes());
        if (value.getReason() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReason());
        }
        if (value.getStackInfo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStackInfo());
        }
        if (value.getAnrInfo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAnrInfo());
        }
        if (value.getMsgId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMsgId());
        }
        if (value.getCurrentActivityName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCurrentActivityName());
        }
        if (value.getCurrentFragmentName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCurrentFragmentName());
        }
        if (value.getExJson() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExJson());
        }
      }
    };
    this.__deletionAdapterOfBlockEntity = new EntityDeletionOrUpdateAdapter<BlockEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so the other fields of the entity play no part, and an id with no
        // row deletes nothing and raises no error.
        return "DELETE FROM `block` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlockEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBlockEntity = new EntityDeletionOrUpdateAdapter<BlockEntity>(__db) {
      @Override
      public String createQuery() {
        // SET id takes the same value as WHERE id, so an update rewrites every column of the row
        // with that id but cannot move a row to another id; an entity whose id has no row changes
        // nothing.
        return "UPDATE OR ABORT `block` SET `id` = ?,`recordTime` = ?,`blockCost` = ?,`checkInterval` = ?,`checkTimes` = ?,`reason` = ?,`stackInfo` = ?,`anrInfo` = ?,`msgId` = ?,`currentActivityName` = ?,`currentFragmentName` = ?,`exJson` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlockEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        stmt.bindLong(3, value.getBlockCost());
        stmt.bindLong(4, value.getCheckInterval());
        stmt.bindLong(5, value.getCheckTimes());
        if (value.getReason() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReason());
        }
        if (value.getStackInfo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStackInfo());
        }
        if (value.getAnrInfo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAnrInfo());
        }
        if (value.getMsgId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMsgId());
        }
        if (value.getCurrentActivityName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCurrentActivityName());
        }
        if (value.getCurrentFragmentName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCurrentFragmentName());
        }
        if (value.getExJson() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExJson());
        }
        // Placeholder 13 is the WHERE id, so it has to stay the last bind to match the query.
        stmt.bindLong(13, value.getId());
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than: with a cutoff of 1000, a row recorded at 999 is removed and one
        // recorded at exactly 1000 is kept.
        final String _query = "DELETE FROM block WHERE recordTime < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery is ordered newest id first, like getByRange. A negative limit means no
        // limit.
        final String _query = "DELETE FROM block WHERE id in (SELECT id from block ORDER BY id DESC LIMIT ? OFFSET ?)";
        // With ids 1 to 10, limit 3 and offset 2 skip 10 and 9 and delete 8, 7 and 6; limit -1
        // with offset 5 deletes everything except ids 10 to 6.
        return _query;
      }
    };
  }

  // Writes all given entities in one transaction, so either every row lands or, if one insert
  // throws, none do; an empty array writes nothing.
  @Override
  public void insert(final BlockEntity... entitys) {
    // Throws if the caller is inside a suspending Room transaction; each method of this class
    // makes the same check before touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBlockEntity.insert(entitys);
      // Reached only when every insert succeeded; an exception skips it, and endTransaction below
      // then rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BlockEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes row by row inside the open transaction, so a failure partway leaves all of the
      // rows in place.
      __deletionAdapterOfBlockEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BlockEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBlockEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBefore(final long recordTime) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement returns to reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    // The cutoff fills the only placeholder; a cutoff at or below the oldest recordTime deletes
    // nothing.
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

  // Deletes a slice of rows by position in highest-id-first order. This is the same slice
  // getByRange returns for the same arguments, as long as the table has not changed in between.
  @Override
  public void deleteByRange(final int limit, final int offset) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRange.acquire();
    int _argIndex = 1;
    // limit fills the LIMIT placeholder and offset fills the OFFSET one; swapping them would
    // delete a different slice.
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

  // Reads every row into a new list, largest id first; the list holds all rows at once, so its
  // size grows with the table.
  @Override
  public List<BlockEntity> getAll() {
    final String _sql = "SELECT * FROM block ORDER BY id DESC";
    // A pooled query with no arguments; the finally block releases it even if reading a row
    // throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so their order in SELECT * does not matter; a missing column
      // throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfBlockCost = CursorUtil.getColumnIndexOrThrow(_cursor, "blockCost");
      final int _cursorIndexOfCheckInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInterval");
      final int _cursorIndexOfCheckTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "checkTimes");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfStackInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "stackInfo");
      final int _cursorIndexOfAnrInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "anrInfo");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfCurrentActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentActivityName");
      final int _cursorIndexOfCurrentFragmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentFragmentName");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // Sized to the row count; an empty table gives an empty list, not null.
      final List<BlockEntity> _result = new ArrayList<BlockEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BlockEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final long _tmpBlockCost;
        _tmpBlockCost = _cursor.getLong(_cursorIndexOfBlockCost);
        final long _tmpCheckInterval;
        _tmpCheckInterval = _cursor.getLong(_cursorIndexOfCheckInterval);
        final long _tmpCheckTimes;
        _tmpCheckTimes = _cursor.getLong(_cursorIndexOfCheckTimes);
        final String _tmpReason;
        _tmpReason = _cursor.getString(_cursorIndexOfReason);
        final String _tmpStackInfo;
        _tmpStackInfo = _cursor.getString(_cursorIndexOfStackInfo);
        final String _tmpAnrInfo;
        _tmpAnrInfo = _cursor.getString(_cursorIndexOfAnrInfo);
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        final String _tmpCurrentActivityName;
        _tmpCurrentActivityName = _cursor.getString(_cursorIndexOfCurrentActivityName);
        final String _tmpCurrentFragmentName;
        _tmpCurrentFragmentName = _cursor.getString(_cursorIndexOfCurrentFragmentName);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        // Fields go to the constructor by position, so a change in their order could swap long
        // values without a compile error.
        _item = new BlockEntity(_tmpId,_tmpRecordTime,_tmpBlockCost,_tmpCheckInterval,_tmpCheckTimes,_tmpReason,_tmpStackInfo,_tmpAnrInfo,_tmpMsgId,_tmpCurrentActivityName,_tmpCurrentFragmentName,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one page by position, mapped as in getAll. With ids 1 to 10, limit 3 and offset 0
  // return 10, 9 and 8, offset 3 returns 7, 6 and 5, and an offset of 10 or more returns an empty
  // list.
  @Override
  public List<BlockEntity> getByRange(final int limit, final int offset) {
    // The page is ordered newest id first, the window deleteByRange removes.
    final String _sql = "SELECT * FROM block ORDER BY id DESC LIMIT ? OFFSET ?";
    // 2 is the number of bound arguments; the pooled query is sized by it, so it must match the
    // placeholders in the SQL.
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
      final int _cursorIndexOfBlockCost = CursorUtil.getColumnIndexOrThrow(_cursor, "blockCost");
      final int _cursorIndexOfCheckInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInterval");
      final int _cursorIndexOfCheckTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "checkTimes");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfStackInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "stackInfo");
      final int _cursorIndexOfAnrInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "anrInfo");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfCurrentActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentActivityName");
      final int _cursorIndexOfCurrentFragmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentFragmentName");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      final List<BlockEntity> _result = new ArrayList<BlockEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BlockEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final long _tmpBlockCost;
        _tmpBlockCost = _cursor.getLong(_cursorIndexOfBlockCost);
        final long _tmpCheckInterval;
        _tmpCheckInterval = _cursor.getLong(_cursorIndexOfCheckInterval);
        final long _tmpCheckTimes;
        _tmpCheckTimes = _cursor.getLong(_cursorIndexOfCheckTimes);
        final String _tmpReason;
        _tmpReason = _cursor.getString(_cursorIndexOfReason);
        final String _tmpStackInfo;
        _tmpStackInfo = _cursor.getString(_cursorIndexOfStackInfo);
        final String _tmpAnrInfo;
        _tmpAnrInfo = _cursor.getString(_cursorIndexOfAnrInfo);
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        final String _tmpCurrentActivityName;
        _tmpCurrentActivityName = _cursor.getString(_cursorIndexOfCurrentActivityName);
        final String _tmpCurrentFragmentName;
        _tmpCurrentFragmentName = _cursor.getString(_cursorIndexOfCurrentFragmentName);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        _item = new BlockEntity(_tmpId,_tmpRecordTime,_tmpBlockCost,_tmpCheckInterval,_tmpCheckTimes,_tmpReason,_tmpStackInfo,_tmpAnrInfo,_tmpMsgId,_tmpCurrentActivityName,_tmpCurrentFragmentName,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
