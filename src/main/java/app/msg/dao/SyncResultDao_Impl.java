/*
 * Implements a DAO for the pet table that batch-inserts or replaces MessagePetBean lists, looks up
 * one pet by pet_id, and updates avatar_url and name for one pet. The insertion adapter and the
 * shared update statement are built once in the constructor and reused across calls. Each write
 * runs in its own transaction. Every read or update releases its pooled statement in a finally
 * block, so later calls can reuse it even after an exception.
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

import com.cydanix.msg.msg_common.msg.bean.MessagePetBean;

import java.util.List;

public final class SyncResultDao_Impl implements MessagePetDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<MessagePetBean> petInsertAdapter;

  public final SharedSQLiteStatement updateAvatarStatement;
  public SyncResultDao_Impl(RoomDatabase database) {
    this.database = database;
    this.petInsertAdapter = new EntityInsertionAdapter<MessagePetBean>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a list entry whose pet_id already exists overwrites that row rather
        // than aborting the batch.
        return "INSERT OR REPLACE INTO `pet` (`pet_id`,`name`,`type`,`avatar_url`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MessagePetBean value) {
        // pet_id is bound as a primitive long, while name, type and avatar_url may be null and are
        // then stored as SQL NULL.
        statement.bindLong(1, value.getPet_id());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getType());
        }
        if (value.getAvatar_url() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getAvatar_url());
        }
      }
    };
    // SharedSQLiteStatement compiles this update once and lends it out through acquire and
    // release, so every acquire must be matched by a release.
    this.updateAvatarStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "update pet set avatar_url = ?, name = ? where pet_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertMessagePets(List<MessagePetBean> pets) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole list is written inside one transaction, so an exception on any element rolls
      // back the ones already inserted; an empty list simply commits nothing.
      petInsertAdapter.insert(pets);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public MessagePetBean queryMessagePet(int pet_Id) {
    final String _sql = "select * from pet where pet_id=?";
    // The 1 is the number of bind arguments the pooled query must hold, matching the single
    // placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pet_Id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfPetId = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
      final MessagePetBean _result;
      if (_cursor.moveToFirst()) {
        _result = new MessagePetBean();
        _result.setPet_id(_cursor.getInt(_cursorIndexOfPetId));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        // isNull is checked first because getInt returns a primitive and cannot represent NULL,
        // while the bean's type field can hold null.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.setType(null);
        } else {
          _result.setType(_cursor.getInt(_cursorIndexOfType));
        }
        _result.setAvatar_url(_cursor.getString(_cursorIndexOfAvatarUrl));
      } else {
        // No row with this pet_id yields null, so callers must handle a missing pet.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateMessagePet(int pet_id, String avatar_url, String name) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateAvatarStatement.acquire();
    // Arguments are bound in the placeholder order of the shared query: avatar_url at 1, name at
    // 2, pet_id at 3.
    int _argIndex = 1;
    if (avatar_url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, avatar_url);
    }
    _argIndex = 2;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, pet_id);
    // If no row has this pet_id, the update changes nothing and still commits, and the
    // affected-row count returned by executeUpdateDelete is discarded.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Releasing the statement in finally returns it to the shared slot even when execution
      // throws.
      updateAvatarStatement.release(_stmt);
    }
  }
}
