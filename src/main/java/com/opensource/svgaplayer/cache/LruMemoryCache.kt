/*
 * Holds resources in an LRU cache bounded by the sum of sizeOf. A listener is told when an entry
 * leaves the cache through eviction, replacement or evictAll, but not when it leaves through
 * remove2. trimMemory empties the cache or halves it, depending on the pressure level.
 */
package com.opensource.svgaplayer.cache

import android.util.LruCache
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.cache.recycle.Resource
import com.opensource.svgaplayer.load.Key
import com.opensource.svgaplayer.utils.log.LogUtils

class LruMemoryCache(size: Int) : LruCache<Key, Resource>(size), MemoryCache {

    private val TAG = LruMemoryCache::class.java.simpleName

    private var listener: MemoryCache.ResourceRemoveListener? = null

    override fun clearMemory() {
        evictAll()
    }

    private var isRemoved = false

    override fun remove2(key: Key): Resource? {
        isRemoved = true
        // apply runs after remove has returned, so isRemoved is still true while entryRemoved runs
        // and is reset only afterwards.
        return remove(key).apply {
            isRemoved = false
        }
    }

    override fun setResourceRemoveListener(listener: MemoryCache.ResourceRemoveListener) {
        this.listener = listener
    }

    override fun trimMemory(level: Int) {
        // 40 = TRIM_MEMORY_BACKGROUND, 20 = TRIM_MEMORY_UI_HIDDEN
        if (level >= 40) {
            clearMemory()
        } else if (level >= 20) {
            trimToSize(maxSize() / 2)
        }
    }

    override fun entryRemoved(
        evicted: Boolean,
        key: Key?,
        oldValue: Resource?,
        newValue: Resource?
    ) {
        if (oldValue != null) {
            if (!isRemoved) {
                listener?.onResourceRemoved(oldValue)
            }
        }
    }

    /**
     * The result is summed against the constructor size. A null resource or null data counts as 0.
     */
    override fun sizeOf(key: Key?, resource: Resource?): Int {
        val size = resource?.data?.getSize() ?: 0
        LogUtils.info(TAG, "sizeOf:: key= $key, size=$size")
        return size
    }
}
