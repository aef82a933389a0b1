/*
 * Opens, creates, checks and empties the SQLite store behind APMDatabase, which holds fourteen
 * record tables plus a one-row table that stamps the schema's identity hash. createOpenHelper
 * wraps a RoomOpenHelper.Delegate in the platform open-helper factory. The helper then calls the
 * delegate's createAllTables, dropAllTables, onOpen and onValidateSchema as the file is created,
 * reset, opened or migrated. Table names appear in four places that must stay in step: the CREATE
 * and DROP statements, the per-table validation blocks, the invalidation tracker list and the
 * DELETE list in clearAllTables. Each DAO accessor builds its implementation lazily once per
 * database instance and hands it this object.
 */
package com.torrato.apm.core.tools.dispatcher.storage.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.torrato.apm.core.tools.dispatcher.storage.db.dao.ActionDao;
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.ActionDao_Impl;
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.BlockDao;
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.BlockDao_Impl;
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.DBDao;
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.DBDao_Impl;
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.EventDao;
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.EventDao_Impl;
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.FpsDao;
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.FpsDao_Impl;
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.FunctionDao;
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.FunctionDao_Impl;
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.InflateDao;
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.InflateDao_Impl;
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.LocalDataDao;
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.LocalDataDao_Impl;
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.OkHttp2Dao;
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.OkHttp2Dao_Impl;
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.OkHttp3Dao;
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.OkHttp3Dao_Impl;
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.OkHttpDao;
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.OkHttpDao_Impl;
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.RenderDao;
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.RenderDao_Impl;
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.Startup2Dao;
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.Startup2Dao_Impl;
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.StartupDao;
import com.torrato.apm.core.tools.dispatcher.storage.db.dao.StartupDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database for the fourteen monitoring tables; every DAO it returns is bound to this
 * instance, so all of them share one open helper, one invalidation tracker and one transaction
 * state.
 */
public final class APMDatabase_Impl extends APMDatabase {
    /**
     * Each DAO field starts null and is set at most once by its accessor below; volatile makes the
     * unlocked first read in double-checked locking see a fully built object instead of a partly
     * published one.
     */
    private volatile ActionDao _actionDao;

    private volatile BlockDao _blockDao;

    private volatile DBDao _dBDao;

    private volatile EventDao _eventDao;

    private volatile FpsDao _fpsDao;

    private volatile FunctionDao _functionDao;

    private volatile InflateDao _inflateDao;

    /**
     * Backs localDataDao(), the DAO for the snake_case local_data table, the only table whose
     * columns are not in camelCase.
     */
    private volatile LocalDataDao _localDataDao;

    private volatile OkHttp2Dao _okHttp2Dao;

    private volatile OkHttp3Dao _okHttp3Dao;

    private volatile OkHttpDao _okHttpDao;

    private volatile RenderDao _renderDao;

    private volatile Startup2Dao _startup2Dao;

    /**
     * Last of the fourteen cached DAOs; startupDao() fills this one, while startupDao2() fills
     * _startup2Dao.
     */
    private volatile StartupDao _startupDao;

    /**
     * Builds the open helper Room uses for every connection; the delegate below supplies schema
     * creation, reset, open hooks and validation, and the two hash strings let the helper detect a
     * file written by a different schema.
     */
    @NonNull
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(
            @NonNull final DatabaseConfiguration configuration) {
        // The 7 passed to the Delegate is the schema version the helper compares with the file's
        // stored version to decide between create, upgrade or plain open; changing any table here
        // without raising it (and adding a migration) leaves old files failing validation.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
                // Every record table except function ends with a nullable exJson TEXT column, and
                // every one has an AUTOINCREMENT integer id, so ids keep growing and are never
                // reused, even after rows are deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `fps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `fps` INTEGER NOT NULL, `duration` REAL NOT NULL, `stackInfo` TEXT, `currentActivityName` TEXT, `currentFragmentName` TEXT, `exJson` TEXT)");
                // Nine columns; the NOT NULL flags here must match the notNull arguments in the
                // okhttp validation block or opening fails with a schema mismatch.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `okhttp` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `url` TEXT, `requestSize` INTEGER NOT NULL, `responseSize` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `costTime` INTEGER NOT NULL, `requestCode` INTEGER NOT NULL, `exJson` TEXT)");
                // Sixteen columns; unlike okhttp, hostName and ipList are TEXT NOT NULL, so
                // inserts through the okhttp2 DAO must supply non-null values for both or SQLite
                // rejects the row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `okhttp2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `url` TEXT, `requestSize` INTEGER NOT NULL, `responseSize` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `costTime` INTEGER NOT NULL, `requestCode` INTEGER NOT NULL, `method` TEXT, `hostName` TEXT NOT NULL, `ipList` TEXT NOT NULL, `dnsCost` INTEGER NOT NULL, `tcpCost` INTEGER NOT NULL, `tlsCost` INTEGER NOT NULL, `firstPackageCost` INTEGER NOT NULL, `exJson` TEXT)");
                // Twenty columns, mostly NOT NULL INTEGER timestamps named by phase (startAt
                // through endAt); url and method are the only nullable text columns besides
                // exJson.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `okhttp3` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `url` TEXT, `method` TEXT, `requestSize` INTEGER NOT NULL, `responseSize` INTEGER NOT NULL, `requestCode` INTEGER NOT NULL, `hostName` TEXT NOT NULL, `ipList` TEXT NOT NULL, `startAt` INTEGER NOT NULL, `dnsStartAt` INTEGER NOT NULL, `dnsEndAt` INTEGER NOT NULL, `tcpStartAt` INTEGER NOT NULL, `tcpEndAt` INTEGER NOT NULL, `tlsStartAt` INTEGER NOT NULL, `tlsEndAt` INTEGER NOT NULL, `firstPackageStartAt` INTEGER NOT NULL, `firstPackageEndAt` INTEGER NOT NULL, `endAt` INTEGER NOT NULL, `exJson` TEXT)");
                // The only table with DEFAULT clauses: checkInterval and checkTimes default to 0,
                // and reason, anrInfo and msgId default to NULL, so an insert that omits them
                // still satisfies NOT NULL; validation expects these same defaults as the strings
                // "0" and "NULL".
                _db.execSQL("CREATE TABLE IF NOT EXISTS `block` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `blockCost` INTEGER NOT NULL, `checkInterval` INTEGER NOT NULL DEFAULT 0, `checkTimes` INTEGER NOT NULL DEFAULT 0, `reason` TEXT DEFAULT NULL, `stackInfo` TEXT, `anrInfo` TEXT DEFAULT NULL, `msgId` TEXT DEFAULT NULL, `currentActivityName` TEXT, `currentFragmentName` TEXT, `exJson` TEXT)");
                // Seven columns; entryMap and exJson are nullable TEXT, the rest NOT NULL
                // integers.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `startup` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `startAt` INTEGER NOT NULL, `costTime` INTEGER NOT NULL, `startType` INTEGER NOT NULL, `entryMap` TEXT, `exJson` TEXT)");
                // Thirteen columns; eight NOT NULL INTEGER timestamps, with functionMap,
                // firstShownActivity and exJson as nullable TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `startup2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `startType` INTEGER NOT NULL, `functionMap` TEXT, `firstShownActivity` TEXT, `applicationStartAt` INTEGER NOT NULL, `applicationOnCreateStartAt` INTEGER NOT NULL, `applicationOnCreateEndAt` INTEGER NOT NULL, `applicationEndAt` INTEGER NOT NULL, `launchActivityStartAt` INTEGER NOT NULL, `launchActivityRenderStartAt` INTEGER NOT NULL, `firstScreenAt` INTEGER NOT NULL, `exJson` TEXT)");
                // isFirstRender is stored as INTEGER NOT NULL, as SQLite has no boolean type.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `render` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `activityName` TEXT, `loadCost` INTEGER NOT NULL, `renderCost` INTEGER NOT NULL, `isFirstRender` INTEGER NOT NULL, `exJson` TEXT)");
                // Same shape as render, with pageName and pageType as nullable TEXT and
                // isFirstInflate as a NOT NULL INTEGER flag.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `inflate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `pageName` TEXT, `pageType` TEXT, `inflateCost` INTEGER NOT NULL, `isFirstInflate` INTEGER NOT NULL, `exJson` TEXT)");
                // Six columns, with the three action fields all nullable TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `action` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `actionType` TEXT, `actionName` TEXT, `actionValue` TEXT, `exJson` TEXT)");
                // Five columns and, unlike every other record table, no exJson column; its
                // validation block likewise lists only five.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `function` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `clsName` TEXT, `funcName` TEXT, `cost` INTEGER NOT NULL)");
                // costTime is REAL here while the okhttp tables store costTime as INTEGER, so the
                // two must not be merged under one column type.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `db` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `dbName` TEXT, `version` INTEGER NOT NULL, `tableName` TEXT, `sql` TEXT, `parameters` TEXT, `costTime` REAL NOT NULL, `resultCount` INTEGER NOT NULL, `stackInfo` TEXT, `exJson` TEXT)");
                // Smallest record table: just id, recordTime, a nullable event text and exJson.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `event` TEXT, `exJson` TEXT)");
                // Every column here is NOT NULL, column names are snake_case, and id sits seventh
                // rather than first; column order does not matter to validation because columns
                // are compared by name.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `local_data` (`record_time` INTEGER NOT NULL, `type` TEXT NOT NULL, `uuid` TEXT NOT NULL, `instance_id` TEXT NOT NULL, `process` TEXT NOT NULL, `properties` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` INTEGER NOT NULL, `upload_times` INTEGER NOT NULL)");
                // Holds the schema identity hash the helper checks on later opens; it is not in
                // dropAllTables, the invalidation tracker or clearAllTables, so it survives resets
                // and is never cleared with the data.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed key 42 keeps exactly one hash row: a second
                // createAllTables after a reset overwrites the row rather than adding another; the
                // string must equal the first hash passed to RoomOpenHelper below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ce102d11f3436b911a377d696156148c')");
            }

            // Drops all fourteen record tables, then tells each registered callback a destructive
            // reset happened; room_master_table is left in place.
            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
                // IF EXISTS lets the drops run against a file where some tables were never
                // created, without throwing partway and leaving the rest behind.
                _db.execSQL("DROP TABLE IF EXISTS `fps`");
                _db.execSQL("DROP TABLE IF EXISTS `okhttp`");
                _db.execSQL("DROP TABLE IF EXISTS `okhttp2`");
                _db.execSQL("DROP TABLE IF EXISTS `okhttp3`");
                _db.execSQL("DROP TABLE IF EXISTS `block`");
                _db.execSQL("DROP TABLE IF EXISTS `startup`");
                _db.execSQL("DROP TABLE IF EXISTS `startup2`");
                _db.execSQL("DROP TABLE IF EXISTS `render`");
                _db.execSQL("DROP TABLE IF EXISTS `inflate`");
                _db.execSQL("DROP TABLE IF EXISTS `action`");
                _db.execSQL("DROP TABLE IF EXISTS `function`");
                _db.execSQL("DROP TABLE IF EXISTS `db`");
                _db.execSQL("DROP TABLE IF EXISTS `event`");
                _db.execSQL("DROP TABLE IF EXISTS `local_data`");
                // mCallbacks is null when no callbacks were registered, so the guard avoids a
                // NullPointerException; the indexed loop walks the list in registration order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Only forwards creation to registered callbacks; the tables themselves are made
            // earlier in createAllTables, so callbacks here already see the full schema.
            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open after creation or migration has finished.
            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
                // Stores the live connection on the database object before anything else, so the
                // tracker setup and any callback that goes through this database already reach
                // this connection.
                mDatabase = _db;
                // Sets up change tracking on this connection before callbacks run, so writes a
                // callback makes can already be seen by observers of the fourteen tables.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Removes full-text-search content sync triggers through DBUtil ahead of migration
            // steps; none of the fourteen tables created here is an FTS table.
            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // No work follows migration; the delegate adds nothing after migration steps for this
            // schema.
            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
            }

            // Checks each table in turn against what the entities expect and returns on the first
            // mismatch, so a failing fps table hides any later problems; a success result is
            // returned only after all fourteen match.
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    @NonNull final SupportSQLiteDatabase _db) {
                // The map capacity equals the column count (8 for fps); keys are column names, so
                // lookups and comparison go by name, not by position.
                final HashMap<String, TableInfo.Column> _columnsFps = new HashMap<String, TableInfo.Column>(8);
                // TableInfo.Column arguments run name, type, notNull, primary-key position,
                // default; id is the sole key column, at position 1, and every other column has
                // position 0.
                _columnsFps.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFps.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, 1));
                _columnsFps.put("fps", new TableInfo.Column("fps", "INTEGER", true, 0, null, 1));
                _columnsFps.put("duration", new TableInfo.Column("duration", "REAL", true, 0, null, 1));
                // Nullable TEXT columns pass false for notNull, matching the absence of NOT NULL
                // in the CREATE statement for fps.
                _columnsFps.put("stackInfo", new TableInfo.Column("stackInfo", "TEXT", false, 0, null, 1));
                _columnsFps.put("currentActivityName", new TableInfo.Column("currentActivityName", "TEXT", false, 0, null, 1));
                _columnsFps.put("currentFragmentName", new TableInfo.Column("currentFragmentName", "TEXT", false, 0, null, 1));
                _columnsFps.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, 1));
                // No table in this schema has foreign keys or indices, so both sets are empty;
                // adding an index to an entity without listing it here would make validation fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysFps = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFps = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFps = new TableInfo("fps", _columnsFps, _foreignKeysFps, _indicesFps);
                // Reads the live shape of the table from the open file; a table that does not
                // exist comes back with no columns, so it also fails the comparison below.
                final TableInfo _existingFps = TableInfo.read(_db, "fps");
                // Equality compares table name, the column map, foreign keys and indices, so a
                // change of type, nullability, key position or default in any one column is enough
                // to fail.
                if (!_infoFps.equals(_existingFps)) {
                    // The failure message names the table and its entity class and prints the
                    // expected and found layouts one after the other, which is the quickest way to
                    // see which column differs.
                    return new RoomOpenHelper.ValidationResult(false, "fps(com.torrato.apm.core.tools.dispatcher.storage.entity.FpsEntity).\n"
                            + " Expected:\n" + _infoFps + "\n"
                            + " Found:\n" + _existingFps);
                }
                // okhttp expects 9 columns: id, recordTime, url, the two sizes, startTime,
                // costTime, requestCode and exJson; only url and exJson are nullable.
                final HashMap<String, TableInfo.Column> _columnsOkhttp = new HashMap<String, TableInfo.Column>(9);
                _columnsOkhttp.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsOkhttp.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, 1));
                _columnsOkhttp.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsOkhttp.put("requestSize", new TableInfo.Column("requestSize", "INTEGER", true, 0, null, 1));
                _columnsOkhttp.put("responseSize", new TableInfo.Column("responseSize", "INTEGER", true, 0, null, 1));
                _columnsOkhttp.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
                _columnsOkhttp.put("costTime", new TableInfo.Column("costTime", "INTEGER", true, 0, null, 1));
                _columnsOkhttp.put("requestCode", new TableInfo.Column("requestCode", "INTEGER", true, 0, null, 1));
                _columnsOkhttp.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOkhttp = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOkhttp = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOkhttp = new TableInfo("okhttp", _columnsOkhttp, _foreignKeysOkhttp, _indicesOkhttp);
                final TableInfo _existingOkhttp = TableInfo.read(_db, "okhttp");
                if (!_infoOkhttp.equals(_existingOkhttp)) {
                    return new RoomOpenHelper.ValidationResult(false, "okhttp(com.torrato.apm.core.tools.dispatcher.storage.entity.OkHttpEntity).\n"
                            + " Expected:\n" + _infoOkhttp + "\n"
                            + " Found:\n" + _existingOkhttp);
                }
                // okhttp2 expects 16 columns; compared with okhttp it adds method, hostName,
                // ipList and four cost columns, and hostName and ipList must be notNull true to
                // match their TEXT NOT NULL declarations.
                final HashMap<String, TableInfo.Column> _columnsOkhttp2 = new HashMap<String, TableInfo.Column>(16);
                _columnsOkhttp2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsOkhttp2.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, 1));
                _columnsOkhttp2.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsOkhttp2.put("requestSize", new TableInfo.Column("requestSize", "INTEGER", true, 0, null, 1));
                _columnsOkhttp2.put("responseSize", new TableInfo.Column("responseSize", "INTEGER", true, 0, null, 1));
                _columnsOkhttp2.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
                _columnsOkhttp2.put("costTime", new TableInfo.Column("costTime", "INTEGER", true, 0, null, 1));
                _columnsOkhttp2.put("requestCode", new TableInfo.Column("requestCode", "INTEGER", true, 0, null, 1));
                _columnsOkhttp2.put("method", new TableInfo.Column("method", "TEXT", false, 0, null, 1));
                _columnsOkhttp2.put("hostName", new TableInfo.Column("hostName", "TEXT", true, 0, null, 1));
                _columnsOkhttp2.put("ipList", new TableInfo.Column("ipList", "TEXT", true, 0, null, 1));
                _columnsOkhttp2.put("dnsCost", new TableInfo.Column("dnsCost", "INTEGER", true, 0, null, 1));
                _columnsOkhttp2.put("tcpCost", new TableInfo.Column("tcpCost", "INTEGER", true, 0, null, 1));
                _columnsOkhttp2.put("tlsCost", new TableInfo.Column("tlsCost", "INTEGER", true, 0, null, 1));
                _columnsOkhttp2.put("firstPackageCost", new TableInfo.Column("firstPackageCost", "INTEGER", true, 0, null, 1));
                _columnsOkhttp2.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOkhttp2 = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOkhttp2 = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOkhttp2 = new TableInfo("okhttp2", _columnsOkhttp2, _foreignKeysOkhttp2, _indicesOkhttp2);
                final TableInfo _existingOkhttp2 = TableInfo.read(_db, "okhttp2");
                if (!_infoOkhttp2.equals(_existingOkhttp2)) {
                    return new RoomOpenHelper.ValidationResult(false, "okhttp2(com.torrato.apm.core.tools.dispatcher.storage.entity.OkHttpEntity2).\n"
                            + " Expected:\n" + _infoOkhttp2 + "\n"
                            + " Found:\n" + _existingOkhttp2);
                }
                // okhttp3 expects 20 columns: id, recordTime, url, method, the two sizes,
                // requestCode, hostName, ipList, the ten phase timestamps from startAt to endAt,
                // and exJson.
                final HashMap<String, TableInfo.Column> _columnsOkhttp3 = new HashMap<String, TableInfo.Column>(20);
                _columnsOkhttp3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsOkhttp3.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, 1));
                _columnsOkhttp3.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsOkhttp3.put("method", new TableInfo.Column("method", "TEXT", false, 0, null, 1));
                _columnsOkhttp3.put("requestSize", new TableInfo.Column("requestSize", "INTEGER", true, 0, null, 1));
                _columnsOkhttp3.put("responseSize", new TableInfo.Column("responseSize", "INTEGER", true, 0, null, 1));
                _columnsOkhttp3.put("requestCode", new TableInfo.Column("requestCode", "INTEGER", true, 0, null, 1));
                _columnsOkhttp3.put("hostName", new TableInfo.Column("hostName", "TEXT", true, 0, null, 1));
                _columnsOkhttp3.put("ipList", new TableInfo.Column("ipList", "TEXT", true, 0, null, 1));
                _columnsOkhttp3.put("startAt", new TableInfo.Column("startAt", "INTEGER", true, 0, null, 1));
                _columnsOkhttp3.put("dnsStartAt", new TableInfo.Column("dnsStartAt", "INTEGER", true, 0, null, 1));
                _columnsOkhttp3.put("dnsEndAt", new TableInfo.Column("dnsEndAt", "INTEGER", true, 0, null, 1));
                _columnsOkhttp3.put("tcpStartAt", new TableInfo.Column("tcpStartAt", "INTEGER", true, 0, null, 1));
                _columnsOkhttp3.put("tcpEndAt", new TableInfo.Column("tcpEndAt", "INTEGER", true, 0, null, 1));
                _columnsOkhttp3.put("tlsStartAt", new TableInfo.Column("tlsStartAt", "INTEGER", true, 0, null, 1));
                _columnsOkhttp3.put("tlsEndAt", new TableInfo.Column("tlsEndAt", "INTEGER", true, 0, null, 1));
                _columnsOkhttp3.put("firstPackageStartAt", new TableInfo.Column("firstPackageStartAt", "INTEGER", true, 0, null, 1));
                _columnsOkhttp3.put("firstPackageEndAt", new TableInfo.Column("firstPackageEndAt", "INTEGER", true, 0, null, 1));
                _columnsOkhttp3.put("endAt", new TableInfo.Column("endAt", "INTEGER", true, 0, null, 1));
                _columnsOkhttp3.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOkhttp3 = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOkhttp3 = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOkhttp3 = new TableInfo("okhttp3", _columnsOkhttp3, _foreignKeysOkhttp3, _indicesOkhttp3);
                final TableInfo _existingOkhttp3 = TableInfo.read(_db, "okhttp3");
                if (!_infoOkhttp3.equals(_existingOkhttp3)) {
                    return new RoomOpenHelper.ValidationResult(false, "okhttp3(com.torrato.apm.core.tools.dispatcher.storage.entity.OkHttpEntity3).\n"
                            + " Expected:\n" + _infoOkhttp3 + "\n"
                            + " Found:\n" + _existingOkhttp3);
                }
                // block expects 12 columns and is the one table whose validation checks default
                // values as well as types and nullability.
                final HashMap<String, TableInfo.Column> _columnsBlock = new HashMap<String, TableInfo.Column>(12);
                _columnsBlock.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsBlock.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, 1));
                _columnsBlock.put("blockCost", new TableInfo.Column("blockCost", "INTEGER", true, 0, null, 1));
                // The default is passed as the string "0", exactly as written after DEFAULT in the
                // CREATE statement; dropping the DEFAULT from the SQL while keeping this string,
                // or the reverse, fails validation.
                _columnsBlock.put("checkInterval", new TableInfo.Column("checkInterval", "INTEGER", true, 0, "0", 1));
                _columnsBlock.put("checkTimes", new TableInfo.Column("checkTimes", "INTEGER", true, 0, "0", 1));
                // The default here is the literal text "NULL", mirroring DEFAULT NULL in the
                // CREATE statement, and is distinct from the Java null used for columns that
                // declare no default at all.
                _columnsBlock.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, "NULL", 1));
                _columnsBlock.put("stackInfo", new TableInfo.Column("stackInfo", "TEXT", false, 0, null, 1));
                _columnsBlock.put("anrInfo", new TableInfo.Column("anrInfo", "TEXT", false, 0, "NULL", 1));
                _columnsBlock.put("msgId", new TableInfo.Column("msgId", "TEXT", false, 0, "NULL", 1));
                _columnsBlock.put("currentActivityName", new TableInfo.Column("currentActivityName", "TEXT", false, 0, null, 1));
                _columnsBlock.put("currentFragmentName", new TableInfo.Column("currentFragmentName", "TEXT", false, 0, null, 1));
                _columnsBlock.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBlock = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBlock = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBlock = new TableInfo("block", _columnsBlock, _foreignKeysBlock, _indicesBlock);
                final TableInfo _existingBlock = TableInfo.read(_db, "block");
                if (!_infoBlock.equals(_existingBlock)) {
                    return new RoomOpenHelper.ValidationResult(false, "block(com.torrato.apm.core.tools.dispatcher.storage.entity.BlockEntity).\n"
                            + " Expected:\n" + _infoBlock + "\n"
                            + " Found:\n" + _existingBlock);
                }
                // startup expects 7 columns, with startType stored as an INTEGER NOT NULL and
                // entryMap as nullable text.
                final HashMap<String, TableInfo.Column> _columnsStartup = new HashMap<String, TableInfo.Column>(7);
                _columnsStartup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsStartup.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, 1));
                _columnsStartup.put("startAt", new TableInfo.Column("startAt", "INTEGER", true, 0, null, 1));
                _columnsStartup.put("costTime", new TableInfo.Column("costTime", "INTEGER", true, 0, null, 1));
                _columnsStartup.put("startType", new TableInfo.Column("startType", "INTEGER", true, 0, null, 1));
                _columnsStartup.put("entryMap", new TableInfo.Column("entryMap", "TEXT", false, 0, null, 1));
                _columnsStartup.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStartup = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStartup = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStartup = new TableInfo("startup", _columnsStartup, _foreignKeysStartup, _indicesStartup);
                final TableInfo _existingStartup = TableInfo.read(_db, "startup");
                if (!_infoStartup.equals(_existingStartup)) {
                    return new RoomOpenHelper.ValidationResult(false, "startup(com.torrato.apm.core.tools.dispatcher.storage.entity.StartupEntity).\n"
                            + " Expected:\n" + _infoStartup + "\n"
                            + " Found:\n" + _existingStartup);
                }
                // startup2 expects 13 columns; each of the eight timestamp columns must be INTEGER
                // with notNull true, while functionMap and firstShownActivity stay nullable.
                final HashMap<String, TableInfo.Column> _columnsStartup2 = new HashMap<String, TableInfo.Column>(13);
                _columnsStartup2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsStartup2.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, 1));
                _columnsStartup2.put("startType", new TableInfo.Column("startType", "INTEGER", true, 0, null, 1));
                _columnsStartup2.put("functionMap", new TableInfo.Column("functionMap", "TEXT", false, 0, null, 1));
                _columnsStartup2.put("firstShownActivity", new TableInfo.Column("firstShownActivity", "TEXT", false, 0, null, 1));
                _columnsStartup2.put("applicationStartAt", new TableInfo.Column("applicationStartAt", "INTEGER", true, 0, null, 1));
                _columnsStartup2.put("applicationOnCreateStartAt", new TableInfo.Column("applicationOnCreateStartAt", "INTEGER", true, 0, null, 1));
                _columnsStartup2.put("applicationOnCreateEndAt", new TableInfo.Column("applicationOnCreateEndAt", "INTEGER", true, 0, null, 1));
                _columnsStartup2.put("applicationEndAt", new TableInfo.Column("applicationEndAt", "INTEGER", true, 0, null, 1));
                _columnsStartup2.put("launchActivityStartAt", new TableInfo.Column("launchActivityStartAt", "INTEGER", true, 0, null, 1));
                _columnsStartup2.put("launchActivityRenderStartAt", new TableInfo.Column("launchActivityRenderStartAt", "INTEGER", true, 0, null, 1));
                _columnsStartup2.put("firstScreenAt", new TableInfo.Column("firstScreenAt", "INTEGER", true, 0, null, 1));
                _columnsStartup2.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStartup2 = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStartup2 = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStartup2 = new TableInfo("startup2", _columnsStartup2, _foreignKeysStartup2, _indicesStartup2);
                final TableInfo _existingStartup2 = TableInfo.read(_db, "startup2");
                if (!_infoStartup2.equals(_existingStartup2)) {
                    return new RoomOpenHelper.ValidationResult(false, "startup2(com.torrato.apm.core.tools.dispatcher.storage.entity.StartupEntity2).\n"
                            + " Expected:\n" + _infoStartup2 + "\n"
                            + " Found:\n" + _existingStartup2);
                }
                // render expects 7 columns; isFirstRender is checked as an INTEGER with notNull
                // true.
                final HashMap<String, TableInfo.Column> _columnsRender = new HashMap<String, TableInfo.Column>(7);
                _columnsRender.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsRender.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, 1));
                _columnsRender.put("activityName", new TableInfo.Column("activityName", "TEXT", false, 0, null, 1));
                _columnsRender.put("loadCost", new TableInfo.Column("loadCost", "INTEGER", true, 0, null, 1));
                _columnsRender.put("renderCost", new TableInfo.Column("renderCost", "INTEGER", true, 0, null, 1));
                _columnsRender.put("isFirstRender", new TableInfo.Column("isFirstRender", "INTEGER", true, 0, null, 1));
                _columnsRender.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRender = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRender = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRender = new TableInfo("render", _columnsRender, _foreignKeysRender, _indicesRender);
                final TableInfo _existingRender = TableInfo.read(_db, "render");
                if (!_infoRender.equals(_existingRender)) {
                    return new RoomOpenHelper.ValidationResult(false, "render(com.torrato.apm.core.tools.dispatcher.storage.entity.RenderEntity).\n"
                            + " Expected:\n" + _infoRender + "\n"
                            + " Found:\n" + _existingRender);
                }
                // inflate expects 7 columns, mirroring render's layout with pageName and pageType
                // in place of activityName.
                final HashMap<String, TableInfo.Column> _columnsInflate = new HashMap<String, TableInfo.Column>(7);
                _columnsInflate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsInflate.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, 1));
                _columnsInflate.put("pageName", new TableInfo.Column("pageName", "TEXT", false, 0, null, 1));
                _columnsInflate.put("pageType", new TableInfo.Column("pageType", "TEXT", false, 0, null, 1));
                _columnsInflate.put("inflateCost", new TableInfo.Column("inflateCost", "INTEGER", true, 0, null, 1));
                _columnsInflate.put("isFirstInflate", new TableInfo.Column("isFirstInflate", "INTEGER", true, 0, null, 1));
                _columnsInflate.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInflate = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInflate = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInflate = new TableInfo("inflate", _columnsInflate, _foreignKeysInflate, _indicesInflate);
                final TableInfo _existingInflate = TableInfo.read(_db, "inflate");
                if (!_infoInflate.equals(_existingInflate)) {
                    return new RoomOpenHelper.ValidationResult(false, "inflate(com.torrato.apm.core.tools.dispatcher.storage.entity.InflateEntity).\n"
                            + " Expected:\n" + _infoInflate + "\n"
                            + " Found:\n" + _existingInflate);
                }
                // action expects 6 columns, three of them the nullable action text fields.
                final HashMap<String, TableInfo.Column> _columnsAction = new HashMap<String, TableInfo.Column>(6);
                _columnsAction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsAction.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, 1));
                _columnsAction.put("actionType", new TableInfo.Column("actionType", "TEXT", false, 0, null, 1));
                _columnsAction.put("actionName", new TableInfo.Column("actionName", "TEXT", false, 0, null, 1));
                _columnsAction.put("actionValue", new TableInfo.Column("actionValue", "TEXT", false, 0, null, 1));
                _columnsAction.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAction = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAction = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAction = new TableInfo("action", _columnsAction, _foreignKeysAction, _indicesAction);
                final TableInfo _existingAction = TableInfo.read(_db, "action");
                if (!_infoAction.equals(_existingAction)) {
                    return new RoomOpenHelper.ValidationResult(false, "action(com.torrato.apm.core.tools.dispatcher.storage.entity.ActionEntity).\n"
                            + " Expected:\n" + _infoAction + "\n"
                            + " Found:\n" + _existingAction);
                }
                // function expects just 5 columns with no exJson, so the map capacity is 5 rather
                // than the usual count that includes it.
                final HashMap<String, TableInfo.Column> _columnsFunction = new HashMap<String, TableInfo.Column>(5);
                _columnsFunction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFunction.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, 1));
                _columnsFunction.put("clsName", new TableInfo.Column("clsName", "TEXT", false, 0, null, 1));
                _columnsFunction.put("funcName", new TableInfo.Column("funcName", "TEXT", false, 0, null, 1));
                _columnsFunction.put("cost", new TableInfo.Column("cost", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFunction = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFunction = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFunction = new TableInfo("function", _columnsFunction, _foreignKeysFunction, _indicesFunction);
                final TableInfo _existingFunction = TableInfo.read(_db, "function");
                if (!_infoFunction.equals(_existingFunction)) {
                    return new RoomOpenHelper.ValidationResult(false, "function(com.torrato.apm.core.tools.dispatcher.storage.entity.FunctionEntity).\n"
                            + " Expected:\n" + _infoFunction + "\n"
                            + " Found:\n" + _existingFunction);
                }
                // db expects 11 columns; costTime must read back as REAL here, whereas the same
                // name is INTEGER in the okhttp and startup tables.
                final HashMap<String, TableInfo.Column> _columnsDb = new HashMap<String, TableInfo.Column>(11);
                _columnsDb.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDb.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, 1));
                _columnsDb.put("dbName", new TableInfo.Column("dbName", "TEXT", false, 0, null, 1));
                _columnsDb.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                _columnsDb.put("tableName", new TableInfo.Column("tableName", "TEXT", false, 0, null, 1));
                _columnsDb.put("sql", new TableInfo.Column("sql", "TEXT", false, 0, null, 1));
                _columnsDb.put("parameters", new TableInfo.Column("parameters", "TEXT", false, 0, null, 1));
                // The notNull flag is true for this REAL column, so a stored NULL is impossible
                // and the entity field cannot be read as absent.
                _columnsDb.put("costTime", new TableInfo.Column("costTime", "REAL", true, 0, null, 1));
                _columnsDb.put("resultCount", new TableInfo.Column("resultCount", "INTEGER", true, 0, null, 1));
                _columnsDb.put("stackInfo", new TableInfo.Column("stackInfo", "TEXT", false, 0, null, 1));
                _columnsDb.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDb = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDb = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDb = new TableInfo("db", _columnsDb, _foreignKeysDb, _indicesDb);
                final TableInfo _existingDb = TableInfo.read(_db, "db");
                if (!_infoDb.equals(_existingDb)) {
                    return new RoomOpenHelper.ValidationResult(false, "db(com.torrato.apm.core.tools.dispatcher.storage.entity.DBEntity).\n"
                            + " Expected:\n" + _infoDb + "\n"
                            + " Found:\n" + _existingDb);
                }
                // event expects 4 columns, the smallest layout in the schema.
                final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(4);
                _columnsEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsEvent.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, 1));
                _columnsEvent.put("event", new TableInfo.Column("event", "TEXT", false, 0, null, 1));
                _columnsEvent.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEvent = new TableInfo("event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
                final TableInfo _existingEvent = TableInfo.read(_db, "event");
                if (!_infoEvent.equals(_existingEvent)) {
                    return new RoomOpenHelper.ValidationResult(false, "event(com.torrato.apm.core.tools.dispatcher.storage.entity.EventEntity).\n"
                            + " Expected:\n" + _infoEvent + "\n"
                            + " Found:\n" + _existingEvent);
                }
                // local_data expects 9 columns, all notNull true, with snake_case names that must
                // match the CREATE statement exactly.
                final HashMap<String, TableInfo.Column> _columnsLocalData = new HashMap<String, TableInfo.Column>(9);
                _columnsLocalData.put("record_time", new TableInfo.Column("record_time", "INTEGER", true, 0, null, 1));
                _columnsLocalData.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsLocalData.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
                _columnsLocalData.put("instance_id", new TableInfo.Column("instance_id", "TEXT", true, 0, null, 1));
                _columnsLocalData.put("process", new TableInfo.Column("process", "TEXT", true, 0, null, 1));
                _columnsLocalData.put("properties", new TableInfo.Column("properties", "TEXT", true, 0, null, 1));
                // id is declared seventh in the CREATE statement but still carries primary-key
                // position 1; the name-keyed map makes its place in the list irrelevant to the
                // comparison.
                _columnsLocalData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsLocalData.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsLocalData.put("upload_times", new TableInfo.Column("upload_times", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalData = new TableInfo("local_data", _columnsLocalData, _foreignKeysLocalData, _indicesLocalData);
                final TableInfo _existingLocalData = TableInfo.read(_db, "local_data");
                if (!_infoLocalData.equals(_existingLocalData)) {
                    return new RoomOpenHelper.ValidationResult(false, "local_data(com.torrato.apm.core.tools.dispatcher.storage.entity.LocalDataEntity).\n"
                            + " Expected:\n" + _infoLocalData + "\n"
                            + " Found:\n" + _existingLocalData);
                }
                // Reached only when all fourteen tables matched; a null message marks success.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ce102d11f3436b911a377d696156148c", "053221f22cf5b78a0c79edaea3e24372");
        // The helper configuration carries the context, the database name from the Room
        // configuration and the RoomOpenHelper as callback; with a null name the framework helper
        // keeps the database in memory only.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory in the Room configuration decides which SQLite implementation actually opens
        // the file; every create, upgrade and open still passes through the callback set above.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Lists the tables whose writes notify observers; the names must match those in
     * createAllTables or observers of a mistyped table never fire.
     */
    @NonNull
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views, so each
        // tracked name maps only to itself.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // All fourteen record tables are tracked; room_master_table is not, so rewriting the
        // identity hash never triggers observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "fps","okhttp","okhttp2","okhttp3","block","startup","startup2","render","inflate","action","function","db","event","local_data");
    }

    /**
     * Deletes every row from all fourteen tables in one transaction, then checkpoints the
     * write-ahead log and compacts the file.
     */
    @Override
    public void clearAllTables() {
        // Throws if called on the main thread unless the database was built to allow it, since the
        // deletes plus VACUUM can take a long time.
        super.assertNotMainThread();
        // Fetching the writable database here may open or migrate the file first, so this call can
        // itself run createAllTables or the validation above.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Starting the transaction through the database object rather than the raw connection
            // keeps Room's own transaction bookkeeping in step; if the caller is already inside a
            // transaction this nests inside it.
            super.beginTransaction();
            // DELETE without WHERE empties the table but leaves its AUTOINCREMENT counter in
            // sqlite_sequence, so after clearing, ids resume above the old maximum instead of
            // restarting at 1.
            _db.execSQL("DELETE FROM `fps`");
            _db.execSQL("DELETE FROM `okhttp`");
            _db.execSQL("DELETE FROM `okhttp2`");
            _db.execSQL("DELETE FROM `okhttp3`");
            _db.execSQL("DELETE FROM `block`");
            _db.execSQL("DELETE FROM `startup`");
            _db.execSQL("DELETE FROM `startup2`");
            _db.execSQL("DELETE FROM `render`");
            _db.execSQL("DELETE FROM `inflate`");
            _db.execSQL("DELETE FROM `action`");
            _db.execSQL("DELETE FROM `function`");
            _db.execSQL("DELETE FROM `db`");
            _db.execSQL("DELETE FROM `event`");
            // local_data is cleared along with the monitoring tables, so any rows still waiting
            // there are lost too.
            _db.execSQL("DELETE FROM `local_data`");
            // Marking success only after all fourteen deletes means any failing DELETE skips this,
            // and endTransaction rolls back every table together.
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a DELETE threw, which rolls the deletes back; the checkpoint and
            // VACUUM below still run before the exception continues to the caller.
            super.endTransaction();
            // The FULL checkpoint copies write-ahead log contents back into the main file before
            // compaction; the returned cursor is closed at once because only the side effect
            // matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller held an
            // outer transaction that is still open after endTransaction; in that case the file
            // keeps its size until a later vacuum.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked lazy creation: the unlocked read serves every call after the first, and the
     * second check under the lock stops two racing threads from each building an ActionDao_Impl.
     */
    @Override
    public ActionDao actionDao() {
        if (_actionDao != null) {
            return _actionDao;
        } else {
            // Locks on the database object itself, so all DAO accessors and any other code
            // synchronizing on this instance contend for one monitor during first creation.
            synchronized(this) {
                if(_actionDao == null) {
                    _actionDao = new ActionDao_Impl(this);
                }
                return _actionDao;
            }
        }
    }

    /**
     * Same lazy, once-only pattern as actionDao(); the BlockDao_Impl is built with this database
     * and so shares its connection and transactions.
     */
    @Override
    public BlockDao blockDao() {
        if (_blockDao != null) {
            return _blockDao;
        } else {
            synchronized(this) {
                if(_blockDao == null) {
                    _blockDao = new BlockDao_Impl(this);
                }
                return _blockDao;
            }
        }
    }

    /**
     * The field is spelled _dBDao while the accessor is dbDao(); it is created once under the
     * shared lock and reused afterwards.
     */
    @Override
    public DBDao dbDao() {
        if (_dBDao != null) {
            return _dBDao;
        } else {
            synchronized(this) {
                if(_dBDao == null) {
                    _dBDao = new DBDao_Impl(this);
                }
                return _dBDao;
            }
        }
    }

    /**
     * Returns the single EventDao_Impl for this database, creating it on first call under the lock
     * on this instance.
     */
    @Override
    public EventDao eventDao() {
        if (_eventDao != null) {
            return _eventDao;
        } else {
            synchronized(this) {
                if(_eventDao == null) {
                    _eventDao = new EventDao_Impl(this);
                }
                return _eventDao;
            }
        }
    }

    /**
     * Returns the cached FpsDao_Impl; a second check inside the synchronized block keeps creation
     * to one object even when threads race here.
     */
    @Override
    public FpsDao fpsDao() {
        if (_fpsDao != null) {
            return _fpsDao;
        } else {
            synchronized(this) {
                if(_fpsDao == null) {
                    _fpsDao = new FpsDao_Impl(this);
                }
                return _fpsDao;
            }
        }
    }

    /**
     * The accessor is named functionData yet returns the FunctionDao; it follows the same
     * double-checked creation as the other accessors.
     */
    @Override
    public FunctionDao functionData() {
        if (_functionDao != null) {
            return _functionDao;
        } else {
            synchronized(this) {
                if(_functionDao == null) {
                    _functionDao = new FunctionDao_Impl(this);
                }
                return _functionDao;
            }
        }
    }

    /**
     * Lazily creates and caches the InflateDao_Impl bound to this database, returning the same
     * object on every later call.
     */
    @Override
    public InflateDao inflateDao() {
        if (_inflateDao != null) {
            return _inflateDao;
        } else {
            synchronized(this) {
                if(_inflateDao == null) {
                    _inflateDao = new InflateDao_Impl(this);
                }
                return _inflateDao;
            }
        }
    }

    /**
     * Gives out the one LocalDataDao_Impl for this instance; because it shares this database, its
     * writes fall inside any transaction begun through this object, including clearAllTables.
     */
    @Override
    public LocalDataDao localDataDao() {
        if (_localDataDao != null) {
            return _localDataDao;
        } else {
            synchronized(this) {
                if(_localDataDao == null) {
                    _localDataDao = new LocalDataDao_Impl(this);
                }
                return _localDataDao;
            }
        }
    }

    /**
     * Returns the single OkHttp2Dao_Impl, creating it only when the volatile field is still null
     * after taking the lock.
     */
    @Override
    public OkHttp2Dao okHttp2Dao() {
        if (_okHttp2Dao != null) {
            return _okHttp2Dao;
        } else {
            synchronized(this) {
                if(_okHttp2Dao == null) {
                    _okHttp2Dao = new OkHttp2Dao_Impl(this);
                }
                return _okHttp2Dao;
            }
        }
    }

    /**
     * Same once-per-instance creation for the okhttp3 table's DAO; all three OkHttp DAOs are
     * separate objects in separate fields.
     */
    @Override
    public OkHttp3Dao okHttp3Dao() {
        if (_okHttp3Dao != null) {
            return _okHttp3Dao;
        } else {
            synchronized(this) {
                if(_okHttp3Dao == null) {
                    _okHttp3Dao = new OkHttp3Dao_Impl(this);
                }
                return _okHttp3Dao;
            }
        }
    }

    /**
     * Caches the OkHttpDao_Impl used for the okhttp table; concurrent first calls end up sharing
     * whichever instance was stored under the lock.
     */
    @Override
    public OkHttpDao okHttpDao() {
        if (_okHttpDao != null) {
            return _okHttpDao;
        } else {
            synchronized(this) {
                if(_okHttpDao == null) {
                    _okHttpDao = new OkHttpDao_Impl(this);
                }
                return _okHttpDao;
            }
        }
    }

    /**
     * Returns the cached RenderDao_Impl, creating it on first use under the lock on this database
     * instance.
     */
    @Override
    public RenderDao renderDao() {
        if (_renderDao != null) {
            return _renderDao;
        } else {
            synchronized(this) {
                if(_renderDao == null) {
                    _renderDao = new RenderDao_Impl(this);
                }
                return _renderDao;
            }
        }
    }

    /**
     * Fills _startupDao on first call; it is independent of the startup2 DAO, so calling one
     * accessor never creates the other.
     */
    @Override
    public StartupDao startupDao() {
        if (_startupDao != null) {
            return _startupDao;
        } else {
            synchronized(this) {
                if(_startupDao == null) {
                    _startupDao = new StartupDao_Impl(this);
                }
                return _startupDao;
            }
        }
    }

    /**
     * Named startupDao2 while its field is _startup2Dao; returns the single Startup2Dao_Impl for
     * this database, built lazily under the same shared lock.
     */
    @Override
    public Startup2Dao startupDao2() {
        if (_startup2Dao != null) {
            return _startup2Dao;
        } else {
            synchronized(this) {
                if(_startup2Dao == null) {
                    _startup2Dao = new Startup2Dao_Impl(this);
                }
                return _startup2Dao;
            }
        }
    }
}
