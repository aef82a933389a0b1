/*
 * Crops a bitmap to the aspect ratio of the requested output size and paints the crop into a
 * bitmap whose four corners each have their own radius. Glide passes in the decoded source. The
 * crop size is worked out first, then the radii are scaled from output pixels to crop pixels. A
 * shader shifted to the centre of the source fills a rounded path on a pooled or new bitmap.
 */
package com.cydanix.glide.transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.security.MessageDigest

/**
 * Radii are given in output pixels; a null radius is drawn as a square corner.
 */
class GlideRoundTransform(
  context: Context,
  topLeftRadius: Float?,
  bottomLeftRadius: Float?,
  topRightRadius: Float?,
  bottomRightRadius: Float?
) : Transformation<Bitmap> {
  /**
   * The pool is looked up from the context on first use, inside transform.
   */
  private val mBitmapPool: BitmapPool by lazy { Glide.get(context).bitmapPool }

  private var topLeftRadius: Float? = 0f
  private var bottomLeftRadius: Float? = 0f
  private var topRightRadius: Float? = 0f
  private var bottomRightRadius: Float? = 0f
  private var hasTopLeftRadius: Boolean = false
  private var hasBottomLeftRadius: Boolean = false
  private var hasTopRightRadius: Boolean = false
  private var hasBottomRightRadius: Boolean = false

  init {
    this.topLeftRadius = topLeftRadius
    if (topLeftRadius != 0f) {
      hasTopLeftRadius = true
    }
    this.bottomLeftRadius = bottomLeftRadius
    if (bottomLeftRadius != 0f) {
      hasBottomLeftRadius = true
    }
    this.topRightRadius = topRightRadius
    if (topRightRadius != 0f) {
      hasTopRightRadius = true
    }
    this.bottomRightRadius = bottomRightRadius
    if (bottomRightRadius != 0f) {
      hasBottomRightRadius = true
    }
  }

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
  }

  override fun transform(
    context: Context,
    resource: Resource<Bitmap>,
    outWidth: Int,
    outHeight: Int
  ): Resource<Bitmap> {
    val source = resource.get()
    // 按输出宽高比从源图中计算居中裁剪的尺寸
    var bitWidth: Int
    var bitHeight: Int
    // For a 200x100 output and a 400x300 source, the ratio is 0.5, so the crop is 400x200.
    if (outWidth > outHeight) {
      val radio = outHeight.toFloat() / outWidth.toFloat()
      bitWidth = source.width
      bitHeight = (source.width * radio).toInt()
      // For a 400x100 source, 200 rows would not fit, so the crop becomes 100 high and 200 wide.
      if (bitHeight > source.height) {
        bitHeight = source.height
        bitWidth = (source.height * (outWidth.toFloat() / outHeight.toFloat())).toInt()
      }
    } else if (outWidth < outHeight) {
      val radio = outWidth.toFloat() / outHeight.toFloat()
      bitWidth = (source.height * radio).toInt()
      bitHeight = source.height
      if (bitWidth > source.width) {
        bitWidth = source.width
        bitHeight = (source.width * (outHeight.toFloat() / outWidth.toFloat())).toInt()
      }
    } else {
      // Square output uses the shorter source side for both sides.
      bitWidth = minOf(source.width, source.height)
      bitHeight = bitWidth
    }
    // The crop is drawn at its own size rather than the output size, so radii grow by this factor.
    // A 200-high crop for a 100-high output doubles each radius.
    val rate = bitHeight.toFloat() / outHeight.toFloat()
    topLeftRadius = topLeftRadius?.times(rate)
    bottomLeftRadius = bottomLeftRadius?.times(rate)
    topRightRadius = topRightRadius?.times(rate)
    bottomRightRadius = bottomRightRadius?.times(rate)
    var bitmap = mBitmapPool[bitWidth, bitHeight, Bitmap.Config.ARGB_8888]

    if (bitmap == null) {
      bitmap = Bitmap.createBitmap(bitWidth, bitHeight, Bitmap.Config.ARGB_8888)
    }

    val canvas = Canvas(bitmap)
    val paint = Paint()
    val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

    // These offsets centre the crop; the 400x300 source and 400x200 crop give dy = 50 and dx = 0.
    val dy = (source.height - bitHeight) / 2
    var dx: Int = (source.width - bitWidth) / 2
    if (dx != 0 || dy != 0) {
      val matrix = Matrix()
      matrix.setTranslate((-dx).toFloat(), (-dy).toFloat())
      shader.setLocalMatrix(matrix)
    }

    paint.shader = shader
    paint.isAntiAlias = true

    val width = canvas.width.toFloat()
    val height = canvas.height.toFloat()
    val rectF = RectF(0f, 0f, width, height)

    // Path.addRoundRect reads x,y radius pairs clockwise from the top-left corner.
    val radii = FloatArray(8)
    radii[0] = topLeftRadius?:0f
    radii[1] = topLeftRadius?:0f
    radii[2] = topRightRadius?:0f
    radii[3] = topRightRadius?:0f
    radii[4] = bottomRightRadius?:0f
    radii[5] = bottomRightRadius?:0f
    radii[6] = bottomLeftRadius?:0f
    radii[7] = bottomLeftRadius?:0f
    val path = Path()
    path.addRoundRect(rectF, radii, Path.Direction.CW)
    canvas.drawPath(path, paint)
    // The bitmap is non-null here, so obtain returns a resource that gives the bitmap back to the
    // pool on release.
    return BitmapResource.obtain(bitmap, mBitmapPool)!!
  }
}
