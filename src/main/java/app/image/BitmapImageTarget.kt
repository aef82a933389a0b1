/*
 * Glide Target that passes the decoded Bitmap to an optional BitmapCallback, handing it the bitmap
 * on success and null on failure. Glide assigns its Request through setRequest and reads it back
 * through getRequest, so the target keeps that one field. getSize answers at once with the
 * constructor's fixed dimensions. Placeholder, clear and lifecycle hooks only log.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.imageloader.ImageLoaderLogs
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.util.Util

/**
 * Both dimensions default to Target.SIZE_ORIGINAL, which asks Glide for the image at its source
 * size.
 */
class BitmapImageTarget(
    private val width: Int = Target.SIZE_ORIGINAL,
    private val height: Int = Target.SIZE_ORIGINAL,
    private val callback: BitmapCallback? = null
) : Target<Bitmap> {
    private val TAG = BitmapImageTarget::class.java.simpleName

    /**
     * Holds whatever Glide last assigned through setRequest.
     */
    private var request: Request? = null
    override fun onLoadFailed(errorDrawable: Drawable?) {
        ImageLoaderLogs.imageLoaderLogger.v(TAG, "onLoadFailed()")
        // Null is the failure signal, so the callback cannot tell a failed load apart from any
        // other null result.
        callback?.onBitmapLoaded(null)
    }

    /**
     * getSize calls the callback synchronously and never stores it, so nothing is left to remove.
     */
    override fun removeCallback(cb: SizeReadyCallback) {
        ImageLoaderLogs.imageLoaderLogger.v(TAG, "removeCallback()")
    }

    /**
     * The transition is ignored and the bitmap is handed over directly.
     */
    override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
        ImageLoaderLogs.imageLoaderLogger.v(TAG, "onResourceReady()")
        callback?.onBitmapLoaded(resource)
    }

    override fun getRequest(): Request? {
        ImageLoaderLogs.imageLoaderLogger.v(TAG, "getRequest()")
        return request
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        ImageLoaderLogs.imageLoaderLogger.v(TAG, "onLoadStarted()")
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        ImageLoaderLogs.imageLoaderLogger.v(TAG, "onLoadCleared()")
    }

    override fun setRequest(request: Request?) {
        ImageLoaderLogs.imageLoaderLogger.v(TAG, "setRequest()")
        this.request = request
    }

    override fun getSize(cb: SizeReadyCallback) {
        ImageLoaderLogs.imageLoaderLogger.v(TAG, "getSize()")
        // Both values must be above zero or equal to SIZE_ORIGINAL; the defaults pass, while (200,
        // 0) reaches the throw.
        if (Util.isValidDimensions(width, height)) {
            cb.onSizeReady(width, height)
        } else {
            throw IllegalArgumentException(
                    "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given" +
                            " width: " + width + " and height: " + height
                            + ", either provide dimensions in the constructor or call override()")
        }
    }


    override fun onDestroy() {
        ImageLoaderLogs.imageLoaderLogger.v(TAG, "onDestroy()")
    }

    override fun onStart() {
        ImageLoaderLogs.imageLoaderLogger.v(TAG, "onStart()")
    }

    override fun onStop() {
        ImageLoaderLogs.imageLoaderLogger.v(TAG, "onStop()")
    }

}
