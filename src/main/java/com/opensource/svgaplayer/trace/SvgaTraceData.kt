/*
 * A mutable record of one SVGA load and playback: page, name, decode result, error text, frame
 * counts, the Stage reached and stack info.
 */
package com.opensource.svgaplayer.trace

class SvgaTraceData {
    var page: String? = null
    var svgaName: String? = null
    var decodeSuccess = false
    /**
     * Starts as an empty string rather than null.
     */
    var error: String? = ""
    var frames = 0
    var playFrames = 0
    var stage: Stage = Stage.Request
    var stackInfo: String? = null

    enum class Stage {
        Request, ActivityResource, Memory, Decode, Play, Stop
    }

    fun isError(): Boolean {
        // Counts as an error unless decoding succeeded and both counts are nonzero. For example,
        // decodeSuccess=true, frames=30 and playFrames=0 gives true.
        return !decodeSuccess || frames == 0 || playFrames == 0
    }

    override fun toString(): String {
        return "SvgaTraceData{" +
                "page:" + page +
                ", svgaName:" + svgaName +
                ", decodeSuccess:" + decodeSuccess +
                ", error=" + error +
                ", frames=" + frames +
                ", playFrames=" + playFrames +
                ", stage=" + stage +
                ", stackInfo=" + stackInfo +
                '}'
    }
}
