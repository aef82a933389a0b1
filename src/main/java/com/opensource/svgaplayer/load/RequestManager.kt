/*
 * Ties request execution to a Lifecycle: it registers itself in init, resumes its tracked requests
 * on start, pauses them on stop, and on destroy unregisters and clears them. Requests are created
 * through load, which stamps the current pageName on the model, and are run through track. When
 * pageName is set, start and destroy also report that page to SvgaTraceService.
 */
package com.opensource.svgaplayer.load

import android.content.Context
import com.opensource.svgaplayer.load.model.Model
import com.opensource.svgaplayer.load.request.Request
import com.opensource.svgaplayer.manager.Lifecycle
import com.opensource.svgaplayer.manager.LifecycleListener
import com.opensource.svgaplayer.manager.RequestTrack
import com.opensource.svgaplayer.trace.SvgaTraceService
import com.opensource.svgaplayer.utils.log.LogUtils

class RequestManager constructor(
    private val context: Context,
    private val lifecycle: Lifecycle) : LifecycleListener {

    private val TAG = RequestManager::class.java.simpleName

    private val requestTrack: RequestTrack = RequestTrack()

    var pageName:String?=null

    init {
        lifecycle.addListener(this)
        LogUtils.info(TAG,"init:: pageName=${this.pageName}")
    }

    fun load(model: Model): RequestBuilder {
        // pageName is read at load time, so it must be assigned before load for the model to carry
        // it.
        model.pageName = pageName
        return RequestBuilder(context, this).load(model)
    }

    override fun onDestroy() {
        LogUtils.info(TAG,"onDestroy:: ")
        lifecycle.removeListener(this)
        requestTrack.clearRequests()
        if (null!=pageName){
            SvgaTraceService.onDestroyUpdateData(pageName!!)
        }

    }

    override fun onStart() {
        LogUtils.info(TAG,"onStart:: ")
        resumeRequests()
        if (null!=pageName){
            SvgaTraceService.onStartUpdateData(pageName!!)
        }
    }
    override fun onStop() {
        LogUtils.info(TAG,"onStop:: ")
        pauseRequests()
    }

    /**
     * Pause and resume both lock this manager, so the two cannot interleave on the shared
     * requestTrack.
     */
    @Synchronized
    fun pauseRequests() {
        requestTrack.pauseRequests()
    }

    @Synchronized
    fun resumeRequests() {
        requestTrack.resumeRequests()
    }

    /**
     * Starts tracking the given request.
     */
    fun track(request: Request?) {
        LogUtils.info(TAG,"track:: request=${request}")

        if (request != null) {
            requestTrack.runRequest(request)
        }
    }

}
