/*
 * Requests join through addCallback and leave through removeCallback. start hands the DecodeJob to
 * the pool, and the job reports back on its own thread through onResourceReady or onLoadFailed.
 * Both results are reposted to the main looper. There the cancel flag is checked, the listener is
 * told first, then each waiting callback, and finally the callback list is emptied.
 */
package com.opensource.svgaplayer.load

import android.os.Handler
import android.os.Looper
import com.opensource.svgaplayer.cache.recycle.Resource
import com.opensource.svgaplayer.load.decode.DecodeJob
import com.opensource.svgaplayer.load.request.ResourceCallback
import com.opensource.svgaplayer.utils.log.LogUtils
import java.util.concurrent.ThreadPoolExecutor

/**
 * One decode for one key, shared by every request waiting for it; runs the DecodeJob on the pool
 * and hands the result to the engine and the callbacks on the main thread.
 */
class EngineJob(
    private val threadPool: ThreadPoolExecutor,
    private val key: Key?,
    private val listener: EngineJobListener
) : DecodeJob.Callback {

    private val TAG = EngineJob::class.java.simpleName

    private val handler = Handler(Looper.getMainLooper())

    private val callbacks: MutableList<ResourceCallback> = mutableListOf()

    private var decodeJob: DecodeJob? = null

    /**
     * Once set, the flag stays set. Any later result is dropped, so neither the listener nor any
     * callback hears about this key again.
     */
    private var isCancelled = false

    interface EngineJobListener {
        fun onEngineJobComplete(self: EngineJob, key: Key?, resource: Resource?)

        fun onEngineJobFailer(self: EngineJob, key: Key?, e: Throwable?)

        fun onEngineJobCancelled(self: EngineJob, key: Key?)
    }

    fun addCallback(cb: ResourceCallback) {
        callbacks.add(cb)
    }

    /**
     * When the last waiting request leaves, the decode is cancelled.
     */
    fun removeCallback(cb: ResourceCallback) {
        callbacks.remove(cb)
        if (callbacks.isEmpty()) cancel()
    }

    fun start(job: DecodeJob) {
        decodeJob = job
        threadPool.execute(job)
    }

    private fun cancel() {
        // Repeated cancels return here, so onEngineJobCancelled is sent only once.
        if (isCancelled) return
        LogUtils.info(TAG, "cancel:: key=$key")
        isCancelled = true
        decodeJob?.cancel()
        listener.onEngineJobCancelled(this, key)
    }

    override fun onResourceReady(resource: Resource) {
        handler.post {
            if (isCancelled) {
                // No request remains to take the decoded resource, so it is recycled instead of
                // handed out.
                resource.recycle()
                return@post
            }
            listener.onEngineJobComplete(this, key, resource)
            // Each waiting request holds its own reference to the shared resource.
            callbacks.toList().forEach {
                resource.acquire()
                it.onResourceReady(resource)
            }
            callbacks.clear()
        }
    }

    override fun onLoadFailed(e: Throwable) {
        handler.post {
            if (isCancelled) return@post
            listener.onEngineJobFailer(this, key, e)
            callbacks.toList().forEach { it.onResourceFailure(e) }
            callbacks.clear()
        }
    }
}
