// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), which no registry serves: only the members
// the project calls; the SVGA format is not decoded.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.opensource.svgaplayer.utils.log.LogUtils
import java.io.InputStream
import java.net.URL
import java.util.concurrent.Executors

/**
 * Reads an SVGA file (an asset, a URL or a stream) into an SVGAVideoEntity on its own thread and
 * reports on the main thread.
 */
class SVGAParser(context: Context?) {

    private val TAG = "SVGAParser"

    private val mContext = context?.applicationContext

    constructor(view: View) : this(view.context)

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)

        fun onError()
    }

    fun parse(name: String, callback: ParseCompletion?) {
        val context = mContext
        if (context == null) {
            LogUtils.error(TAG, "parse:: no context for $name")
            return
        }
        decode(callback) { context.assets.open(name).use { it.readBytes() } }
    }

    fun parse(url: URL, callback: ParseCompletion?) {
        decode(callback) { url.openStream().use { it.readBytes() } }
    }

    fun parse(inputStream: InputStream, cacheKey: String, callback: ParseCompletion?, closeInputStream: Boolean = false) {
        decodeFromInputStream(inputStream, cacheKey, callback, closeInputStream)
    }

    fun decodeFromInputStream(inputStream: InputStream, cacheKey: String, callback: ParseCompletion?, closeInputStream: Boolean = false) {
        // cacheKey is only logged and nothing is cached, unlike SVGAPlayer, which keeps the
        // decoded file under that key.
        LogUtils.info(TAG, "decodeFromInputStream:: cacheKey=$cacheKey")
        decode(callback) {
            try {
                inputStream.readBytes()
            } finally {
                if (closeInputStream) inputStream.close()
            }
        }
    }

    /**
     * An unreadable or empty file reports onError.
     */
    private fun decode(callback: ParseCompletion?, read: () -> ByteArray) {
        executor.execute {
            val bytes = try {
                read()
            } catch (e: Exception) {
                LogUtils.error(TAG, "decode:: ${e.message}")
                null
            }
            handler.post {
                // Any non-empty bytes complete, unlike SVGAPlayer's parser, which reports onError
                // when the data is not a valid SVGA file.
                if (bytes == null || bytes.isEmpty()) callback?.onError()
                else callback?.onComplete(SVGAVideoEntity(bytes))
            }
        }
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
        private val handler = Handler(Looper.getMainLooper())
    }
}
