/*
 * Copies images behind content URIs into the app cache directory and returns the absolute paths of
 * the copies. Each file is named by the MD5 of the URI path plus an extension taken from its MIME
 * type. A GIF or an unrecognised type throws NotSupportedException, which ends the whole call;
 * files copied before that stay in the cache.
 */
package com.torrato.base.common.utils

import android.content.Context
import android.net.Uri
import androidx.annotation.WorkerThread
import java.io.File
import java.io.IOException
import logger.LogHolder

object UriUtils {

    class NotSupportedException(message: String) : RuntimeException(message)

    /**
     * 存储图片时，不支持gif
     */
    @JvmStatic
    @WorkerThread
    @Throws(IOException::class)
    fun saveUrisToTempFiles(context: Context, uris: List<Uri?>?): ArrayList<String> {
        if (uris.isNullOrEmpty()) {
            return ArrayList()
        }

        val result = ArrayList<String>()
        for (uri in uris) {
            // Null URIs, or ones with an empty path, are logged and skipped rather than failing
            // the batch.
            if (uri != null && !uri.path.isNullOrEmpty()) {
                val mimeType = context.contentResolver.getType(uri)
                LogHolder.logger.d(
                    "common",
                    "saveImgUriToTempFile uri:$uri, mimeType:$mimeType"
                )
                val suffix = when (mimeType) {
                    "image/heic" -> ".heic"
                    "image/jpeg" -> ".jpg"
                    "image/jpg" -> ".jpg"
                    "image/webp" -> ".webp"
                    "image/png" -> ".png"
                    "image/gif" -> {
                        // 当前不支持gif
                        throw NotSupportedException("gif not support")
                    }

                    else -> {
                        // This also covers a null type, which the resolver returns when it cannot
                        // tell the type.
                        throw NotSupportedException("unknown mimeType:$mimeType")
                    }
                }
                // Equal URI paths map to the same file name, so a later copy overwrites the
                // earlier one.
                val name = Md5Utils.getMd52(uri.path)
                val target = File(context.cacheDir, name + suffix)
                context.contentResolver.openInputStream(uri)?.use { input ->
                    target.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }
                // Files left missing or empty, for example when the stream could not be opened,
                // are left out, so the result may be shorter than uris.
                if (target.length() > 0) {
                    result.add(target.absolutePath)
                }
            } else {
                LogHolder.logger.w("common", "saveImgUriToTempFile uri is null")
            }
        }

        LogHolder.logger.d(
            "common",
            "saveImgUriToTempFile origin : ${uris.size}, result size : $result"
        )
        return result
    }
}
