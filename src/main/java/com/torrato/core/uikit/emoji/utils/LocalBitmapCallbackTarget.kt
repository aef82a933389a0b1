/*
 * Glide target that hands a bitmap decoded from a cached local file to a ResultCallback;
 * getBitmapFromGlide uses it on a cache hit.
 */
package com.torrato.core.uikit.emoji.utils

import android.graphics.Bitmap
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class LocalBitmapCallbackTarget(private val callback: UikitExpressionLoader.ResultCallback<Bitmap>) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        callback.onSuccess(resource)
    }
}
