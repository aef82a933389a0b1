/*
 * A button whose background and stroke styling is handled by a StateStyleManager that this view
 * owns. The manager receives the XML attributes once at construction and is refreshed after every
 * measure pass. Each public setter passes its arguments to the manager unchanged, and the view
 * keeps no style state of its own.
 */
package com.torrato.core.uikit.view.stateview

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.IntRange
import androidx.appcompat.widget.AppCompatButton
import statestyle.StateStyleManager

class StateButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {
    /**
     * Each button creates its own manager, so style values set on one button never reach another.
     */
    private val manager = StateStyleManager()

    /**
     * This block runs after the manager initializer above, because Kotlin runs property
     * initializers and init blocks in the order they are declared. Moving it above the property
     * would pass bind an unassigned field. attrs is null when the view is built in code.
     */
    init {
        manager.bind(attrs, defStyleAttr, this)
    }

    /**
     * super.onMeasure runs first because a View's measure pass must record its measured size.
     * refresh then runs once for each measure pass, and there can be several of these in one
     * layout.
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
