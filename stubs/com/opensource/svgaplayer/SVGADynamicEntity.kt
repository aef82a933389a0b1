// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), which no registry serves: only the members
// the project calls; the SVGA format is not decoded.
package com.opensource.svgaplayer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import com.opensource.svgaplayer.utils.log.LogUtils
import java.net.URL

/**
 * Images and texts that replace the sprites of the given keys.
 */
class SVGADynamicEntity {

    internal var dynamicImage = HashMap<String, Bitmap>()

    internal var dynamicText = HashMap<String, String>()

    internal var dynamicTextPaint = HashMap<String, TextPaint>()

    fun setDynamicImage(bitmap: Bitmap, forKey: String) {
        dynamicImage[forKey] = bitmap
    }

    /**
     * Fetches the image on its own thread and sets it on the main thread.
     */
    fun setDynamicImage(url: String, forKey: String) {
        val handler = Handler(Looper.getMainLooper())
        Thread {
            try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }?.let {
                    handler.post { setDynamicImage(it, forKey) }
                }
            } catch (e: Exception) {
                LogUtils.error("SVGADynamicEntity", "setDynamicImage:: ${e.message}")
            }
        }.start()
    }

    fun setDynamicText(text: String, textPaint: TextPaint, forKey: String) {
        dynamicText[forKey] = text
        dynamicTextPaint[forKey] = textPaint
    }
}
