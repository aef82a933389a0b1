// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), which no registry serves: only the members
// the project calls; the SVGA format is not decoded.
package com.opensource.svgaplayer.utils.log

import android.util.Log

/**
 * Logcat output, only while SVGALogger has logging switched on.
 */
object LogUtils {

    fun info(tag: String, msg: String) {
        if (SVGALogger.isLogEnabled()) Log.i(tag, msg)
    }

    fun warn(tag: String, msg: String) {
        if (SVGALogger.isLogEnabled()) Log.w(tag, msg)
    }

    fun error(tag: String, msg: String) {
        if (SVGALogger.isLogEnabled()) Log.e(tag, msg)
    }
}
