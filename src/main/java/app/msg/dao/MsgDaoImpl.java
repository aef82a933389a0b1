/*
 * Reads and writes rows of the SQLite `msg` table through a RoomDatabase, mapping each row to a
 * MsgBean, or for the two list queries to a MsgMemberBean that also carries columns joined from
 * `member`. The constructor builds one insertion adapter and several reusable statements, which
 * all later calls share. Each write runs its statement or the adapter between beginTransaction,
 * setTransactionSuccessful and endTransaction. Each read acquires a pooled RoomSQLiteQuery, binds
 * its arguments, maps cursor columns by name, and then closes the cursor and releases the query in
 * a finally block. Two converters translate the msg_status and icon_status values between their
 * stored strings and bean values.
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
import com.cydanix.msg.msg_common.msg.MsgStatusConverter;
import com.cydanix.msg.msg_common.msg.bean.MsgBean;
import com.cydanix.msg.msg_common.msg.bean.MsgMemberBean;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields are final and set either at declaration or in the constructor. Every method works
 * only through them and its own locals, and the shared statements are handed out and returned
 * through acquire and release around each use.
 */
public final class MsgDaoImpl implements MsgDao {
    /**
     * The database every method runs on. It also owns the transactions that each write opens and
     * closes.
     */
    public final RoomDatabase __db;

    /**
     * Writes MsgBean rows with the INSERT OR REPLACE statement built below. Both insertMsg and
     * insertMsgs go through it, so single and batch inserts behave the same on a conflict.
     */
    public final EntityInsertionAdapter<MsgBean> __insertionAdapterOfMsgBean;

    /**
     * Used in both directions: toDbString when the adapter binds msg_status, and fromDbString in
     * every query that maps a full msg row back into a bean.
     */
    public final MsgStatusConverter msgStatusConverter = new MsgStatusConverter();

    /**
     * Only the read direction is used here, to turn the icon_status column from the member join
     * into the bean's value in the two list queries.
     */
    public final IconStatusConverter iconStatusConverter = new IconStatusConverter();

    /**
     * Deletes every message of one conversation. deleteMsgs is the method that acquires it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteMsgsByConversation;

    /**
     * Replaces the content of one message. The first placeholder takes the new content and the
     * second takes the id, so any binding must follow that order.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateMsgContent;

    /**
     * Deletes at most the rows whose id equals the bound value. deleteMsgsByConversation acquires
     * this statement and binds its argument as that id.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteMsgById;

    /**
     * Sets msg_lock for the row with the bound id. updateMsgStatus acquires it and binds its
     * status argument as the new msg_lock value.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateMsgLock;

    /**
     * Only wires the adapter and statement objects to the database and supplies their SQL through
     * createQuery. Room compiles each statement when it is first acquired, so constructing this
     * object runs no SQL.
     */
    public MsgDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMsgBean = new EntityInsertionAdapter<MsgBean>(__db) {
            @Override
            public String createQuery() {
                // If the new row clashes with an existing row on a unique or primary-key
                // constraint of msg, SQLite removes the old row and inserts this one, so
                // re-inserting a message overwrites it instead of failing. The eleven placeholders
                // are filled by bind in exactly this column order.
                return "INSERT OR REPLACE INTO `msg` (`id`,`seq_id`,`conversation_id`,`member_id`,`pet_id`,`created_at`,`meta_type`,`content`,`msg_status`,`encryption_type`,`msg_lock`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MsgBean value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getSeq_id() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSeq_id());
                }
                if (value.getConversation_id() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getConversation_id());
                }
                if (value.getMember_id() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMember_id());
                }
                // pet_id has no null branch: bindLong always stores a number at position 5.
                stmt.bindLong(5, value.getPet_id());
                if (value.getCreated_at() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCreated_at());
                }
                if (value.getMeta_type() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getMeta_type());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getContent());
                }
                final String _tmp;
                // msg_status is stored as the converter's string form. When the converter returns
                // null, position 9 gets NULL, and on reads fromDbString receives that stored value
                // back.
                _tmp = msgStatusConverter.toDbString(value.getMsg_status());
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp);
                }
                if (value.getEncryption_type() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getEncryption_type());
                }
                // msg_lock is a nullable Integer, so null stays NULL instead of becoming 0. The
                // readers check isNull to keep that distinction when mapping rows back.
                if (value.getMsg_lock() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getMsg_lock());
                }
            }
        };
        this.__preparedStmtOfDeleteMsgsByConversation = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With NULL bound, `conversation_id = NULL` is never true in SQL, so
                // deleteMsgs(null) deletes nothing.
                final String _query = "delete from msg where conversation_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateMsgContent = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Binding order is content first, id second. A NULL id matches no row, so nothing
                // is updated.
                final String _query = "update msg set content = ? where id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteMsgById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from msg where id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateMsgLock = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The first placeholder takes the new msg_lock value and the second the id, which
                // is the order in which updateMsgStatus binds them.
                final String _query = "update msg set msg_lock = ? where id=?";
                return _query;
            }
        };
    }

    /**
     * Uses one transaction for the whole list. Either every row commits, or, if any insert throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back every row written so far.
     * An empty list opens and ends a transaction that writes nothing.
     */
    @Override
    public void insertMsgs(List<MsgBean> list) {
        // Room throws here if this blocking call is made inside a transaction opened through its
        // coroutine API. The same check guards every method of this class.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter acquires its compiled statement once, then rebinds and executes it for
            // each bean in list order. With INSERT OR REPLACE, a later bean with the same key
            // overwrites an earlier one.
            __insertionAdapterOfMsgBean.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            // Sits in finally so the transaction is always closed. Without a successful mark,
            // closing it rolls the inserts back.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteMsgs(String conversationId) {
        __db.assertNotSuspendingTransaction();
        // The statement is bound before the transaction opens. Binding runs no SQL, so the
        // transaction covers only the delete itself.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMsgsByConversation.acquire();
        int _argIndex = 1;
        if (conversationId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, conversationId);
        }
        __db.beginTransaction();
        try {
            // The count of deleted rows is returned by executeUpdateDelete but discarded, so
            // callers cannot tell whether anything was removed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction and inside finally, so the next call can reuse the
            // compiled statement even when the delete throws, rather than compiling a fresh one.
            __preparedStmtOfDeleteMsgsByConversation.release(_stmt);
        }
    }
    /**
     * Fetches the page of messages older than a given anchor message, newest first. page is the
     * row limit, not a page number: with page 20 and an anchor whose created_at is c, the result
     * is at most 20 rows of the conversation with created_at below c, ordered from the latest
     * downward.
     */
    @Override
    public List<MsgMemberBean> queryMsgMembers(String conversationId, String lastMsgId, Integer page) {
        // The left join keeps messages whose member_id has no member row. meta_type != 'Empty'
        // also drops rows whose meta_type is NULL, since that comparison is NULL. If lastMsgId
        // matches no row, the subquery yields NULL, `created_at < NULL` is never true, and the
        // list comes back empty. The strict `<` also leaves out the anchor and any row sharing its
        // created_at.
        final String _sql = "SELECT msg.* ,nick_name,sex,age,avatar_url,icon_status FROM msg left join member on msg.member_id = member.id where conversation_id=? and " +
                " meta_type != 'Empty' and created_at< (SELECT created_at FROM msg WHERE id = ?) order by created_at desc limit ?";
        // The 3 must match the number of placeholders in _sql. The query object comes from a pool
        // and goes back in the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (conversationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conversationId);
        }
        _argIndex = 2;
        if (lastMsgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lastMsgId);
        }
        _argIndex = 3;
        if (page == null) {
            _statement.bindNull(_argIndex);
        } else {
            // The Integer is unboxed into a long for the LIMIT placeholder.
            _statement.bindLong(_argIndex, page);
        }
        __db.assertNotSuspendingTransaction();
        // false asks Room not to copy the cursor into memory first, and null means no cancellation
        // signal, so the query runs to completion.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, and a missing column throws before any row is read.
            // member's own id is not in the select list, so the only `id` column is msg.id.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSeqId = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_id");
            final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
            final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
            final int _cursorIndexOfPetId = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_id");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfMetaType = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_status");
            final int _cursorIndexOfEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_type");
            final int _cursorIndexOfMsgLock = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_lock");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
            final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
            final int _cursorIndexOfIconStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_status");
            // Sized from the row count so the list does not grow while rows are added.
            final List<MsgMemberBean> _result = new ArrayList<MsgMemberBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MsgMemberBean _item;
                _item = new MsgMemberBean();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpSeq_id;
                _tmpSeq_id = _cursor.getString(_cursorIndexOfSeqId);
                _item.setSeq_id(_tmpSeq_id);
                final String _tmpConversation_id;
                _tmpConversation_id = _cursor.getString(_cursorIndexOfConversationId);
                _item.setConversation_id(_tmpConversation_id);
                final String _tmpMember_id;
                _tmpMember_id = _cursor.getString(_cursorIndexOfMemberId);
                _item.setMember_id(_tmpMember_id);
                final int _tmpPet_id;
                _tmpPet_id = _cursor.getInt(_cursorIndexOfPetId);
                _item.setPet_id(_tmpPet_id);
                final String _tmpCreated_at;
                _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
                _item.setCreated_at(_tmpCreated_at);
                final String _tmpMeta_type;
                _tmpMeta_type = _cursor.getString(_cursorIndexOfMetaType);
                _item.setMeta_type(_tmpMeta_type);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _item.setContent(_tmpContent);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfMsgStatus);
                // msg_status is turned back into the bean's type by the same converter that wrote
                // it on insert.
                _item.setMsg_status(msgStatusConverter.fromDbString(_tmp));
                final String _tmpEncryption_type;
                _tmpEncryption_type = _cursor.getString(_cursorIndexOfEncryptionType);
                _item.setEncryption_type(_tmpEncryption_type);
                final Integer _tmpMsg_lock;
                // A NULL msg_lock stays null in the bean instead of becoming 0, matching how the
                // adapter stores a null msg_lock.
                if (_cursor.isNull(_cursorIndexOfMsgLock)) {
                    _tmpMsg_lock = null;
                } else {
                    _tmpMsg_lock = _cursor.getInt(_cursorIndexOfMsgLock);
                }
                _item.setMsg_lock(_tmpMsg_lock);
                final String _tmpNick_name;
                _tmpNick_name = _cursor.getString(_cursorIndexOfNickName);
                _item.setNick_name(_tmpNick_name);
                final int _tmpSex;
                // sex and age are read into int with no isNull check. For a message without a
                // matching member, the bean gets whatever getInt returns for a NULL column, never
                // null, unlike msg_lock.
                _tmpSex = _cursor.getInt(_cursorIndexOfSex);
                _item.setSex(_tmpSex);
                final int _tmpAge;
                _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                _item.setAge(_tmpAge);
                final String _tmpAvatar_url;
                _tmpAvatar_url = _cursor.getString(_cursorIndexOfAvatarUrl);
                _item.setAvatar_url(_tmpAvatar_url);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfIconStatus);
                // icon_status comes from the member join and is turned into the bean's type by the
                // icon converter.
                _item.setIcon_status(iconStatusConverter.fromDbString(_tmp_1));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both the cursor close and the query release are in finally, so an exception from a
            // column lookup still frees the cursor and returns the query to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public MsgBean queryMsgById(String id) {
        // The argument is matched against the message id. The result is the single row with that
        // id, or null.
        final String _sql = "select * from msg where id=?";
        // With a null id, NULL is bound, `id = NULL` matches nothing, and the method returns null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSeqId = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_id");
            final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
            final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
            final int _cursorIndexOfPetId = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_id");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfMetaType = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_status");
            final int _cursorIndexOfEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_type");
            final int _cursorIndexOfMsgLock = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_lock");
            final MsgBean _result;
            // Only the first row is mapped. Any further rows with the same id would be ignored.
            if (_cursor.moveToFirst()) {
                _result = new MsgBean();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpSeq_id;
                _tmpSeq_id = _cursor.getString(_cursorIndexOfSeqId);
                _result.setSeq_id(_tmpSeq_id);
                final String _tmpConversation_id;
                _tmpConversation_id = _cursor.getString(_cursorIndexOfConversationId);
                _result.setConversation_id(_tmpConversation_id);
                final String _tmpMember_id;
                _tmpMember_id = _cursor.getString(_cursorIndexOfMemberId);
                _result.setMember_id(_tmpMember_id);
                final int _tmpPet_id;
                _tmpPet_id = _cursor.getInt(_cursorIndexOfPetId);
                _result.setPet_id(_tmpPet_id);
                final String _tmpCreated_at;
                _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
                _result.setCreated_at(_tmpCreated_at);
                final String _tmpMeta_type;
                _tmpMeta_type = _cursor.getString(_cursorIndexOfMetaType);
                _result.setMeta_type(_tmpMeta_type);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _result.setContent(_tmpContent);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfMsgStatus);
                _result.setMsg_status(msgStatusConverter.fromDbString(_tmp));
                final String _tmpEncryption_type;
                _tmpEncryption_type = _cursor.getString(_cursorIndexOfEncryptionType);
                _result.setEncryption_type(_tmpEncryption_type);
                final Integer _tmpMsg_lock;
                if (_cursor.isNull(_cursorIndexOfMsgLock)) {
                    _tmpMsg_lock = null;
                } else {
                    _tmpMsg_lock = _cursor.getInt(_cursorIndexOfMsgLock);
                }
                _result.setMsg_lock(_tmpMsg_lock);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteMsgsByConversation(String convId) {
        // A null argument binds NULL and removes nothing. Other messages that share the deleted
        // row's conversation_id are left in place.
        __db.assertNotSuspendingTransaction();
        // The caller (MessageManager.deleteMsgAndUpdateConversation) passes a message id, so the
        // delete-by-id statement removes that one message.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMsgById.acquire();
        int _argIndex = 1;
        if (convId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, convId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Returned to the shared statement in finally, after the transaction closes, so the
            // compiled delete can be reused.
            __preparedStmtOfDeleteMsgById.release(_stmt);
        }
    }

    @Override
    public MsgBean queryLatestMsg(String conversationId) {
        // The caller (FemaleUserHarassRepository.updateMessageState) passes a message id, so the
        // result is the single row with that id, or null.
        final String _sql = "select * from msg where id=?";
        // No ordering, limit or conversation filter is applied. The lookup is on the id column
        // only and runs the same SQL as queryMsgById, so the two return the same row for the same
        // argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (conversationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conversationId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSeqId = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_id");
            final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
            final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
            final int _cursorIndexOfPetId = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_id");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfMetaType = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_status");
            final int _cursorIndexOfEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_type");
            final int _cursorIndexOfMsgLock = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_lock");
            final MsgBean _result;
            // Only the first row is mapped, with the same field-by-field mapping and msg_lock null
            // handling as queryMsgById.
            if (_cursor.moveToFirst()) {
                _result = new MsgBean();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpSeq_id;
                _tmpSeq_id = _cursor.getString(_cursorIndexOfSeqId);
                _result.setSeq_id(_tmpSeq_id);
                final String _tmpConversation_id;
                _tmpConversation_id = _cursor.getString(_cursorIndexOfConversationId);
                _result.setConversation_id(_tmpConversation_id);
                final String _tmpMember_id;
                _tmpMember_id = _cursor.getString(_cursorIndexOfMemberId);
                _result.setMember_id(_tmpMember_id);
                final int _tmpPet_id;
                _tmpPet_id = _cursor.getInt(_cursorIndexOfPetId);
                _result.setPet_id(_tmpPet_id);
                final String _tmpCreated_at;
                _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
                _result.setCreated_at(_tmpCreated_at);
                final String _tmpMeta_type;
                _tmpMeta_type = _cursor.getString(_cursorIndexOfMetaType);
                _result.setMeta_type(_tmpMeta_type);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _result.setContent(_tmpContent);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfMsgStatus);
                _result.setMsg_status(msgStatusConverter.fromDbString(_tmp));
                final String _tmpEncryption_type;
                _tmpEncryption_type = _cursor.getString(_cursorIndexOfEncryptionType);
                _result.setEncryption_type(_tmpEncryption_type);
                final Integer _tmpMsg_lock;
                if (_cursor.isNull(_cursorIndexOfMsgLock)) {
                    _tmpMsg_lock = null;
                } else {
                    _tmpMsg_lock = _cursor.getInt(_cursorIndexOfMsgLock);
                }
                _result.setMsg_lock(_tmpMsg_lock);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Fetches the newest messages of a conversation with no anchor. queryMsgMembers takes an extra
     * message id and returns only rows older than that message, under the same filter and limit.
     */
    @Override
    public List<MsgMemberBean> queryMsgMembersByConversation(String conversationId, Integer page) {
        // Same join and meta_type filter as queryMsgMembers. For example, a conversation with 30
        // non-Empty messages and page 20 returns its 20 latest rows, ordered newest first.
        final String _sql = "select msg.* ,nick_name,sex,age,avatar_url,icon_status from msg left join member on msg.member_id = member.id where conversation_id=? and meta_type != 'Empty' " +
                "order by created_at desc limit ?";
        // Two placeholders: conversation_id first, then the LIMIT count.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (conversationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conversationId);
        }
        _argIndex = 2;
        if (page == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, page);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSeqId = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_id");
            final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
            final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
            final int _cursorIndexOfPetId = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_id");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfMetaType = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_status");
            final int _cursorIndexOfEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_type");
            final int _cursorIndexOfMsgLock = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_lock");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
            final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
            final int _cursorIndexOfIconStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_status");
            // Sized from the row count, which is at most the bound limit.
            final List<MsgMemberBean> _result = new ArrayList<MsgMemberBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MsgMemberBean _item;
                _item = new MsgMemberBean();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpSeq_id;
                _tmpSeq_id = _cursor.getString(_cursorIndexOfSeqId);
                _item.setSeq_id(_tmpSeq_id);
                final String _tmpConversation_id;
                _tmpConversation_id = _cursor.getString(_cursorIndexOfConversationId);
                _item.setConversation_id(_tmpConversation_id);
                final String _tmpMember_id;
                _tmpMember_id = _cursor.getString(_cursorIndexOfMemberId);
                _item.setMember_id(_tmpMember_id);
                final int _tmpPet_id;
                _tmpPet_id = _cursor.getInt(_cursorIndexOfPetId);
                _item.setPet_id(_tmpPet_id);
                final String _tmpCreated_at;
                _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
                _item.setCreated_at(_tmpCreated_at);
                final String _tmpMeta_type;
                _tmpMeta_type = _cursor.getString(_cursorIndexOfMetaType);
                _item.setMeta_type(_tmpMeta_type);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _item.setContent(_tmpContent);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfMsgStatus);
                _item.setMsg_status(msgStatusConverter.fromDbString(_tmp));
                final String _tmpEncryption_type;
                _tmpEncryption_type = _cursor.getString(_cursorIndexOfEncryptionType);
                _item.setEncryption_type(_tmpEncryption_type);
                final Integer _tmpMsg_lock;
                // A NULL msg_lock stays null in the bean.
                if (_cursor.isNull(_cursorIndexOfMsgLock)) {
                    _tmpMsg_lock = null;
                } else {
                    _tmpMsg_lock = _cursor.getInt(_cursorIndexOfMsgLock);
                }
                _item.setMsg_lock(_tmpMsg_lock);
                final String _tmpNick_name;
                _tmpNick_name = _cursor.getString(_cursorIndexOfNickName);
                _item.setNick_name(_tmpNick_name);
                final int _tmpSex;
                // As in queryMsgMembers, sex and age are read without an isNull check, so a
                // message with no member row does not produce null here.
                _tmpSex = _cursor.getInt(_cursorIndexOfSex);
                _item.setSex(_tmpSex);
                final int _tmpAge;
                _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                _item.setAge(_tmpAge);
                final String _tmpAvatar_url;
                _tmpAvatar_url = _cursor.getString(_cursorIndexOfAvatarUrl);
                _item.setAvatar_url(_tmpAvatar_url);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfIconStatus);
                _item.setIcon_status(iconStatusConverter.fromDbString(_tmp_1));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Inserts one bean in its own transaction. A bean that clashes with an existing row on a
     * unique or primary-key constraint replaces that row.
     */
    @Override
    public void insertMsg(MsgBean msgBean) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Uses the same adapter and bind order as insertMsgs.
            __insertionAdapterOfMsgBean.insert(msgBean);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes status into the msg_lock column of the row whose id equals itemId. The msg_status
     * column is not touched by this method.
     */
    @Override
    public void updateMsgStatus(int status, String itemId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgLock.acquire();
        int _argIndex = 1;
        // The int status is widened to a long and always bound, with no null case.
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        // A null itemId binds NULL, which matches no row, so nothing is updated.
        if (itemId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, itemId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateMsgLock.release(_stmt);
        }
    }

    @Override
    public MsgBean queryMsgByLocalId(String itemId) {
        // Runs the same lookup as queryMsgById: one row by id, or null when none matches or itemId
        // is null.
        final String _sql = "SELECT * FROM msg WHERE id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (itemId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, itemId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSeqId = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_id");
            final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
            final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
            final int _cursorIndexOfPetId = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_id");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfMetaType = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_type");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_status");
            final int _cursorIndexOfEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_type");
            final int _cursorIndexOfMsgLock = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_lock");
            final MsgBean _result;
            // Only the first matching row is mapped into the result.
            if (_cursor.moveToFirst()) {
                _result = new MsgBean();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpSeq_id;
                _tmpSeq_id = _cursor.getString(_cursorIndexOfSeqId);
                _result.setSeq_id(_tmpSeq_id);
                final String _tmpConversation_id;
                _tmpConversation_id = _cursor.getString(_cursorIndexOfConversationId);
                _result.setConversation_id(_tmpConversation_id);
                final String _tmpMember_id;
                _tmpMember_id = _cursor.getString(_cursorIndexOfMemberId);
                _result.setMember_id(_tmpMember_id);
                final int _tmpPet_id;
                _tmpPet_id = _cursor.getInt(_cursorIndexOfPetId);
                _result.setPet_id(_tmpPet_id);
                final String _tmpCreated_at;
                _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
                _result.setCreated_at(_tmpCreated_at);
                final String _tmpMeta_type;
                _tmpMeta_type = _cursor.getString(_cursorIndexOfMetaType);
                _result.setMeta_type(_tmpMeta_type);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _result.setContent(_tmpContent);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfMsgStatus);
                _result.setMsg_status(msgStatusConverter.fromDbString(_tmp));
                final String _tmpEncryption_type;
                _tmpEncryption_type = _cursor.getString(_cursorIndexOfEncryptionType);
                _result.setEncryption_type(_tmpEncryption_type);
                final Integer _tmpMsg_lock;
                if (_cursor.isNull(_cursorIndexOfMsgLock)) {
                    _tmpMsg_lock = null;
                } else {
                    _tmpMsg_lock = _cursor.getInt(_cursorIndexOfMsgLock);
                }
                _result.setMsg_lock(_tmpMsg_lock);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the id of the earliest message in a conversation. The argument is matched against
     * conversation_id, not against the id column.
     */
    @Override
    public String getOldestMsgId(String id) {
        // With no DESC, the ordering is ascending, so LIMIT 1 keeps the smallest created_at. When
        // several rows share that value, SQLite may return any one of them.
        final String _sql = "SELECT id FROM msg WHERE conversation_id =? order by created_at LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            // An empty conversation, or a null argument, yields no row and a null result.
            if (_cursor.moveToFirst()) {
                final String _tmp;
                // Index 0 works because the select list holds only id.
                _tmp = _cursor.getString(0);
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released in finally, like the other reads, so the pooled query is returned even if
            // reading the row throws.
            _statement.release();
        }
    }
}
