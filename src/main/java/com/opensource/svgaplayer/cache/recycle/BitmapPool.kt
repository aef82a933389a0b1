/*
 * Implemented by LruBitmapPool; put takes a bitmap and returns nothing.
 */
package com.opensource.svgaplayer.cache.recycle

import android.graphics.Bitmap

/**
 * 可复用的 Bitmap 缓存池
 */
interface BitmapPool {

    fun put(bitmap: Bitmap)

    fun clearMemory()

    fun trimMemory(level: Int)
}
