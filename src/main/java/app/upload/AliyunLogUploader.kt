/*
 * Sends APM records to Aliyun Log Service through its Android producer library, turning each
 * monitoring record or stored entity into one Log of string fields and adding it to a client
 * chosen by project and log store. Clients and their configs are built lazily in getOrCreateClient
 * and cached in two maps under the same project_logstore key, so later uploads to that store reuse
 * them. One shared token field holds the credentials last obtained from TokenManager. A refresh,
 * whether from an expiry check or from an unauthorized send result, is written into every cached
 * config. initialize should run before the first upload, because the endpoint is read only when a
 * config is built.
 */
package app.upload

import android.content.Context
import app.apm.ApmLog
import app.apm.ApmSdk
import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerResult
import com.torrato.apm.core.reporter.upload.token.TokenResult
import com.torrato.apm.core.tools.base.utils.SerializeUtil
import com.torrato.apm.core.tools.dispatcher.collector.CollectManager
import com.torrato.apm.core.tools.dispatcher.storage.constant.DataType
import com.torrato.apm.core.tools.dispatcher.storage.entity.LocalDataEntity
import com.torrato.apm.core.tools.dispatcher.uploader.IUploader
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
import com.torrato.base.common.utils.CommonUtil
import app.json.JsonUtils
import org.json.JSONObject
import app.storage.StorageManager2
import app.token.TokenManager
import app.util.DeviceIdHolder

/**
 * Implements IUploader. Apart from the uploadData callback and uploadLocalData's onMark, addLog
 * results are only logged and never handed back to the caller.
 */
class AliyunLogUploader : IUploader {

    /**
     * Returns the cached client for project and logStore, or builds one. To build it, both names
     * must be non-empty; testLogStore replaces the store when test upload is on; a valid token is
     * fetched; and a tagged config is created, with client and config cached together. For a
     * cached client it only refreshes an expired token. commonData is read only when the client is
     * first built, so later calls for the same key keep the tags from the first call.
     */
    private fun getOrCreateClient(project: String?, logStore: String?, commonData: Map<String, String> = emptyMap()): LogProducerClient? {
        if (project.isNullOrEmpty() || logStore.isNullOrEmpty()) {
            return null
        }

        var realLogStore = logStore
        // With enableTestUpload set, every log store of a project maps to testLogStore, so all
        // uploads of that project share one client key and one persistent file.
        if (ApmSdk.config.enableTestUpload) {
            realLogStore = testLogStore
        }
        val context = ApmSdk.getAppContext()
        // 客户端按 "项目_日志存储" 缓存
        val clientKey = "${project}_$realLogStore"
        // For project "p" and store "s" the key is "p_s", which names the cached client, the
        // cached config and the persistent file "p_s_log.dat".
        var client = clients[clientKey]
        if (client == null) {
            val newToken = TokenManager.getValidToken()
            // When no token is available nothing is cached, so the next call tries to build the
            // client again.
            if (newToken == null) {
                ApmLog.logger.e(TAG, "initialize :: unable to get valid token")
                return null
            }
            // The shared token field is what updateTokenIfNeed later checks for expiry.
            token = newToken
            val config = LogProducerConfig(ENDPOINT, project, realLogStore, newToken.access_key_id, newToken.access_key_secret, newToken.access_token)
            // The log store name serves as both the topic and the "type" tag.
            fillConfig(config, realLogStore, realLogStore, commonData)

            // 以下为可选设置
            config.setPacketLogBytes(1024 * 1024)
            config.setPacketLogCount(1024)
            config.setPacketTimeout(3000)
            // Buffers up to 64 MiB (64*1024*1024) in memory and sends on a single thread, after
            // packets of at most 1 MiB or 1024 logs with a 3000 ms timeout.
            config.setMaxBufferLimit(64 * 1024 * 1024)
            config.setSendThreadCount(1)
            // Pending logs are persisted under the app's filesDir in at most 10 files of 1 MiB
            // each and 65536 logs, with forced flushing.
            config.setPersistent(1)
            config.setPersistentFilePath("${context?.filesDir}/${clientKey}_log.dat")
            config.setPersistentForceFlush(1)
            config.setPersistentMaxFileCount(10)
            config.setPersistentMaxFileSize(1024 * 1024)
            config.setPersistentMaxLogCount(65536)

            //LogProducerClient的启动需要根据获取到的sts信息填入配置，当STS有存活时间时，需要调用LogProducerConfig的resetSecurityToken函数更新STS
            client = LogProducerClient(config) { resultCode: Int, reqId: String, errorMessage: String, rawSize: Int, rawLzoSize: Int ->
                String.format(
                    "%s %s %s %s %s",
                    LogProducerResult.fromInt(resultCode),
                    reqId,
                    errorMessage,
                    rawSize,
                    rawLzoSize
                )
                ApmLog.logger.d(TAG, "onCall: mlogstore = $logStore, resultCode = $resultCode,reqId = $reqId,errorMessage = $errorMessage")
                // An unauthorized send result triggers a token refresh. A returned token is
                // written into every cached config, not only this client's; a null refresh changes
                // nothing.
                if (LogProducerResult.fromInt(resultCode) == LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED) {
                    val newToken = TokenManager.refreshToken()
                    ApmLog.logger.d(TAG, "onCall: refreshToken:${newToken != null}")
                    newToken?.let {
                        token = it
                        updateTokens(it)
                    }
                }
            }
            // Client and config share one key, so updateTokens can reach the config behind every
            // live client.
            clients[clientKey] = client
            configs[clientKey] = config
        } else {
            // Only an existing client reaches this expiry check; a newly built one already holds a
            // fresh token.
            updateTokenIfNeed()
        }
        return client
    }

    /**
     * Refreshes only when the shared token fails TokenManager.isValid. A null refresh result
     * leaves both the old token and the configs as they were.
     */
    private fun updateTokenIfNeed() {
        if (!TokenManager.isValid(token)) {
            val newToken = TokenManager.refreshToken()
            newToken?.let {
                token = it
                updateTokens(newToken)
            }
        }
    }

    /**
     * Writes the key id, secret and security token into every cached config. The parameter shadows
     * the token field, so callers assign the field themselves.
     */
    private fun updateTokens(token: TokenResult) {
        configs.forEach {
            it.value.setAccessKeyId(token.access_key_id)
            it.value.setAccessKeySecret(token.access_key_secret)
            it.value.resetSecurityToken(token.access_key_id, token.access_key_secret, token.access_token)
        }
    }

    /**
     * 自动添加Public_filed信息到当前日志
     */
    private fun fillConfig(config: LogProducerConfig, type: String?, topic: String?, commonData: Map<String, String>): LogProducerConfig {
        // The topic is set before the try, so a failure while tagging still leaves the topic in
        // place.
        config.setTopic(topic)
        //添加Common Data
        try {
            // Tags come from the collect data keys. A key that is also in commonData with a
            // non-blank value is tagged with that value; one with a null or blank value gets no
            // tag at all; any other key takes the collect value. Keys found only in commonData are
            // never added. For example, collect {a:1, b:2} with commonData {a:"x", b:""} yields
            // tags a=x and type, and no b.
            val json = getCollectData()
            val itK = json.keys()
            while (itK.hasNext()) {
                val key = itK.next()
                if (commonData.containsKey(key)) {
                    val value = commonData[key]
                    if (value.isNullOrBlank()) {
                        //使用公共属性
                    } else {
                        ApmLog.logger.v(TAG, "createLogGroup :: replace public field $key: ${json.optString(key)} to ${commonData[key]}")
                        //使用自定义值
                        config.addTag(key, value)
                    }
                } else {
                    config.addTag(key, json[key].toString())
                }
            }
        } catch (e: Exception) {
            // An exception stops tagging the remaining keys, but the "type" tag below is still
            // added.
            ApmLog.logger.e(TAG, "addCommonData :: error, exp = ${e.message}")
            e.printStackTrace()
        }
        config.addTag("type", type)
        return config;
    }

    private fun getCollectData(): JSONObject {
        return CollectManager.getCollectData()
    }

    /**
     *@param project
     * logstore,
     * properties: key:value 表示一行的json
     */
    override fun uploadData(project: String?, logStore: String, properties: Map<String, String>, commonData: Map<String, String>, callback: ResultCallback?) {
        // Outside the main process no client is touched, and the callback receives false.
        if (!CommonUtil.isMainProcess(ApmSdk.getAppContext())) {
            ApmLog.logger.w(TAG, "uploadData :: only allow use in main process :: logStore = $logStore")
            callback?.onResult(false)
            return
        }
        ApmLog.logger.e(TAG, "uploadData::project=$project,logStore=$logStore")
        var result: LogProducerResult? = null
        // commonData takes effect only if this call creates the client.
        val client = getOrCreateClient(project, logStore, commonData)
        val log = Log()
        for (entry in properties.entries) {
            log.putContent(entry.key, entry.value)
        }
        // Each log gets a newly generated uuid alongside the caller's properties.
        log.putContent("uuid", DeviceIdHolder.generateUuid())
        result = client?.addLog(log)
        ApmLog.logger.e(TAG, "uploadData add log ret:$result")

        // true only when a client existed and addLog returned LOG_PRODUCER_OK. A null client gives
        // a null result and so false.
        callback?.onResult(result == LogProducerResult.LOG_PRODUCER_OK)
    }

    override fun uploadActionData(datas: List<ActionData>, type: String) {
        var result: LogProducerResult? = null
        // ActionType.DEFAULT goes to actionLogStore. Any other type string is used directly as the
        // log store name, so type "clicks" gives the client key ending in "_clicks".
        val client = if (type == ActionData.ActionType.DEFAULT) {
            getOrCreateClient(PROJECT, actionLogStore)
        } else {
            getOrCreateClient(PROJECT, type)
        }
        for (event in datas) {
            val log = Log()
            log.putContent("record_time", event.recordTime.toString())
            log.putContent("action_name", event.actionName)
            log.putContent("action_type", event.actionType)
            log.putContent("uuid", DeviceIdHolder.generateUuid())
            // Each key of the optional actionValue JSON becomes its own field, read with
            // getString.
            event.actionValue?.keys()?.let {
                while (it.hasNext()) {
                    val key = it.next()
                    log.putContent(key, event.actionValue?.getString(key))
                }
            }
            // result is overwritten for each log and only logged, so a failed add is not reported
            // to the caller.
            result = client?.addLog(log)
            ApmLog.logger.e(TAG, "uploadActionData add log ret:$result")
        }
    }

    override fun uploadEventData(datas: List<EventData>) {
        var result: LogProducerResult? = null
        // One client serves the whole batch. If getOrCreateClient returns null, every record is
        // skipped silently through the null-safe addLog call.
        val client = getOrCreateClient(PROJECT, eventLogStore)
        for (event in datas) {
            val log = Log()
            log.putContent("record_time", event.recordTime.toString())
            log.putContent("event", event.event)
            log.putContent("uuid", DeviceIdHolder.generateUuid())
            result = client?.addLog(log)
            ApmLog.logger.e(TAG, "uploadEventData add log ret:$result")
        }
    }

    override fun uploadDBData(datas: List<DBData>) {
        var result: LogProducerResult? = null
        val client = getOrCreateClient(PROJECT, dbLogStore)
        for (event in datas) {
            val log = Log()
            log.putContent("record_time", event.recordTime.toString())
            log.putContent("dbName", event.dbName)
            // Numeric fields are sent as their toString text, since log contents are strings.
            log.putContent("version", event.version.toString())
            log.putContent("tableName", event.tableName)
            log.putContent("sql", event.sql)
            log.putContent("parameters", event.parameters)
            log.putContent("costTime", event.costTime.toString())
            log.putContent("resultCount", event.resultCount.toString())
            log.putContent("uuid", DeviceIdHolder.generateUuid())
            result = client?.addLog(log)

            ApmLog.logger.e(TAG, "uploadDBData add log ret:$result")
        }
    }

    override fun uploadFpsData(datas: List<FpsData>) {
        var result: LogProducerResult? = null
        val client = getOrCreateClient(PROJECT, fpsLogStore)
        for (event in datas) {
            val log = Log()
            log.putContent("record_time", event.recordTime.toString())
            log.putContent("fps", event.fps.toString())
            log.putContent("duration", event.duration.toString())
            log.putContent("stack_info", event.stackInfo)
            log.putContent("current_activity_name", event.currentActivityName)
            log.putContent("current_fragment_name", event.currentFragmentName)
            log.putContent("uuid", DeviceIdHolder.generateUuid())
            result = client?.addLog(log)
            ApmLog.logger.e(TAG, "uploadFpsData add log ret:$result")
        }
    }

    override fun uploadBlockData(datas: List<BlockData>) {
        var result: LogProducerResult? = null
        val client = getOrCreateClient(PROJECT, blockLogStore)
        for (event in datas) {
            val log = Log()
            log.putContent("record_time", event.recordTime.toString())
            log.putContent("block_cost", event.blockCost.toString())
            log.putContent("check_times", event.checkTimes.toString())
            log.putContent("check_interval", event.checkInterval.toString())
            log.putContent("msg_id", event.msgId)
            log.putContent("reason", event.reason)
            log.putContent("anr_info", event.anrInfo)
            log.putContent("stack_info", event.stackInfo)
            log.putContent("current_activity_name", event.currentActivityName)
            log.putContent("current_fragment_name", event.currentFragmentName)
            log.putContent("uuid", DeviceIdHolder.generateUuid())
            result = client?.addLog(log)
            ApmLog.logger.e(TAG, "uploadBlockData add log ret:$result")
        }
    }

    override fun uploadStartupData2(datas: List<StartupData2>) {
        var result: LogProducerResult? = null
        val client = getOrCreateClient(PROJECT, startupLogStore)
        for (event in datas) {
            val log = Log()
            log.putContent("record_time", event.recordTime.toString())
            log.putContent("start_type", event.start_type)
            // functionMap is serialized to a JSON string by JsonUtils so that it fits in a single
            // field.
            log.putContent("function_map", JsonUtils.toJson(event.functionMap))
            log.putContent("first_shown_activity", event.firstShownActivity)
            log.putContent("application_start_at", event.applicationStartAt.toString())
            log.putContent("application_oncreate_start_at", event.applicationOnCreateStartAt.toString())
            log.putContent("application_oncreate_end_at", event.applicationOnCreateEndAt.toString())
            log.putContent("application_end_at", event.applicationEndAt.toString())
            log.putContent("launch_activity_start_at", event.launchActivityStartAt.toString())
            log.putContent("launch_activity_render_start_at", event.launchActivityRenderStartAt.toString())
            log.putContent("first_screen_at", event.firstScreenAt.toString())
            log.putContent("uuid", DeviceIdHolder.generateUuid())
            result = client?.addLog(log)
            ApmLog.logger.e(TAG, "uploadStartupData2 add log ret:$result")
        }
    }

    override fun uploadRenderData(datas: List<RenderData>) {
        var result: LogProducerResult? = null
        val client = getOrCreateClient(PROJECT, renderLogStore)
        for (event in datas) {
            val log = Log()
            log.putContent("record_time", event.recordTime.toString())
            log.putContent("activity_name", event.activityName)
            log.putContent("load_cost", event.loadCost.toString())
            log.putContent("render_cost", event.renderCost.toString())
            // Boolean flags are sent as the text "true" or "false".
            log.putContent("is_first_render", event.isFirstRender.toString())
            log.putContent("uuid", DeviceIdHolder.generateUuid())
            result = client?.addLog(log)
            ApmLog.logger.e(TAG, "uploadRenderData add log ret:$result")
        }
    }

    override fun uploadInflateData(datas: List<InflateData>) {
        var result: LogProducerResult? = null
        val client = getOrCreateClient(PROJECT, inflateLogStore)
        for (event in datas) {
            val log = Log()
            log.putContent("record_time", event.recordTime.toString())
            log.putContent("page_name", event.pageName)
            log.putContent("page_type", event.pageType)
            log.putContent("inflate_cost", event.inflateCost.toString())
            log.putContent("is_first_inflate", event.isFirstInflate.toString())
            log.putContent("uuid", DeviceIdHolder.generateUuid())
            result = client?.addLog(log)
            ApmLog.logger.e(TAG, "uploadInflateData add log ret:$result")
        }
    }

    override fun uploadFunctionData(datas: List<FunctionData>) {
        var result: LogProducerResult? = null
        val client = getOrCreateClient(PROJECT, functionLogStore)
        for (event in datas) {
            val log = Log()
            log.putContent("record_time", event.recordTime.toString())
            log.putContent("class_name", event.clsName)
            log.putContent("function_name", event.funcName)
            log.putContent("cost", event.cost.toString())
            log.putContent("uuid", DeviceIdHolder.generateUuid())
            result = client?.addLog(log)
            ApmLog.logger.e(TAG, "uploadFunctionData add log ret:$result")
        }
    }

    /**
     * OkHttpData and OkHttpData2 batches are accepted and discarded; only uploadOkHttpData3 sends
     * network records.
     */
    override fun uploadOkHttpData(datas: List<OkHttpData>) {
        //Nothing todo
    }

    override fun uploadOkHttpData2(datas: List<OkHttpData2>) {
        //Nothing todo
    }

    override fun uploadOkHttpData3(datas: List<OkHttpData3>) {
        var result: LogProducerResult? = null
        val client = getOrCreateClient(PROJECT, okHttpLogStore)
        for (event in datas) {
            val log = Log()
            log.putContent("record_time", event.recordTime.toString())
            log.putContent("url", event.url.toString())
            log.putContent("method", event.method)
            log.putContent("request_size", event.requestSize.toString())
            log.putContent("response_size", event.responseSize.toString())
            log.putContent("response_code", event.responseCode.toString())
            log.putContent("hostname", event.hostName)
            // ipList and url are sent in their toString form.
            log.putContent("ip_list", event.ipList.toString())
            log.putContent("start_at", event.startAt.toString())
            log.putContent("dns_start_at", event.dnsStartAt.toString())
            log.putContent("dns_end_at", event.dnsEndAt.toString())
            log.putContent("tcp_start_at", event.tcpStartAt.toString())
            log.putContent("tcp_end_at", event.tcpEndAt.toString())
            log.putContent("tls_start_at", event.tlsStartAt.toString())
            log.putContent("tls_end_at", event.tlsEndAt.toString())
            log.putContent("first_package_start_at", event.firstPackageStartAt.toString())
            log.putContent("first_package_end_at", event.firstPackageEndAt.toString())
            log.putContent("end_at", event.endAt.toString())
            log.putContent("uuid", DeviceIdHolder.generateUuid())
            result = client?.addLog(log)
            ApmLog.logger.e(TAG, "uploadOkHttpData3 add log ret:$result")
        }
    }

    override fun uploadLocalData(data: List<LocalDataEntity>, callback: ReportMarker?) {
        //分别生成客户端，上报
        val map = mutableMapOf<DataType, MutableList<LocalDataEntity>>()
        // Entities are grouped by DataType. mutableMapOf keeps insertion order, so groups upload
        // in the order their first entity appeared, and each group gets one client for its type's
        // logStore.
        data.forEach {
            map.getOrPut(it.type) { mutableListOf() }.add(it)
        }
        map.forEach { (key, value) ->
            val client = getOrCreateClient(PROJECT, key.logStore)
            // As in uploadData, only LOG_PRODUCER_OK for every log of the group counts as success.
            var success = client != null
            value.forEach {
                val log = Log()
                // properties is parsed into a JSON object and back into a map, so each value can
                // be formatted by its runtime type.
                val localValMap = SerializeUtil.jsonToMap(SerializeUtil.newJson(it.properties))
                localValMap.forEach { (propKey, propValue) ->
                    when (propKey) {
                        "recordTime", "id", "exJson" -> {
                            //忽略
                            if (ApmSdk.config.enableTraceLog) {
                                // recordTime, id and exJson are dropped here; record_time is added
                                // again below from the entity itself.
                                ApmLog.logger.w(TAG, "uploadData :: name = ${key.value}, key = $propKey, ignored")
                            }
                        }

                        else -> {
                            // Lists are joined with commas (["a","b"] becomes "a,b"), maps become
                            // JSON, null becomes an empty string, and anything else its string
                            // form.
                            val putValue = when (propValue) {
                                is List<*> -> propValue.joinToString(",")
                                is Map<*, *> -> JsonUtils.toJson(propValue)
                                null -> ""
                                else -> "$propValue"
                            }
                            log.putContent(propKey, putValue)
                            if (ApmSdk.config.enableTraceLog) {
                                ApmLog.logger.v(TAG, "uploadData :: name = ${key.value}, key = $propKey, value = $putValue")
                            }
                        }
                    }
                }
                // These fixed fields come from the entity's own columns, not from properties.
                log.putContent("record_time", it.recordTime.toString())
                log.putContent("instance_id", it.instanceId)
                // upload_times counts this attempt, so an entity stored with uploadTimes 2 is sent
                // with "3".
                log.putContent("upload_times", (it.uploadTimes + 1).toString())
                // The stored uuid is reused, so an entity carries the same uuid on every attempt.
                log.putContent("uuid", it.uuid)
                val ret = client?.addLog(log)
                ApmLog.logger.e(TAG, "uploadLocalData add log ret:$ret")
                // One non-OK result marks the whole group failed; with a null client ret is null
                // and the group was already false.
                if (ret != LogProducerResult.LOG_PRODUCER_OK) success = false
            }
            // onMark runs once per group with the whole list, after every log of that group was
            // added.
            callback?.onMark(success, value)
        }

    }

    private val TAG = AliyunLogUploader::class.java.simpleName
    /**
     * Credentials last obtained from TokenManager, shared by all clients. It stays null until the
     * first client is built or a refresh succeeds.
     */
    private var token: TokenResult? = null

    /**
     * SLS区域地址; a stored pre_host_sls value overrides it (initialize), as pre_host_mi does the API's host.
     */
    private var ENDPOINT = "https://ap-southeast-1.log.aliyuncs.com"

    /**
     * SLS项目名
     */
    private val PROJECT = "torrato-android"

    /**
     * 测试用SLS日志存储名
     */
    private val testLogStore = "torrato-apm"
    /**
     * 启动数据日志存储名
     */
    private val startupLogStore = ""
    /**
     * SLS日志存储名
     */
    private val okHttpLogStore = ""
    /**
     * SLS ANR日志存储名
     */
    private val blockLogStore = ""
    /**
     * FPS数据日志存储名
     */
    private val fpsLogStore = ""
    /**
     * Render数据日志存储名
     */
    private val renderLogStore = ""
    /**
     * Inflate数据日志存储名
     */
    private val inflateLogStore = ""
    /**
     * Function数据日志存储名
     */
    private val functionLogStore = ""
    /**
     * Action数据日志存储名
     */
    private val actionLogStore = ""

    private val dbLogStore = ""
    /**
     * Event数据日志存储名
     */
    private val eventLogStore = "torrato-apm"

    /**
     * clients and configs always gain entries together and are never removed in this class, so a
     * client lives as long as the uploader.
     */
    @Volatile
    private var clients: HashMap<String, LogProducerClient> = hashMapOf()
    private var configs: HashMap<String, LogProducerConfig> = hashMapOf()


    /**
     * Replaces ENDPOINT only when a non-blank stored value exists. Clients built before this keep
     * the endpoint their config was created with.
     */
    override fun initialize(context: Context) {
        // Read at the APM's set-up, as ApmInitializer reads pre_host_apm: a logout's clear of the store does not lose it.
        StorageManager2.defaultCache.getString("pre_host_sls")?.takeIf { it.isNotBlank() }?.let { ENDPOINT = it }
    }
}
