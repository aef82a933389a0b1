/*
 * Process-wide singleton that stores the SVGA loading configuration, builds the engine, and hands
 * out a RequestManager scoped to an Activity, Fragment, View or Context through a
 * RequestManagerRetriever. initialize must run first: it stores the config, sets logging from its
 * debug flag, creates the engine, registers this object for memory callbacks, and creates the
 * retriever. Until then, every with overload logs an error and returns null. Memory-pressure
 * callbacks are forwarded to the engine's memory cache and bitmap pool, so they do nothing before
 * initialize.
 */
package com.opensource.svgaplayer

import android.app.Activity
import android.app.Fragment
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import com.opensource.svgaplayer.load.RequestManager
import com.opensource.svgaplayer.load.RequestManagerRetriever
import com.opensource.svgaplayer.load.SvgaBuilder
import com.opensource.svgaplayer.load.SvgaEngine
import com.opensource.svgaplayer.load.download.DefaultFileDownloader
import com.opensource.svgaplayer.load.download.IFileDownloader
import com.opensource.svgaplayer.trace.DefaultTrace
import com.opensource.svgaplayer.trace.ISvgaTrace
import com.opensource.svgaplayer.utils.log.LogUtils
import com.opensource.svgaplayer.utils.log.SVGALogger

object SVGAModule : ComponentCallbacks2 {

    private val TAG = SVGAModule::class.java.simpleName

    /**
     * Default settings, used when initialize is given no config. A non-null config passed to
     * initialize replaces this instance.
     */
    internal var config: Config = Config()

    /**
     * Stays null until initialize runs. Each with overload treats null as "not initialized".
     */
    private var requestManagerRetriever: RequestManagerRetriever? = null

    /**
     * Stays null before initialize, which is why the memory callbacks use safe calls on it.
     */
    internal var engine: SvgaEngine? = null


    @JvmStatic
    @Suppress("UNUSED")
    fun initialize(context: Context, config: Config? = null) {
        LogUtils.info(TAG, "initialize:: ")
        // Passing null keeps the current config, including any fields already changed in place.
        if (config != null) {
            SVGAModule.config = config
        }
        // Runs after the config swap, so logging follows the debug flag of the config that was
        // just passed in.
        SVGALogger.setLogEnabled(SVGAModule.config.debug)
        // Each repeat call creates a fresh engine and retriever and registers this object again.
        engine = SvgaBuilder.createEngine(context)
        context.registerComponentCallbacks(this)
        // Created last, so once a with overload gets past its null check, the engine has already
        // been built.
        requestManagerRetriever = RequestManagerRetriever(context)
    }

    @Suppress("UNUSED")
    fun initialize(context: Context, init: Config.() -> Unit) {
        LogUtils.info(TAG, "initialize:: ")
        // The lambda changes the existing config in place. That same instance is then passed on,
        // so it is assigned to itself, and fields the lambda leaves alone keep their earlier
        // values.
        init(config)
        this.initialize(context, config)
    }

    @Suppress("UNUSED")
    fun with(activity: Activity): RequestManager? {
        // Copies the field into a local so the null check and the lookup use the same reference.
        val requestManagerRetriever = requestManagerRetriever
        if (requestManagerRetriever == null) {
            LogUtils.error(
                TAG,
                "with:: SVGAModule 没有调用initialize 初始化"
            )
            return null
        }

        return requestManagerRetriever?.get(activity)
    }

    @Suppress("UNUSED")
    fun with(activity: androidx.fragment.app.FragmentActivity): RequestManager? {
        val requestManagerRetriever = requestManagerRetriever
        if (requestManagerRetriever == null) {
            LogUtils.error(
                TAG,
                "with:: SVGAModule 没有调用initialize 初始化"
            )
            return null
        }

        return requestManagerRetriever?.get(activity)
    }

    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    @Suppress("UNUSED")
    fun with(fragment: Fragment): RequestManager? {
        val requestManagerRetriever = requestManagerRetriever
        if (requestManagerRetriever == null) {
            LogUtils.error(
                TAG,
                "with:: SVGAModule 没有调用initialize 初始化"
            )
            return null
        }

        return requestManagerRetriever?.get(fragment)
    }

    @Suppress("UNUSED")
    fun with(fragment: androidx.fragment.app.Fragment): RequestManager? {
        val requestManagerRetriever = requestManagerRetriever
        if (requestManagerRetriever == null) {
            LogUtils.error(
                TAG,
                "with:: SVGAModule 没有调用initialize 初始化"
            )
            return null
        }

        return requestManagerRetriever?.get(fragment)
    }

    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    @Suppress("UNUSED")
    fun with(view: View): RequestManager? {
        val requestManagerRetriever = requestManagerRetriever
        if (requestManagerRetriever == null) {
            LogUtils.error(
                TAG,
                "with:: SVGAModule 没有调用initialize 初始化"
            )
            return null
        }

        return requestManagerRetriever?.get(view)
    }

    @Suppress("UNUSED")
    fun with(context: Context): RequestManager? {
        val requestManagerRetriever = requestManagerRetriever
        if (requestManagerRetriever == null) {
            LogUtils.error(
                TAG,
                "with:: SVGAModule 没有调用initialize 初始化"
            )
            return null
        }

        return requestManagerRetriever?.get(context)
    }

    /**
     * Mutable data class with defaults for every field, so callers can override only what they
     * need. Of its fields, this object reads only debug.
     */
    data class Config(
        /**
         * SVGAModule 是否可用
         */
        var isEnable: Boolean = true,
        /**
         * 日志debug 启用
         */
        var debug: Boolean = false,
        /**
         * 文件下载器
         */
        var fileDownloader: IFileDownloader = DefaultFileDownloader(),
        /**
         * svga 动画加载过程追踪
         */
        var isTrace: Boolean = false,
        /**
         * 是否开启音乐播放
         */
        var enableSound: Boolean = true,
        /**
         * 自定义处理可视化追踪信息
         */
        var trace: ISvgaTrace = DefaultTrace(),
    )

    /**
     * Configuration changes are ignored; only memory signals matter here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {}

    /**
     * On low memory, both the memory cache and the bitmap pool are cleared completely.
     */
    override fun onLowMemory() {
        LogUtils.info(TAG, "onLowMemory:: 低内存清理")
        engine?.memoryCache?.clearMemory()
        engine?.bitmapPool?.clearMemory()
    }

    /**
     * Passes the system trim level through unchanged, so the cache and the pool each decide how
     * much to release.
     */
    override fun onTrimMemory(level: Int) {
        LogUtils.info(TAG, "onTrimMemory:: 低内存分级修剪")
        engine?.memoryCache?.trimMemory(level)
        engine?.bitmapPool?.trimMemory(level)
    }
}
