/*
 * Callback for displayImage cache misses: a successful URL load starts copying the image into the
 * expression cache, and a failure is only logged.
 */
package com.torrato.core.uikit.emoji.utils

import android.content.Context
import logger.LogHolder

class RetryLoadCallback(private val context: Context, private val url: String?) : UikitExpressionLoader.ImageLoadCallback {
        override fun onLoadSuccess() {
            UikitExpressionLoader.moveFileToTarget(context, url)
        }

        override fun onLoadFailure() {
            LogHolder.logger.i("UikitExpressionLoader", "loadImage :: glide加载失败")
        }
    }
