/*
 * Declares the contract for sending collected monitoring data. There is one method per record
 * type, each taking a list of that type's records, and initialize receives an Android Context. The
 * generic uploadData sends a property map plus a common-data map to a named log store, and
 * uploadLocalData sends records read back from local storage. Most methods declare
 * LogProducerException, and the action and local-data methods also declare JSONException, so Java
 * callers must catch them while Kotlin callers are not forced to.
 */
package com.torrato.apm.core.tools.dispatcher.uploader

import android.content.Context
import app.upload.ReportMarker
import app.upload.ResultCallback
import com.aliyun.sls.android.producer.LogProducerException
import com.torrato.apm.core.tools.dispatcher.storage.entity.LocalDataEntity
import com.torrato.apm.core.tools.monitor.jobs.activity.inflate.InflateData
import com.torrato.apm.core.tools.monitor.jobs.activity.render.RenderData
import com.torrato.apm.core.tools.monitor.jobs.activity.startup2.StartupData2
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
 * UploaderInterface
 */
interface IUploader {
    fun initialize(context: Context)
    @Throws(LogProducerException::class)
    fun uploadBlockData(blockList: List<BlockData>)
    @Throws(LogProducerException::class)
    fun uploadFpsData(fpsList: List<FpsData>)
    /**
     * Unlike their neighbours, the first two OkHttp list uploads declare no checked exception, so
     * Java callers need not catch one here.
     */
    fun uploadOkHttpData(okHttpList: List<OkHttpData>)
    fun uploadOkHttpData2(okHttpList2: List<OkHttpData2>)
    @Throws(LogProducerException::class)
    fun uploadOkHttpData3(okHttpList3: List<OkHttpData3>)
    @Throws(LogProducerException::class)
    fun uploadDBData(dbList: List<DBData>)
    @Throws(LogProducerException::class)
    fun uploadEventData(eventList: List<EventData>)
    @Throws(LogProducerException::class, JSONException::class)
    fun uploadActionData(actionList: List<ActionData>, tag: String)
    @Throws(LogProducerException::class)
    fun uploadStartupData2(startupList2: List<StartupData2>)
    @Throws(LogProducerException::class)
    fun uploadFunctionData(functionList: List<FunctionData>)

    @Throws(LogProducerException::class)
    fun uploadInflateData(inflateList: List<InflateData>)
    @Throws(LogProducerException::class)
    fun uploadRenderData(renderList: List<RenderData>)
    /**
     * project may be null while logStore is required; callback defaults to null, so callers
     * wanting no result can omit it.
     */
    @Throws(LogProducerException::class)
    fun uploadData(
        project: String?,
        logStore: String,
        properties: Map<String, String>,
        commonData: Map<String, String>,
        callback: ResultCallback? = null,
    )
    /**
     * 上报本地存档数据
     */
    @Throws(LogProducerException::class, JSONException::class)
    fun uploadLocalData(localList: List<LocalDataEntity>, callback: ReportMarker? = null)
}
