// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), which no registry serves: only the members
// the project calls; the SVGA format is not decoded.
package com.opensource.svgaplayer.utils.log

object SVGALogger {
    private var isLogEnabled = false

    fun setLogEnabled(isEnabled: Boolean): SVGALogger {
        isLogEnabled = isEnabled
        return this
    }

    fun isLogEnabled() = isLogEnabled
}
