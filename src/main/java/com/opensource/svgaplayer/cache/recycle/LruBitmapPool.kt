/*
 * put stores each bitmap as its own key in android.util.LruCache, and sizeOf weighs the entries.
 * trimMemory either empties the cache or shrinks it, depending on the level.
 */
package com.opensource.svgaplayer.cache.recycle

import android.graphics.Bitmap
import android.util.LruCache
import com.opensource.svgaplayer.cache.getSize

/**
 * Keeps mutable bitmaps up to maxSize bytes; an evicted bitmap is recycled.
 */
class LruBitmapPool(maxSize: Int) : LruCache<Bitmap, Bitmap>(maxSize), BitmapPool {

    override fun put(bitmap: Bitmap) {
        // Recycled or immutable bitmaps cannot be reused, and one larger than the pool is dropped.
        if (bitmap.isRecycled || !bitmap.isMutable || bitmap.getSize() > maxSize()) {
            bitmap.recycle()
            return
        }
        put(bitmap, bitmap)
    }

    override fun clearMemory() {
        evictAll()
    }

    override fun trimMemory(level: Int) {
        // 40 = TRIM_MEMORY_BACKGROUND, 20 = TRIM_MEMORY_UI_HIDDEN
        if (level >= 40) {
            clearMemory()
        } else if (level >= 20) {
            trimToSize(maxSize() / 2)
        }
    }

    /**
     * Must use the same unit as maxSize, or the budget and the oversize check in put no longer
     * agree.
     */
    override fun sizeOf(key: Bitmap, value: Bitmap): Int = value.getSize()

    override fun entryRemoved(evicted: Boolean, key: Bitmap, oldValue: Bitmap, newValue: Bitmap?) {
        // Only evictions recycle. Putting the same bitmap again reports evicted false with itself
        // as newValue, so recycling there would destroy the bitmap just stored.
        if (evicted) oldValue.recycle()
    }
}
