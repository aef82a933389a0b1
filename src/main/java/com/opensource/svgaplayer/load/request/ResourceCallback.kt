/*
 * EngineJob calls at most one of these per registered callback, on the main looper.
 */
package com.opensource.svgaplayer.load.request

import com.opensource.svgaplayer.cache.recycle.Resource

/**
 * 资源加载回调
 */
interface ResourceCallback {
    fun onResourceReady(resource: Resource?)

    fun onResourceFailure(e: Throwable?)
}
