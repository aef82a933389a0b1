/*
 * Keeps per-page tracking records for SVGA loading and playback stages and reports them through
 * the configured tracker. Each stage method passes into trace, which keeps only the latest record
 * per key in a per-page map. Once a key has played frames, trace moves it to a success set and
 * ignores it afterwards. Decode and stop errors skip the map and are reported at once, at most
 * once per key. onDestroyUpdateData reports a page's error records on a background executor, then
 * drops the page.
 */
package com.opensource.svgaplayer.trace

import com.opensource.svgaplayer.SVGAModule
import com.opensource.svgaplayer.load.Key
import com.opensource.svgaplayer.load.SvgaExecutor
import com.opensource.svgaplayer.utils.log.LogUtils
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ThreadPoolExecutor

object SvgaTraceService {
    internal val TAG = SvgaTraceService::class.java.simpleName

    /**
     * Runs the per-page upload in onDestroyUpdateData, off the caller's thread.
     */
    private val excutor: ThreadPoolExecutor = SvgaExecutor.newExecutor()

    private var event = "/svga_sdk"
    private var event_page = "/svga_sdk_page"

    /**
     * Maps page to key to that key's latest record; entries leave when a key succeeds or when the
     * page is destroyed.
     */
    internal val traceData = ConcurrentHashMap<String, ConcurrentHashMap<Key?, SvgaTraceData>>()
    /**
     * Keys already seen playing; trace ignores them afterwards on any page, and nothing here
     * clears this set.
     */
    private val successData = LinkedHashSet<Key?>()
    /**
     * Keys already reported by traceDecodeError or traceStopError, so each key is reported once
     * across both methods.
     */
    private val errorData = LinkedHashSet<Key?>()

    private fun trace(
        page: String,
        data: (SvgaTraceData) -> Unit,
        key: Key?,
        stage: SvgaTraceData.Stage
    ) {
        if (SVGAModule.config.isTrace) {
            // Creates the page map on first use; the lookup and the put are two separate steps.
            traceData[page] ?: traceData.put(page, ConcurrentHashMap())
            val newData = SvgaTraceData()
            data(newData)
            //更新状态
            newData.stage = stage
            val oldData = traceData[page]?.get(key)
            // Example: the stored record has playFrames 3 and a Memory call arrives; the key joins
            // successData, its record is removed, and the new record is dropped.
            when {
                (oldData?.playFrames ?: 0) > 0 && stage != SvgaTraceData.Stage.Play -> {
                    //播放过
                    successData.add(key)
                    //清除
                    traceData[page]?.remove(key)
                    LogUtils.info(
                        TAG,
                        "trace:: page=$page, key=$key, play success, successDataSize=${successData.size}"
                    )
                }

                successData.contains(key) -> {
                    //Nothing
                }

                else -> {
                    // Example: Play is stored with 0 frames, then Request arrives with 0 frames;
                    // Request is stored with playFrames 1. The next non-Play call then takes the
                    // success branch.
                    if (oldData != null &&
                        oldData.stage == SvgaTraceData.Stage.Play &&
                        newData.playFrames == 0
                    ) {
                        newData.playFrames = 1
                    }
                    // Replaces any earlier record for the key, so earlier stages are not kept.
                    traceData[page]?.put(key, newData)
                    LogUtils.info(
                        TAG,
                        "trace:: page=$page, key=$key, traceData=$newData, dataSize=${traceData[page]?.size}"
                    )
                }
            }
        }
    }

    fun onDestroyUpdateData(page: String) {
        if (SVGAModule.config.isTrace) {
            LogUtils.info(TAG, "onDestroyUpdateData:: ")
            // A page with no records submits no work.
            val pageData = traceData[page] ?: return
            excutor.submit(Runnable {
                LogUtils.info(
                    TAG,
                    "onDestroyUpdateData::page=$page, size=${pageData.size} start uploader worker"
                )
                pageData.entries.forEach {
                    val data = it.value
                    //错误数据立马上传
                    if (data != null) {
                        // Records that are not errors are dropped without being reported.
                        if (data.isError()) {
                            LogUtils.error(TAG, "onDestroyUpdateData:: data=$data")
                            SVGAModule.config.trace.track(event) {
                                put("page", data.page ?: "")
                                put("name", data.svgaName ?: "")
                                put("decodeSuccess", data.decodeSuccess.toString())
                                put("error", data.error ?: "")
                                put("frames", data.frames.toString())
                                put("playFrames", data.playFrames.toString())
                                put("stage", data.stage.toString())
                            }
                        }
                    }
                }
                // Removes the page by name when the task runs, including any records added after
                // submission.
                traceData.remove(page)
            })
        }
    }

    /**
     * Not gated by isTrace; every call sends one page event.
     */
    fun onStartUpdateData(page: String) {
        SVGAModule.config.trace.track(event_page) {
            put("page", page)
        }
        LogUtils.info(TAG, "onStartUpdateData::page=$page")
    }

    /**
     * 解码阶段
     */
    fun traceDecode(
        page: String,
        key: Key?,
        init: (SvgaTraceData) -> Unit
    ) {
        trace(page, init, key, SvgaTraceData.Stage.Decode)
    }

    /**
     * 解码错误
     */
    fun traceDecodeError(
        page: String,
        key: Key?,
        init: (SvgaTraceData) -> Unit
    ) {
        if (SVGAModule.config.isTrace) {
            // A repeated key is ignored even if its error text differs.
            if (!errorData.contains(key)) {
                errorData.add(key)
                // This local name shadows the traceData field; the record never enters the
                // per-page map.
                val traceData = SvgaTraceData()
                init(traceData)
                //更新状态
                traceData.stage = SvgaTraceData.Stage.Decode
                LogUtils.error(TAG, "traceDecodeError:: $traceData")
                SVGAModule.config.trace.track(event) {
                    put("page", traceData.page ?: "")
                    put("name", traceData.svgaName ?: "")
                    put("decodeSuccess", traceData.decodeSuccess.toString())
                    put("error", traceData.error ?: "")
                    put("frames", traceData.frames.toString())
                    put("playFrames", traceData.playFrames.toString())
                    put("stage", traceData.stage.toString())
                }
            }
        }
    }

    /**
     * 内存缓存阶段
     */
    fun traceMemory(
        page: String,
        key: Key?,
        init: (SvgaTraceData) -> Unit
    ) {
        trace(page, init, key, SvgaTraceData.Stage.Memory)
    }

    /**
     * 播放阶段
     */
    fun tracePlay(
        page: String,
        key: Key?,
        init: (SvgaTraceData) -> Unit
    ) {
        // Play alone never counts as success; a later non-Play call for the same key does.
        trace(page, init, key, SvgaTraceData.Stage.Play)
    }

    /**
     * 请求阶段
     */
    fun traceRequest(page: String, key: Key?, init: (SvgaTraceData) -> Unit) {
        trace(page, init, key, SvgaTraceData.Stage.Request)
    }

    /**
     * 返回资源阶段
     */
    fun traceResource(page: String, key: Key?, init: (SvgaTraceData) -> Unit) {
        // Recorded under the ActivityResource stage.
        trace(page, init, key, SvgaTraceData.Stage.ActivityResource)
    }

    /**
     * 停止阶段
     */
    fun traceStopError(page: String, key: Key?, init: (SvgaTraceData) -> Unit) {
        if (SVGAModule.config.isTrace) {
            if (!errorData.contains(key)) {
                errorData.add(key)
                val traceData = SvgaTraceData()
                init(traceData)
                //更新状态
                traceData.stage = SvgaTraceData.Stage.Stop
                LogUtils.error(TAG, "traceStopError:: $traceData")
                SVGAModule.config.trace.track(event) {
                    put("page", traceData.page ?: "")
                    put("name", traceData.svgaName ?: "")
                    put("decodeSuccess", traceData.decodeSuccess.toString())
                    put("error", traceData.error ?: "")
                    put("frames", traceData.frames.toString())
                    put("playFrames", traceData.playFrames.toString())
                    put("stage", traceData.stage.toString())
                    // Only stop errors add stackInfo; decode errors send the other seven fields.
                    put("stackInfo", traceData.stackInfo ?: "")
                }
            }
        }
    }
}
