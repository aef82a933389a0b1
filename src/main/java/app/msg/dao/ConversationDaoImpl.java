package app.msg.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.msg.model.ConversationInfo;

import com.cydanix.msg.msg_common.msg.IconStatusConverter;
import com.cydanix.msg.msg_common.msg.bean.ConversationBean;
import com.cydanix.msg.msg_common.msg.bean.ConversationMemberBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the `conversation` table. Every write runs in its own transaction, and every read
 * releases its cursor and query object in a finally block.
 */
public final class ConversationDaoImpl implements ConversationDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ConversationBean> __insertionAdapterOfConversationBean;

  /**
   * A single converter instance is shared by both member queries to turn the stored `icon_status`
   * string back into the bean's value.
   */
  public final IconStatusConverter iconStatusConverter = new IconStatusConverter();

  public final SharedSQLiteStatement __preparedStmtOfUnreadCount;

  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public final SharedSQLiteStatement __preparedStmtOfUpdateRank;

  public final SharedSQLiteStatement __preparedStmtOfClearUnread;

  public final SharedSQLiteStatement __preparedStmtOfUpdateMsgPreview;

  public ConversationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversationBean = new EntityInsertionAdapter<ConversationBean>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a bean whose key already exists replaces the whole stored row.
        // Every one of the 17 columns is rewritten from the bean, so a field left unset there
        // overwrites what was stored.
        return "INSERT OR REPLACE INTO `conversation` (`id`,`user_id`,`pet_id`,`rank`,`hide_flag`,`conversation_type`,`target_read_at`,`member_read_at`,`create_timestamp`,`last_msg_time`,`msg_preview`,`unreadCount`,`valid_rounds`,`content`,`encryption_type`,`chat_source`,`parent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter positions 1–17 must follow the column order in the INSERT text above. Adding or
      // reordering a column means changing both together.
      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationBean value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUser_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUser_id());
        }
        stmt.bindLong(3, value.getPet_id());
        stmt.bindLong(4, value.getRank());
        // The Boolean flag is stored as 1/0, and a null flag becomes SQL NULL. The read paths
        // filter on `hide_flag = 0`, so a row stored with NULL never shows up in them.
        final Integer _tmp;
        if (value.getHide_flag() == null) {
          _tmp = null;
        } else {
          _tmp = value.getHide_flag() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getConversation_type() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getConversation_type());
        }
        if (value.getTarget_read_at() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTarget_read_at());
        }
        if (value.getMember_read_at() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMember_read_at());
        }
        if (value.getCreate_timestamp() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreate_timestamp());
        }
        if (value.getLast_msg_time() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLast_msg_time());
        }
        if (value.getMsg_preview() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMsg_preview());
        }
        stmt.bindLong(12, value.getUnreadCount());
        stmt.bindLong(13, value.getValid_rounds());
        if (value.getContent() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getContent());
        }
        if (value.getEncryption_type() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEncryption_type());
        }
        // A null source is stored as NULL. The readers turn it back into a null Integer instead of
        // 0.
        if (value.getChat_source() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getChat_source());
        }
        if (value.getParent() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getParent());
        }
      }
    };
    this.__preparedStmtOfUnreadCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update  conversation set unreadCount = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversation WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRank = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update conversation set rank = ? , target_read_at = ? where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearUnread = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same as the rank update, but also resets `unreadCount` to 0 in the same statement, so
        // the rank, the read time and the cleared count change together.
        final String _query = "update conversation set rank = ? , target_read_at = ?,  unreadCount = 0 where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMsgPreview = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update conversation set msg_preview = ? where id = ?";
        return _query;
      }
    };
  }

  /**
   * The whole list is written in one transaction. If one row fails, none of the list is kept. An
   * empty list commits nothing.
   */
  @Override
  public void insertConversations(final List<ConversationBean> list) {
    // Blocking calls like this one must not run inside a coroutine-held transaction, so each
    // method checks that first.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationBean.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUnreadCount(final String id, final int unreadCount) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is reused across calls. It must go back through release in the finally
    // block, or later callers cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUnreadCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, unreadCount);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // Arguments are bound before the transaction opens. Only the execute step is inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUnreadCount.release(_stmt);
    }
  }

  @Override
  public void updateConversationName(final String id, final String msgPreview) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgPreview.acquire();
    int _argIndex = 1;
    if (msgPreview == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgPreview);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMsgPreview.release(_stmt);
    }
  }

  /**
   * Deletes at most the one row with this id. A null id matches nothing, because `= NULL` is never
   * true.
   */
  @Override
  public void deleteConversation(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void updateReadRank(final String id, final int rank, final String readTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRank.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, rank);
    _argIndex = 2;
    if (readTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, readTime);
    }
    _argIndex = 3;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRank.release(_stmt);
    }
  }

  @Override
  public void updateConversationStatus(final String id, final int rank, final String readTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearUnread.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, rank);
    _argIndex = 2;
    if (readTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, readTime);
    }
    _argIndex = 3;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearUnread.release(_stmt);
    }
  }

  @Override
  public int countMembers(final String conversationType) {
    // `sum()` over no matching rows yields NULL, not 0. The aggregate still returns one row, so
    // moveToFirst succeeds. Because of `= ?`, a null type matches no row.
    final String _sql = "select sum(unreadCount) from conversation where unreadCount > 0 and conversation_type = ? and hide_flag = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The fallback 0 covers a cursor with no rows at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ConversationMemberBean> queryMembersByConversation(final String nickName) {
    // The text is wrapped as `'%' || ? || '%'`. `%` or `_` inside it still act as wildcards. An
    // empty string matches every non-null nickname. A null argument makes the pattern NULL and
    // matches nothing. Conversations with no matching member row have a NULL nickname, so the LEFT
    // JOIN rows drop out here. Rows whose `parent` is NULL rather than '' are also excluded.
    final String _sql = "SELECT conversation.*,nick_name,member_id,sex,age,avatar_url,icon_status FROM conversation  LEFT join member on conversation.user_id=member.id where nick_name like '%' || ? || '%'and parent = '' order by rank desc ,last_msg_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (nickName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nickName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop. `parent` is selected through
      // `conversation.*` but is not read into the member bean.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfPetId = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_id");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
      final int _cursorIndexOfHideFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_flag");
      final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_type");
      final int _cursorIndexOfTargetReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "target_read_at");
      final int _cursorIndexOfMemberReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "member_read_at");
      final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "create_timestamp");
      final int _cursorIndexOfLastMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg_time");
      final int _cursorIndexOfMsgPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_preview");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfValidRounds = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_rounds");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_type");
      final int _cursorIndexOfChatSource = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_source");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
      final int _cursorIndexOfIconStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_status");
      // The list is presized to the cursor's row count, so growing it never reallocates.
      final List<ConversationMemberBean> _result = new ArrayList<ConversationMemberBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ConversationMemberBean _item;
        _item = new ConversationMemberBean();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUser_id;
        _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        _item.setUser_id(_tmpUser_id);
        final int _tmpPet_id;
        _tmpPet_id = _cursor.getInt(_cursorIndexOfPetId);
        _item.setPet_id(_tmpPet_id);
        final int _tmpRank;
        _tmpRank = _cursor.getInt(_cursorIndexOfRank);
        _item.setRank(_tmpRank);
        final Integer _tmpHide_flag;
        if (_cursor.isNull(_cursorIndexOfHideFlag)) {
          _tmpHide_flag = null;
        } else {
          _tmpHide_flag = _cursor.getInt(_cursorIndexOfHideFlag);
        }
        // NULL stays null, and any non-zero stored value reads as true.
        _item.setHide_flag(_tmpHide_flag == null ? null : _tmpHide_flag != 0);
        final String _tmpConversation_type;
        _tmpConversation_type = _cursor.getString(_cursorIndexOfConversationType);
        _item.setConversation_type(_tmpConversation_type);
        final String _tmpTarget_read_at;
        _tmpTarget_read_at = _cursor.getString(_cursorIndexOfTargetReadAt);
        _item.setTarget_read_at(_tmpTarget_read_at);
        final String _tmpMember_read_at;
        _tmpMember_read_at = _cursor.getString(_cursorIndexOfMemberReadAt);
        _item.setMember_read_at(_tmpMember_read_at);
        final String _tmpCreate_timestamp;
        _tmpCreate_timestamp = _cursor.getString(_cursorIndexOfCreateTimestamp);
        _item.setCreate_timestamp(_tmpCreate_timestamp);
        final String _tmpLast_msg_time;
        _tmpLast_msg_time = _cursor.getString(_cursorIndexOfLastMsgTime);
        _item.setLast_msg_time(_tmpLast_msg_time);
        final String _tmpMsg_preview;
        _tmpMsg_preview = _cursor.getString(_cursorIndexOfMsgPreview);
        _item.setMsg_preview(_tmpMsg_preview);
        final int _tmpUnreadCount;
        _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        _item.setUnreadCount(_tmpUnreadCount);
        final int _tmpValid_rounds;
        _tmpValid_rounds = _cursor.getInt(_cursorIndexOfValidRounds);
        _item.setValid_rounds(_tmpValid_rounds);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpEncryption_type;
        _tmpEncryption_type = _cursor.getString(_cursorIndexOfEncryptionType);
        _item.setEncryption_type(_tmpEncryption_type);
        final Integer _tmpChat_source;
        if (_cursor.isNull(_cursorIndexOfChatSource)) {
          _tmpChat_source = null;
        } else {
          _tmpChat_source = _cursor.getInt(_cursorIndexOfChatSource);
        }
        _item.setChat_source(_tmpChat_source);
        final String _tmpNick_name;
        _tmpNick_name = _cursor.getString(_cursorIndexOfNickName);
        _item.setNick_name(_tmpNick_name);
        // Member columns come from a LEFT JOIN and may be NULL when no member row matched. These
        // are read with getInt into primitives, so they cannot stay null.
        final int _tmpMember_id;
        _tmpMember_id = _cursor.getInt(_cursorIndexOfMemberId);
        _item.setMember_id(_tmpMember_id);
        final int _tmpSex;
        _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        _item.setSex(_tmpSex);
        final int _tmpAge;
        _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        _item.setAge(_tmpAge);
        final String _tmpAvatar_url;
        _tmpAvatar_url = _cursor.getString(_cursorIndexOfAvatarUrl);
        _item.setAvatar_url(_tmpAvatar_url);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfIconStatus);
        // The raw string, which may be NULL from the join, goes through the converter.
        _item.setIcon_status(iconStatusConverter.fromDbString(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ConversationBean queryConversation(final String id) {
    final String _sql = "select * from conversation where id=?";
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
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfPetId = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_id");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
      final int _cursorIndexOfHideFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_flag");
      final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_type");
      final int _cursorIndexOfTargetReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "target_read_at");
      final int _cursorIndexOfMemberReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "member_read_at");
      final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "create_timestamp");
      final int _cursorIndexOfLastMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg_time");
      final int _cursorIndexOfMsgPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_preview");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfValidRounds = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_rounds");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_type");
      final int _cursorIndexOfChatSource = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_source");
      // Unlike the member queries, this path also reads `parent`.
      final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
      final ConversationBean _result;
      if (_cursor.moveToFirst()) {
        _result = new ConversationBean();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUser_id;
        _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        _result.setUser_id(_tmpUser_id);
        final int _tmpPet_id;
        _tmpPet_id = _cursor.getInt(_cursorIndexOfPetId);
        _result.setPet_id(_tmpPet_id);
        final int _tmpRank;
        _tmpRank = _cursor.getInt(_cursorIndexOfRank);
        _result.setRank(_tmpRank);
        final Integer _tmpHide_flag;
        if (_cursor.isNull(_cursorIndexOfHideFlag)) {
          _tmpHide_flag = null;
        } else {
          _tmpHide_flag = _cursor.getInt(_cursorIndexOfHideFlag);
        }
        _result.setHide_flag(_tmpHide_flag == null ? null : _tmpHide_flag != 0);
        final String _tmpConversation_type;
        _tmpConversation_type = _cursor.getString(_cursorIndexOfConversationType);
        _result.setConversation_type(_tmpConversation_type);
        final String _tmpTarget_read_at;
        _tmpTarget_read_at = _cursor.getString(_cursorIndexOfTargetReadAt);
        _result.setTarget_read_at(_tmpTarget_read_at);
        final String _tmpMember_read_at;
        _tmpMember_read_at = _cursor.getString(_cursorIndexOfMemberReadAt);
        _result.setMember_read_at(_tmpMember_read_at);
        final String _tmpCreate_timestamp;
        _tmpCreate_timestamp = _cursor.getString(_cursorIndexOfCreateTimestamp);
        _result.setCreate_timestamp(_tmpCreate_timestamp);
        final String _tmpLast_msg_time;
        _tmpLast_msg_time = _cursor.getString(_cursorIndexOfLastMsgTime);
        _result.setLast_msg_time(_tmpLast_msg_time);
        final String _tmpMsg_preview;
        _tmpMsg_preview = _cursor.getString(_cursorIndexOfMsgPreview);
        _result.setMsg_preview(_tmpMsg_preview);
        final int _tmpUnreadCount;
        _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        _result.setUnreadCount(_tmpUnreadCount);
        final int _tmpValid_rounds;
        _tmpValid_rounds = _cursor.getInt(_cursorIndexOfValidRounds);
        _result.setValid_rounds(_tmpValid_rounds);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
        final String _tmpEncryption_type;
        _tmpEncryption_type = _cursor.getString(_cursorIndexOfEncryptionType);
        _result.setEncryption_type(_tmpEncryption_type);
        final Integer _tmpChat_source;
        if (_cursor.isNull(_cursorIndexOfChatSource)) {
          _tmpChat_source = null;
        } else {
          _tmpChat_source = _cursor.getInt(_cursorIndexOfChatSource);
        }
        _result.setChat_source(_tmpChat_source);
        final String _tmpParent;
        _tmpParent = _cursor.getString(_cursorIndexOfParent);
        _result.setParent(_tmpParent);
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
  public List<ConversationInfo> queryConversationsByIds(final String conversationType,
      final List<String> memberIds) {
    StringBuilder _sb = StringUtil.newStringBuilder();
    // `conversation_type IS ?` treats NULL as a value. A null type selects rows whose type is
    // NULL, unlike the `= ?` form used in countMembers.
    _sb.append("SELECT conversation.id AS conId, conversation.msg_preview AS conMsgPreview ,conversation.last_msg_time AS conLastMsgTime, conversation.unreadCount AS conUnreadCount, conversation.user_id AS memberId, member.nick_name AS memberNickname,member.avatar_url AS memberAvatarUrl, conversation.pet_id AS petId, pet.avatar_url AS petAvatarUrl FROM conversation LEFT JOIN member ON conversation.user_id = member.id LEFT JOIN pet ON conversation.pet_id = pet.pet_id WHERE hide_flag = 0 AND conversation_type IS ");
    _sb.append("?");
    _sb.append(" AND conversation.user_id IN (");
    final int _inputSize = memberIds.size();
    // One `?` per list entry. For example, 3 ids produce `IN (?,?,?)` and 4 arguments in total:
    // the type at 1 and the ids at 2–4. An empty list gives `IN ()`, which SQLite accepts and
    // which matches no row.
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(") ORDER BY last_msg_time DESC");
    final String _sql = _sb.toString();
    // The argument count must equal the placeholders written: the type plus one per id.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (conversationType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationType);
    }
    // Ids are bound in list order starting right after the type. A null entry binds NULL, which
    // never equals a `user_id`. A duplicate entry does not duplicate rows.
    _argIndex = 2;
    for (String _item : memberIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConId = CursorUtil.getColumnIndexOrThrow(_cursor, "conId");
      final int _cursorIndexOfConMsgPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "conMsgPreview");
      final int _cursorIndexOfConLastMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "conLastMsgTime");
      final int _cursorIndexOfConUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "conUnreadCount");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
      final int _cursorIndexOfMemberNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "memberNickname");
      final int _cursorIndexOfMemberAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "memberAvatarUrl");
      final int _cursorIndexOfPetId = CursorUtil.getColumnIndexOrThrow(_cursor, "petId");
      final int _cursorIndexOfPetAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "petAvatarUrl");
      // Result fields are filled from the aliased columns in the pairs below. Each setter receives
      // the column on the line just above it, whatever the setter's name.
      final List<ConversationInfo> _result = new ArrayList<ConversationInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ConversationInfo _item_1;
        _item_1 = new ConversationInfo();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfConId);
        _item_1.setExtra(_tmpId);
        final String _tmpMsg_preview;
        _tmpMsg_preview = _cursor.getString(_cursorIndexOfConMsgPreview);
        _item_1.setNickname(_tmpMsg_preview);
        final String _tmpLast_msg_time;
        _tmpLast_msg_time = _cursor.getString(_cursorIndexOfConLastMsgTime);
        _item_1.setTitle(_tmpLast_msg_time);
        final int _tmpUnreadCount;
        _tmpUnreadCount = _cursor.getInt(_cursorIndexOfConUnreadCount);
        _item_1.setCount(_tmpUnreadCount);
        final String _tmpUser_id;
        _tmpUser_id = _cursor.getString(_cursorIndexOfMemberId);
        _item_1.setTime(_tmpUser_id);
        final String _tmpNick_name;
        _tmpNick_name = _cursor.getString(_cursorIndexOfMemberNickname);
        _item_1.setSubtitle(_tmpNick_name);
        final String _tmpAvatar_url;
        _tmpAvatar_url = _cursor.getString(_cursorIndexOfMemberAvatarUrl);
        _item_1.setStatus(_tmpAvatar_url);
        final int _tmpPet_id;
        // Pet id is read as a primitive, so a NULL `pet_id` arrives as a number. The pet avatar
        // from the second LEFT JOIN may be null when no pet row matches.
        _tmpPet_id = _cursor.getInt(_cursorIndexOfPetId);
        _item_1.setType(_tmpPet_id);
        final String _tmpAvatar_url_1;
        _tmpAvatar_url_1 = _cursor.getString(_cursorIndexOfPetAvatarUrl);
        _item_1.setAvatar(_tmpAvatar_url_1);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ConversationMemberBean> queryMembersByPage(final int hideFlag, final int limit,
      final int offset) {
    // `parent = ''` excludes both child conversations and rows whose parent is NULL. In SQLite, a
    // negative limit means no upper bound.
    final String _sql = "SELECT conversation.*,nick_name,member_id,sex,age,avatar_url,icon_status FROM conversation  LEFT join member on conversation.user_id=member.id where hide_flag=? and parent = '' order by rank desc ,last_msg_time desc limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, hideFlag);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfPetId = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_id");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
      final int _cursorIndexOfHideFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_flag");
      final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_type");
      final int _cursorIndexOfTargetReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "target_read_at");
      final int _cursorIndexOfMemberReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "member_read_at");
      final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "create_timestamp");
      final int _cursorIndexOfLastMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg_time");
      final int _cursorIndexOfMsgPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_preview");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfValidRounds = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_rounds");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_type");
      final int _cursorIndexOfChatSource = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_source");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
      final int _cursorIndexOfIconStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_status");
      final List<ConversationMemberBean> _result = new ArrayList<ConversationMemberBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ConversationMemberBean _item;
        _item = new ConversationMemberBean();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUser_id;
        _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        _item.setUser_id(_tmpUser_id);
        final int _tmpPet_id;
        _tmpPet_id = _cursor.getInt(_cursorIndexOfPetId);
        _item.setPet_id(_tmpPet_id);
        final int _tmpRank;
        _tmpRank = _cursor.getInt(_cursorIndexOfRank);
        _item.setRank(_tmpRank);
        final Integer _tmpHide_flag;
        if (_cursor.isNull(_cursorIndexOfHideFlag)) {
          _tmpHide_flag = null;
        } else {
          _tmpHide_flag = _cursor.getInt(_cursorIndexOfHideFlag);
        }
        _item.setHide_flag(_tmpHide_flag == null ? null : _tmpHide_flag != 0);
        final String _tmpConversation_type;
        _tmpConversation_type = _cursor.getString(_cursorIndexOfConversationType);
        _item.setConversation_type(_tmpConversation_type);
        final String _tmpTarget_read_at;
        _tmpTarget_read_at = _cursor.getString(_cursorIndexOfTargetReadAt);
        _item.setTarget_read_at(_tmpTarget_read_at);
        final String _tmpMember_read_at;
        _tmpMember_read_at = _cursor.getString(_cursorIndexOfMemberReadAt);
        _item.setMember_read_at(_tmpMember_read_at);
        final String _tmpCreate_timestamp;
        _tmpCreate_timestamp = _cursor.getString(_cursorIndexOfCreateTimestamp);
        _item.setCreate_timestamp(_tmpCreate_timestamp);
        final String _tmpLast_msg_time;
        _tmpLast_msg_time = _cursor.getString(_cursorIndexOfLastMsgTime);
        _item.setLast_msg_time(_tmpLast_msg_time);
        final String _tmpMsg_preview;
        _tmpMsg_preview = _cursor.getString(_cursorIndexOfMsgPreview);
        _item.setMsg_preview(_tmpMsg_preview);
        final int _tmpUnreadCount;
        _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        _item.setUnreadCount(_tmpUnreadCount);
        final int _tmpValid_rounds;
        _tmpValid_rounds = _cursor.getInt(_cursorIndexOfValidRounds);
        _item.setValid_rounds(_tmpValid_rounds);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpEncryption_type;
        _tmpEncryption_type = _cursor.getString(_cursorIndexOfEncryptionType);
        _item.setEncryption_type(_tmpEncryption_type);
        final Integer _tmpChat_source;
        if (_cursor.isNull(_cursorIndexOfChatSource)) {
          _tmpChat_source = null;
        } else {
          _tmpChat_source = _cursor.getInt(_cursorIndexOfChatSource);
        }
        _item.setChat_source(_tmpChat_source);
        final String _tmpNick_name;
        _tmpNick_name = _cursor.getString(_cursorIndexOfNickName);
        _item.setNick_name(_tmpNick_name);
        final int _tmpMember_id;
        _tmpMember_id = _cursor.getInt(_cursorIndexOfMemberId);
        _item.setMember_id(_tmpMember_id);
        final int _tmpSex;
        _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        _item.setSex(_tmpSex);
        final int _tmpAge;
        _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        _item.setAge(_tmpAge);
        final String _tmpAvatar_url;
        _tmpAvatar_url = _cursor.getString(_cursorIndexOfAvatarUrl);
        _item.setAvatar_url(_tmpAvatar_url);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfIconStatus);
        _item.setIcon_status(iconStatusConverter.fromDbString(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countUnread(final String conversationType) {
    final String _sql = "SELECT count(*) FROM conversation WHERE hide_flag = 0 AND conversation_type IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always returns exactly one row. The fallback only guards an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ConversationInfo> queryConversationsByPage(final String conversationType,
      final int limit, final int offset) {
    final String _sql = "SELECT conversation.id AS conId, conversation.msg_preview AS conMsgPreview ,conversation.last_msg_time AS conLastMsgTime, conversation.unreadCount AS conUnreadCount, conversation.user_id AS memberId, member.nick_name AS memberNickname,member.avatar_url AS memberAvatarUrl, conversation.pet_id AS petId, pet.avatar_url AS petAvatarUrl FROM conversation LEFT JOIN member ON conversation.user_id = member.id LEFT JOIN pet ON conversation.pet_id = pet.pet_id WHERE hide_flag = 0 AND conversation_type IS ? ORDER BY last_msg_time DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (conversationType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationType);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConId = CursorUtil.getColumnIndexOrThrow(_cursor, "conId");
      final int _cursorIndexOfConMsgPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "conMsgPreview");
      final int _cursorIndexOfConLastMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "conLastMsgTime");
      final int _cursorIndexOfConUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "conUnreadCount");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
      final int _cursorIndexOfMemberNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "memberNickname");
      final int _cursorIndexOfMemberAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "memberAvatarUrl");
      final int _cursorIndexOfPetId = CursorUtil.getColumnIndexOrThrow(_cursor, "petId");
      final int _cursorIndexOfPetAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "petAvatarUrl");
      final List<ConversationInfo> _result = new ArrayList<ConversationInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ConversationInfo _item;
        _item = new ConversationInfo();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfConId);
        _item.setExtra(_tmpId);
        final String _tmpMsg_preview;
        _tmpMsg_preview = _cursor.getString(_cursorIndexOfConMsgPreview);
        _item.setNickname(_tmpMsg_preview);
        final String _tmpLast_msg_time;
        _tmpLast_msg_time = _cursor.getString(_cursorIndexOfConLastMsgTime);
        _item.setTitle(_tmpLast_msg_time);
        final int _tmpUnreadCount;
        _tmpUnreadCount = _cursor.getInt(_cursorIndexOfConUnreadCount);
        _item.setCount(_tmpUnreadCount);
        final String _tmpUser_id;
        _tmpUser_id = _cursor.getString(_cursorIndexOfMemberId);
        _item.setTime(_tmpUser_id);
        final String _tmpNick_name;
        _tmpNick_name = _cursor.getString(_cursorIndexOfMemberNickname);
        _item.setSubtitle(_tmpNick_name);
        final String _tmpAvatar_url;
        _tmpAvatar_url = _cursor.getString(_cursorIndexOfMemberAvatarUrl);
        _item.setStatus(_tmpAvatar_url);
        final int _tmpPet_id;
        _tmpPet_id = _cursor.getInt(_cursorIndexOfPetId);
        _item.setType(_tmpPet_id);
        final String _tmpAvatar_url_1;
        _tmpAvatar_url_1 = _cursor.getString(_cursorIndexOfPetAvatarUrl);
        _item.setAvatar(_tmpAvatar_url_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countUnreadByIds(final String conversationType, final List<String> users) {
    StringBuilder _sb = StringUtil.newStringBuilder();
    // Here the type uses `=`, so a null type matches nothing. An empty list gives `IN ()` and no
    // rows. In both cases `sum()` yields NULL on the single result row.
    _sb.append("select sum(unreadCount) from conversation where unreadCount > 0 and conversation_type = ");
    _sb.append("?");
    _sb.append(" and hide_flag = 0 AND user_id IN (");
    final int _inputSize = users.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    // For example, 2 users give `IN (?,?)` and 3 arguments, with the users bound at positions 2
    // and 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (conversationType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationType);
    }
    _argIndex = 2;
    for (String _item : users) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int updateType(final String conversationType, final List<String> ids) {
    // Sets the type of the listed conversations; the ids are bound one placeholder each.
    StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("update conversation set conversation_type = ? where id IN (");
    StringUtil.appendPlaceholders(_sb, ids.size());
    _sb.append(")");
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sb.toString());
    _stmt.bindString(1, conversationType);
    int _argIndex = 2;
    for (String _item : ids) {
      _stmt.bindString(_argIndex++, _item);
    }
    __db.beginTransaction();
    try {
      final int _rows = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _rows;
    } finally {
      __db.endTransaction();
    }
  }
}
