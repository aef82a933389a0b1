/*
 * Extracts the first frame of a video, from a local path or an http(s) URL, and shrinks it so its
 * longer side is at most 512 pixels. getVideoThumbnail runs getVideoThumbnailInternal as a task
 * submitted to AsyncExecutor and hands the result to the callback through
 * AsyncExecutor.postOnMain. Every failure is logged and reaches the callback as null.
 */
package com.torrato.base.media.util

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.torrato.base.common.concurrent.AsyncExecutor
import app.imageloader.ImageLoaderLogs
import kotlin.math.roundToInt
import text.utils.StringUtils

object MediaUtil {
    private val TAG: String = MediaUtil::class.java.simpleName

    /**
     * 获取视频封面
     * 此方法异步调用
     */
    fun getVideoThumbnail(url: String?, callback: (Bitmap?) -> Unit) {
        val logger = ImageLoaderLogs.imageLoaderLogger
        logger.i(TAG, "getVideoThumbnail :: url = $url")
        // The retrieval and the scaling both run inside the submitted task, so only the callback,
        // which may receive null, goes through postOnMain.
        AsyncExecutor.submitSafely {
            val bitmap = getVideoThumbnailInternal(url)
            AsyncExecutor.postOnMain {
                callback(bitmap)
            }
        }
    }

    /**
     * 实际获取视频封面的方法
     */
    private fun getVideoThumbnailInternal(url: String?): Bitmap? {
        val logger = ImageLoaderLogs.imageLoaderLogger

        // A null url, or one that StringUtils.isNullLiteral flags, returns before any retriever is
        // created, so nothing has to be released.
        if (url == null || StringUtils.isNullLiteral(url)) {
            logger.e(TAG, "getVideoThumbnailInternal :: url is empty")
            return null
        }

        logger.i(TAG, "getVideoThumbnailInternal :: url = $url")

        val retriever = MediaMetadataRetriever()
        val frame = try {
            // The "http" prefix also matches "https". Such URLs use the overload that takes a
            // header map, passed here empty, and every other string goes to the single-argument
            // overload.
            if (url.startsWith("http")) {
                retriever.setDataSource(url, HashMap())
            } else {
                retriever.setDataSource(url)
            }

            retriever.getFrameAtTime(0L)
        } catch (e: IllegalArgumentException) {
            // IllegalArgumentException is itself a RuntimeException, so it has to be caught first
            // to get its own log line.
            logger.e(TAG, "getVideoThumbnailInternal :: IllegalArgumentException = ${e.message}")
            return null
        } catch (e: RuntimeException) {
            logger.e(TAG, "getVideoThumbnailInternal :: RuntimeException = ${e.message}")
            return null
        } finally {
            // 确保资源被释放
            try {
                // The finally block runs even after the returns in the catch blocks. A failing
                // release is swallowed so that it cannot replace the frame or the null already
                // chosen.
                retriever.release()
            } catch (e: RuntimeException) {
                // 忽略释放时的异常
            }
        }

        // getFrameAtTime may return null, for example when no frame can be decoded.
        val bitmap = frame ?: run {
            logger.e(TAG, "getVideoThumbnailInternal :: bitmap is null")
            return null
        }

        // 缩放图片
        val width = bitmap.width
        val height = bitmap.height
        val max = maxOf(width, height)

        return if (max > 512) {
            logger.v(TAG, "getVideoThumbnailInternal :: scale down bitmap to 512")
            // For example, a 1920x1080 frame gives scale = 512 / 1920 ≈ 0.2667, so the result is
            // 512x288. A 400x300 frame skips this branch and is returned as it is.
            val scale = 512f / max
            val newWidth = (width * scale).roundToInt()
            val newHeight = (height * scale).roundToInt()

            val scaledBitmap = Bitmap.createScaledBitmap(
                bitmap,
                newWidth,
                newHeight,
                true
            )
            // Only the scaled copy is returned, so the full-size frame is recycled here to free
            // its pixels at once.
            bitmap.recycle()
            scaledBitmap
        } else {
            bitmap
        }
    }

}
