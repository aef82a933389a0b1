/*
 * Returns the larger design-to-screen ratio for a 750x1334 design, assuming 1080x1920 when the
 * context or metrics are null.
 */
package com.altaza.cocos

import android.content.Context

object ScreenScale {

    @JvmStatic
    fun calculateScale(context: Context?): Float {
        val metrics = context?.resources?.displayMetrics
        val height = (metrics?.heightPixels ?: 1920).toFloat()
        val designWidth = 750f
        val designHeight = 1334f
        val widthScale = designWidth / (metrics?.widthPixels ?: 1080)
        val heightScale = designHeight / height
        // For example, on 1080x2400, 750/1080 ≈ 0.694 beats 1334/2400 ≈ 0.556, so 0.694 is
        // returned.
        return if (widthScale > heightScale) widthScale else heightScale
    }
}
