/*
 * A ConstraintLayout whose background and stroke styling is handled by its own StateStyleManager.
 * The manager is bound to the XML attributes while the view is being constructed and refreshed
 * after each measure. The setters below only forward to it. Because manager is declared before
 * init, it exists before bind runs and before any setter can be called.
 */
package com.torrato.core.uikit.view.stateview

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.IntRange
import androidx.constraintlayout.widget.ConstraintLayout
import statestyle.StateStyleManager

class StateConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val manager = StateStyleManager()

    init {
        manager.bind(attrs, defStyleAttr, this)
    }

    /**
     * refresh comes after super.onMeasure, so it runs once the layout has measured its children
     * and recorded its own size.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        manager.refresh()
    }

    fun setAnimationDuration(value: Int) {
        manager.setAnimationDuration(value)
    }

    fun setNormalBackgroundColor(@ColorInt value: Int) {
        manager.setNormalBackgroundColor(value)
    }

    fun setNormalStrokeColor(@ColorInt value: Int) {
        manager.setNormalStrokeColor(value)
    }

    fun setNormalStrokeWidth(@Dimension value: Int) {
        manager.setNormalStrokeWidth(value)
    }

    fun setPressedBackgroundColor(@ColorInt value: Int) {
        manager.setPressedBackgroundColor(value)
    }

    fun setPressedStrokeColor(@ColorInt value: Int) {
        manager.setPressedStrokeColor(value)
    }

    fun setPressedStrokeWidth(@Dimension value: Int) {
        manager.setPressedStrokeWidth(value)
    }

    fun setRadius(value: FloatArray) {
        manager.setRadius(value)
    }

    fun setRound(value: Boolean) {
        manager.setRound(value)
    }

    fun setStateBackgroundColor(@IntRange(from = 0L) state: Int, @ColorInt startColor: Int, @ColorInt endColor: Int) {
        manager.setStateBackgroundColor(state, startColor, endColor)
    }

    fun setStateStrokeColor(@IntRange(from = 0L) state: Int, @ColorInt startColor: Int, @ColorInt endColor: Int) {
        manager.setStateStrokeColor(state, startColor, endColor)
    }

    fun setStateStrokeWidth(@IntRange(from = 0L) state: Int, @Dimension startWidth: Int, @Dimension endWidth: Int) {
        manager.setStateStrokeWidth(state, startWidth, endWidth)
    }

    fun setStrokeDash(on: Float, off: Float) {
        manager.setStrokeDash(on, off)
    }

    fun setUnableBackgroundColor(@ColorInt value: Int) {
        manager.setUnableBackgroundColor(value)
    }

    fun setUnableStrokeColor(@ColorInt value: Int) {
        manager.setUnableStrokeColor(value)
    }

    fun setUnableStrokeWidth(@Dimension value: Int) {
        manager.setUnableStrokeWidth(value)
    }

    fun setRadius(@Dimension value: Float) {
        manager.setRadius(value)
    }
}
