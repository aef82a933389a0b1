/*
 * Reads and writes rows of the LastMsg table, each pairing an id string with a lastId string,
 * through Room. The constructor builds an insertion adapter that writes both columns, and
 * insertLastMsgId runs it inside a transaction on the shared RoomDatabase. queryLastMsgId binds
 * the id to a pooled query and turns the first matching row into a LastMsgIdBean, or returns null
 * when no row matches.
 */
package app.msg.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanix.msg.msg_common.database.bean.LastMsgIdBean;

public final class LastMsgIdDaoImpl implements LastMsgIdDao {
    public final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by every insert; it compiles the SQL from
     * createQuery and fills the placeholders through bind.
     */
    public final EntityInsertionAdapter<LastMsgIdBean> __insertionAdapterOfLastMsgIdBean;

    public LastMsgIdDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLastMsgIdBean = new EntityInsertionAdapter<LastMsgIdBean>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a new row that clashes with an existing one on a unique or
                // primary-key column replaces that row instead of failing the insert.
                return "INSERT OR REPLACE INTO `LastMsg` (`id`,`lastId`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LastMsgIdBean value) {
                // A null field is written as SQL NULL, because bindString does not take null.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getLastId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLastId());
                }
            }
        };
    }

    @Override
    public void insertLastMsgId(final LastMsgIdBean para) {
        __db.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped, so endTransaction in the finally
        // block rolls the write back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfLastMsgIdBean.insert(para);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LastMsgIdBean queryLastMsgId(final String msgId) {
        final String _sql = "select * from LastMsg where id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // SQL compares id = NULL as unknown, so a null msgId matches no row and the method returns
        // null.
        if (msgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, msgId);
        }
        __db.assertNotSuspendingTransaction();
        // The false argument asks DBUtil not to copy the cursor, and null means the query has no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLastId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastId");
            final LastMsgIdBean _result;
            // Only the first row is read; any further rows that match are ignored.
            if (_cursor.moveToFirst()) {
                _result = new LastMsgIdBean();
                _result.setId(_cursor.getString(_cursorIndexOfId));
                _result.setLastId(_cursor.getString(_cursorIndexOfLastId));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query is released even when reading a column
            // throws, so neither is leaked.
            _cursor.close();
            _statement.release();
        }
    }
}
