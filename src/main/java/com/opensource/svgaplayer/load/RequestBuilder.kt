/*
 * Collects a model through load. On request, it wraps the caller's lambda in a Request callback
 * that logs each result before forwarding it, then hands the Request to the RequestManager to run.
 */
package com.opensource.svgaplayer.load

import android.content.Context
import com.opensource.svgaplayer.cache.recycle.Resource
import com.opensource.svgaplayer.load.model.Model
import com.opensource.svgaplayer.load.request.Request
import com.opensource.svgaplayer.utils.log.LogUtils

class RequestBuilder(private val context: Context, private val requestManager: RequestManager) {
    private val TAG = RequestBuilder::class.java.simpleName

    private var model: Model? = null

    fun load(model: Model?): RequestBuilder {
        this.model = model
        return this
    }

    fun request(cb: (status: Request.Status, result: String?, resource: Resource?) -> Unit) {
        // With no model loaded, the method returns before tracking, so no Request is built and the
        // callback is never invoked.
        val r = model?.let {
            Request(context, it, object : Request.RequestCallback {
                override fun onResult(status: Request.Status, result: String?, resource: Resource?) {
                    LogUtils.info(TAG,"request=${this@RequestBuilder} status=${status}")
                    cb.invoke(status, result, resource)
                }
            })
        } ?: return
        requestManager.track(r)
    }
}
