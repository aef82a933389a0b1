/*
 * run chooses the data source by the model's type and passes the stream to decode. decode checks
 * the cancel flag again before calling SvgaDecoder. Any Exception from opening or decoding becomes
 * onLoadFailed. cancel may arrive from another thread at any time.
 */
package com.opensource.svgaplayer.load.decode

import android.content.Context
import com.opensource.svgaplayer.SVGAModule
import com.opensource.svgaplayer.cache.recycle.Resource
import com.opensource.svgaplayer.load.model.AssetModel
import com.opensource.svgaplayer.load.model.InputStreamModel
import com.opensource.svgaplayer.load.model.Model
import com.opensource.svgaplayer.load.model.UrlModel
import com.opensource.svgaplayer.utils.log.LogUtils
import java.io.InputStream

/**
 * Opens the model's data (an asset, a stream, or a download through the configured downloader)
 * and decodes it on a pool thread; the result goes to callback.
 */
class DecodeJob(
    private val context: Context,
    private val model: Model,
    private val decoder: SvgaDecoder,
    private val callback: Callback
) : Runnable {

    private val TAG = DecodeJob::class.java.simpleName

    /**
     * Volatile because cancel runs on a different thread from the one where run and decode read
     * the flag.
     */
    @Volatile
    private var isCancelled = false

    /**
     * Set on the pool thread when a download starts and invoked by cancel, so it must also be
     * visible across threads.
     */
    @Volatile
    private var cancelDownload: (() -> Unit)? = null

    interface Callback {
        fun onResourceReady(resource: Resource)

        fun onLoadFailed(e: Throwable)
    }

    override fun run() {
        if (isCancelled) return
        LogUtils.info(TAG, "run:: model=$model")
        try {
            // An asset is always closed after decoding, while a caller's stream is closed only if
            // its model says so. For a URL, decode runs later inside the downloader's callback, on
            // the downloader's thread.
            when (model) {
                is AssetModel -> decode(context.assets.open(model.assetName), true)
                is InputStreamModel -> decode(model.inputStream, model.closeInputStream)
                is UrlModel -> cancelDownload = SVGAModule.config.fileDownloader.resume(
                    model.url,
                    { decode(it, true) },
                    { callback.onLoadFailed(it) })
            }
        } catch (e: Exception) {
            callback.onLoadFailed(e)
        }
    }

    private fun decode(inputStream: InputStream, closeInputStream: Boolean) {
        // A stream is still closed when the job was cancelled, following the same close flag as a
        // normal decode.
        if (isCancelled) {
            if (closeInputStream) inputStream.close()
            return
        }
        try {
            callback.onResourceReady(decoder.decode(inputStream, closeInputStream))
        } catch (e: Exception) {
            callback.onLoadFailed(e)
        }
    }

    fun cancel() {
        isCancelled = true
        cancelDownload?.invoke()
    }
}
