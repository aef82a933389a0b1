/*
 * Holds the app's two key-value stores, defaultCache and notClearCache, and swaps their backing
 * store once initialize picks MMKV or SharedPreferences from PreferenceConfigHolder.config. Until
 * then both are FallbackPreferences with a null backing store. initialize must run first, because
 * it records the context that mmkvInit hands to MMKV.
 */
package app.storage

import android.content.Context
import app.log3.Logs.logger as Log3
import app.prefs.FallbackPreferences
import app.prefs.MmkvPreferences
import app.prefs.PreferenceStore
import app.prefs.SharedPreferenceStore
import com.tencent.mmkv.MMKV
import com.torrato.base.storage.config.PreferenceMode
import app.context2.PreferenceConfigHolder
import java.lang.ref.WeakReference

/**
 * 存储管理类
 */
object StorageManager2 {
    private val tag = StorageManager2::class.java.simpleName
    /**
     * Held weakly, so getContext returns null once the context has been collected; the application
     * context lives as long as the process.
     */
    private var contextRef: WeakReference<Context>? = null

    // 默认存储
    var defaultCache: PreferenceStore = FallbackPreferences(name = "daltavia", null)
        /**
         * Replaced, not changed in place, on initialize, so a store read through getInstance
         * earlier stays the pre-initialize one.
         */
        private set

    // 不清除的存储
    var notClearCache: PreferenceStore =
        FallbackPreferences(name = "daltavia_not_clear", null)
        private set

    fun getContext(): Context? = contextRef?.get()

    /** The default store, as callers that ask for the instance get it. */
    @JvmStatic
    fun getInstance(): PreferenceStore = defaultCache

    // 初始化
    fun initialize(context: Context) {
        Log3.i(tag, "initialize()")
        contextRef = WeakReference(context)

        Log3.d(tag, "initialize :: mode = ${PreferenceConfigHolder.config.preferenceMode}")
        if (PreferenceConfigHolder.config.preferenceMode == PreferenceMode.MMKV) {
            initializeMmkv()
        } else {
            initializeNative()
        }
    }

    // 系统存储
    fun initializeNative() {
        Log3.i(tag, "initializeNative()")
        defaultCache = FallbackPreferences(
            name = "daltavia",
            SharedPreferenceStore(name = "daltavia"),
        )
        notClearCache = FallbackPreferences(
            name = "daltavia_not_clear",
            SharedPreferenceStore(name = "daltavia_not_clear"),
        )
    }

    // Mmkv 存储
    fun initializeMmkv() {
        Log3.i(tag, "initializeMmkv()")
        mmkvInit()
        defaultCache = FallbackPreferences(
            name = "daltavia",
            MmkvPreferences(storeName = "daltavia"),
        )
        notClearCache = FallbackPreferences(
            name = "daltavia_not_clear",
            MmkvPreferences(storeName = "daltavia_not_clear"),
        )
    }

    fun mmkvInit() {
        Log3.i(tag, "mmkvInit()")
        // The context comes from contextRef, so it exists only after initialize has stored it.
        MMKV.initialize(getContext())
    }
}
