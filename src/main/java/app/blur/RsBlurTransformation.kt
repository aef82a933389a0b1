/*
 * Blurs bitmaps for Glide using RenderScript's intrinsic blur. The constructor splits the
 * requested radius into a radius capped at 25 and a downscale factor. transform draws the input at
 * that scale into a pooled bitmap, blurs it through a pair of allocations and copies the result
 * back into the same bitmap. equals compares the derived radius and scale, and updateDiskCacheKey
 * digests them, so Glide can recognise matching transformations.
 */
package app.blur

import com.bumptech.glide.load.Key

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.SystemClock
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import app.imageloader.ImageLoaderLogs

import java.security.MessageDigest

class RsBlurTransformation(context: Context, radius: Float) : BitmapTransformation() {

  private val tag = "RsBlur"
  private val cacheKey = "me.daltavia.glide.$tag"

  private val renderScript = RenderScript.create(context)

  private val scaleFactor: Float

  private val blurRadius: Float

  init {
    // RenderScript accepts a blur radius of at most 25. A larger request shrinks the image
    // instead: radius 50 gives scaleFactor 0.5 and blurRadius 25.
    if (radius <= 25f) {
      scaleFactor = 1f
      blurRadius = radius
    } else {
      scaleFactor = 25f / radius
      blurRadius = 25f
    }
  }

  override fun transform(pool: BitmapPool, toTransform: Bitmap, width: Int, height: Int): Bitmap {
    var startTime = SystemClock.elapsedRealtime()
    // The output is the input size times scaleFactor, truncated. For example, 400x300 at 0.5 gives
    // 200x150, and the requested width and height are ignored.
    val srcWidth = (toTransform.width * scaleFactor).toInt()
    val srcHeight = (toTransform.height * scaleFactor).toInt()
    val output = pool.get(srcWidth, srcHeight, toTransform.config)
    val canvas = Canvas(output)
    val src = Rect(0, 0, toTransform.width, toTransform.height)
    val dst = Rect(0, 0, srcWidth, srcHeight)
    // Drawing from the full source rect into the smaller destination rect does the downscaling.
    canvas.drawBitmap(toTransform, src, dst, null)
    // 通过 renderscript 将 bitmap 转换为 allocation
    val inAllocation = Allocation.createFromBitmap(renderScript, output)
    // The output allocation copies the input's type, so both match the pooled bitmap's size and
    // format.
    val outAllocation = Allocation.createTyped(renderScript, inAllocation.type)
    val blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
    blurScript.setRadius(blurRadius) // 模糊的基数(0.0 - 25.0)
    blurScript.setInput(inAllocation)
    blurScript.forEach(outAllocation)
    // The blurred pixels overwrite the scaled copy, so the returned bitmap is the same one taken
    // from the pool.
    outAllocation.copyTo(output)

    ImageLoaderLogs.imageLoaderLogger.d(
      tag,
      "transform :: input = ${toTransform.width}x${toTransform.height}, " +
          "blur-size = ${output.width}x${output.height}, cost = ${SystemClock.elapsedRealtime() - startTime}ms"
    )

    return output
  }

  private fun getCacheKeyBytes(): ByteArray {
    return cacheKey.toByteArray(Key.CHARSET)
  }

  override fun equals(other: Any?): Boolean {
    return other is RsBlurTransformation && other.blurRadius == blurRadius
        && other.scaleFactor == scaleFactor
  }

  override fun hashCode(): Int {
    // The hash depends only on the constant key, so every instance has the same hash, and equals
    // alone separates them.
    return getCacheKeyBytes().contentHashCode()
  }

  /**
   * The constant key, the derived radius and the scale are digested into the disk cache key.
   */
  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    messageDigest.update(getCacheKeyBytes())
    messageDigest.update("$blurRadius:$scaleFactor".toByteArray(Key.CHARSET))
  }
}
