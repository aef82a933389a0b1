/*
 * Stores and reads rows of the local_data table for LocalDataEntity objects through Room. The
 * constructor prepares one statement holder per write: insert, delete by id, update by id, delete
 * by type, and cleanup. Each write method runs inside a transaction on the shared RoomDatabase, so
 * a failure rolls the batch back. The three query methods bind their arguments, run a cursor and
 * map each row to an entity. Together, status 0 marks rows that getAll skips and cleanup removes.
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

import com.torrato.apm.core.tools.dispatcher.storage.constant.DataType;
import com.torrato.apm.core.tools.dispatcher.storage.db.DataTypeConverter;
import com.torrato.apm.core.tools.dispatcher.storage.entity.LocalDataEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalDataDao_Impl implements LocalDataDao {
  // Converts between the DataType held by an entity and the string stored in the type column. It
  // is used by the insert and update bindings and by every query's row mapping.
  private final DataTypeConverter __dataTypeConverter = new DataTypeConverter();

  // Database that owns the transactions and the connection every method here runs on.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalDataEntity> __insertionAdapterOfLocalDataEntity;

  private final EntityDeletionOrUpdateAdapter<LocalDataEntity> __deletionAdapterOfLocalDataEntity;

  private final EntityDeletionOrUpdateAdapter<LocalDataEntity> __updateAdapterOfLocalDataEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  private final SharedSQLiteStatement __preparedStmtOfCleanup;

  // All adapters and shared statements are created once here and reused for the life of this
  // object. Their SQL is compiled lazily by Room when first acquired.
  public LocalDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;

    // Binds one entity per insert. Because of OR ABORT, a constraint conflict throws. The calling
    // transaction is then never marked successful, and the whole batch is rolled back.
    this.__insertionAdapterOfLocalDataEntity = new EntityInsertionAdapter<LocalDataEntity>(__db) {
      @Override
      public String createQuery() {
        // The id placeholder is wrapped in nullif(?, 0). An entity whose id is still 0 therefore
        // inserts NULL for id instead of the literal 0.
        return "INSERT OR ABORT INTO `local_data` (`record_time`,`type`,`uuid`,`instance_id`,`process`,`properties`,`id`,`status`,`upload_times`) VALUES (?,?,?,?,?,?,nullif(?, 0),?,?)";
      }

      // Parameter positions follow the column order in the INSERT text: 1 record_time through 9
      // upload_times. Reordering either side would store values in the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, LocalDataEntity value) {
        stmt.bindLong(1, value.getRecordTime());
        // A null from the converter is bound as SQL NULL rather than passed to bindString.
        final String _tmp = __dataTypeConverter.toType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // Each nullable string field is bound as NULL when absent, since bindString does not take
        // a null value.
        if (value.getUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUuid());
        }
        if (value.getInstanceId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInstanceId());
        }
        if (value.getProcess() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProcess());
        }
        if (value.getProperties() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProperties());
        }
        // The id, status and upload count are primitive values, so they are bound directly without
        // null checks.
        stmt.bindLong(7, value.getId());
        stmt.bindLong(8, value.getStatus());
        stmt.bindLong(9, value.getUploadTimes());
      }
    };

    // Deletes match on id alone. Other fields of the passed entity do not affect which row is
    // removed.
    this.__deletionAdapterOfLocalDataEntity = new EntityDeletionOrUpdateAdapter<LocalDataEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `local_data` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalDataEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };

    // Updates rewrite every column of the row whose id equals the entity's id. The id parameter is
    // therefore bound twice: once as a new value and once in the WHERE clause.
    this.__updateAdapterOfLocalDataEntity = new EntityDeletionOrUpdateAdapter<LocalDataEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `local_data` SET `record_time` = ?,`type` = ?,`uuid` = ?,`instance_id` = ?,`process` = ?,`properties` = ?,`id` = ?,`status` = ?,`upload_times` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalDataEntity value) {
        stmt.bindLong(1, value.getRecordTime());
        final String _tmp = __dataTypeConverter.toType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUuid());
        }
        if (value.getInstanceId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInstanceId());
        }
        if (value.getProcess() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProcess());
        }
        if (value.getProperties() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProperties());
        }
        stmt.bindLong(7, value.getId());
        stmt.bindLong(8, value.getStatus());
        stmt.bindLong(9, value.getUploadTimes());
        // Position 10 feeds WHERE `id` = ?. An entity whose id matches no row updates nothing and
        // adds 0 to the count.
        stmt.bindLong(10, value.getId());
      }
    };

    // Shared statement reused across calls. The type argument must be the same string form the
    // converter writes into the type column.
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from local_data where type=?";
        return _query;
      }
    };

    // Removes rows with status 0 at any age, plus rows of any status whose record_time is below
    // the bound.
    this.__preparedStmtOfCleanup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from local_data where status=0 or record_time<?";
        return _query;
      }
    };
  }

  // Returns the number of rows actually removed, summed over the list. An empty list returns 0,
  // and ids with no matching row add nothing.
  @Override
  public int delete(List<LocalDataEntity> entitys) {
    // Fails fast if this blocking call is made inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    int _result = 0;
    __db.beginTransaction();
    try {
      _result += __deletionAdapterOfLocalDataEntity.handleMultiple(entitys);
      // Only marking success before endTransaction commits the deletes. An exception from
      // handleMultiple skips this line, so every delete in the batch is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  // Same transactional pattern as delete. The result counts rows changed, so entities whose id is
  // absent from the table are silently skipped.
  @Override
  public int update(List<LocalDataEntity> entitys) {
    __db.assertNotSuspendingTransaction();
    int _result = 0;
    __db.beginTransaction();
    try {
      _result += __updateAdapterOfLocalDataEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  // Inserts all given entities in one transaction. Either all of them are stored, or a failure
  // leaves the table unchanged.
  @Override
  public void insert(LocalDataEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalDataEntity.insert(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows deleted. A null type binds NULL, and type=NULL is never true in
  // SQL, so null deletes nothing and returns 0.
  @Override
  public int deleteByType(String type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    int _argIndex = 1;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    __db.beginTransaction();
    try {
      // Runs inside the transaction so the delete commits as a unit. The statement is released in
      // finally so the next call can reuse it even after an exception.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }

  // Returns up to limit rows whose status is above 0, so rows with status 0 or negative are never
  // included. The query has no ORDER BY, so which rows are returned when more than limit match is
  // not defined. A limit of 0 yields an empty list, and in SQLite a negative LIMIT means no limit.
  @Override
  public List<LocalDataEntity> getAll(int limit) {
    final String _sql = "select * from local_data where status>0 limit ?";
    // Borrows a pooled query object sized for one argument. It is returned to the pool by release
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop. A missing column throws here, before
      // any row is read.
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instance_id");
      final int _cursorIndexOfProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "process");
      final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUploadTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_times");
      final List<LocalDataEntity> _result = new ArrayList<LocalDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalDataEntity _item;
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final DataType _tmpType;
        _tmpType = __dataTypeConverter.fromType(_cursor.getString(_cursorIndexOfType));
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpInstanceId;
        _tmpInstanceId = _cursor.getString(_cursorIndexOfInstanceId);
        final String _tmpProcess;
        _tmpProcess = _cursor.getString(_cursorIndexOfProcess);
        final String _tmpProperties;
        _tmpProperties = _cursor.getString(_cursorIndexOfProperties);
        // The constructor takes only the six data fields. id, status and upload count are applied
        // afterwards through setters, so they reflect the stored row.
        _item = new LocalDataEntity(_tmpRecordTime,_tmpType,_tmpUuid,_tmpInstanceId,_tmpProcess,_tmpProperties);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setUploadTimes(_cursor.getInt(_cursorIndexOfUploadTimes));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to count rows whose type column equals the given string. As in deleteByType, a null
  // type matches no rows and yields an empty list.
  @Override
  public List<LocalDataEntity> get(String type, int count) {
    final String _sql = "select * from local_data where type=? limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instance_id");
      final int _cursorIndexOfProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "process");
      final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUploadTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_times");
      final List<LocalDataEntity> _result = new ArrayList<LocalDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalDataEntity _item;
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final DataType _tmpType;
        _tmpType = __dataTypeConverter.fromType(_cursor.getString(_cursorIndexOfType));
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpInstanceId;
        _tmpInstanceId = _cursor.getString(_cursorIndexOfInstanceId);
        final String _tmpProcess;
        _tmpProcess = _cursor.getString(_cursorIndexOfProcess);
        final String _tmpProperties;
        _tmpProperties = _cursor.getString(_cursorIndexOfProperties);
        _item = new LocalDataEntity(_tmpRecordTime,_tmpType,_tmpUuid,_tmpInstanceId,_tmpProcess,_tmpProperties);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setUploadTimes(_cursor.getInt(_cursorIndexOfUploadTimes));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to count rows with exactly the given status. For example, status 0 finds the rows
  // that getAll skips and cleanup deletes.
  @Override
  public List<LocalDataEntity> getByStatus(int status, int count) {
    final String _sql = "select * from local_data where status=? limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instance_id");
      final int _cursorIndexOfProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "process");
      final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUploadTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_times");
      final List<LocalDataEntity> _result = new ArrayList<LocalDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalDataEntity _item;
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final DataType _tmpType;
        _tmpType = __dataTypeConverter.fromType(_cursor.getString(_cursorIndexOfType));
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpInstanceId;
        _tmpInstanceId = _cursor.getString(_cursorIndexOfInstanceId);
        final String _tmpProcess;
        _tmpProcess = _cursor.getString(_cursorIndexOfProcess);
        final String _tmpProperties;
        _tmpProperties = _cursor.getString(_cursorIndexOfProperties);
        _item = new LocalDataEntity(_tmpRecordTime,_tmpType,_tmpUuid,_tmpInstanceId,_tmpProcess,_tmpProperties);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setUploadTimes(_cursor.getInt(_cursorIndexOfUploadTimes));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the number of rows deleted. For example, with expireTime 1000, a row with status 2 and
  // record_time 999 is removed, a row with status 2 and record_time 1000 is kept, and any row with
  // status 0 is removed regardless of time.
  @Override
  public int cleanup(long expireTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanup.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, expireTime);
    __db.beginTransaction();
    try {
      // The delete is committed only after setTransactionSuccessful. The shared statement is
      // released in finally, after the transaction ends.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfCleanup.release(_stmt);
    }
  }
}
