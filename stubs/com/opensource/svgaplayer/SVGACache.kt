// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), which no registry serves: only the members
// the project calls; the SVGA format is not decoded.
package com.opensource.svgaplayer

import android.content.Context
import java.io.File

/**
 * Where parsed files are cached: the "svga" folder of the app's cache directory.
 */
object SVGACache {
    private var cacheDir: String = "/"

    fun onCreate(context: Context?) {
        if (context == null) return
        cacheDir = "${context.cacheDir.absolutePath}/svga/"
        File(cacheDir).takeIf { !it.exists() }?.mkdirs()
    }
}
