/*
 * Adds a lookup of the MIUI version code on top of the base device, and keeps the value in a cache
 * that is created on first use.
 */
package com.torrato.base.common.device

import android.os.Build
import com.torrato.base.common.utils.GetOrCreateCache
import systemprops.BuildPropSystemProperties
import systemprops.RuntimeSystemProperties

class XiaomiDevice : AndroidDevice() {

    private val mBuildModelCached: GetOrCreateCache<String> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GetOrCreateCache("")
    }

    val mVerCodeCacheable: GetOrCreateCache<Int> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GetOrCreateCache(-1)
    }
    private val mVerNameCacheable: GetOrCreateCache<String> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GetOrCreateCache("")
    }

    fun getMIUIVersionCode(): Int =
        mVerCodeCacheable.getOrCreate {
            // From API 26 the property is read through RuntimeSystemProperties, and below that
            // through BuildPropSystemProperties. Both calls pass -1 as the default for
            // ro.miui.ui.version.code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                RuntimeSystemProperties()
            } else {
                BuildPropSystemProperties()
            }.getInt("ro.miui.ui.version.code", -1)
        }



}
