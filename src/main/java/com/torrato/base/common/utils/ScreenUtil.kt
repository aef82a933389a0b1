/*
 * Reads the system display metrics once, when the object is first used. It converts between dp and
 * px with that density. Screen width and height are also fixed at that moment and do not update if
 * the display changes.
 */
package com.torrato.base.common.utils

import android.annotation.SuppressLint
import android.content.res.Resources

/**
 * 屏幕信息工具类
 */
object ScreenUtil {
    /* 获取屏幕基本参数  */
    private val displayMetrics = Resources.getSystem().displayMetrics

    /* 获取屏幕基本参数  */
    private val xdpi = displayMetrics.xdpi

    /* 获取屏幕基本参数  */
    private val ydpi = displayMetrics.ydpi

    /* 获取屏幕基本参数  */
    private val density = displayMetrics.density

    val screenWidth: Int = displayMetrics.widthPixels

    @JvmStatic
    val screenHeight: Int = displayMetrics.heightPixels

    /**
     * 获取状态栏高度
     * return px
     */
    @JvmStatic
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun getStatusBarHeight(): Int {
        // Looks up the framework's status_bar_height dimension by name. An id of 0 means it was
        // not found, and the height stays 0.
        val resourceId = Resources.getSystem().getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
        var height = 0
        if (resourceId > 0) {
            height = Resources.getSystem().getDimensionPixelSize(resourceId)
        }
        return height
    }

    /**
     * dpi转像素
     * @param dpValue dp
     * @return px
     */
    @JvmStatic
    fun dpToPx(dpValue: Number): Int {
        // toInt truncates toward zero. For example, at density 2.75, 10 dp gives 27.5, which is
        // returned as 27.
        return (dpValue.toFloat() * density).toInt()
    }

    /**
     * px 转 dp
     * @param pixelValue px
     * @return dp
     */
    @JvmStatic
    fun pxToDp(pixelValue: Number): Float {
        // Returns a Float without rounding. For example, 27 px at density 2.75 gives about 9.82
        // dp.
        return pixelValue.toFloat() / density
    }
}
