/*
 * Maps chat member records to the member table through Room, covering a bulk upsert, several
 * single-column or two-column updates keyed by id, and a lookup by id. The constructor builds one
 * insertion adapter and a set of shared update statements over the same RoomDatabase. Each update
 * method acquires its statement, binds the new values and then the id in the order the SQL's
 * placeholders appear, and runs it in a transaction before releasing it. icon_status goes through
 * IconStatusConverter in both directions, and avatar_open is stored as 1, 0 or NULL and read back
 * as true, false or null.
 */
package app.msg.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanix.msg.msg_common.msg.IconStatusConverter;
import com.cydanix.msg.msg_common.msg.bean.MessageMemberBean;

import java.util.List;

public final class MessageMemberDaoImpl implements MessageMemberDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<MessageMemberBean> __insertionAdapterOfMessageMemberBean;

    /**
     * Shared by the insert adapter and queryMessageMember, so the string written for an icon
     * status and the value rebuilt from it come from the same converter.
     */
    public final IconStatusConverter __iconStatusConverter = new IconStatusConverter();

    /**
     * Each shared statement compiles its SQL when first acquired, and it can be reused after
     * release.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateAvatarUrl;

    public final SharedSQLiteStatement __preparedStmtOfUpdateAvatarUrlNickName;

    public final SharedSQLiteStatement __preparedStmtOfUpdateOnline;

    public final SharedSQLiteStatement __preparedStmtOfUpdateAvatarOpen;

    private final SharedSQLiteStatement __preparedStmtOfUpdateNickName;

    public MessageMemberDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessageMemberBean = new EntityInsertionAdapter<MessageMemberBean>(__db) {
            @Override
            public String createQuery() {
                // The nine placeholders follow the column order listed here, and bind fills
                // positions 1 to 9 in that same order.
                return "INSERT OR REPLACE INTO `member` (`id`,`member_id`,`nick_name`,`sex`,`age`,`avatar_url`,`icon_status`,`avatar_open`,`online`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageMemberBean value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                // member_id, sex, age and online are bound as numbers with no null check, because
                // their getters supply primitive values.
                stmt.bindLong(2, value.getMember_id());
                if (value.getNick_name() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getNick_name());
                }
                stmt.bindLong(4, value.getSex());
                stmt.bindLong(5, value.getAge());
                if (value.getAvatar_url() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAvatar_url());
                }
                // The converter decides the stored text; if it returns null, the column gets SQL
                // NULL.
                final String _tmp = __iconStatusConverter.toDbString(value.getIcon_status());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }
                // avatar_open is a nullable Boolean stored as an integer: true becomes 1, false
                // becomes 0, and null stays NULL.
                final Integer _tmp_1;
                if (value.getAvatar_open() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getAvatar_open() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp_1);
                }
                stmt.bindLong(9, value.getOnline());
            }
        };
        this.__preparedStmtOfUpdateAvatarUrl = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update member set avatar_url = ? where id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateAvatarUrlNickName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update member set avatar_url = ?, nick_name = ? where id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateOnline = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update member set online = ? where id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateAvatarOpen = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update member set avatar_open = ? where id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateNickName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update member set nick_name = ? where id=?";
                return _query;
            }
        };
    }

    /**
     * The whole list goes in under one transaction, so if any row fails, none of the list is kept.
     * Rows that clash with existing ones replace them, as in the adapter's INSERT OR REPLACE.
     */
    @Override
    public void insertMessageMembers(final List<MessageMemberBean> msgMemberList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfMessageMemberBean.insert(msgMemberList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateUserInfo(final String memberId, final String url, final String nick) {
        __db.assertNotSuspendingTransaction();
        // The placeholders run avatar_url, nick_name, then id, so url and nick are bound before
        // memberId. For example, ("7", "a.png", "Ann") sets avatar_url to "a.png" and nick_name to
        // "Ann" on the row whose id is "7".
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAvatarUrlNickName.acquire();
        int _argIndex = 1;
        if (url == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, url);
        }
        _argIndex = 2;
        if (nick == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, nick);
        }
        _argIndex = 3;
        if (memberId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, memberId);
        }
        // Binding happens before the transaction opens, and executeUpdateDelete's count of changed
        // rows is not returned. A memberId of null or one with no row changes nothing.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released only after the transaction ends, so it cannot be acquired
            // for reuse while its update is still open.
            __preparedStmtOfUpdateAvatarUrlNickName.release(_stmt);
        }
    }

    /**
     * The new avatar URL fills placeholder 1 and the id fills placeholder 2, matching "set
     * avatar_url = ? where id=?".
     */
    @Override
    public void updateAvatar(final String memberId, final String avatarUrl) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAvatarUrl.acquire();
        if (avatarUrl == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, avatarUrl);
        }
        if (memberId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, memberId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateAvatarUrl.release(_stmt);
        }
    }

    @Override
    public void updateOnline(final String memberId, final int memberState) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOnline.acquire();
        int _argIndex = 1;
        // memberState is written to online unchanged, as an integer with no range check.
        _stmt.bindLong(_argIndex, memberState);
        _argIndex = 2;
        if (memberId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, memberId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateOnline.release(_stmt);
        }
    }

    @Override
    public void updateMemberName(final String memberId, final String nickName) {
        __db.assertNotSuspendingTransaction();
        // The statement used here is the one whose SQL sets nick_name, so nickName is bound to
        // that first placeholder.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNickName.acquire();
        // nickName fills placeholder 1 and memberId fills placeholder 2, the same layout as
        // updateAvatar but on the nick_name column.
        int _argIndex = 1;
        if (nickName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, nickName);
        }
        _argIndex = 2;
        if (memberId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, memberId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateNickName.release(_stmt);
        }
    }

    /**
     * Returns null when memberId is null or no row has that id. Otherwise it builds the bean from
     * the first matching row.
     */
    @Override
    public MessageMemberBean queryMessageMember(final String memberId) {
        final String _sql = "SELECT * FROM member WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (memberId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, memberId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is looked up by name once, before any row is read, and the lookup
            // throws if the result has no such column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
            final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
            final int _cursorIndexOfIconStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_status");
            final int _cursorIndexOfAvatarOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_open");
            final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
            final MessageMemberBean _result;
            if (_cursor.moveToFirst()) {
                _result = new MessageMemberBean();
                _result.setId(_cursor.getString(_cursorIndexOfId));
                _result.setMember_id(_cursor.getInt(_cursorIndexOfMemberId));
                _result.setNick_name(_cursor.getString(_cursorIndexOfNickName));
                _result.setSex(_cursor.getInt(_cursorIndexOfSex));
                _result.setAge(_cursor.getInt(_cursorIndexOfAge));
                _result.setAvatar_url(_cursor.getString(_cursorIndexOfAvatarUrl));
                // The raw text, which may be null, is handed to the converter, which decides what
                // icon status it stands for.
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfIconStatus);
                _result.setIcon_status(__iconStatusConverter.fromDbString(_tmp));
                // isNull is checked first, because getInt on a NULL column gives 0 and would make
                // a missing value read as false.
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfAvatarOpen)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfAvatarOpen);
                }
                // Any non-zero integer reads as true, so a stored 1 or 5 gives true, 0 gives
                // false, and NULL gives null.
                final Boolean _tmp_2;
                if (_tmp_1 == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _tmp_1 != 0;
                }
                _result.setAvatar_open(_tmp_2);
                _result.setOnline(_cursor.getInt(_cursorIndexOfOnline));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released in finally, even when a getter or
            // the converter throws.
            _cursor.close();
            _statement.release();
        }
    }
}
