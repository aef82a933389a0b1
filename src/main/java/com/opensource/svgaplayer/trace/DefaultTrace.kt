/*
 * Logs every event at error level after filling a fresh map through the optional block. Only the
 * "name" and "error" entries are printed, and a missing entry prints null.
 */
package com.opensource.svgaplayer.trace

import com.opensource.svgaplayer.utils.log.LogUtils
import java.util.HashMap

class DefaultTrace : ISvgaTrace {
    private val TAG = DefaultTrace::class.java.simpleName
    override fun track(eventName: String, block: (HashMap<String, String>.() -> Unit)?) {
        val data = HashMap<String, String>()
        block?.invoke(data)
        LogUtils.error(
            TAG,
            "track:: eventName=$eventName, svgaName=${data["name"]}, error=${data["error"]}"
        )
    }
}
