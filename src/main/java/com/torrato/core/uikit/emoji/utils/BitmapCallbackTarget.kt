/*
 * Glide target that hands the bitmap from a network load to a ResultCallback; getBitmapFromGlide
 * uses it when no cached file exists.
 */
package com.torrato.core.uikit.emoji.utils

import android.graphics.Bitmap
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class BitmapCallbackTarget(private val callback: UikitExpressionLoader.ResultCallback<Bitmap>) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        callback.onSuccess(resource)
    }
}
