/*
 * Glide listener for non-GIF URL loads in displayUrl that reports success or failure to an
 * optional ImageLoadCallback.
 */
package com.torrato.core.uikit.emoji.utils

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class BitmapLoadListener(private val callback: UikitExpressionLoader.ImageLoadCallback?) : RequestListener<Bitmap> {
        
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
            callback?.onLoadFailure()
            // Returning false leaves the target to show Glide's error or placeholder as usual, and
            // a null callback means nobody is told.
            return false
        }

        override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            callback?.onLoadSuccess()
            return false
        }
    }
