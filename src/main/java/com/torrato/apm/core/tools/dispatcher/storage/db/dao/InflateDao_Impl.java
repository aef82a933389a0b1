/*
 * Keeps the `inflate` table of page-inflation records, each with a record time, a page name and
 * type, a cost, a first-inflate flag and an extra string, on the RoomDatabase handed to the
 * constructor. Statements are built once in the constructor and reused. There are adapters for
 * insert, update and delete matched by id, and two shared delete statements: one removes rows
 * older than a time and one removes a window of ids. Writers wrap their statement in a transaction
 * that is marked successful only after it runs, so a throw rolls it back. Readers map each cursor
 * row into an InflateEntity, highest id first, turning the stored flag back into a boolean.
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

import com.torrato.apm.core.tools.dispatcher.storage.entity.InflateEntity;

import java.util.ArrayList;
import java.util.List;

public final class InflateDao_Impl implements InflateDao {
  private final RoomDatabase db;

  /**
   * Seven placeholders bound in column order; any change to the column list needs the bind method
   * below renumbered to match.
   */
  private final EntityInsertionAdapter<InflateEntity> __insertionAdapterOfInflateEntity;

  private final EntityDeletionOrUpdateAdapter<InflateEntity> __deletionAdapterOfInflateEntity;

  private final EntityDeletionOrUpdateAdapter<InflateEntity> __updateAdapterOfInflateEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

  public InflateDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfInflateEntity = new EntityInsertionAdapter<InflateEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif so SQLite assigns the next rowid; a nonzero id is
        // written as is and aborts the statement if that id already exists.
        return "INSERT OR ABORT INTO `inflate` (`id`,`recordTime`,`pageName`,`pageType`,`inflateCost`,`isFirstInflate`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InflateEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        if (value.getPageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPageName());
        }
        if (value.getPageType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPageType());
        }
        stmt.bindLong(5, value.getInflateCost());
        final int _tmp;
        // The flag is stored as an integer, 1 for true and 0 for false, because SQLite has no
        // boolean type.
        _tmp = value.isFirstInflate() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // exJson is optional: null is written as SQL NULL.
        if (value.getExJson() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExJson());
        }
      }
    };
    this.__deletionAdapterOfInflateEntity = new EntityDeletionOrUpdateAdapter<InflateEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `inflate` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InflateEntity value) {
        // Deletion matches the primary key only; the other fields of the entity are ignored.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfInflateEntity = new EntityDeletionOrUpdateAdapter<InflateEntity>(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders: the first seven set every column and the eighth, bound to the same
        // id again, selects the row, so the id itself stays unchanged.
        return "UPDATE OR ABORT `inflate` SET `id` = ?,`recordTime` = ?,`pageName` = ?,`pageType` = ?,`inflateCost` = ?,`isFirstInflate` = ?,`exJson` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InflateEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        if (value.getPageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPageName());
        }
        if (value.getPageType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPageType());
        }
        stmt.bindLong(5, value.getInflateCost());
        final int _tmp;
        // Same 1/0 encoding as on insert, so reads decode updated rows the same way.
        _tmp = value.isFirstInflate() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getExJson() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExJson());
        }
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows stamped exactly at the cutoff survive; a cutoff of 5000 deletes 4999 and keeps
        // 5000.
        final String _query = "DELETE FROM inflate WHERE recordTime < ?";
        return _query;
      }
    };
    // Example: with ids 1 to 8, limit 3 and offset 2 skip ids 8 and 7 and delete 6, 5 and 4.
    this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows are picked by a LIMIT and OFFSET window over ids from highest to lowest. A negative
        // limit removes everything from the offset onward.
        final String _query = "DELETE FROM inflate WHERE id in (SELECT id from inflate ORDER BY id DESC LIMIT ? OFFSET ?)";
        return _query;
      }
    };
  }

  @Override
  public void deleteBefore(final long maxRecordTimeStamp) {
    this.db.assertNotSuspendingTransaction();
    // Binding happens before the transaction starts; the finally block ends the transaction first
    // and then returns the statement to its holder, on success or failure alike.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, maxRecordTimeStamp);
    // setTransactionSuccessful runs only after the delete returns, so an exception leaves
    // endTransaction to roll back.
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
    // limit fills the first placeholder and offset the second, the order in which they appear in
    // the subquery.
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
  public List<InflateEntity> getAll() {
    final String _sql = "SELECT * FROM inflate ORDER BY id DESC";
    // Room's pooled query object, holding no arguments here; release in the finally block returns
    // it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Indexes are resolved by column name once per query; getColumnIndexOrThrow fails fast if
      // the table lacks a column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "pageName");
      final int _cursorIndexOfPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "pageType");
      final int _cursorIndexOfInflateCost = CursorUtil.getColumnIndexOrThrow(_cursor, "inflateCost");
      final int _cursorIndexOfIsFirstInflate = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirstInflate");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // Presized to the cursor count; no rows gives an empty list.
      final List<InflateEntity> _result = new ArrayList<InflateEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InflateEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpPageName;
        _tmpPageName = _cursor.getString(_cursorIndexOfPageName);
        final String _tmpPageType;
        _tmpPageType = _cursor.getString(_cursorIndexOfPageType);
        final long _tmpInflateCost;
        _tmpInflateCost = _cursor.getLong(_cursorIndexOfInflateCost);
        final boolean _tmpIsFirstInflate;
        final int _tmp;
        // Any nonzero stored value decodes as true, so 1 reads back as true and 0 as false.
        _tmp = _cursor.getInt(_cursorIndexOfIsFirstInflate);
        _tmpIsFirstInflate = _tmp != 0;
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        _item = new InflateEntity(_tmpId,_tmpRecordTime,_tmpPageName,_tmpPageType,_tmpInflateCost,_tmpIsFirstInflate,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InflateEntity> getByRange(final int limit, final int offset) {
    // Pages are ordered newest id first, the same window deleteByRange removes.
    final String _sql = "SELECT * FROM inflate ORDER BY id DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Example: limit 10 and offset 0 return the ten highest ids; offset 10 moves to the next ten.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "pageName");
      final int _cursorIndexOfPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "pageType");
      final int _cursorIndexOfInflateCost = CursorUtil.getColumnIndexOrThrow(_cursor, "inflateCost");
      final int _cursorIndexOfIsFirstInflate = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirstInflate");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      final List<InflateEntity> _result = new ArrayList<InflateEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InflateEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpPageName;
        _tmpPageName = _cursor.getString(_cursorIndexOfPageName);
        final String _tmpPageType;
        _tmpPageType = _cursor.getString(_cursorIndexOfPageType);
        final long _tmpInflateCost;
        _tmpInflateCost = _cursor.getLong(_cursorIndexOfInflateCost);
        final boolean _tmpIsFirstInflate;
        final int _tmp;
        // Decoded the same way as in getAll: nonzero means true.
        _tmp = _cursor.getInt(_cursorIndexOfIsFirstInflate);
        _tmpIsFirstInflate = _tmp != 0;
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        _item = new InflateEntity(_tmpId,_tmpRecordTime,_tmpPageName,_tmpPageType,_tmpInflateCost,_tmpIsFirstInflate,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final InflateEntity... entitys) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // Each entity triggers one delete by id within the single transaction, so the batch is
      // removed together or not at all.
      this.__deletionAdapterOfInflateEntity.handleMultiple(entitys);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void insert(final InflateEntity... entitys) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // An insert that aborts midway throws before setTransactionSuccessful, so the earlier rows
      // of the same call are rolled back too.
      this.__insertionAdapterOfInflateEntity.insert(entitys);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void update(final InflateEntity... entitys) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // Entities whose id matches no row are skipped silently, since an UPDATE that matches
      // nothing is not an error in SQLite.
      this.__updateAdapterOfInflateEntity.handleMultiple(entitys);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }
}
