/*
 * Lazily assembles one shared SvgaEngine. The first createEngine call initializes SVGACache, sizes
 * a memory cache at half the app's memory class and a bitmap pool at a third of that, and creates
 * an executor. It then builds the engine and registers it as the cache's removal listener. Later
 * calls return the same engine.
 */
package com.opensource.svgaplayer.load

import android.app.ActivityManager
import android.content.Context
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.cache.LruMemoryCache
import com.opensource.svgaplayer.cache.MemoryCache
import com.opensource.svgaplayer.cache.recycle.BitmapPool
import com.opensource.svgaplayer.cache.recycle.LruBitmapPool
import java.util.concurrent.ThreadPoolExecutor

object SvgaBuilder {
    private var memoryCache: MemoryCache? = null
    private var bitmapPool: BitmapPool? = null
    private var executor: ThreadPoolExecutor? = null
    private var engine: SvgaEngine? = null

    /**
     * 计算内存缓存和 BitmapPool 的大小，基于当前设备每个应用最大可用内存，内存缓存将占用可用内存的 50%，
     * BitmapPool 的大小为内存缓存大小的三分之一。
     */
    private fun getMaxSize(activityManager: ActivityManager): Int {
        // For example, a memoryClass of 256 MB gives 268435456 bytes and a cache size of
        // 134217728. The pool then gets 44739242.
        val memoryClassBytes = activityManager.memoryClass * 1024 * 1024
        return Math.round(memoryClassBytes * 0.5f)
    }

    fun createEngine(context: Context): SvgaEngine {
        if (engine == null) {
            SVGACache.onCreate(context)
            val maxSize = getMaxSize(context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)

            if (memoryCache == null) memoryCache = LruMemoryCache(maxSize)

            if (bitmapPool == null) {
                bitmapPool = LruBitmapPool(maxSize / 3)
            }

            if (executor == null) {
                executor = SvgaExecutor.newExecutor()
            }

            engine = SvgaEngine(memoryCache!!, bitmapPool!!, executor!!)

            // Registered after construction because the engine itself needs the cache to be built.
            memoryCache?.setResourceRemoveListener(engine!!)
        }
        return engine!!
    }
}
