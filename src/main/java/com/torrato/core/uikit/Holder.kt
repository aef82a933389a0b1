/*
 * Holds shared UI values: a font loaded once from app assets under synchronized lazy, a 1 dp line
 * width in pixels computed on first access, a fixed accent color, and a span cache.
 */
package com.torrato.core.uikit

import android.graphics.Color
import android.graphics.Typeface
import app.runtime.OutlineSpan
import app.util3.AppContext
import com.cydanix.DensityUtil

/**
 * Holder
 *
 * UI 组件共享的字体、线宽、颜色与缓存
 */
object Holder {
    val cacheTypeface: Typeface by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Typeface.createFromAsset(
            AppContext.appContext.assets, "fonts/Modak-Regular.ttf"
        )
    }

    val lineWidth: Int = DensityUtil.dp2px(1)

    val accentColor: Int = Color.parseColor("#661F30")

    // 以 (Int, Int, Int) 三元组为键的 OutlineSpan 缓存
    internal val cache = HashMap<Triple<Int, Int, Int>, OutlineSpan>()
}
