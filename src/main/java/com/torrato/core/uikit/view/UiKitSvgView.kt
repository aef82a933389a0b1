/*
 * Hosts an inflated layout whose svgView plays an asset stored by setSvg, starting or stopping it
 * as window visibility changes. Call setSvg before play: both play overloads pass the stored
 * string with a non-null assertion, while the visibility handler plays only once an asset is set.
 */
package com.torrato.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.opensource.svgaplayer.SVGACallback
import com.torrato.core.uikit.databinding.UikitViewSvgBinding

class UiKitSvgView : RelativeLayout {
    private val binding: UikitViewSvgBinding
    private var svg: String? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        binding = UikitViewSvgBinding.inflate(LayoutInflater.from(context), this, true)
    }
    fun clear(){
        binding.svgView.clear()
    }

    /**
     * Plays only when the window and this view are both VISIBLE and an asset is set. Any other
     * case stops the effect, for example the window going INVISIBLE or no asset yet.
     */
    public override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE && getVisibility() == View.VISIBLE) {
            if (svg != null) {
                play()
            } else {
                pause()
            }
        } else {
            pause()
        }
    }


    fun pause() {
        binding.svgView.stopEffect()
    }

    /**
     * Plays the stored asset with a loop count of 0. The effect callbacks are empty, so load
     * success or failure is not reported to callers.
     */
    fun play() {
        binding.svgView.setmLoops(0)
        binding.svgView.showEffect(
            svg!!,
            object : UiKitSVGAImageView.EffectCallback {
                override fun onSuccess(asset: UiKitSVGAImageView) {}
                override fun onError() {}
            })
    }
    /**
     * A null callback is ignored, so any callback set earlier stays in place.
     */
    fun setCallBack(callback: SVGACallback?) {
        if (callback == null) {
            return
        }
        binding.svgView?.callback = callback
    }

    /**
     * Only stores the asset and shows the root. Playback starts from play or the next window
     * visibility change.
     */
    fun setSvg(svg: String) {
        this.svg = svg
        binding.root.visibility = View.VISIBLE
    }

    fun stopAnim(){
        binding.svgView.stopAnimation(false)
    }

    /**
     * Same as play() but with the caller's loop count.
     */
    fun play(loops: Int){
        binding.svgView.setmLoops(loops)
        binding.svgView.showEffect(
            svg!!,
            object : UiKitSVGAImageView.EffectCallback {
                override fun onSuccess(asset: UiKitSVGAImageView) {}
                override fun onError() {}
            })
    }

}
