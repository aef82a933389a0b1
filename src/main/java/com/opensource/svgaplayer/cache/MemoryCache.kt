/*
 * Contract for a Resource cache keyed by Key. put and remove2 both return a nullable Resource, and
 * removals are reported to a ResourceRemoveListener.
 */
package com.opensource.svgaplayer.cache

import com.opensource.svgaplayer.cache.recycle.Resource
import com.opensource.svgaplayer.load.Key

/**
 * 内存缓存
 */
interface MemoryCache {

    fun put(key: Key?, resource: Resource?): Resource?

    fun remove2(key: Key): Resource?

    fun clearMemory()

    fun trimMemory(level: Int)

    fun setResourceRemoveListener(listener: ResourceRemoveListener)

    interface ResourceRemoveListener {
        fun onResourceRemoved(resource: Resource?)
    }
}
