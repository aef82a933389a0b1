/*
 * A LinearLayout that hands its background and stroke styling to a private StateStyleManager. The
 * manager is bound to the XML attributes during construction and refreshed after every measure
 * pass. The setters here only forward their arguments, so the manager is the only place that holds
 * style values.
 */
package com.torrato.core.uikit.view.stateview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.IntRange
import statestyle.StateStyleManager

class StateLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This field is created per instance and declared before init, so it is initialized before
     * bind uses it.
     */
    private val manager = StateStyleManager()

    init {
        manager.bind(attrs, defStyleAttr, this)
    }

    /**
     * super.onMeasure must run first so the measured size is recorded. refresh then runs on each
     * measure pass, which may happen more than once in one layout.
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
