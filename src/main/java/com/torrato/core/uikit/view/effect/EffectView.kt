/*
 * Plays SVGA animations in a layout whose sole child is an SVGAImageView that fills it. Every
 * showEffect variant normalises its arguments and ends in one of three calls on a shared
 * SVGAParser: parse by asset name, parse by URL, or decodeFromInputStream, which the file variants
 * reach by opening the file. Each call stores its callback in the inherited mCallback and passes
 * an EffectParseCompletion holding the dynamic keys, values, setup types and paints. When parsing
 * completes, that object fills an SVGADynamicEntity, sets the drawable, copies the inherited loop,
 * clearing and fill-mode settings to the player and starts playback.
 */
package com.torrato.core.uikit.view.effect

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import app.image.GlideImageLoader
import app.runtime.getLogger
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.torrato.base.common.utils.CommonUtil
import com.torrato.core.uikit.R
import text.utils.StringUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.net.URL

/**
 * 特效View, 使用 SVGAImageView 播放 SVGA 特效.
 */
class EffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : IEffectView(context, attrs, defStyleAttr) {

    private val TAG = "EffectView"
    /**
     * Built from the same attrs and defStyleAttr as this view, so SVGA attributes declared on
     * EffectView in XML configure the inner player.
     */
    private val mImageView = SVGAImageView(context, attrs, defStyleAttr)
    /**
     * Created by whichever show call comes first and reused by all later ones.
     */
    private var mParser: SVGAParser? = null

    override fun getImageView(): ImageView {
        return mImageView
    }

    init {
        // Clears any existing children before the player is added, so it stays the only child.
        removeAllViews()
        //铺满父布局
        mImageView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        addView(mImageView)
        mImageView.callback = object : SVGACallback {
            override fun onFinished() {
                mCallback
            }

            override fun onPause() {
                mCallback
            }

            override fun onRepeat() {
                mCallback
            }

            override fun onStep(frame: Int, percentage: Double) {
                mCallback
            }
        }
    }

    /**
     * 最基本特效设置
     * @param assetsName 特效资源名
     * @param callback 事件回调
     */
    override fun showEffect(assetsName: String, callback: EffectCallback?) {
        showEffectWithAsset(assetsName = assetsName, callback = callback)
    }

    /**
     * @param assetsName 特效资源名
     * @param userIcon 动态素材的 key,为null则不设置
     * @param effectPic 动态素材的内容,为null则不设置
     * @param textPaints 文字Paint设置
     * @param webp 为true时动态图片按网络图片加载
     * @param setupTypes 动态内容的类型
     * @param callback 事件回调
     */
    override fun showEffectWithAsset(
        assetsName: String,
        userIcon: Array<String>?,
        effectPic: Array<String>?,
        textPaints: java.util.ArrayList<TextPaint>?,
        webp: Boolean?,
        setupTypes: IntArray?,
        callback: EffectCallback?
    ) {
        // Overwrites the callback of any earlier call, so while two parses overlap only the latest
        // callback is stored.
        mCallback = callback
        try {
            if (mParser == null) mParser = SVGAParser(context)
            mParser?.parse(
                assetsName, EffectParseCompletion(userIcon, effectPic, webp, setupTypes, textPaints)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            mCallback
        }
    }

    override fun showEffect(url: URL, callback: EffectCallback?) {
        showEffectWithURL(url, callback = callback)
    }

    /**
     * 从本地文件读取特效
     * @throws FileNotFoundException
     */
    @Throws(FileNotFoundException::class)
    override fun showEffectWithFile(
        file: File,
        dynamicImageKey: String?,
        dynamicValue: String?,
        loops: Int,
        webp:Boolean?,
        callback: EffectCallback?
    ) {
        // A single key or value becomes a one-element array, or null when
        // StringUtils.isNullLiteral accepts it. The !! relies on that check accepting a real null.
        val keys = if (StringUtils.isNullLiteral(dynamicImageKey)) {
            null
        } else {
            arrayOf(dynamicImageKey!!)
        }
        val values = if (StringUtils.isNullLiteral(dynamicValue)) {
            null
        } else {
            arrayOf(dynamicValue!!)
        }
        showEffectWithFile(file, keys, values, webp = webp, callback = callback)
    }

    /**
     * 特定类型特效Parse设置
     * @param url URL
     * @param dynamicImageKey 动态素材的 key
     * @param dynamicValues 动态素材的内容
     * @param textPaints 文字Paint设置
     * @param setupTypes 动态内容的类型
     * @param webp 未使用,动态图片不按网络图片加载
     * @param callback 事件回调
     */
    override fun showEffectWithURL(
        url: URL,
        dynamicImageKey: Array<String>?,
        dynamicValues: Array<String>?,
        textPaints: java.util.ArrayList<TextPaint>?,
        setupTypes: IntArray?,
        webp: Boolean?,
        callback: EffectCallback?
    ) {
        mCallback = callback
        try {
            if (mParser == null) mParser = SVGAParser(context)
            // remoteImage is always false on this path, whatever webp says, so type-0 values go
            // through the String overload of setDynamicImage.
            mParser?.parse(
                url, EffectParseCompletion(dynamicImageKey, dynamicValues, false, setupTypes, textPaints)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            mCallback
        }
    }

    /**
     * 停止特效
     */
    override fun stopEffect() {
        // Passing true asks the player to clear the displayed frame as well as stop.
        mImageView.stopAnimation(true)
    }

    override fun showEffectWithInputStream(
        inputStream: InputStream, cacheKey: String?, dynamicImageKey: String?, dynamicValue: String?, webp:Boolean?,
        callback: EffectCallback?
    ) {
        // Missing keys or values become empty arrays rather than null, and a null cacheKey becomes
        // an empty string. With empty arrays, onComplete adds no dynamic content.
        showEffectWithInputStream(
            inputStream,
            cacheKey ?: "",
            if (dynamicImageKey == null) arrayOf() else arrayOf(dynamicImageKey),
            if (dynamicValue == null) arrayOf() else arrayOf(dynamicValue),
            webp = webp,
            callback = callback
        )
    }

    /**
     * 从输入流解析特效
     * @param inputStream 特效数据
     * @param cacheKey 缓存 key
     * @param dynamicImageKeys 动态素材的 key
     * @param dynamicValues 动态素材的内容
     * @param textPaints 文字Paint设置
     * @param setupTypes 动态内容的类型
     * @param webp 为true时动态图片按网络图片加载
     * @param callback 事件回调
     */
    override fun showEffectWithInputStream(
        inputStream: InputStream,
        cacheKey: String,
        dynamicImageKeys: Array<String>?,
        dynamicValues: Array<String>?,
        textPaints: java.util.ArrayList<TextPaint>?,
        setupTypes: IntArray?,
        webp:Boolean?,
        callback: EffectCallback?
    ) {
        mCallback = callback
        if (mParser == null) {
            mParser = SVGAParser(context)
        }
        // The trailing true has the parser close the stream after decoding. That also releases the
        // FileInputStream opened by showEffectWithFile.
        mParser?.decodeFromInputStream(
            inputStream, cacheKey, EffectParseCompletion(dynamicImageKeys, dynamicValues, webp, setupTypes, textPaints), true
        )
    }

    /**
     * 从本地文件读取并播放特效，文件名去掉后缀作为缓存 key
     * @param file 特效文件
     * @param dynamicImageKeys 动态素材的 key
     * @param dynamicValues 动态素材的内容
     * @param textPaints 文字Paint设置
     * @param setupTypes 动态内容的类型
     * @param callback 事件回调
     */
    @Throws(FileNotFoundException::class)
    override fun showEffectWithFile(
        file: File,
        dynamicImageKeys: Array<String>?,
        dynamicValues: Array<String>?,
        textPaints: java.util.ArrayList<TextPaint>?,
        setupTypes: IntArray?,
        webp: Boolean?,
        callback: EffectCallback?
    ) {
        // A missing file is only logged. No parse runs, so no completion fires.
        if (file.exists()) {
            // The cache key is the name up to its first dot, so "gift.v2.svga" gives "gift", and
            // files sharing that prefix share a cache key. FileInputStream can still throw
            // FileNotFoundException for a file that exists but cannot be opened, and that
            // exception reaches the caller.
            showEffectWithInputStream(

                FileInputStream(file),
                file.name.substringBefore("."),
                dynamicImageKeys,
                dynamicValues,
                textPaints,
                setupTypes,
                webp,
                callback
            )
        } else {
            mCallback
            getLogger().e(TAG, "${file.absolutePath} file is not exist ")
        }
    }

    /**
     * 效果parse完成回调，按 setupTypes 为各 key 设置动态图片或文字
     * @param dynamicImageKeys 动态素材的 key
     * @param dynamicValues 动态素材的内容
     * @param remoteImage 为true时动态图片按网络图片加载
     * @param setupTypes 动态内容的类型
     * @param textPaints 文字Paint设置
     */
    inner class EffectParseCompletion(
        val dynamicImageKeys: Array<String>?,
        val dynamicValues: Array<String>?,
        val remoteImage:Boolean?,
        val setupTypes: IntArray?,
        val textPaints: List<TextPaint>?
    ) : SVGAParser.ParseCompletion {
        /**
         * Returns before touching the view when CommonUtil.isContextAlive reports false, so
         * nothing plays and none of the settings below are applied.
         */
        override fun onComplete(videoItem: SVGAVideoEntity) {
            //如果context已经不活跃了。return
            if (CommonUtil.isContextAlive(context).not()) return

            // Dynamic content is used only when keys, values and types are all present and neither
            // values nor types are shorter than keys, which keeps every loop index in range. With
            // 2 keys, 3 values and 2 types, both keys are filled. With 3 keys and 2 values, a
            // plain drawable is used and all dynamic content is dropped.
            var drawable: SVGADrawable
            //如果keys不为空
            if (dynamicImageKeys != null
                && dynamicValues != null
                && setupTypes != null
                && dynamicImageKeys.size <= dynamicValues.size
                && dynamicImageKeys.size <= setupTypes.size
            ) {
                val dynamicEntity = SVGADynamicEntity()
                for (index in dynamicImageKeys.indices) {
                    // The type selects the content for each key: 0 an image, 1 text, 2 a drawable
                    // resource id. Any other value leaves that key without dynamic content.
                    val setupType = setupTypes[index]
                    getLogger().i(
                        TAG, "SVGAParseCompletion -> onComplete :: setupType = $setupType index=$index"
                    )
                    when (setupType) {
                        //图片
                        0 -> setupImage(dynamicValues, index, dynamicEntity, dynamicImageKeys)
                        //如果有textPaint完全覆盖。否则初始paint.
                        1 -> {
                            // A non-empty textPaints list supplies the paint at the same index
                            // unchanged; otherwise setupText builds one from the value.
                            if (!textPaints.isNullOrEmpty()) {
                                //完全覆盖paint
                                dynamicEntity.setDynamicText(
                                    dynamicValues[index], textPaints[index], dynamicImageKeys[index]
                                )
                            } else {
                                //初始化一个paint.
                                setupText(dynamicValues, index, dynamicEntity, dynamicImageKeys)
                            }
                        }
                        // The value is parsed with toInt and used as a drawable resource id. A
                        // null bitmap from loadBitMap leaves the key unfilled.
                        2 -> {
                            //按资源 id 加载本地图片
                            val bitmap = loadBitMap(dynamicValues[index].toInt())
                            bitmap?.let {
                                dynamicEntity.setDynamicImage(it, dynamicImageKeys[index])
                            }
                        }
                    }
                }
                drawable = SVGADrawable(videoItem, dynamicEntity)
            } else {
                drawable = SVGADrawable(videoItem)
            }
            // Loop count, clearing flags and fill mode are read from inherited fields at this
            // point, so they must be set before parsing completes to affect this playback.
            mImageView.setImageDrawable(drawable)
            mImageView.loops = mLoopCount
            mImageView.clearsAfterStop = mClearsAfterStop
            mImageView.clearsAfterDetached = mClearsAfterDetached
            mImageView.startAnimation()
            // Only Forward maps to Forward; every other inherited fill mode becomes Backward.
            mImageView.fillMode = if (mFillMode == IEffectView.FillMode.Forward) SVGAImageView.FillMode.Forward else SVGAImageView.FillMode.Backward
            mCallback
        }

        override fun onError() {
            getLogger().i(TAG, "SVGAParseCompletion -> onError ::")
            mCallback
        }

        /**
         * For remote images the result is applied in the onFinish callback, which adds it to the
         * same entity object the drawable is built from.
         */
        fun setupImage(
            dynamicValues: Array<String>,
            index: Int,
            dynamicEntity: SVGADynamicEntity,
            dynamicImageKeys: Array<String>
        ) {
            //网络图片加载结果为空时填充默认头像
            if (remoteImage == true) {
                GlideImageLoader.customLoad2(
                    this@EffectView.context,
                    dynamicValues[index],
                    0,
                    0,
                    true,
                    onFinish = {
                        var bitmap = it
                        if (bitmap != null) {
                            dynamicEntity.setDynamicImage(bitmap, dynamicImageKeys[index])
                        } else {
                            // When the remote load yields no bitmap, the key gets the default
                            // circular avatar instead.
                            val defaultIcon = R.drawable.uikit_img_avatar_default_circle
                            bitmap = loadBitMap(defaultIcon)
                            bitmap?.let {
                                dynamicEntity.setDynamicImage(it, dynamicImageKeys[index])
                            }
                        }
                    }
                )
            } else {
                // Non-remote values go to the String overload of setDynamicImage, which takes the
                // value as the image source.
                dynamicEntity.setDynamicImage(dynamicValues[index], dynamicImageKeys[index])
            }

        }

        fun setupText(
            dynamicValues: Array<String>,
            index: Int,
            dynamicEntity: SVGADynamicEntity,
            dynamicImageKeys: Array<String>
        ) {
            // Values have the form "text,colour": "Hello,#FF0000" gives red "Hello". A value
            // without a comma keeps the whole string and uses the inherited mTextColor.
            val textPaint = TextPaint()
            //按逗号分割：第一段为文字，第二段为颜色
            var text = dynamicValues[index]
            val arrayList = text.split(",")
            if (arrayList.size < 2) {
                textPaint.color = mTextColor
            } else {
                //拿出文字
                text = ""
                // The text is assigned before the colour is parsed. With "Hi, there" the text
                // becomes "Hi", and the failed parse of " there" leaves the paint's default
                // colour. "a,#00FF00,x" keeps only "a" and uses green.
                try {
                    text = arrayList[0]
                    //设置文字颜色
                    textPaint.color = Color.parseColor(arrayList[1])
                } catch (e: Exception) {
                    e.stackTrace
                }
            }
            // The size always comes from the inherited mTextSize_6sp, whatever the value says.
            textPaint.textSize = mTextSize_6sp
            dynamicEntity.setDynamicText(text, textPaint, dynamicImageKeys[index])
        }
    }
}
