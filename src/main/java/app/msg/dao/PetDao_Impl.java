/*
 * Implements a DAO that stores SyncResultBean rows in the sync_result table and reads one back.
 * The insertion adapter is built once in the constructor and reused for every write, and each
 * write runs inside its own transaction. The read takes a pooled query, maps the first cursor row
 * to a new bean, and closes the cursor and releases the query in a finally block, so both are
 * freed even when mapping throws.
 */
package app.msg.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanix.msg.msg_common.database.bean.SyncResultBean;

public final class PetDao_Impl implements SyncResultDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<SyncResultBean> insertAdapter;
  public PetDao_Impl(RoomDatabase database) {
    this.database = database;
    // The adapter's statement uses INSERT OR REPLACE, so inserting a bean whose id already exists
    // overwrites that row instead of failing with a constraint error.
    this.insertAdapter = new EntityInsertionAdapter<SyncResultBean>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sync_result` (`id`,`first`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SyncResultBean value) {
        // A null id is bound explicitly as SQL NULL rather than passed to bindString.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        statement.bindLong(2, value.getFirst());
      }
    };
  }

  @Override
  public void insertSyncResult(SyncResultBean syncResultBean) {
    database.assertNotSuspendingTransaction();
    // setTransactionSuccessful runs only after the insert returns; if the insert throws,
    // endTransaction in finally ends the transaction without committing, so no partial write is
    // kept.
    database.beginTransaction();
    try {
      insertAdapter.insert(syncResultBean);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public SyncResultBean querySyncResult() {
    final String _sql = "select * from sync_result";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "first");
      final SyncResultBean _result;
      // Only the first row is read, even when the table holds several, and an empty table yields
      // null rather than an empty bean.
      if (_cursor.moveToFirst()) {
        _result = new SyncResultBean();
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setFirst(_cursor.getInt(_cursorIndexOfFirst));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
