/*
 * Plays SVGA animations in this image view, loaded from an asset name, a URL or a file on disk,
 * optionally with per-layer replacements keyed by layer key. Every public entry point ends in a
 * showEffectTo or showEffectWithPathTo overload. That overload stores the callback in mCallback,
 * creates the single SVGAParser on first use and passes it a SvgaParseListener carrying the key,
 * value and setup-type arrays. When parsing completes, the listener builds the dynamic content,
 * copies the loop and clear settings onto the view, starts the animation and reports success.
 * Because mCallback is one shared field, starting a new effect before an earlier parse finishes
 * redirects the earlier result to the new callback.
 */
package com.torrato.core.uikit.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextPaint
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import app.image.BitmapCallback
import app.image.GlideImageLoader
import app.runtime.logger
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.torrato.base.common.utils.IntParseUtil
import com.torrato.core.uikit.R
import java.io.File
import java.io.FileInputStream
import java.net.URL

/**
 * SVGAImageView 封装
 *
 */
open class UiKitSVGAImageView : SVGAImageView {

    companion object {
        private val TAG = UiKitSVGAImageView::class.java.simpleName
        /**
         * These setup types tell SvgaParseListener how to apply each dynamic value. Image (0) uses
         * the value as an image string or loads it through Glide. Text (1) draws the value with
         * textColor and textSize. Drawable (2) parses the value as an int resource id. Any other
         * number leaves that layer untouched.
         */
        val SETUP_IMAGE_TYPE = 0
        val SETUP_TEXT_TYPE = 1
        val SETUP_DRAWABLE_TYPE = 2
    }

    /**
     * Created by whichever showEffect overload runs first and then reused for every later parse on
     * this view.
     */
    private var svgaParser: SVGAParser? = null

    /**
     * These values are only copied onto the view in SvgaParseListener.onComplete. Changing them
     * after an effect has started affects the next effect, not the one already running.
     */
    private var mLoops = 1
    private var mClearsAfterStop = true
    private var mClearAfterDetached = true
    private var mCallback: EffectCallback? = null

    /**
     * -0x1 is 0xFFFFFFFF, which is opaque white. Like textSize, it is read when parsing completes,
     * so it must be set before the effect is started.
     */
    @ColorInt
    private var textColor = -0x1
    private var textSize = resources.getDimensionPixelSize(R.dimen.uikit_svga_text_size_28).toFloat()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setTextColor(@ColorInt textColor: Int) {
        this.textColor = textColor
    }

    fun setTextSize(textSize: Float) {
        this.textSize = textSize
    }

    /**
     * An Int argument resolves to this overload and is treated as a dimension resource converted
     * to pixels. A Float goes to the raw-pixel setter above.
     */
    fun setTextSize(@DimenRes textSize: Int) {
        this.textSize = resources.getDimensionPixelSize(textSize).toFloat()
    }

    fun setmClearAfterDetached(mClearAfterDetached: Boolean) {
        this.mClearAfterDetached = mClearAfterDetached
    }

    fun setmClearsAfterStop(mClearsAfterStop: Boolean) {
        this.mClearsAfterStop = mClearsAfterStop
    }

    fun setmLoops(mLoops: Int) {
        this.mLoops = mLoops
    }

    /**
     * With no key or value given, both become empty arrays further down. onComplete then builds an
     * empty dynamic entity, and the animation plays with no replaced layers.
     */
    fun showEffect(assetsName: String, callback: EffectCallback? = null) {
        showEffect(assetsName, null, null, callback)
    }

    fun showEffect(assetsName: String, dynamicImageKey: String?, dynamicValue: String?, callback: EffectCallback?) {
        showEffect(assetsName, dynamicImageKey, dynamicValue, SETUP_IMAGE_TYPE, callback)
    }

    fun showEffect(
        assetsName: String,
        dynamicImageKey: String?, dynamicValue: String?,
        setupType: Int?,
        callback: EffectCallback?
    ) {
        // A null key or value becomes an empty array. A null setupType stays null, which makes
        // onComplete skip dynamic content entirely even when a key and value are given.
        showEffectTo(
            assetsName = assetsName,
            dynamicImageKeys = dynamicImageKey?.run { arrayOf(this) } ?: arrayOf(),
            dynamicValues = dynamicValue?.run { arrayOf(this) } ?: arrayOf(),
            setupType = setupType?.run { intArrayOf(this) }, callback = callback
        )
    }

    fun showEffect(url: URL, callback: EffectCallback?) {
        showEffect(url, null, null, callback)
    }

    fun showEffect(url: URL, dynamicImageKey: String?, dynamicValue: String?, callback: EffectCallback?) {
        showEffect(url, dynamicImageKey, dynamicValue, SETUP_IMAGE_TYPE, callback)
    }

    fun showEffect(
        url: URL,
        dynamicImageKey: String?, dynamicValue: String?,
        setupType: Int?,
        callback: EffectCallback?
    ) {
        // Same conversion as the asset overload above, ending in the URL overload that fixes
        // remote to false.
        showEffectTo(
            url = url,
            dynamicImageKeys = dynamicImageKey?.run { arrayOf(this) } ?: arrayOf(),
            dynamicValues = dynamicValue?.run { arrayOf(this) } ?: arrayOf(),
            setupType = setupType?.run { intArrayOf(this) }, callback = callback
        )
    }

    fun showEffectTo(
        assetsName: String,
        dynamicImageKeys: Array<String>?, dynamicValues: Array<String>?,
        callback: EffectCallback?
    ) {
        showEffectTo(
            assetsName = assetsName, dynamicImageKeys = dynamicImageKeys, dynamicValues = dynamicValues,
            remote = false, callback = callback
        )
    }

    fun showEffectTo(
        assetsName: String,
        dynamicImageKeys: Array<String>?, dynamicValues: Array<String>?,
        remote: Boolean,
        callback: EffectCallback?
    ) {
        // One setup type per key. A null or empty key array gives null, which sends onComplete
        // down the plain-drawable path.
        val setupType = if (dynamicImageKeys == null || dynamicImageKeys.isEmpty()) {
            null
        } else {
            IntArray(dynamicImageKeys.size)
        }
        if (setupType != null && setupType.isNotEmpty()) {
            // IntArray starts zeroed, so the log always prints 0 and every entry ends as
            // SETUP_IMAGE_TYPE. These overloads treat every value as an image.
            setupType.indices.forEach { index ->
                logger.i(TAG, "showEffectTo :: index = $index, value = ${setupType[index]}")
                setupType[index] = SETUP_IMAGE_TYPE
            }
        }
        showEffectTo(
            assetsName = assetsName, dynamicImageKeys = dynamicImageKeys, dynamicValues = dynamicValues,
            remote = remote, setupType = setupType, callback = callback
        )
    }

    fun showEffectTo(
        assetsName: String,
        dynamicImageKeys: Array<String>?, dynamicValues: Array<String>?,
        setupType: IntArray?,
        callback: EffectCallback?
    ) {
        // Stored before parsing so that both the catch below and the listener report to this
        // callback.
        this.mCallback = callback
        try {
            if (svgaParser == null) svgaParser = SVGAParser(this)
            // remote is fixed to false here, so image values are passed to setDynamicImage as
            // strings rather than fetched through Glide.
            svgaParser!!.parse(assetsName, SvgaParseListener(dynamicImageKeys, dynamicValues, false, setupType))
        } catch (e: Exception) {
            e.printStackTrace()
            this.mCallback?.onError()
        }
    }

    fun showEffectTo(
        assetsName: String,
        dynamicImageKeys: Array<String>?, dynamicValues: Array<String>?,
        remote: Boolean,
        setupType: IntArray?,
        callback: EffectCallback?
    ) {
        this.mCallback = callback
        try {
            if (svgaParser == null)
                svgaParser = SVGAParser(this)
            // Unlike the overload above, remote is passed through; true makes image values load
            // through GlideImageLoader.
            svgaParser!!.parse(
                assetsName,
                SvgaParseListener(dynamicImageKeys, dynamicValues, remote, setupType)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            this.mCallback?.onError()
        }
    }

    fun showEffectTo(
        url: URL,
        dynamicImageKeys: Array<String>?, dynamicValues: Array<String>?,
        callback: EffectCallback?
    ) {
        // Same all-image setup-type array as in the asset overload above.
        val setupType = if (dynamicImageKeys == null || dynamicImageKeys.isEmpty()) {
            null
        } else {
            IntArray(dynamicImageKeys.size)
        }
        if (setupType != null && setupType.isNotEmpty()) {
            setupType.indices.forEach { index ->
                logger.i(TAG, "showEffectTo :: index = $index, value = ${setupType[index]}")
                setupType[index] = SETUP_IMAGE_TYPE
            }
        }
        showEffectTo(
            url = url, dynamicImageKeys = dynamicImageKeys, dynamicValues = dynamicValues,
            setupType = setupType, callback = callback
        )
    }

    fun showEffectTo(
        url: URL,
        dynamicImageKeys: Array<String>?, dynamicValues: Array<String>?,
        setupType: IntArray?,
        callback: EffectCallback?
    ) {
        this.mCallback = callback
        try {
            if (svgaParser == null)
                svgaParser = SVGAParser(this)
            // remote is fixed to false for this URL overload.
            svgaParser!!.parse(url, SvgaParseListener(dynamicImageKeys, dynamicValues, false, setupType))
        } catch (e: Exception) {
            e.printStackTrace()
            this.mCallback?.onError()
        }
    }

    fun showEffectTo(
        url: URL,
        dynamicImageKeys: Array<String>?, dynamicValues: Array<String>?,
        setupType: IntArray?,
        remote: Boolean?,
        callback: EffectCallback?
    ) {
        this.mCallback = callback
        try {
            if (svgaParser == null)
                svgaParser = SVGAParser(this)
            // remote is nullable here; null acts like false, because onComplete only checks
            // loadRemote == true.
            svgaParser!!.parse(url, SvgaParseListener(dynamicImageKeys, dynamicValues, remote, setupType))
        } catch (e: Exception) {
            e.printStackTrace()
            this.mCallback?.onError()
        }
    }

    fun showEffectWithPath(
        path: String,
        dynamicImageKey: String?, dynamicValue: String?,
        callback: EffectCallback?
    ) {
        // A null key becomes an empty array, which leads the next overload to a null setup-type
        // array, so no layer is replaced.
        showEffectWithPathTo(
            path = path,
            dynamicImageKeys = dynamicImageKey?.run { arrayOf(this) } ?: arrayOf(),
            dynamicValues = dynamicValue?.run { arrayOf(this) } ?: arrayOf(),
            remote = false, callback = callback
        )
    }

    fun showEffectWithPathTo(
        path: String,
        dynamicImageKeys: Array<String>?, dynamicValues: Array<String>?,
        remote: Boolean?,
        callback: EffectCallback?
    ) {
        val setupType = if (dynamicImageKeys == null || dynamicImageKeys.isEmpty()) {
            null
        } else {
            IntArray(dynamicImageKeys.size)
        }
        if (setupType != null && setupType.isNotEmpty()) {
            setupType.indices.forEach { index ->
                logger.i(TAG, "showEffectTo :: index = $index, value = ${setupType[index]}")
                setupType[index] = SETUP_IMAGE_TYPE
            }
        }
        showEffectWithPathTo(
            path = path, dynamicImageKeys = dynamicImageKeys, dynamicValues = dynamicValues,
            setupType = setupType, remote = remote, callback = callback
        )
    }

    fun showEffectWithPathTo(
        path: String,
        dynamicImageKeys: Array<String>?, dynamicValues: Array<String>?,
        setupType: IntArray?, remote: Boolean?,
        callback: EffectCallback?
    ) {
        logger.i(TAG, "showEffectWithPath :: path = $path, dynamicImageKeys = $dynamicImageKeys, dynamicValues = $dynamicValues")
        this.mCallback = callback
        try {
            //如果该svga不在svga目录下（默认目录），则拼接上svga路径
            val absolutePath = context.filesDir.absolutePath
            // Examples: "a.svga" becomes "<filesDir>/svga_res/a.svga", and "/svga_res/a.svga"
            // becomes the same path. A path already containing filesDir is kept as is. A relative
            // path that contains svga_res but has no leading "/" is joined without a separator.
            val realPath = if (!path.contains(absolutePath)) {
                if (!path.contains("svga_res"))
                    "$absolutePath/svga_res/$path"
                else "$absolutePath$path"
            } else path
            logger.i(TAG, "showEffectWithPath :: filePath = $realPath")
            val file = File(realPath)
            // A missing or zero-length file reports onError and returns before the parser is
            // created or the view is touched.
            if (!file.exists() || file.length() == 0L) {
                this.mCallback?.onError()
                return
            }
            if (svgaParser == null)
                svgaParser = SVGAParser(this)
            // The cache key runs from just after the first "/" to the extension dot of the file
            // name, so with an absolute path like "/data/x/svga_res/a.svga" it is
            // "data/x/svga_res/a"; dots in directory names are kept.
            val extDot = realPath.lastIndexOf(".")
            val key = realPath.substring(
                realPath.indexOf("/") + 1,
                if (extDot > realPath.lastIndexOf("/")) extDot else realPath.length
            )
            logger.i(TAG, "showEffectWithPath :: cacheKey = $key")
            // The file is read from a stream opened here. The key from the path above is passed
            // with it, so the same real path always yields the same key.
            svgaParser!!.parse(
                FileInputStream(file), key,
                SvgaParseListener(dynamicImageKeys, dynamicValues, remote, setupType),
                true
            )
        } catch (e: Exception) {
            e.printStackTrace()
            this.mCallback?.onError()
        }
    }

    /**
     * This stops using the detach-clear flag, not mClearsAfterStop, so whether the frame is
     * cleared here follows setmClearAfterDetached.
     */
    fun stopEffect() {
        stopAnimation(mClearAfterDetached)
    }

    /**
     * Reports the outcome of the most recent showEffect call. onSuccess fires after the animation
     * has been started. onError fires for a parser failure, a missing or empty file, or an
     * exception thrown while starting the parse.
     */
    interface EffectCallback {
        fun onSuccess(view: UiKitSVGAImageView)

        fun onError()
    }

    /**
     * Carries one request's arrays into the parse callback. It is inner so that onComplete reads
     * the view's text settings, loop flags and mCallback as they are at completion time.
     */
    inner class SvgaParseListener(
        val dynamicImageKeys: Array<String>?, val dynamicValues: Array<String>?,
        val loadRemote: Boolean?,
        val setupTypes: IntArray?
    ) : SVGAParser.ParseCompletion {

        override fun onComplete(videoItem: SVGAVideoEntity) {
            logger.i(
                TAG,
                "SVGAParseCompletion -> onComplete :: videoItem = $videoItem, dynamicImageKeys = $dynamicImageKeys, dynamicValues = $dynamicValues, setupTypes = $setupTypes"
            )
            val svgaDrawable: SVGADrawable

            // Dynamic content is applied only when all three arrays exist and there are no more
            // keys than values or setup types. For example, 2 keys, 2 values and 1 type fail the
            // check, and the animation plays unmodified instead of indexing past the end.
            if (dynamicImageKeys != null && dynamicValues != null && setupTypes != null
                && dynamicImageKeys.size <= dynamicValues.size && dynamicImageKeys.size <= setupTypes.size
            ) {
                val drawable = SVGADynamicEntity()
                dynamicImageKeys.indices.forEach { index ->
                    val setupType = setupTypes[index]
                    logger.i(TAG, "SVGAParseCompletion -> onComplete :: setupType = $setupType")
                    if (setupType == SETUP_IMAGE_TYPE) {
                        // The bitmap is added to the entity inside the loader callback. If it
                        // arrives after onComplete returns, the layer is filled in on an animation
                        // that is already running. A null bitmap leaves the layer unchanged.
                        if (loadRemote == true) {
                            GlideImageLoader.customLoad2(
                                context = context, url = dynamicValues[index], callback = object : BitmapCallback { override fun onBitmapLoaded(bitmap: Bitmap?) {
                                if (bitmap != null) {
                                    drawable.setDynamicImage(bitmap, dynamicImageKeys[index])
                                }
                            } })
                        } else {
                            // Local case: the value string is passed unchanged to the string
                            // overload of setDynamicImage.
                            drawable.setDynamicImage(dynamicValues[index], dynamicImageKeys[index])
                        }
                    } else if (setupType == SETUP_TEXT_TYPE) {
                        val textPaint = TextPaint()
                        textPaint.color = textColor
                        textPaint.textSize = textSize
                        drawable.setDynamicText(dynamicValues[index], textPaint, dynamicImageKeys[index])
                    } else if (setupType == SETUP_DRAWABLE_TYPE) {
                        try {
                            // The value is parsed with IntParseUtil.parseIntOrDefault and decoded
                            // as a bitmap resource. A null result skips the layer, and an
                            // exception is logged and skips only this layer.
                            val resourceId = BitmapFactory.decodeResource(resources, IntParseUtil.parseIntOrDefault(dynamicValues[index]))
                            if (resourceId != null) {
                                drawable.setDynamicImage(resourceId, dynamicImageKeys[index])
                            }
                        } catch (e: Exception) {
                            logger.e(TAG, "SVGAParseCompletion::onComplete::decodeResource ${e.message}")
                        }
                    }
                }
                svgaDrawable = SVGADrawable(videoItem, drawable)
            } else {
                svgaDrawable = SVGADrawable(videoItem)
            }
            // Loop and clear settings are copied after the drawable is set and before
            // startAnimation, so the current setter values apply to this run.
            setImageDrawable(svgaDrawable)
            loops = mLoops
            clearsAfterStop = mClearsAfterStop
            clearsAfterDetached = mClearAfterDetached
            startAnimation()

            // Success is reported after the animation starts, to whatever mCallback holds now,
            // which is the callback of the latest showEffect call.
            mCallback?.onSuccess(this@UiKitSVGAImageView)
        }

        /**
         * Parser failures go to the same shared callback.
         */
        override fun onError() {
            logger.i(TAG, "SVGAParseCompletion -> onError ::")
            mCallback?.onError()
        }
    }
}
