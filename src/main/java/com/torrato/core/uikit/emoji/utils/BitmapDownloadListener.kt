/*
 * Glide listener for network bitmap loads that starts copying the image into the expression cache
 * folder once the bitmap has arrived.
 */
package com.torrato.core.uikit.emoji.utils

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class BitmapDownloadListener(private val context: Context, private val url: String?) : RequestListener<Bitmap> {

    /**
     * Returning false lets Glide handle the failure as usual, and no copy is started.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        UikitExpressionLoader.moveFileToTarget(context, url)
        return false
    }
}
