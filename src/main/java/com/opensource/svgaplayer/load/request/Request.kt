/*
 * Request wraps one load of a Model through SVGAModule.engine and keeps its Status under a single
 * lock. begin marks it RUNNING and keeps the LoadStatus the engine returns. The engine then calls
 * back through ResourceCallback, and onResourceReady or onResourceFailure records the outcome.
 * Results, cancels, clears and pauses are all reported to the RequestCallback. recycle drops the
 * context and model, so a later begin only sets RUNNING and starts no load.
 */
package com.opensource.svgaplayer.load.request

import android.content.Context
import com.opensource.svgaplayer.SVGAModule
import com.opensource.svgaplayer.cache.recycle.Resource
import com.opensource.svgaplayer.load.SvgaEngine
import com.opensource.svgaplayer.load.model.Model
import com.opensource.svgaplayer.utils.log.LogUtils

class Request(context: Context, model: Model, private val cb: RequestCallback) :
    ResourceCallback {
    private val TAG = Request::class.java.simpleName
    /**
     * Written only under lock, yet volatile so a read outside the lock still sees the latest
     * value.
     */
    @Volatile
    private var resource: Resource? = null
    private var status = Status.PENDING
    private val lock = Any()
    private var loadStatus: SvgaEngine.LoadStatus? = null
    private var context: Context? = context
    private var model: Model? = model

    override fun onResourceReady(resource: Resource?) {
        synchronized(lock) {
            loadStatus = null
            this.resource = resource
            // A null resource counts as a failure, so the callback gets FAILED with an empty
            // message rather than COMPLETE.
            status = if (resource == null) {
                Status.FAILED
            } else {
                Status.COMPLETE
            }
            LogUtils.info(TAG, "onResourceReady:: status=${status}, model=${model}, resource=$resource")
            cb.onResult(status, "", resource)
        }
    }

    override fun onResourceFailure(e: Throwable?) {
        synchronized(lock) {
            loadStatus = null
            status = Status.FAILED
            LogUtils.info(TAG, "onResourceFailure:: status=${status}, model=${model}, error=${e?.message}")
            cb.onResult(status, e?.message, null)
        }
    }

    fun isComplete(): Boolean {
        synchronized(lock) { return status === Status.COMPLETE }
    }

    val isRunning: Boolean
        get() {
            synchronized(lock) { return status === Status.RUNNING }
        }

    /**
     * Called from clear while lock is already held, which works because synchronized locks are
     * reentrant.
     */
    private fun releaseResource(resource: Resource) {
        synchronized(lock) {
            resource.release()
            this.resource = null
        }
    }

    fun begin() {
        synchronized(lock) {
            LogUtils.info(TAG, "begin:: model =${model}")
            // A request that already holds a resource returns here with its status unchanged, so a
            // finished load is never fetched again.
            if (resource != null) return
            status = Status.RUNNING
            // After recycle both are null, so status still turns RUNNING but no load starts and no
            // callback follows.
            if (context != null && model != null) {
                loadStatus = SVGAModule.engine?.load(
                    context!!,
                    model!!,
                    model!!.width,
                    model!!.height,
                    this
                )
            }
        }
    }

    fun cancel() {
        synchronized(lock) {
            LogUtils.info(TAG, "cancel:: model=${model}")
            // A repeated cancel does nothing and sends no second callback.
            if (status !== Status.CANCELLED) {
                status = Status.CANCELLED
                loadStatus?.cancel()
                loadStatus = null
                cb.onResult(status, "", resource)
            }
        }
    }

    fun clear() {
        synchronized(lock) {
            if (status === Status.CLEARED) return
            // Runs cancel first, so the callback sees CANCELLED and then CLEARED, or only CLEARED
            // if the request was already cancelled.
            cancel()
            if (resource != null) {
                releaseResource(resource!!)
            }
            status = Status.CLEARED
            // Any resource has just been released and set to null, so CLEARED always reports null
            // here.
            cb.onResult(status, "", resource)
        }
    }

    fun isCancelled(): Boolean {
        // A cleared request counts as cancelled too.
        synchronized(lock) { return status === Status.CANCELLED || status === Status.CLEARED }
    }

    fun pause() {
        synchronized(lock) {
            // Only a running request pauses. The callback receives CANCELLED, CLEARED and then
            // PAUSED, and the final status no longer counts as cancelled.
            if (isRunning) {
                clear()
                status = Status.PAUSED
                cb.onResult(status, "", resource)
            }
        }
    }

    /**
     * Runs without the lock, unlike every other state change here.
     */
    fun recycle() {
        LogUtils.info(TAG, "recycle:: ")
        context = null
        model = null
        loadStatus = null
    }

    override fun toString(): String {
        return "Request{" +
                "model=" + model +
                ", status=" + status +
                '}'
    }

    enum class Status {
        PENDING, RUNNING, COMPLETE, FAILED, CANCELLED, CLEARED, PAUSED
    }

    interface RequestCallback {
        fun onResult(status: Status, error: String?, resource: Resource?)
    }
}
