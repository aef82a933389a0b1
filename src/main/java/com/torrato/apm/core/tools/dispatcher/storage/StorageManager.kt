/*
 * Persists monitoring records on the device through APMDatabase and serves them back to the
 * dispatcher. Records travel on two paths. Typed records (action, block, DB, event, FPS, function,
 * inflate, render and three OkHttp variants) go through their mapper objects to and from per-type
 * DAOs. Generic BaseData records become LocalDataEntity rows whose status field drives an upload
 * cycle: callers fetch pending rows with getData, mark them with lockData, then report the outcome
 * through markResult. Every database access is null-safe, so a missing database turns writes into
 * no-ops and reads into null or empty lists.
 */
package com.torrato.apm.core.tools.dispatcher.storage

import android.content.Context

import app.apm.ApmLog
import app.apm.ApmSdk
import app.util.DeviceIdHolder

import com.torrato.apm.core.tools.base.utils.SerializeUtil
import com.torrato.apm.core.tools.dispatcher.storage.constant.DataType
import com.torrato.apm.core.tools.dispatcher.storage.db.APMDatabase
import com.torrato.apm.core.tools.dispatcher.storage.entity.LocalDataEntity
import com.torrato.apm.core.tools.dispatcher.storage.mapper.ActionMapper
import com.torrato.apm.core.tools.dispatcher.storage.mapper.BlockMapper
import com.torrato.apm.core.tools.dispatcher.storage.mapper.DBMapper
import com.torrato.apm.core.tools.dispatcher.storage.mapper.EventMapper
import com.torrato.apm.core.tools.dispatcher.storage.mapper.FpsMapper
import com.torrato.apm.core.tools.dispatcher.storage.mapper.FunctionMapper
import com.torrato.apm.core.tools.dispatcher.storage.mapper.InflateMapper
import com.torrato.apm.core.tools.dispatcher.storage.mapper.OkHttp2Mapper
import com.torrato.apm.core.tools.dispatcher.storage.mapper.OkHttp3Mapper
import com.torrato.apm.core.tools.dispatcher.storage.mapper.OkHttpMapper
import com.torrato.apm.core.tools.dispatcher.storage.mapper.RenderMapper
import com.torrato.apm.core.tools.monitor.base.BaseData
import com.torrato.apm.core.tools.monitor.jobs.activity.inflate.InflateData
import com.torrato.apm.core.tools.monitor.jobs.activity.render.RenderData
import com.torrato.apm.core.tools.monitor.jobs.block.BlockData
import com.torrato.apm.core.tools.monitor.jobs.db.DBData
import com.torrato.apm.core.tools.monitor.jobs.event.EventData
import com.torrato.apm.core.tools.monitor.jobs.fps.FpsData
import com.torrato.apm.core.tools.monitor.jobs.function.FunctionData
import com.torrato.apm.core.tools.monitor.jobs.okhttp.OkHttpData
import com.torrato.apm.core.tools.monitor.jobs.okhttp.OkHttpData2
import com.torrato.apm.core.tools.monitor.jobs.okhttp.OkHttpData3
import com.torrato.apm.core.tools.monitor.jobs.useraction.ActionData
import com.torrato.base.common.utils.RuntimeUtils

import org.json.JSONException

/**
 * Holds one database handle for its whole lifetime. The context is used only to obtain that
 * handle, and cleanup asks APMDatabase for an instance again instead of using mDatabase.
 */
internal class StorageManager(var context: Context) : IStorageManager {

    private val TAG = StorageManager::class.java.simpleName

    /**
     * Resolved once at construction and nullable, which is why every method below reaches its DAOs
     * through safe calls. Reassigning it redirects all later calls except cleanup.
     */
    var mDatabase = APMDatabase.getInstance(this.context)

    /**
     * Prunes local rows by age. It is skipped entirely when ApmSdk.config.debug is set, so debug
     * runs keep the rows that markResult flags instead of deleting.
     */
    override fun cleanup() {
        APMDatabase.getInstance(context)?.let { database ->
            try {
                // The transaction wraps only the DAO call. Because the debug check sits inside it,
                // a debug run still opens and closes an empty transaction.
                database.runInTransaction {
                    if (!ApmSdk.config.debug) {
                        try {
                            // The cutoff is now minus the configured cache duration. For example,
                            // now = 1_000_000_000 ms with cachedDuration = 86_400_000 gives ts =
                            // 913_600_000. That value is handed to the DAO, and the count it
                            // returns is logged.
                            val ts = System.currentTimeMillis() - ApmSdk.config.collect.cachedDuration
                            val res: Int = database.localDataDao().cleanup(ts)
                            ApmLog.logger.v(TAG, "cleanup :: deleted $res")
                        } catch (e: Exception) {
                            ApmLog.logger.e(TAG, "cleanup :: exp = ${e.message}")
                            e.printStackTrace()
                        }
                    }
                }
            }catch (e:Throwable){
                val params: MutableMap<String, String> = mutableMapOf()
                if(e is Exception){
                    params["type"] = "exception"
                }else{
                    params["type"] = "error"
                    RuntimeException("StorageManager cleanup failed:")
                }
            }
        }
    }

    /**
     * Builds a generic row from six values: the record's own recordTime, the type, a fresh UUID
     * per call (so converting the same record twice yields two distinct ids), the device id passed
     * through orEmpty so the column never receives null, the calling process name, and the whole
     * record serialized to JSON. saveData relies on this, so changing it changes every generic row
     * stored.
     */
    override fun <T : BaseData> convert(type: DataType, data: T): LocalDataEntity =
        LocalDataEntity(
            data.recordTime,
            type,
            DeviceIdHolder.generateUuid(),
            DeviceIdHolder.getUuid().orEmpty(),
            RuntimeUtils.getCurrentProcessName(),
            SerializeUtil.toJson(data)
        )

    /**
     * Typed deletes first map the data object to its entity, so the row removed is whatever the
     * DAO matches from that entity.
     */
    override fun deleteActionData(actionData: ActionData) {
        val entity = ActionMapper.mapToEntity(actionData)
        mDatabase?.actionDao()
            ?.delete(entity)
    }

    /**
     * start and count go straight to the DAO, which defines their meaning and bounds. Nothing
     * happens if the database is absent.
     */
    override fun deleteActionDatasByRange(start: Int, count: Int) {
        mDatabase?.actionDao()?.deleteByRange(start, count)
    }

    /**
     * Works like the range delete but is restricted to one action type string, the kind of value
     * getActionDataTypes returns.
     */
    override fun deleteActionDatasByRangeAndType(
        type: String,
        start: Int,
        count: Int
    ) {
        mDatabase?.actionDao()
            ?.deleteByRangeAndType(type, start, count)
    }

    override fun deleteBlockData(blockData: BlockData) {
        val entity = BlockMapper.mapToEntity(blockData)
        mDatabase?.blockDao()
            ?.delete(entity)
    }

    override fun deleteBlockDatasByRange(start: Int, count: Int) {
        mDatabase?.blockDao()?.deleteByRange(start, count)
    }

    override fun deleteDBData(dbData: DBData) {
        val entity = DBMapper.mapToEntity(dbData)
        mDatabase?.dbDao()
            ?.delete(entity)
    }

    override fun deleteDBDatasByRange(start: Int, count: Int) {
        mDatabase?.dbDao()?.deleteByRange(start, count)
    }

    /**
     * Removes generic LocalDataEntity rows keyed by the DataType's value. It does not touch any of
     * the typed tables.
     */
    override fun deleteDataByType(type: DataType) {
        mDatabase?.localDataDao()?.deleteByType(type.value)
    }

    override fun deleteEventData(dbData: EventData) {
        val entity = EventMapper.mapToEntity(dbData)
        mDatabase?.eventDao()
            ?.delete(entity)
    }

    override fun deleteEventDatasByRange(start: Int, count: Int) {
        mDatabase?.eventDao()?.deleteByRange(start, count)
    }

    override fun deleteFpsData(fpsData: FpsData) {
        val entity = FpsMapper.mapToEntity(fpsData)
        mDatabase?.fpsDao()
            ?.delete(entity)
    }

    override fun deleteFpsDatasByRange(start: Int, count: Int) {
        mDatabase?.fpsDao()?.deleteByRange(start, count)
    }

    override fun deleteFunctionData(functionData: FunctionData) {
        val entity = FunctionMapper.mapToEntity(functionData)
        mDatabase?.functionData()
            ?.delete(entity)
    }

    override fun deleteFunctionDatasByRange(start: Int, count: Int) {
        mDatabase?.functionData()?.deleteByRange(start, count)
    }

    override fun deleteInflateData(inflateData: InflateData) {
        val entity = InflateMapper.mapToEntity(inflateData)
        mDatabase?.inflateDao()
            ?.delete(entity)
    }

    override fun deleteInflateDatasByRange(start: Int, count: Int) {
        mDatabase?.inflateDao()?.deleteByRange(start, count)
    }

    override fun deleteOkHttpData(okhttpData: OkHttpData) {
        val entity = OkHttpMapper.mapToEntity(okhttpData)
        mDatabase?.okHttpDao()
            ?.delete(entity)
    }

    /**
     * Each OkHttp variant has its own mapper and DAO, so a record is reached only through the
     * methods of the variant it was saved with.
     */
    override fun deleteOkHttpData2(okHttpData2: OkHttpData2) {
        val entity = OkHttp2Mapper.mapToEntity(okHttpData2)
        mDatabase?.okHttp2Dao()
            ?.delete(entity)
    }

    override fun deleteOkHttpData2sByRange(start: Int, count: Int) {
        mDatabase?.okHttp2Dao()?.deleteByRange(start, count)
    }

    override fun deleteOkHttpData3(okHttpData3: OkHttpData3) {
        val entity = OkHttp3Mapper.mapToEntity(okHttpData3)
        mDatabase?.okHttp3Dao()
            ?.delete(entity)
    }

    override fun deleteOkHttpData3sByRange(start: Int, count: Int) {
        mDatabase?.okHttp3Dao()?.deleteByRange(start, count)
    }

    override fun deleteOkHttpDatasByRange(start: Int, count: Int) {
        mDatabase?.okHttpDao()?.deleteByRange(start, count)
    }

    override fun deleteRenderData(renderData: RenderData) {
        val entity = RenderMapper.mapToEntity(renderData)
        mDatabase?.renderDao()
            ?.delete(entity)
    }

    override fun deleteRenderDatasByRange(start: Int, count: Int) {
        mDatabase?.renderDao()?.deleteByRange(start, count)
    }

    /**
     * Returns null rather than an empty list when the database is missing, as all the typed
     * getters do.
     */
    override fun getActionDataTypes(): List<String>? {
        return mDatabase?.actionDao()?.getTypes()
    }

    /**
     * Each row is mapped back through ActionMapper. A JSONException from any row aborts the whole
     * map, so the caller gets either every row or an exception, never a partial list.
     */
    @Throws(JSONException::class)
    override fun getActionDatas(): List<ActionData>? {
        return mDatabase?.actionDao()
            ?.getAll()
            ?.map {
                ActionMapper.mapToData(it)
            }
    }

    @Throws(JSONException::class)
    override fun getActionDatasByRange(start: Int, count: Int): List<ActionData>? {
        return mDatabase?.actionDao()?.getByRange(start, count)
            ?.map {
                ActionMapper.mapToData(it)
            }
    }

    @Throws(JSONException::class)
    override fun getActionDatasByRangeAndType(
        type: String,
        start: Int,
        count: Int
    ): List<ActionData>? {
        return mDatabase?.actionDao()
            ?.getByRangeAndType(type, start, count)
            ?.map {
                ActionMapper.mapToData(it)
            }
    }

    @Throws(JSONException::class)
    override fun getActionDatasByType(type: String): List<ActionData>? {
        return mDatabase?.actionDao()
            ?.getByType(type)
            ?.map {
                ActionMapper.mapToData(it)
            }
    }

    @Throws(JSONException::class)
    override fun getBlockDatas(): List<BlockData>? {
        return mDatabase?.blockDao()
            ?.getAll()
            ?.map {
                BlockMapper.mapToData(it)
            }
    }

    @Throws(JSONException::class)
    override fun getBlockDatasByRange(start: Int, count: Int): List<BlockData>? {
        return mDatabase?.blockDao()?.getByRange(start, count)
            ?.map {
                BlockMapper.mapToData(it)
            }
    }

    @Throws(JSONException::class)
    override fun getDBDatas(): List<DBData>? {
        return mDatabase?.dbDao()
            ?.getAll()
            ?.map {
                DBMapper.mapToData(it)
            }
    }

    @Throws(JSONException::class)
    override fun getDBDatasByRange(start: Int, count: Int): List<DBData>? {
        return mDatabase?.dbDao()?.getByRange(start, count)
            ?.map {
                DBMapper.mapToData(it)
            }
    }

    // status 1: waiting for upload
    override fun getData(): List<LocalDataEntity> = mDatabase?.localDataDao()
        ?.getByStatus(1)
        ?: emptyList()

    /**
     * Unlike getData, this ignores status and returns rows of the type in any upload state. A
     * missing database yields an empty list rather than null.
     */
    override fun getDataByType(type: DataType): List<LocalDataEntity> =
        mDatabase?.localDataDao()?.get(type.value)
            ?: emptyList()

    @Throws(JSONException::class)
    override fun getEventDatas(): List<EventData>? {
        return mDatabase?.eventDao()
            ?.getAll()
            ?.map {
                EventMapper.mapToData(it)
            }
    }

    @Throws(JSONException::class)
    override fun getEventDatasByRange(start: Int, count: Int): List<EventData>? {
        return mDatabase?.eventDao()?.getByRange(start, count)
            ?.map {
                EventMapper.mapToData(it)
            }
    }

    @Throws(JSONException::class)
    override fun getFpsDatas(): List<FpsData>? {
        return mDatabase?.fpsDao()
            ?.getAll()
            ?.map {
                FpsMapper.mapToData(it)
            }
    }

    @Throws(JSONException::class)
    override fun getFpsDatasByRange(start: Int, count: Int): List<FpsData>? {
        return mDatabase?.fpsDao()?.getByRange(start, count)
            ?.map {
                FpsMapper.mapToData(it)
            }
    }

    override fun getFunctionDatas(): List<FunctionData>? {
        return mDatabase?.functionData()
            ?.getAll()
            ?.map {
                FunctionMapper.mapToData(it)
            }
    }

    /**
     * Reads through the functionData accessor and maps with FunctionMapper, following the same
     * start/count contract as the other range getters.
     */
    override fun getFunctionDatasByRange(start: Int, count: Int): List<FunctionData>? {
        return mDatabase?.functionData()?.getByRange(start, count)
            ?.map {
                FunctionMapper.mapToData(it)
            }
    }

    @Throws(JSONException::class)
    override fun getInflateDatas(): List<InflateData>? {
        return mDatabase?.inflateDao()
            ?.getAll()
            ?.map {
                InflateMapper.mapToData(it)
            }
    }

    @Throws(JSONException::class)
    override fun getInflateDatasByRange(start: Int, count: Int): List<InflateData>? {
        return mDatabase?.inflateDao()?.getByRange(start, count)
            ?.map {
                InflateMapper.mapToData(it)
            }
    }

    /**
     * Returns the url values the DAO reports for OkHttp2 rows. Pairing this with
     * getOkHttpData2sByUrl lets a caller fetch the rows grouped by each url.
     */
    override fun getOkHttpData2Urls(): List<String>? {
        return mDatabase?.okHttp2Dao()?.getUrls()
    }

    @Throws(JSONException::class)
    override fun getOkHttpData2s(): List<OkHttpData2>? {
        return mDatabase?.okHttp2Dao()
            ?.getAll()
            ?.map {
                OkHttp2Mapper.mapToData(it)
            }
    }

    @Throws(JSONException::class)
    override fun getOkHttpData2sByRange(start: Int, count: Int): List<OkHttpData2>? {
        return mDatabase?.okHttp2Dao()?.getByRange(start, count)
            ?.map {
                OkHttp2Mapper.mapToData(it)
            }
    }

    @Throws(JSONException::class)
    override fun getOkHttpData2sByUrl(url: String): List<OkHttpData2>? {
        return mDatabase?.okHttp2Dao()
            ?.getByUrl(url)
            ?.map {
                OkHttp2Mapper.mapToData(it)
            }
    }

    override fun getOkHttpData3Urls(): List<String>? {
        return mDatabase?.okHttp3Dao()?.getUrls()
    }

    @Throws(JSONException::class)
    override fun getOkHttpData3s(): List<OkHttpData3>? {
        return mDatabase?.okHttp3Dao()
            ?.getAll()
            ?.map {
                OkHttp3Mapper.mapToData(it)
            }
    }

    @Throws(JSONException::class)
    override fun getOkHttpData3sByRange(start: Int, count: Int): List<OkHttpData3>? {
        return mDatabase?.okHttp3Dao()?.getByRange(start, count)
            ?.map {
                OkHttp3Mapper.mapToData(it)
            }
    }

    @Throws(JSONException::class)
    override fun getOkHttpData3sByUrl(url: String): List<OkHttpData3>? {
        return mDatabase?.okHttp3Dao()
            ?.getByUrl(url)
            ?.map {
                OkHttp3Mapper.mapToData(it)
            }
    }

    @Throws(JSONException::class)
    override fun getOkHttpDatas(): List<OkHttpData>? {
        return mDatabase?.okHttpDao()
            ?.getAll()
            ?.map {
                OkHttpMapper.mapToData(it)
            }
    }

    @Throws(JSONException::class)
    override fun getOkHttpDatasByRange(start: Int, count: Int): List<OkHttpData>? {
        return mDatabase?.okHttpDao()?.getByRange(start, count)
            ?.map {
                OkHttpMapper.mapToData(it)
            }
    }

    @Throws(JSONException::class)
    override fun getRenderDatas(): List<RenderData>? {
        return mDatabase?.renderDao()
            ?.getAll()
            ?.map {
                RenderMapper.mapToData(it)
            }
    }

    @Throws(JSONException::class)
    override fun getRenderDatasByRange(start: Int, count: Int): List<RenderData>? {
        return mDatabase?.renderDao()?.getByRange(start, count)
            ?.map {
                RenderMapper.mapToData(it)
            }
    }

    /**
     * Sets status 2 on each given entity in place and writes them back in one update. Because
     * apply returns the same object, the caller's list now holds the modified instances. It should
     * follow getData so that those rows stop matching status 1 on the next fetch.
     */
    override fun lockData(data: List<LocalDataEntity>) {
        mDatabase?.localDataDao()
            ?.update(
                data.map {
                    it.apply {
                        status = 2
                    }
                }
            )
    }

    /**
     * Completes an upload attempt for rows that were locked earlier. Success outside debug deletes
     * the rows. Success in debug keeps them with status 0. Failure puts them back to status 1 so
     * getData returns them again. Both kept cases add one to uploadTimes; for example, a row at
     * uploadTimes 2 that fails becomes status 1 with uploadTimes 3.
     */
    override fun markResult(success: Boolean, data: List<LocalDataEntity>) {
        if (success) {
            if (ApmSdk.config.debug) {
                // mark as deleted instead of removing
                val count = mDatabase?.localDataDao()
                    ?.update(
                        data.map {
                            // Like lockData, this mutates the caller's entities in place before
                            // the batch update, so the list passed in reflects the new status
                            // afterwards.
                            it.apply {
                                status = 0
                                uploadTimes++
                            }
                        }
                    )
                if (ApmSdk.config.debug) {
                    ApmLog.logger.v(TAG, "markResult :: success, mark as delete count = $count")
                }
            } else {
                // Deletion uses the entities as passed in, so they must still identify stored
                // rows. The logged count is whatever the DAO reports.
                val count = mDatabase?.localDataDao()?.delete(data)
                if (ApmSdk.config.debug) {
                    ApmLog.logger.v(TAG, "markResult :: success, deleted count = $count")
                }
            }
        } else {
            // reset status
            val count = mDatabase?.localDataDao()
                ?.update(
                    data.map {
                        // The status returns to 1, the pending value getData selects, which makes
                        // a failed batch eligible for the next upload round.
                        it.apply {
                            status = 1
                            uploadTimes++
                        }
                    }
                )
            if (ApmSdk.config.debug) {
                ApmLog.logger.v(TAG, "markResult :: failed, updating retry count = $count")
            }
        }
    }

    /**
     * Typed saves mirror the typed deletes: map to an entity, then insert through the matching
     * DAO. Unlike saveData, none of them checks logStore or opens a transaction.
     */
    override fun saveActionData(actionData: ActionData) {
        val entity = ActionMapper.mapToEntity(actionData)
        mDatabase?.actionDao()
            ?.insert(entity)
    }

    override fun saveBlockData(blockData: BlockData) {
        val entity = BlockMapper.mapToEntity(blockData)
        mDatabase?.blockDao()
            ?.insert(entity)
    }

    override fun saveDBData(dbData: DBData) {
        val entity = DBMapper.mapToEntity(dbData)
        mDatabase?.dbDao()
            ?.insert(entity)
    }

    /**
     * Entry point for generic records. Types whose logStore is null or empty are dropped before
     * conversion, so no UUID is generated and nothing reaches localDataDao for them.
     */
    override fun <T : BaseData> saveData(type: DataType, data: T) {
        // Tracing is gated separately from the debug flag, so the log line appears even for types
        // that the next check drops.
        if (ApmSdk.config.enableTraceLog) {
            ApmLog.logger.v(TAG, "saveData :: type = $type")
        }
        if (type.logStore.isNullOrEmpty()) {
            return
        }
        val entity = convert(type, data)
        // The insert runs inside a transaction and reads mDatabase again inside the block. If the
        // database is absent, neither the transaction nor the insert runs.
        mDatabase?.runInTransaction {
            // handle local data
            mDatabase?.localDataDao()?.insert(entity)
        }
    }

    override fun saveEventData(eventData: EventData) {
        val entity = EventMapper.mapToEntity(eventData)
        mDatabase?.eventDao()
            ?.insert(entity)
    }

    override fun saveFpsData(fpsData: FpsData) {
        val entity = FpsMapper.mapToEntity(fpsData)
        mDatabase?.fpsDao()
            ?.insert(entity)
    }

    override fun saveFunctionData(functionData: FunctionData) {
        val entity = FunctionMapper.mapToEntity(functionData)
        mDatabase?.functionData()
            ?.insert(entity)
    }

    override fun saveInflateData(inflateData: InflateData) {
        val entity = InflateMapper.mapToEntity(inflateData)
        mDatabase?.inflateDao()
            ?.insert(entity)
    }

    /**
     * Saves only to the OkHttpData table. The same request saved as OkHttpData2 or OkHttpData3
     * lands in a different table with its own mapper.
     */
    override fun saveOkHttpData(okHttpData: OkHttpData) {
        val entity = OkHttpMapper.mapToEntity(okHttpData)
        mDatabase?.okHttpDao()
            ?.insert(entity)
    }

    override fun saveOkHttpData2(okHttpData2: OkHttpData2) {
        val entity = OkHttp2Mapper.mapToEntity(okHttpData2)
        mDatabase?.okHttp2Dao()
            ?.insert(entity)
    }

    override fun saveOkHttpData3(okHttpData3: OkHttpData3) {
        val entity = OkHttp3Mapper.mapToEntity(okHttpData3)
        mDatabase?.okHttp3Dao()
            ?.insert(entity)
    }

    /**
     * Last of the typed saves. RenderMapper decides which RenderData fields reach the render
     * table, and getRenderDatas reverses that mapping.
     */
    override fun saveRenderData(renderData: RenderData) {
        val entity = RenderMapper.mapToEntity(renderData)
        mDatabase?.renderDao()
            ?.insert(entity)
    }
}
