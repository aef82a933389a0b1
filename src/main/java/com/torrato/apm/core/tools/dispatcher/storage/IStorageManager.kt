/*
 * Declares the storage contract in two layers. A generic layer works on LocalDataEntity rows
 * tagged with a DataType; convert and saveData turn any BaseData into such a row. A typed layer
 * gives each monitor record kind its own save, list, range-list and delete calls. The typed
 * getters return nullable lists, so callers must handle both null and empty results, and most of
 * them declare JSONException.
 */
package com.torrato.apm.core.tools.dispatcher.storage

import com.torrato.apm.core.tools.dispatcher.storage.constant.DataType
import com.torrato.apm.core.tools.dispatcher.storage.entity.LocalDataEntity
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
import org.json.JSONException

/**
 * The interface fixes no meaning for start and end in the range calls, so check the implementation
 * before relying on inclusive or exclusive bounds.
 */
interface IStorageManager {

    fun cleanup()

    /**
     * getData and getDataByType return a non-null list, unlike the typed getters below, so callers
     * need no null check here.
     */
    fun getData(): List<LocalDataEntity>

    fun getDataByType(dataType: DataType): List<LocalDataEntity>

    fun lockData(data: List<LocalDataEntity>)

    fun markResult(success: Boolean, data: List<LocalDataEntity>)

    fun deleteDataByType(dataType: DataType)

    /**
     * T is bounded by BaseData, so any monitor record can be turned into a LocalDataEntity under
     * the chosen DataType. The caller picks the tag, so the types do not catch a DataType that
     * does not match the record.
     */
    fun <T : BaseData> convert(dataType: DataType, data: T): LocalDataEntity

    /**
     * Generic counterpart of the typed save calls, taking the same DataType and record pair as
     * convert.
     */
    fun <T : BaseData> saveData(dataType: DataType, data: T)

    fun saveBlockData(data: BlockData)

    @Throws(JSONException::class)
    fun getBlockDatas(): List<BlockData>?

    @Throws(JSONException::class)
    fun getBlockDatasByRange(start: Int, end: Int): List<BlockData>?

    fun deleteBlockData(data: BlockData)

    fun deleteBlockDatasByRange(start: Int, end: Int)

    fun saveFpsData(data: FpsData)

    @Throws(JSONException::class)
    fun getFpsDatas(): List<FpsData>?

    @Throws(JSONException::class)
    fun getFpsDatasByRange(start: Int, end: Int): List<FpsData>?

    fun deleteFpsData(data: FpsData)

    fun deleteFpsDatasByRange(start: Int, end: Int)

    fun saveOkHttpData(data: OkHttpData)

    @Throws(JSONException::class)
    fun getOkHttpDatas(): List<OkHttpData>?

    @Throws(JSONException::class)
    fun getOkHttpDatasByRange(start: Int, end: Int): List<OkHttpData>?

    fun deleteOkHttpData(data: OkHttpData)

    fun deleteOkHttpDatasByRange(start: Int, end: Int)

    fun saveOkHttpData2(data: OkHttpData2)


    /**
     * Besides the calls shared with the other record kinds, OkHttpData2 gets a lookup by a url
     * string and a getter that returns a nullable list of strings.
     */
    @Throws(JSONException::class)
    fun getOkHttpData2s(): List<OkHttpData2>?

    @Throws(JSONException::class)
    fun getOkHttpData2sByRange(start: Int, end: Int): List<OkHttpData2>?

    @Throws(JSONException::class)
    fun getOkHttpData2sByUrl(url: String): List<OkHttpData2>?

    fun getOkHttpData2Urls(): List<String>?

    fun deleteOkHttpData2(data: OkHttpData2)

    fun deleteOkHttpData2sByRange(start: Int, end: Int)

    fun saveOkHttpData3(data: OkHttpData3)


    /**
     * Same shape as the OkHttpData2 group, including the url-string lookup and the string-list
     * getter.
     */
    @Throws(JSONException::class)
    fun getOkHttpData3s(): List<OkHttpData3>?

    @Throws(JSONException::class)
    fun getOkHttpData3sByRange(start: Int, end: Int): List<OkHttpData3>?

    @Throws(JSONException::class)
    fun getOkHttpData3sByUrl(url: String): List<OkHttpData3>?

    fun getOkHttpData3Urls(): List<String>?

    fun deleteOkHttpData3(data: OkHttpData3)

    fun deleteOkHttpData3sByRange(start: Int, end: Int)


    fun saveDBData(data: DBData)

    @Throws(JSONException::class)
    fun getDBDatas(): List<DBData>?

    @Throws(JSONException::class)
    fun getDBDatasByRange(start: Int, end: Int): List<DBData>?

    fun deleteDBData(data: DBData)

    fun deleteDBDatasByRange(start: Int, end: Int)

    fun saveEventData(data: EventData)

    @Throws(JSONException::class)
    fun getEventDatas(): List<EventData>?

    @Throws(JSONException::class)
    fun getEventDatasByRange(start: Int, end: Int): List<EventData>?

    fun deleteEventData(data: EventData)

    fun deleteEventDatasByRange(start: Int, end: Int)

    fun saveInflateData(data: InflateData)

    @Throws(JSONException::class)
    fun getInflateDatas(): List<InflateData>?

    @Throws(JSONException::class)
    fun getInflateDatasByRange(start: Int, end: Int): List<InflateData>?

    fun deleteInflateData(data: InflateData)

    fun deleteInflateDatasByRange(start: Int, end: Int)


    fun saveRenderData(data: RenderData)

    @Throws(JSONException::class)
    fun getRenderDatas(): List<RenderData>?

    @Throws(JSONException::class)
    fun getRenderDatasByRange(start: Int, end: Int): List<RenderData>?

    fun deleteRenderData(data: RenderData)

    fun deleteRenderDatasByRange(start: Int, end: Int)


    fun saveActionData(data: ActionData)

    @Throws(JSONException::class)
    fun getActionDatas(): List<ActionData>?

    @Throws(JSONException::class)
    fun getActionDatasByRange(start: Int, end: Int): List<ActionData>?

    fun deleteActionData(data: ActionData)

    fun deleteActionDatasByRange(start: Int, end: Int)

    /**
     * ActionData is the only record kind also queried by a type string.
     * getActionDatasByRangeAndType and deleteActionDatasByRangeAndType take type before start and
     * end.
     */
    fun getActionDataTypes(): List<String>?

    @Throws(JSONException::class)
    fun getActionDatasByType(type: String): List<ActionData>?

    @Throws(JSONException::class)
    fun getActionDatasByRangeAndType(type: String, start: Int, end: Int): List<ActionData>?

    fun deleteActionDatasByRangeAndType(type: String, start: Int, end: Int)

    fun saveFunctionData(data: FunctionData)

    /**
     * Unlike the other getters that return record lists, the FunctionData getters declare no
     * JSONException, so Java callers get no checked exception from them.
     */
    fun getFunctionDatas(): List<FunctionData>?

    fun getFunctionDatasByRange(start: Int, end: Int): List<FunctionData>?

    fun deleteFunctionData(data: FunctionData)

    fun deleteFunctionDatasByRange(start: Int, end: Int)
}
