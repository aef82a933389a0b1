package com.opensource.svgaplayer.manager

import com.opensource.svgaplayer.load.request.Request
import com.opensource.svgaplayer.utils.log.LogUtils
import java.util.ArrayList
import java.util.Collections
import java.util.WeakHashMap

internal class RequestTrack {
    private val TAG = RequestTrack::class.java.simpleName
    /**
     * Weak keys let a request be garbage collected once nothing else holds it, so iteration sees
     * only live requests.
     */
    private val requests: MutableSet<Request> =
        Collections.newSetFromMap(WeakHashMap())
    private val pendingRequests: MutableList<Request> = ArrayList()

    /**
     * Whether new requests should be queued instead of started.
     */
    private var isPaused = false

    /**
     * Clears and recycles all tracked requests, then stops tracking them.
     */
    fun clearRequests() {
        LogUtils.info(TAG, "clearRequests:: ")
        for (request in requests) {
            // The safe call is redundant for the non-null element type but harmless.
            request?.run {
                clear()
                recycle()
            }
        }
        requests.clear()
        pendingRequests.clear()
    }

    /**
     * Pauses all running or complete requests managed by this class.
     */
    fun pauseRequests() {
        LogUtils.info(TAG, "pauseRequests::  ")
        // Set before the loop, so requests added while paused are queued instead of started.
        isPaused = true
        for (request in this.requests) {
            // Complete requests are paused too, and since pause() acts only on RUNNING, a complete
            // request is only queued, not cleared.
            if (request.isRunning || request.isComplete()) {
                request.pause()
                pendingRequests.add(request)
            }
        }
    }

    /**
     * Restarts requests that are neither complete nor running.
     */
    fun resumeRequests() {
        LogUtils.info(TAG, "resumeRequests:: ")
        isPaused = false
        for (request in this.requests) {
            // Covers PENDING, FAILED, CANCELLED, CLEARED and PAUSED requests, all of which get
            // begin() again.
            if (!request.isComplete() && !request.isRunning) {
                request.begin()
            }
        }
        pendingRequests.clear()
    }

    /**
     * Starts tracking the given request.
     */
    fun runRequest(request: Request) {
        LogUtils.info(TAG, "runRequest:: request=$request isPaused=$isPaused, size=${requests.size}")
        requests.add(request)
        // While paused the request is still tracked, so resumeRequests() will start it later.
        if (!isPaused) request.begin() else {
            request.clear()
            pendingRequests.add(request)
        }
    }
}
