/*
 * Single-method callback receiving a loaded bitmap, or null when loading failed.
 */
package app.image

import android.graphics.Bitmap

fun interface BitmapCallback {
    fun onBitmapLoaded(bitmap: Bitmap?)
}
