/*
 * A ConstraintLayout that shows a text bubble with a small arrow on one side, styled from XML
 * attributes or from chainable setters. Construction inflates a content TextView and an arrow view
 * into itself and reads the styled attributes. It then calls setArrowSeat, which rewires the
 * constraints between the two children and tells the arrow which way to point. The show and hide
 * methods change visibility, with or without animations. showViewWithAnim can post a delayed
 * auto-hide kept in hideRunnable, which the later hide and show calls remove first. Factory
 * methods build ready-made animations to pass into them.
 */
package com.torrato.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.runtime.getLogger
import com.torrato.base.common.utils.toPx
import com.torrato.core.uikit.R
import com.torrato.core.uikit.databinding.UikitViewPromptBubbleBinding

class UiKitPromptBubbleView : ConstraintLayout {

    /**
     * Log tag for every getLogger() call in this class: the class's simple name.
     */
    private val TAG = UiKitPromptBubbleView::class.java.simpleName
    /**
     * Set in init, which every constructor calls, so the public methods can rely on it.
     */
    private lateinit var binding: UikitViewPromptBubbleBinding
    private var listener: PromptBubbleListener? = null
    /**
     * The auto-hide posted by the latest delayed showViewWithAnim, kept so hideViewWithAnim,
     * hideView and showView can remove exactly this runnable.
     */
    private var hideRunnable: Runnable? = null

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    /**
     * defStyle is passed to obtainStyledAttributes as the default style attribute, so a theme
     * style can supply bubble attributes that the XML leaves out.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs, defStyle)
    }

    /**
     * Every attribute read must come before a.recycle(). Each value is applied only when present
     * or non-zero, so missing attributes keep the defaults from the inflated layout.
     */
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        val inflater = LayoutInflater.from(context)
        // attachToRoot true makes the text and the arrow direct children of this ConstraintLayout,
        // which lets setArrowSeat constrain them to each other and to PARENT_ID.
        binding = UikitViewPromptBubbleBinding.inflate(inflater, this, true)

        val a = context.obtainStyledAttributes(
            attrs, R.styleable.UiKitPromptBubbleView, defStyle, 0
        )

        a.getDrawable(R.styleable.UiKitPromptBubbleView_uikit_cbBackground)?.let {
            binding.contentText.background = it
        }

        a.getText(R.styleable.UiKitPromptBubbleView_uikit_cbText)?.let {
            binding.contentText.text = it
        }

        // Read as a plain float, not as a dimension, and applied through the one-argument
        // setTextSize, which TextView treats as sp: 14 gives 14sp. A value of 0 or below keeps the
        // layout's size.
        val textSize = a.getFloat(R.styleable.UiKitPromptBubbleView_uikit_cbTextSize, 0f)
        if (textSize > 0) {
            binding.contentText.setTextSize(textSize)
        }

        // 0 is the "unset" sentinel, so a fully transparent color given in XML is ignored rather
        // than applied; the arrow color below works the same way.
        val textColor = a.getColor(R.styleable.UiKitPromptBubbleView_uikit_cbTextColor, 0)
        if (textColor != 0) {
            binding.contentText.setTextColor(textColor)
        }

        val arrowColor = a.getColor(R.styleable.UiKitPromptBubbleView_uikit_cbArrowColor, 0)
        getLogger().i(TAG, "init :: cbArrowColor = $arrowColor, bubbleArrow = ${binding.arrowView}")
        if (arrowColor != 0) {
            binding.arrowView.setPaintColor(arrowColor)
        }

        // Dimensions arrive in pixels and are truncated to Int. setArrowSize ignores them unless
        // both are positive, so giving only a width leaves the arrow at its layout size.
        val arrowWidth = a.getDimension(R.styleable.UiKitPromptBubbleView_uikit_cbArrowWidth, 0f)
            .toInt()
        val arrowHeight =
            a.getDimension(R.styleable.UiKitPromptBubbleView_uikit_cbArrowHeight, 0f).toInt()
        setArrowSize(arrowWidth, arrowHeight)

        // The seat defaults to 1, which setArrowSeat turns into an arrow above the content,
        // aligned to its right edge.
        val arrowSeat = a.getInt(R.styleable.UiKitPromptBubbleView_uikit_cbArrowSeat, 1)
        val arrowMarginWithSeat =
            a.getDimension(R.styleable.UiKitPromptBubbleView_uikit_cbArrowMarginWithSeat, 0f).toInt()
        val arrowSeatInMiddle =
            a.getBoolean(R.styleable.UiKitPromptBubbleView_uikit_cbArrowSeatInMiddle, false)
        setArrowSeat(arrowSeat, arrowMarginWithSeat, arrowSeatInMiddle)
        // Redraw the arrow once its color and direction are both set.
        invalidateArrow()

        a.recycle()
    }

    /**
     * apply returns this, so this call and the setters can be chained, e.g.
     * setArrowColor(c).invalidateArrow().
     */
    fun invalidateArrow() = apply {
        binding.arrowView.invalidate()
    }

    fun setArrowColor(@ColorInt color: Int) = apply {
        binding.arrowView.setPaintColor(color)
    }

    /**
     * Writes the existing layout params in place, so the new size shows up on the next layout
     * pass. A zero or negative value in either dimension skips the whole change.
     */
    fun setArrowSize(width: Int, height: Int) = apply {
        if (width > 0 && height > 0) {
            binding.arrowView.layoutParams.width = width
            binding.arrowView.layoutParams.height = height
        }
    }

    /**
     * Maps a seat code to constraints and an arrow direction. Codes 0 and 1 put the arrow above
     * the content at its left or right edge, 2 and 3 put it below, 4 puts it to the left and 5 to
     * the right. marginWithSeat is the offset from the chosen edge: a start or end margin for
     * codes 0 to 3, a top margin for 4 and 5. arrowSeatInMiddle ignores that offset and centers
     * the arrow along its side.
     */
    fun setArrowSeat(
        arrowSeat: Int,
        marginWithSeat: Int,
        arrowSeatInMiddle: Boolean
    ) = apply {
        getLogger().i(
            TAG,
            "setArrowSeat :: seat = $arrowSeat, marginWithSeat = $marginWithSeat, inMiddle = $arrowSeatInMiddle"
        )

        // If either cast yields null, all constraint writes for that child are skipped, but the
        // arrow direction is still set at the end.
        val contentLayoutParams =
            binding.contentText.layoutParams as? ConstraintLayout.LayoutParams // textView的LayoutParams
        val arrowLayoutParams =
            binding.arrowView.layoutParams as? ConstraintLayout.LayoutParams // arrowView的LayoutParams
        val arrowDirection: Int // 箭头相对内容的位置, 0: 上, 1: 下, 2: 左, 3: 右

        when (arrowSeat) {
            // Each branch resets to UNSET the links that the other branches set, so switching
            // seats at runtime leaves no stale constraint. For example, going from 4 back to 1
            // drops the content's leftToRight link to the arrow.
            0, 1 -> {
                arrowDirection = 0
                contentLayoutParams?.leftToLeft = ConstraintSet.PARENT_ID
                contentLayoutParams?.topToBottom = R.id.v_prompt_bubble_arrow
                contentLayoutParams?.topToTop = ConstraintSet.UNSET
                contentLayoutParams?.leftToRight = ConstraintSet.UNSET
                arrowLayoutParams?.topToBottom = ConstraintSet.UNSET
                arrowLayoutParams?.topToTop = ConstraintSet.PARENT_ID
                arrowLayoutParams?.bottomToBottom = ConstraintSet.UNSET
                arrowLayoutParams?.leftToRight = ConstraintSet.UNSET
                arrowLayoutParams?.topMargin = 0
                // Constraining both the left and right of the arrow to the content centers it
                // horizontally, so both margins are zeroed.
                if (arrowSeatInMiddle) {
                    arrowLayoutParams?.leftToLeft = R.id.tv_prompt_bubble_content
                    arrowLayoutParams?.rightToRight = R.id.tv_prompt_bubble_content
                    arrowLayoutParams?.marginStart = 0
                    arrowLayoutParams?.marginEnd = 0
                } else {
                    if (arrowSeat == 0) {
                        arrowLayoutParams?.leftToLeft = R.id.tv_prompt_bubble_content
                        arrowLayoutParams?.rightToRight = ConstraintSet.UNSET
                        arrowLayoutParams?.marginStart = marginWithSeat
                        arrowLayoutParams?.marginEnd = 0
                    } else {
                        arrowLayoutParams?.leftToLeft = ConstraintSet.UNSET
                        arrowLayoutParams?.rightToRight = R.id.tv_prompt_bubble_content
                        arrowLayoutParams?.marginStart = 0
                        arrowLayoutParams?.marginEnd = marginWithSeat
                    }
                }
            }
            // The content is pinned to the parent's top-left, and the arrow hangs below it through
            // topToBottom.
            2, 3 -> {
                arrowDirection = 1
                contentLayoutParams?.leftToLeft = ConstraintSet.PARENT_ID
                contentLayoutParams?.topToTop = ConstraintSet.PARENT_ID
                contentLayoutParams?.topToBottom = ConstraintSet.UNSET
                contentLayoutParams?.leftToRight = ConstraintSet.UNSET
                arrowLayoutParams?.topToBottom = R.id.tv_prompt_bubble_content
                arrowLayoutParams?.topToTop = ConstraintSet.UNSET
                arrowLayoutParams?.bottomToBottom = ConstraintSet.UNSET
                arrowLayoutParams?.leftToRight = ConstraintSet.UNSET
                arrowLayoutParams?.topMargin = 0
                if (arrowSeatInMiddle) {
                    arrowLayoutParams?.leftToLeft = R.id.tv_prompt_bubble_content
                    arrowLayoutParams?.rightToRight = R.id.tv_prompt_bubble_content
                    arrowLayoutParams?.marginStart = 0
                    arrowLayoutParams?.marginEnd = 0
                } else {
                    if (arrowSeat == 2) {
                        arrowLayoutParams?.leftToLeft = R.id.tv_prompt_bubble_content
                        arrowLayoutParams?.rightToRight = ConstraintSet.UNSET
                        arrowLayoutParams?.marginStart = marginWithSeat
                        arrowLayoutParams?.marginEnd = 0
                    } else {
                        arrowLayoutParams?.leftToLeft = ConstraintSet.UNSET
                        arrowLayoutParams?.rightToRight = R.id.tv_prompt_bubble_content
                        arrowLayoutParams?.marginStart = 0
                        arrowLayoutParams?.marginEnd = marginWithSeat
                    }
                }
            }
            // The content moves right because it is constrained to the arrow's right edge. The
            // arrow is pinned to the parent's left and aligned with the content's top.
            4 -> {
                arrowDirection = 2
                contentLayoutParams?.leftToLeft = ConstraintSet.UNSET
                contentLayoutParams?.topToTop = ConstraintSet.PARENT_ID
                contentLayoutParams?.topToBottom = ConstraintSet.UNSET
                contentLayoutParams?.leftToRight = R.id.v_prompt_bubble_arrow
                arrowLayoutParams?.leftToLeft = ConstraintSet.PARENT_ID
                arrowLayoutParams?.leftToRight = ConstraintSet.UNSET
                arrowLayoutParams?.rightToRight = ConstraintSet.UNSET
                arrowLayoutParams?.topToBottom = ConstraintSet.UNSET
                arrowLayoutParams?.topToTop = R.id.tv_prompt_bubble_content
                arrowLayoutParams?.marginStart = 0
                // Top and bottom constraints to the content center the arrow vertically; otherwise
                // the arrow sits marginWithSeat below the content's top.
                if (arrowSeatInMiddle) {
                    arrowLayoutParams?.bottomToBottom = R.id.tv_prompt_bubble_content
                    arrowLayoutParams?.topMargin = 0
                } else {
                    arrowLayoutParams?.bottomToBottom = ConstraintSet.UNSET
                    arrowLayoutParams?.topMargin = marginWithSeat
                }
            }
            // The content stays at the parent's top-left, and the arrow attaches after it through
            // leftToRight.
            5 -> {
                arrowDirection = 3
                contentLayoutParams?.leftToLeft = ConstraintSet.PARENT_ID
                contentLayoutParams?.topToTop = ConstraintSet.PARENT_ID
                contentLayoutParams?.topToBottom = ConstraintSet.UNSET
                contentLayoutParams?.leftToRight = ConstraintSet.UNSET
                arrowLayoutParams?.leftToLeft = ConstraintSet.UNSET
                arrowLayoutParams?.rightToRight = ConstraintSet.UNSET
                arrowLayoutParams?.topToBottom = ConstraintSet.UNSET
                arrowLayoutParams?.topToTop = R.id.tv_prompt_bubble_content
                arrowLayoutParams?.leftToRight = R.id.tv_prompt_bubble_content
                arrowLayoutParams?.marginStart = 0
                if (arrowSeatInMiddle) {
                    arrowLayoutParams?.bottomToBottom = R.id.tv_prompt_bubble_content
                    arrowLayoutParams?.topMargin = 0
                } else {
                    arrowLayoutParams?.bottomToBottom = ConstraintSet.UNSET
                    arrowLayoutParams?.topMargin = marginWithSeat
                }
            }
            else -> {
                // Unknown codes keep the current constraints and only point the arrow up.
                arrowDirection = 0
            }
        }
        getLogger().i(TAG, "setArrowSeat :: arrowDirection = $arrowDirection")
        binding.arrowView.setDirection(arrowDirection)
    }

    fun setContentBackground(@DrawableRes backgroundRes: Int) = apply {
        binding.contentText.setBackgroundResource(backgroundRes)
    }

    fun setContentText(text: String?) = apply {
        binding.contentText.text = text
    }

    /**
     * Takes a color resource id, not a resolved color like the XML attribute, and resolves it
     * against this view's context.
     */
    fun setContentTextColor(@ColorRes colorRes: Int) = apply {
        binding.contentText.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    /**
     * Unlike the one-argument call in init, this call names the unit explicitly as sp.
     */
    fun setContentTextSize(textSize: Float) = apply {
        binding.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    /**
     * Returns the inner TextView itself, for styling that the setters here don't cover.
     */
    fun getContentText(): TextView {
        return binding.contentText
    }

    fun setCustomPromptBubbleViewListener(listener: PromptBubbleListener) {
    }

    interface PromptBubbleListener

    /**
     * Shows the bubble with no auto-hide: a null outAnimation and a delay of 0 skip the scheduling
     * branch.
     */
    fun showViewWithAnim(inAnimation: Animation?) {
        showViewWithAnim(inAnimation, null ,0)
    }

    /**
     * Does nothing if the view is already VISIBLE or inAnimation is null, so a repeated call while
     * showing neither restarts the animation nor reschedules the hide. GONE and INVISIBLE both
     * count as hidden here.
     */
    fun showViewWithAnim(inAnimation: Animation?, outAnimation: Animation?, hideMillis: Long) {
        getLogger().i(TAG, "showViewWithAnim :: visibility = $visibility, hideMillis = $hideMillis")
        if (visibility != VISIBLE && inAnimation != null) {
            visibility = VISIBLE
            // Drops any animation still attached, such as an unfinished hide, before the show
            // starts.
            clearAnimation()
            inAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    listener?.let {}
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            startAnimation(inAnimation)
            // Auto-hide needs both a positive delay and an out animation. For example, hideMillis
            // 3000 with a fade calls hideViewWithAnim about three seconds after startAnimation.
            if (hideMillis > 0 && outAnimation != null) {
                val hide = Runnable { hideViewWithAnim(outAnimation) }
                // Stored before posting so that a later hide or show can remove this runnable.
                hideRunnable = hide
                // 未附加到窗口时没有 handler, 改用 postDelayed
                if (handler == null) {
                    postDelayed(hide, hideMillis)
                } else {
                    handler?.postDelayed(hide, hideMillis)
                }
            }
        }
    }

    fun hideViewWithAnim(outAnimation: Animation?) {
        // This cancels a hide scheduled by showViewWithAnim; other callbacks posted to the
        // window's shared handler are left alone.
        removeCallbacks(hideRunnable)

        getLogger().i(TAG, "hideViewWithAnim :: visibility = $visibility")

        // If there is no out animation, or the view is not VISIBLE, the call falls through to
        // hideView, so passing null hides the bubble at once.
        if (visibility == VISIBLE && outAnimation != null) {
            clearAnimation()
            outAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                // The view turns GONE only after the out animation ends, so the animation plays on
                // a visible view.
                override fun onAnimationEnd(animation: Animation?) {
                    visibility = GONE
                    listener?.let {}
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            startAnimation(outAnimation)
        } else {
            hideView()
        }
    }

    /**
     * Hides at once, but only from VISIBLE, so an INVISIBLE bubble stays INVISIBLE.
     */
    fun hideView() {
        if (visibility == VISIBLE) {
            removeCallbacks(hideRunnable)
            clearAnimation()
            visibility = GONE
        }
    }

    /**
     * Shows at once, but only from GONE, so unlike showViewWithAnim it won't reveal an INVISIBLE
     * bubble.
     */
    fun showView() {
        if (visibility == GONE) {
            removeCallbacks(hideRunnable)
            clearAnimation()
            visibility = VISIBLE
        }
    }

    /**
     * Loads a new fade-out on each call, for hideViewWithAnim or for use as outAnimation.
     */
    fun createAlphaHideAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.uikit_fade_out)
    }

    /**
     * Combines a scale with a fade-in. The pivots are fractions of the view's own size: from 0 to
     * 1 on both axes with pivotX 0.5 and pivotY 1, the bubble grows from its bottom center.
     */
    fun createScaleShowAnimation(
        fromX: Float,
        toX: Float,
        fromY: Float,
        toY: Float,
        pivotX: Float,
        pivotY: Float
    ): Animation {
        // false lets each child keep its own interpolator and duration, so the 300ms fade ends
        // before the 400ms scale.
        val animationSet = AnimationSet(false)
        val scaleAnimation = ScaleAnimation(
            fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, pivotX,
            Animation.RELATIVE_TO_SELF, pivotY
        )
        scaleAnimation.duration = 400
        val alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation.duration = 300
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(alphaAnimation)
        return animationSet
    }

    /**
     * A bobbing motion that rises by 15 passed through toPx and then comes back, using absolute
     * pixel deltas.
     */
    fun createTranslateShowAnimation(): Animation {
        val toYDelta = 15.toPx()
        getLogger().i(TAG, "createTranslateShowAnimation :: toYDelta = $toYDelta")
        val translateAnimation = TranslateAnimation(
            TranslateAnimation.ABSOLUTE, 0f,
            TranslateAnimation.ABSOLUTE, 0f,
            TranslateAnimation.ABSOLUTE, 0f,
            TranslateAnimation.ABSOLUTE, -toYDelta.toFloat()
        )
        translateAnimation.duration = 500
        // Five repeats in REVERSE mode make six 500ms passes (up, down, ... down): 3 seconds in
        // all, ending at the start position.
        translateAnimation.repeatCount = 5
        translateAnimation.repeatMode = Animation.REVERSE
        return translateAnimation
    }

    /**
     * The bob distance is height times heightRatio. It is positive, so the first pass moves down:
     * a 200px bubble with a ratio of 0.1 moves 20px.
     */
    fun createVerticalTranslateShowAnimation(heightRatio: Float, defaultYDelta: Float): Animation {
        getLogger().i(TAG, "createVerticalTranslateShowAnimation :: height = $height, heightRatio = $heightRatio, defaultYDelta = $defaultYDelta")
        var toYDelta = height * heightRatio
        // height is 0 before the first layout, so an early call or a ratio of 0 falls back to 15,
        // or to defaultYDelta passed through toPx when that is non-zero.
        if (toYDelta == 0f) {
            toYDelta = if (defaultYDelta == 0f) 15f else defaultYDelta.toPx().toFloat()
        }
        getLogger().i(TAG, "createVerticalTranslateShowAnimation :: toYDelta = $toYDelta")
        val translateAnimation = TranslateAnimation(
            TranslateAnimation.ABSOLUTE, 0f,
            TranslateAnimation.ABSOLUTE, 0f,
            TranslateAnimation.ABSOLUTE, 0f,
            TranslateAnimation.ABSOLUTE, toYDelta
        )
        translateAnimation.duration = 500
        translateAnimation.repeatCount = 5
        translateAnimation.repeatMode = Animation.REVERSE
        return translateAnimation
    }
}
