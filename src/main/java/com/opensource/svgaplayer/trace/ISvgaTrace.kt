/*
 * A sink for named trace events, with an optional block that fills string data.
 */
package com.opensource.svgaplayer.trace

import java.util.HashMap

interface ISvgaTrace {
    fun track(eventName: String, block: (HashMap<String, String>.() -> Unit)? = null)
}
