// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), which no registry serves: only the members
// the project calls; the SVGA format is not decoded.
package com.opensource.svgaplayer

import android.graphics.Bitmap
import com.opensource.svgaplayer.entities.SVGAAudioEntity
import com.opensource.svgaplayer.entities.SVGAVideoSpriteEntity
import com.opensource.svgaplayer.load.Key

/**
 * A parsed SVGA file. The stand-in keeps the file's bytes; it has no frames, sprites or images of
 * its own until something puts them in.
 */
class SVGAVideoEntity(val bytes: ByteArray) {

    var frames: Int = 0
        private set

    var imageMap = HashMap<String, Bitmap>()
        private set

    var spriteList: List<SVGAVideoSpriteEntity> = emptyList()

    var audioList: List<SVGAAudioEntity> = emptyList()

    private var cacheKey: Key? = null

    private var isCleared = false

    fun setKey(key: Key) {
        cacheKey = key
    }

    fun isClear(): Boolean = isCleared

    /**
     * Drops sprites, audio and images; the bitmaps themselves are left to whoever took them.
     */
    fun clear() {
        isCleared = true
        audioList = emptyList()
        spriteList = emptyList()
        imageMap.clear()
    }

    override fun toString(): String = "SVGAVideoEntity{key=$cacheKey, size=${bytes.size}}"
}
