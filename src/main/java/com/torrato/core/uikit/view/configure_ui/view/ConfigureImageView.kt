package com.torrato.core.uikit.view.configure_ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.torrato.core.uikit.view.configure_ui.ConfigureImageLoader
import com.torrato.core.uikit.view.configure_ui.ConfigureImageType
import com.torrato.core.uikit.view.configure_ui.ConfigureUiManager
import com.torrato.core.uikit.view.configure_ui.bean.ConfigureImageInfo

class ConfigureImageView: AppCompatImageView {

    private var mConfigureImageInfo: ConfigureImageInfo? = null

    /**
     * All constructors funnel into the three-argument one so XML inflation and code creation share
     * one path; mConfigureImageInfo is null until configure runs.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private fun hasActiveImageURL(): Boolean {
        return !mConfigureImageInfo?.activeImage.isNullOrBlank()
    }

    private fun hasNormalImageURL(): Boolean {
        return !mConfigureImageInfo?.normalImage.isNullOrBlank()
    }

    /**
     * Taking over requires the image data to be available, not just its address. PNG must load
     * through loadImage, an active SVGA must have a cached file, and any other type counts as
     * absent; a normal SVGA too, as configure cannot show it. When both addresses exist, both must
     * be available. With only an active address, it returns false.
     */
    private fun useConfigure(): Boolean {
        if (hasNormalImageURL() && hasActiveImageURL()) {
            val normalDataExist = mConfigureImageInfo?.normalImage?.let { normalURL ->
                when {
                    ConfigureImageType.isPng(normalURL) -> ConfigureImageLoader.getInstance(context)?.loadImage(normalURL) != null
                    ConfigureImageType.isSvga(normalURL) -> false
                    else -> false
                }
            } ?: false
            val activeDataExist = mConfigureImageInfo?.activeImage?.let { activeURL ->
                when {
                    ConfigureImageType.isPng(activeURL) -> ConfigureImageLoader.getInstance(context)?.loadImage(activeURL) != null
                    ConfigureImageType.isSvga(activeURL) -> ConfigureImageLoader.getInstance(context)?.getCachedFile(activeURL) != null
                    else -> false
                }
            } ?: false
            return normalDataExist && activeDataExist
        } else if (hasNormalImageURL()) {
            mConfigureImageInfo?.normalImage?.let { normalURL ->
                return when {
                    ConfigureImageType.isPng(normalURL) -> ConfigureImageLoader.getInstance(context)?.loadImage(normalURL) != null
                    ConfigureImageType.isSvga(normalURL) -> false
                    else -> false
                }
            }
        }
        return false
    }

    fun configure(key: String) {
        mConfigureImageInfo = ConfigureUiManager.getManager().getImageInfo(key)

        // 书写从配置获取数据的适配
        if (hasNormalImageURL()) {
            // SVGA is only looked up in the cache here and nothing is displayed, so useConfigure
            // leaves the view to outside images. PNG and JPG bitmaps go through super so the
            // setImageBitmap override cannot reject them.
            mConfigureImageInfo?.normalImage?.let { normalURL ->
                when {
                    ConfigureImageType.isSvga(normalURL) -> {
                        ConfigureImageLoader.getInstance(context)?.getCachedFile(normalURL)
                    }
                    ConfigureImageType.isPng(normalURL) || ConfigureImageType.isJpg(normalURL) -> {
                        ConfigureImageLoader.getInstance(context)?.loadImage(normalURL)?.let { bitmap ->
                            super.setImageBitmap(bitmap)
                        }
                    }
                    else ->  {}
                }
            }
        }
    }

    /**
     * Each outside background or image call re-runs useConfigure, which may load the images again,
     * and is dropped while configured data is available.
     */
    override fun setBackground(background: Drawable?) {
        if (useConfigure()) {
            return
        }
        super.setBackground(background)
    }

    override fun setBackgroundResource(resid: Int) {
        if (useConfigure()) {
            return
        }
        super.setBackgroundResource(resid)
    }

    override fun setImageBitmap(bm: Bitmap) {
        if (useConfigure()) {
            return
        }
        super.setImageBitmap(bm)
    }

    companion object {
        const val TAG = "ConfigureImageView"
    }
}
