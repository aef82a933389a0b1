/*
 * Abstract FrameLayout base for effect views. It holds the text colour and size, loop count, fill
 * mode and clearing flags as public fields, and offers a raw-resource bitmap loader. It declares
 * ways to start an effect from a name, URL, asset, file or input stream, plus stopEffect. It does
 * not call these itself, so the order of use is up to callers.
 */
package com.torrato.core.uikit.view.effect

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import com.torrato.base.common.utils.ScreenUtil
import java.io.File
import java.io.InputStream
import java.net.URL
import java.util.ArrayList

abstract class IEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Three distinct integer codes, 0, 1 and 2, for image, text and drawable setup.
     */
    companion object {
        const val SETUP_IMAGE_TYPE = 0
        const val SETUP_TEXT_TYPE = 1
        const val SETUP_DRAWABLE_TYPE = 2
    }

    // The callback is not kept here: reading always yields null and writing is ignored.
    var mCallback: EffectCallback?
        get() = null
        set(value) {}
    var mTextColor = Color.WHITE
    /**
     * Stored in pixels: 14 dp goes through ScreenUtil.dpToPx, the same conversion setTextSize
     * applies.
     */
    var mTextSize = ScreenUtil.dpToPx(14)
    var mTextSize_6sp = ScreenUtil.dpToPx(10)
    var mClearsAfterStop = true
    var mClearsAfterDetached = true
    /**
     * Starts at 1. Nothing in this class reads it.
     */
    var mLoopCount = 1
    var mFillMode = FillMode.Forward

    interface EffectCallback

    /**
     * Each subclass supplies the ImageView it uses.
     */
    abstract val imageView: ImageView


    enum class FillMode{ Backward, Forward }

    /**
     * Gives null when resId is 0 or when decoding yields no bitmap. IOException and any other
     * exception is printed and also gives null, so callers must null-check and never see the
     * error.
     */
    fun loadBitMap(resId : Int) : Bitmap? {
        var result : Bitmap? = null
        if (context != null && resId != 0) {
            try {
                val inputStream = context.resources.openRawResource(resId)
                result = BitmapFactory.decodeStream(inputStream)
                inputStream.close()
            } catch (e : java.io.IOException) {
                e.printStackTrace()
            } catch (e : java.lang.Exception) {
                e.printStackTrace()
            }

        }
        return result
    }

    /**
     * Only stores the colour. Nothing here redraws, so it affects only what reads mTextColor
     * later.
     */
    fun setTextColor(@ColorInt textColor : Int) {
        mTextColor = textColor
    }

    /**
     * Takes a dp count, not pixels. It overwrites mTextSize but leaves mTextSize_6sp alone.
     */
    fun setTextSize(size : Int) {
        mTextSize = ScreenUtil.dpToPx(size)
    }

    abstract fun showEffect(name : String, callback : EffectCallback? = null)

    abstract fun showEffect(url : URL, callback : EffectCallback?)

    /**
     * By default location is a zero-filled IntArray with one slot per value: three values give [0,
     * 0, 0], and null values give a single slot.
     */
    abstract fun showEffectWithAsset(name: String,
                                     values: Array<String>? = arrayOf(),
                                     labels: Array<String> = arrayOf(),
                                     paints : java.util.ArrayList<TextPaint>? = null,
                                     isBottom: Boolean? = false, location: IntArray = IntArray(values?.size ?: 1),
                                     callback: EffectCallback? = null)

    abstract fun showEffectWithFile(file : File, name: String? = null,
                                    label: String? = null, main: Int = 0, isBottom: Boolean? = false,
                                    callback: EffectCallback? = null)

    /**
     * The location default follows the same rule, but the parameter is nullable here.
     */
    abstract fun showEffectWithFile(file : File, values: Array<String>?,
                                    labels: Array<String>, paints: ArrayList<TextPaint>? = null,
                                    location: IntArray? = IntArray(values?.size ?: 1), isBottom: Boolean? = false,
                                    callback: EffectCallback? = null)


    abstract fun showEffectWithInputStream(inputStream : InputStream, name: String? = null, label: String? = null,
                                           main: String? = null, isBottom: Boolean? = false,
                                           callback: EffectCallback? = null)

    /**
     * Unlike the other overloads, callback has no default and must be passed.
     */
    abstract fun showEffectWithInputStream(inputStream : InputStream, name: String, values: Array<String>?,
                                           labels: Array<String>, paints : java.util.ArrayList<TextPaint>? = null,
                                           location: IntArray = IntArray(values?.size ?: 1), isBottom: Boolean? = false,
                                           callback: EffectCallback?)

    abstract fun showEffectWithURL(url : URL, values: Array<String>? = arrayOf(),
                                   labels: Array<String> = arrayOf(), paints : java.util.ArrayList<TextPaint>? = null,
                                   location: IntArray = IntArray(values?.size ?: 1),
                                   isBottom: Boolean? = false, callback: EffectCallback? = null)

    /**
     * Declared with no arguments, so it carries no choice of which effect to stop.
     */
    abstract fun stopEffect()
}
