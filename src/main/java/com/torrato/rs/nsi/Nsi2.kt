/*
 * Loads the safeenv library on first use and exposes its two native calls as static methods that
 * return nothing.
 */
package com.torrato.rs.nsi

import androidx.annotation.Keep

@Keep
object Nsi2 {

    init {
        // 加载nsi组件
        System.loadLibrary("safeenv")
    }

    private external fun nDct()

    private external fun nTryTc()

    /**
     * 获取环境安全信息
     */
    @JvmStatic
    fun detectRisk() {
        nDct()
    }

    /**
     * 获取调试跟踪信息
     */
    @JvmStatic
    fun traceMe() {
        nTryTc()
    }
}
