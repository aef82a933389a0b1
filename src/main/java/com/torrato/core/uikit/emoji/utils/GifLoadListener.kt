/*
 * GIF version of the bitmap listener: it passes the result of an animated load to an optional
 * ImageLoadCallback, which displayUrl uses for URLs containing ".gif".
 */
package com.torrato.core.uikit.emoji.utils

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GifLoadListener(private val callback: UikitExpressionLoader.ImageLoadCallback?) : RequestListener<GifDrawable> {
            
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean): Boolean {
            callback?.onLoadFailure()
            return false
        }

        override fun onResourceReady(resource: GifDrawable?, model: Any?, target: Target<GifDrawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            callback?.onLoadSuccess()
            // Returning false means the listener only watches the load, and Glide still puts the
            // GifDrawable into the view.
            return false
        }
    }
