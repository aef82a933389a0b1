/*
 * Builds a button from nested layouts (outer button, background, icon) with an SVGA overlay. The
 * constructor sizes them from styled attributes so that each outer size is never smaller than the
 * one inside it. setView stores the before and after icons and installs the click handler. A click
 * plays the named asset through svgaAnimationCallback, or goes straight to showAfterScaleAnimation
 * when no name is given. Once the asset loads, the before icon is hidden after
 * hideBeforeIconMillis, and when it finishes or fails, the after icon is shown and optionally
 * scaled in. mHandler holds the delayed tasks and is cleared by the two-argument showEffect.
 */
package com.torrato.core.uikit.view

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import com.opensource.svgaplayer.SVGACallback
import com.torrato.core.uikit.R
import com.torrato.core.uikit.databinding.UikitViewSvgaButtonBinding
import app.runtime.getLogger

class UiKitSvgaEffectButton :
    RelativeLayout {
    private val binding: UikitViewSvgaButtonBinding
    private var listener: EffectButtonListener? = null

    private var assetsName: String? = null
    /**
     * Drawable ids set by setView and read on click and by setButtonIconWithPraise; both are 0
     * until setView runs.
     */
    private var beforeIcon = 0
    private var afterIcon = 0
    private var withAfterAnim = false
    /**
     * Handler for the delayed hide of the before icon and for the task posted by the two-argument
     * showEffect; both share one queue.
     */
    private val mHandler = Handler()

    val TAG = UiKitSvgaEffectButton::class.java.simpleName
    /**
     * Delay in ms before the before icon is hidden once the asset loads. The default 0 posts the
     * hide to run on the handler's next turn.
     */
    var hideBeforeIconMillis = 0
        .toLong()
    var showAfterIconMillis = 900
        .toLong()
    var clickBackMillis = 900
        .toLong()

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        binding = UikitViewSvgaButtonBinding.inflate(LayoutInflater.from(context), this, true)

        // Every attribute is read from this TypedArray before it is recycled at the end of the
        // constructor, so reads must stay above the recycle call.
        val sss =
            context.obtainStyledAttributes(attrs, R.styleable.UiKitSvgaEffectButton, defStyle, 0)

        val buttonBackgroundDrawable =
            sss.getDrawable(R.styleable.UiKitSvgaEffectButton_UiKitSvgaEffectButton_background)
        if (buttonBackgroundDrawable != null) {
            binding.imageLayout.background = buttonBackgroundDrawable
        }

        val buttonIcon = sss.getDrawable(R.styleable.UiKitSvgaEffectButton_UiKitSvgaEffectButton_icon)
        if (buttonIcon != null) {
            binding.imageView.setImageDrawable(buttonIcon)
        }

        var buttonIconWidth =
            sss.getDimension(R.styleable.UiKitSvgaEffectButton_UiKitSvgaEffectButton_icon_width, 0f)
        var buttonIconHeight =
            sss.getDimension(R.styleable.UiKitSvgaEffectButton_UiKitSvgaEffectButton_icon_height, 0f)
        // Size is applied only when both width and height are positive; if either is missing, the
        // layout params from XML stay unchanged.
        if (buttonIconWidth > 0 && buttonIconHeight > 0) {
            binding.imageView.layoutParams.width = buttonIconWidth.toInt()
            binding.imageView.layoutParams.height = buttonIconHeight.toInt()
        }

        var buttonBgWidth =
            sss.getDimension(R.styleable.UiKitSvgaEffectButton_UiKitSvgaEffectButton_bg_width, 0f)
        var buttonBgHeight =
            sss.getDimension(R.styleable.UiKitSvgaEffectButton_UiKitSvgaEffectButton_bg_height, 0f)
        // The background is grown to at least the icon size. Example: bg_width 40 px with
        // icon_width 48 px gives a background width of 48 px. The icon values are compared even if
        // they were not both positive, since unset attributes read as 0.
        if (buttonBgWidth > 0 && buttonBgHeight > 0) {
            buttonBgWidth =
                (if (buttonBgWidth < buttonIconWidth) buttonIconWidth else buttonBgWidth)
            buttonBgHeight =
                (if (buttonBgHeight < buttonIconHeight) buttonIconHeight else buttonBgHeight)
            binding.imageLayout.layoutParams.width = buttonBgWidth.toInt()
            binding.imageLayout.layoutParams.height = buttonBgHeight.toInt()
        }

        var buttonWidth =
            sss.getDimension(R.styleable.UiKitSvgaEffectButton_UiKitSvgaEffectButton_width, 0f)
        var buttonHeight =
            sss.getDimension(R.styleable.UiKitSvgaEffectButton_UiKitSvgaEffectButton_height, 0f)
        // The outer size is clamped against the background values; if the background attributes
        // were unset they are 0, so this clamp has no effect.
        if (buttonWidth > 0 && buttonHeight > 0) {
            buttonWidth = (if (buttonWidth < buttonBgWidth) buttonBgWidth else buttonWidth)
            buttonHeight = (if (buttonHeight < buttonBgHeight) buttonBgHeight else buttonHeight)
            binding.buttonLayout.layoutParams.width = buttonWidth.toInt()
            binding.buttonLayout.layoutParams.height = buttonHeight.toInt()
        }

        getLogger().i(
            TAG,
            "init :: buttonBackgroundDrawable = $buttonBackgroundDrawable" +
                    ", buttonIcon = $buttonIcon" +
                    ", buttonWidth = $buttonWidth" +
                    ", buttonHeight = $buttonHeight" +
                    ", buttonIconWidth = $buttonIconWidth" +
                    ", buttonIconHeight = $buttonIconHeight"
        )

        sss.recycle()
    }

    fun getCustomImageView(): ImageView {
        return binding.imageView
    }

    fun getCustomSVGAImageView(): UiKitSVGAImageView {
        return binding.customSVGAImageView
    }

    fun setButtonBackground(@DrawableRes resId: Int): UiKitSvgaEffectButton {
        binding.imageLayout.setBackgroundResource(resId)
        return this
    }

    fun setButtonBgSize(width: Int, height: Int): UiKitSvgaEffectButton {
        if (width > 0 && height > 0) {
            binding.imageLayout.layoutParams.width = width
            binding.imageLayout.layoutParams.height = height
        }
        return this
    }

    fun setButtonIcon(@DrawableRes resId: Int): UiKitSvgaEffectButton {
        binding.imageView.setImageResource(resId)
        return this
    }

    fun setButtonIconSize(width: Int, height: Int): UiKitSvgaEffectButton {
        if (width > 0 && height > 0) {
            binding.imageView.layoutParams.width = width
            binding.imageView.layoutParams.height = height
        }
        return this
    }

    /**
     * Switches between the stored after and before icons; it only shows the intended images after
     * setView has set them.
     */
    fun setButtonIconWithPraise(isPraise: Boolean) {
        binding.imageView.setImageResource((if (isPraise) afterIcon else beforeIcon))
    }

    fun setButtonSize(width: Int, height: Int): UiKitSvgaEffectButton {
        if (width > 0 && height > 0) {
            binding.buttonLayout.layoutParams.width = width
            binding.buttonLayout.layoutParams.height = height
        }

        return this
    }

    fun setEffectButtonListener(listener: EffectButtonListener) {
        this.listener = listener
    }

    fun setView(
        praise: Boolean,
        @DrawableRes beforeIcon: Int,
        @DrawableRes afterIcon: Int
    ) {
        setView(praise, beforeIcon, afterIcon, null)
    }

    fun setView(
        praise: Boolean,
        @DrawableRes beforeIcon: Int,
        @DrawableRes afterIcon: Int,
        assetsName: String?
    ) {
        setView(praise, beforeIcon, afterIcon, assetsName, false)
    }

    /**
     * When praise is already true, both stored icons become afterIcon, so a click keeps the after
     * icon shown. The shorter overloads above forward here with a null asset name and no after
     * animation.
     */
    fun setView(
        praise: Boolean,
        @DrawableRes beforeIcon: Int,
        @DrawableRes afterIcon: Int,
        assetsName: String? = null,
        withAfterAnim: Boolean = false
    ) {
        getLogger().i(
            TAG,
            "setView :: isLauded = $praise" +
                    ", beforeIcon = $beforeIcon" +
                    ", afterIcon = $afterIcon" +
                    ", assetsName = $assetsName" +
                    ", withAfterAnim = $withAfterAnim"
        )

        this.assetsName = assetsName

        if (!praise) {
            this.beforeIcon = beforeIcon
            this.afterIcon = afterIcon
        } else {
            this.beforeIcon = afterIcon
            this.afterIcon = afterIcon
        }

        this.withAfterAnim = withAfterAnim

        binding.imageView.setImageResource(this.beforeIcon)

        binding.imageView.visibility = View.VISIBLE

        // Each setView call replaces the click listener; the lambda uses this call's assetsName
        // parameter. An empty or null name skips the SVGA effect.
        setOnClickListener {
            if (!TextUtils.isEmpty(assetsName)) {
                getLogger().i(TAG, "setView :: onClick : display svga asset = $assetsName")
                showEffect(assetsName!!, svgaAnimationCallback)
            } else {
                getLogger().i(TAG, "setView :: onClick : display scale animation")
                showAfterScaleAnimation()
            }
        }
    }

    /**
     * Any running effect is stopped before the new one starts. removeCallbacksAndMessages(null)
     * cancels every pending task on mHandler, including a hide of the before icon posted by an
     * earlier load; a new task is then posted after clickBackMillis (900 ms by default).
     */
    fun showEffect(assetsName: String, callback: UiKitSVGAImageView.EffectCallback) {
        getLogger().i(TAG, "showEffect :: assetsName = $assetsName")

        binding.customSVGAImageView.visibility = VISIBLE
        binding.customSVGAImageView.stopEffect()
        binding.customSVGAImageView.showEffect(assetsName, callback)

        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed({
            javaClass
        }, clickBackMillis)
    }

    /**
     * Unlike the overload above, this uses the internal callback and leaves pending handler tasks
     * in place.
     */
    fun showEffect(assetsName: String) {
        getLogger().i(TAG, "showEffect :: assetsName = $assetsName")

        binding.customSVGAImageView.visibility = VISIBLE
        binding.customSVGAImageView.stopEffect()
        binding.customSVGAImageView.showEffect(assetsName, svgaAnimationCallback)
    }

    internal fun showAfterScaleAnimation() {
        getLogger().i(
            TAG,
            "showAfterScaleAnimation :: afterIcon = $afterIcon" +
                    ", withAfterAnim = $withAfterAnim"
        )

        // The overlay is stopped and set to GONE before the after icon is shown, so the two never
        // display together.
        binding.customSVGAImageView.stopEffect()
        binding.customSVGAImageView.visibility = GONE

        // An afterIcon of 0 means none was given, so the before icon is restored and made visible
        // instead.
        if (afterIcon == 0) {
            binding.imageView.setImageResource(beforeIcon)
            binding.imageView.visibility = VISIBLE
        } else {
            binding.imageView.setImageResource(afterIcon)
            if (!withAfterAnim) {
                binding.imageView.visibility = VISIBLE
            } else {
                // The icon is kept INVISIBLE until the animation starts, so it does not appear at
                // full size for a frame before scaling.
                binding.imageView.visibility = INVISIBLE

                // Scales from 0 to full size about the view's centre (pivot 0.5, 0.5 relative to
                // itself) over 200 ms.
                val scaleAnimation: Animation = ScaleAnimation(
                    0f,
                    1.0f,
                    0f,
                    1.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
                scaleAnimation.duration = 200

                scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        getLogger().i(TAG, "showAfterScaleAnimation :: onAnimationStart ::")
                        binding.imageView.visibility = VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        getLogger().i(TAG, "showAfterScaleAnimation :: onAnimationEnd ::")
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                })

                // Clears an earlier scale animation so that repeated clicks restart it from zero.
                binding.imageView.clearAnimation()
                binding.imageView.startAnimation(scaleAnimation)

                getLogger().i(TAG, "showAfterScaleAnimation :: start scale animation!")
            }
        }
    }

    private val svgaAnimationCallback: UiKitSVGAImageView.EffectCallback =
        object : UiKitSVGAImageView.EffectCallback {
            // The hide of the before icon is posted before the finish callback is attached.
            // Finishing then swaps in the after icon through showAfterScaleAnimation.
            override fun onSuccess(asset: UiKitSVGAImageView) {
                getLogger().i(TAG, "SVGAAnimationCallback -> onSuccess ::")

                mHandler.postDelayed({
                    hideBeforeIcon(this@UiKitSvgaEffectButton)
                }, hideBeforeIconMillis)

                asset.setCallback(object : SVGACallback {
                    override fun onPause() {
                    }

                    override fun onFinished() {
                        getLogger().i(TAG, "SVGAAnimationCallback -> onFinished ::")
                        showAfterScaleAnimation()
                    }

                    override fun onRepeat() {
                    }

                    override fun onStep(i: Int, v: Double) {
                    }
                })
            }

            // If the asset fails, the after icon is shown anyway, so the button still changes
            // state.
            override fun onError() {
                getLogger().i(TAG, "SimpleSVGAAnimationCallback -> onError ::")
                showAfterScaleAnimation()
            }
        }

    /**
     * INVISIBLE keeps the icon's layout space, so the button does not resize while the overlay
     * plays.
     */
    private fun hideBeforeIcon(button: UiKitSvgaEffectButton) {
        button.binding.imageView.visibility = INVISIBLE
    }

    interface EffectButtonListener

}
