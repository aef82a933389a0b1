/*
 * Wraps the SVGA view from an inflated layout, and starts or stops its effect as the window's
 * visibility changes. setSvg only stores the source and options and makes the root visible.
 * Playback starts on the next visibility change to visible, or when play is called. The assetsName
 * flag decides whether the source is played through showEffectTo with the dynamic arrays, or
 * through showEffectWithPath.
 */
package com.torrato.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.torrato.core.uikit.databinding.UikitViewLiveVideoSvgBinding

/**
 * svg 파일 드로어블 커스텀 뷰.
 * @property assetsName SVGA 파일을 assets에서 플레이할지 경로로 플레이할지 결정한다.
 * @see SvgAssetsEffectListener
 * @see setSvg
 * @see UikitViewLiveVideoSvgBinding
 * @see UiKitSVGAImageView
 *
 * @constructor Create empty Svg view
 */
class UiKitLiveVideoSvgView : RelativeLayout {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = UikitViewLiveVideoSvgBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var binding: UikitViewLiveVideoSvgBinding? = null
    private var svg: String? = null

    /**
     * Does nothing until setSvg has stored a source.
     */
    private fun pause() {
        if (svg != null) {
            binding?.svgView?.apply {
                stopEffect()
            }
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Plays only when both the window and this view are visible, and a source is set. Every
        // other case stops the effect.
        if (visibility == VISIBLE && getVisibility() == VISIBLE && svg != null) {
            play()
        } else {
            pause()
        }
    }

    fun play() {
        if (svg != null) {
            binding?.svgView?.apply {
                setmLoops(0)
                // The path branch passes null for the dynamic arrays, so they only take effect
                // when loading from assets.
                if (assetsName) {
                    showEffectTo(svg!!, dynamicImageKeys, dynamicValues, setupTypes, SvgAssetsEffectListener())
                } else {
                    showEffectWithPath(svg!!, null, null, SvgPathEffectListener())
                }
            }
        }
    }

    // svg type members
    private var assetsName = true

    private var dynamicImageKeys: Array<String>? = null
    private var dynamicValues: Array<String>? = null
    private var setupTypes: IntArray? = null

    /**
     * @param assetsName SVGA 파일을 assets에서 로드할 것인가.
     */
    fun setSvg(
        svg: String,
        assetsName: Boolean = true
    ) {
        // This overload clears any dynamic keys, values and setup types stored by an earlier call.
        setSvg(svg, null, null, null, assetsName)
    }

    /**
     * @param assetsName SVGA 파일을 assets에서 로드할 것인가.
     */
    fun setSvg(
        svg: String,
        dynamicImageKeys: Array<String>?,
        dynamicValues: Array<String>?,
        setupTypes: IntArray?,
        assetsName: Boolean = true,
    ) {
        // Storing the source does not start playback. A visibility change to visible, or a call to
        // play, is needed.
        this.svg = svg
        this.dynamicImageKeys = dynamicImageKeys
        this.dynamicValues = dynamicValues
        this.setupTypes = setupTypes
        this.binding?.root?.visibility = View.VISIBLE
        this.assetsName = assetsName
    }

    /**
     * Both listeners have empty callbacks, so success and error of an effect are ignored.
     */
    class SvgAssetsEffectListener : UiKitSVGAImageView.EffectCallback {
        override fun onSuccess(view: UiKitSVGAImageView) {}
        override fun onError() {}
    }

    class SvgPathEffectListener : UiKitSVGAImageView.EffectCallback {
        override fun onSuccess(view: UiKitSVGAImageView) {}
        override fun onError() {}
    }
}
