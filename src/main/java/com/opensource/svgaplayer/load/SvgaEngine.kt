/*
 * Serves SVGA load requests through three tiers in order: resources currently in use, held in
 * ActivityResources, then the memory cache, then an in-flight or new decode job keyed by
 * EngineKey. Released resources move from the active set into the memory cache. Resources evicted
 * from the memory cache give their bitmaps to the BitmapPool. The jobs map collapses concurrent
 * requests for one key into a single decode, and its entries are removed in the cancel, complete
 * and failure callbacks. Each path reports a trace event.
 */
package com.opensource.svgaplayer.load

import android.content.Context

import com.opensource.svgaplayer.SVGAModule
import com.opensource.svgaplayer.cache.ActivityResources
import com.opensource.svgaplayer.cache.MemoryCache
import com.opensource.svgaplayer.cache.recycle.BitmapPool
import com.opensource.svgaplayer.cache.recycle.Resource
import com.opensource.svgaplayer.load.decode.DecodeJob
import com.opensource.svgaplayer.load.decode.SvgaDecoder
import com.opensource.svgaplayer.load.model.Model
import com.opensource.svgaplayer.load.request.ResourceCallback
import com.opensource.svgaplayer.trace.SvgaTraceService
import com.opensource.svgaplayer.utils.log.LogUtils

import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 加载引擎
 */
class SvgaEngine(
    val memoryCache: MemoryCache,
    val bitmapPool: BitmapPool,
    val threadPool: ThreadPoolExecutor
): MemoryCache.ResourceRemoveListener, Resource.ResourceListener, EngineJob.EngineJobListener {

    companion object {
        private val TAG = SvgaEngine::class.java.simpleName
    }

    /**
     * Holds the resources currently handed out; load and releaseResource look here first.
     */
    private val activityResources: ActivityResources = ActivityResources(this)

    /**
     * In-flight decode jobs by key, so a second load for the same key joins the existing job
     * instead of decoding again.
     */
    private val jobs: MutableMap<Key, EngineJob> = mutableMapOf()

    /**
     * Returned only when a request waits on a job; cancel detaches just this callback and does
     * nothing if either field is null.
     */
    class LoadStatus(private var engineJob: EngineJob? = null, private var cb: ResourceCallback? = null) {
        fun cancel() {
            if (cb != null && engineJob != null) {
                engineJob!!.removeCallback(cb!!)
            }
        }
    }

    /**
     * The five trace helpers fill the same fields and differ only in the SvgaTraceService event
     * and in decodeSuccess; frames falls back to 0 when the resource or its data is null.
     */
    private fun traceDecode(model: Model, key: EngineKey, resource: Resource?) {
        SvgaTraceService.traceDecode(model.pageName ?: "", key) { d ->
            d.page = model.pageName
            d.svgaName = model.getSvgaName()
            d.decodeSuccess = true
            d.error = ""
            d.frames = resource?.data?.frames ?: 0
            d.playFrames = 0
        }
    }

    private fun traceDecodeError(model: Model?, key: EngineKey, error: String?) {
        SvgaTraceService.traceDecodeError(model?.pageName ?: "", key) { d ->
            d.page = model?.pageName
            d.svgaName = model?.getSvgaName()
            d.decodeSuccess = false
            d.error = error
            d.frames = 0
            d.playFrames = 0
        }
    }

    private fun traceMemory(model: Model, key: EngineKey, resource: Resource?) {
        SvgaTraceService.traceMemory(model.pageName ?: "", key){ m ->
            m.page = model.pageName
            m.svgaName = model.getSvgaName()
            m.decodeSuccess = true
            m.error = ""
            m.frames = resource?.data?.frames ?: 0
            m.playFrames = 0
        }
    }

    private fun traceRequest(model: Model, key: EngineKey, resource: Resource?) {
        SvgaTraceService.traceRequest(model.pageName ?: "", key){ r ->
            r.page = model.pageName
            r.svgaName = model.getSvgaName()
            r.decodeSuccess = false
            r.error = ""
            r.frames = resource?.data?.frames ?: 0
            r.playFrames = 0
        }
    }

    private fun traceResource(model: Model, key: EngineKey, resource: Resource?) {
        SvgaTraceService.traceResource(model.pageName ?: "", key){ r ->
            r.page = model.pageName
            r.svgaName = model.getSvgaName()
            r.decodeSuccess = true
            r.error = ""
            r.frames = resource?.data?.frames ?: 0
            r.playFrames = 0
        }
    }

    /**
     * Width and height are part of the key, so the same model at another size is cached and
     * decoded separately; returns null when served at once from a cache, else a LoadStatus for the
     * pending job.
     */
    fun load(context: Context, model: Model, width: Int, height: Int, cb: ResourceCallback): LoadStatus? {
        val key = EngineKey(model, width, height)
        LogUtils.info(TAG, "load:: modelType=${model::class.java.simpleName}, engineKey=$key, context=${context::class.java.simpleName}")
        if (SVGAModule.config.debug) {
            LogUtils.info(TAG,"load:: activityResourcesSize=$activityResources")
        }
        // 尝试使用 ActivityResources 的缓存
        val cache = activityResources.get(key)
        if (cache != null) {
            LogUtils.info(TAG,"load:: 使用活跃缓存 $cache")
            // Acquire before handing out, so the reference count includes this consumer before it
            // can release.
            cache.acquire()
            cb.onResourceReady(cache)
            traceResource(model, key, cache)
            return null
        }
        // 尝试使用内存缓存
        val memoryResource = memoryCache.remove2(key)
        if (memoryResource != null) {
            LogUtils.info(TAG,"load:: 使用内存缓存")
            activityResources.activate(key, memoryResource)
            memoryResource.acquire()
            memoryResource.setResourceListener(key, this)
            cb.onResourceReady(memoryResource)
            traceMemory(model, key, memoryResource)
            return null
        }
        // Joins an existing decode; the new callback is notified when that job finishes.
        val job = jobs[key]
        if (job != null) {
            LogUtils.info(TAG,"load:: 正在加载，开启解码任务")
            job.addCallback(cb)
            return LoadStatus(job, cb)
        }
        LogUtils.info(TAG,"load:: 新建解码任务")
        val newJob = EngineJob(threadPool, key, this)
        newJob.addCallback(cb)
        // The DecodeJob reports to newJob, which calls back into this engine's EngineJobListener
        // methods.
        newJob.start(DecodeJob(context, model, SvgaDecoder(), newJob))
        jobs[key] = newJob
        // memoryResource is null on this path, so the request trace records 0 frames.
        traceRequest(model, key, memoryResource)
        return LoadStatus(newJob, cb)
    }

    override fun onEngineJobCancelled(self: EngineJob, key: Key?) {
        LogUtils.info(TAG,"onEngineJobCancelled:: 任务关闭 key=$key")
        jobs.remove(key)
    }

    /**
     * A null resource only removes the job; with a null key the resource is neither activated nor
     * given a listener.
     */
    override fun onEngineJobComplete(self: EngineJob, key: Key?, resource: Resource?) {
        if (resource != null) {
            LogUtils.info(TAG,"onEngineJobComplete:: 解码完成加入到活动缓存 key=$key, resource=$resource")
            // 此处并没有加入到内存缓存
            key?.let {
                resource.setResourceListener(key, this)
                activityResources.activate(key, resource)
            }
            // 记录一次解码记录
            if (key is EngineKey && key.model != null) {
                traceDecode(key.model!!, key, resource)
            }
        }
        jobs.remove(key)
    }

    /**
     * The failure is traced only for EngineKey keys; the job entry is dropped either way, so the
     * next load starts a fresh decode.
     */
    override fun onEngineJobFailer(self: EngineJob, key: Key?, e: Throwable?) {
        LogUtils.error(TAG,"onEngineJobFailer:: 出错 key=$key, error=${e?.message}")
        if (key is EngineKey) {
            traceDecodeError(key.model, key, e?.message)
        }
        jobs.remove(key)
    }

    /**
     * Reached through the Resource.ResourceListener set in load and onEngineJobComplete; moves the
     * resource from the active set into the memory cache.
     */
    override fun onResourceReleased(key: Key?, resource: Resource) {
        // 当不使用的时候加入到内存缓存
        LogUtils.info(TAG,"onResourceReleased::移除活动缓存加入到内存缓存 key=$key")
        // 从 activeResource 中移除
        key?.let { activityResources.deactivate(it) }
        // 会自动调用回收机制, onResourceRemoved, 当内存不足时
        memoryCache.put(key, resource)
    }

    /**
     * Each bitmap in imageMap goes to the pool for reuse, then the data is cleared so this
     * resource no longer holds them.
     */
    override fun onResourceRemoved(resource: Resource?) {
        // 移除内存缓存的时候回收图片
        LogUtils.info(TAG,"onResourceRemoved:: resource=$resource")
        resource?.data?.imageMap?.forEach { (_, u) ->
            // 加入到可复用的bitmap缓存池
            bitmapPool.put(u)
        }
        resource?.data?.clear()
    }

    /**
     * 引用计数 -1
     */
    fun releaseResource(key: Key?) {
        // Only active resources are affected; a key missing from activityResources is ignored
        // apart from logging.
        LogUtils.info(TAG,"releaseResource:: 引用计数-1 key=$key")
        key?.let {
            val resource = activityResources.get(it)
            if (resource != null) {
                resource.release()
            }
            LogUtils.info(TAG,"releaseResource:: $resource")
        }
    }

    /**
     * Blocks the caller for up to about ten seconds; on timeout or interrupt it throws, and
     * activityResources.shutdown is then not reached.
     */
    fun shutDown() {
        // 不再接收新任务，但会允许先前提交的任务都完成
        // 另外一种情况，如果需要退出之前的任务，调用 threadPool.shutdownNow()，则会 task.interrupt()
        threadPool.shutdown()
        try {
            // 会阻塞当前线程，直到线程池中所有任务都执行完成或超时
            if (!threadPool.awaitTermination(5, TimeUnit.SECONDS)) {
                threadPool.shutdown()
                if (!threadPool.awaitTermination(5, TimeUnit.SECONDS)) {
                    throw RuntimeException("Failed to shutdown")
                }
            }
        } catch (e: InterruptedException) {
            throw RuntimeException(e)
        }
        // 释放 ActivityResources 中的资源
        activityResources.shutdown()
    }
}
