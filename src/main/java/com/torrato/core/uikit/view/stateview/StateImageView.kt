/*
 * An image view whose background and stroke styling is handled by a StateStyleManager that it
 * owns. The manager is bound to the XML attributes during construction and refreshed after each
 * measure. Every setter forwards its arguments to the manager unchanged. Unlike the sibling views,
 * this class is open, so subclasses inherit this wiring.
 */
package com.torrato.core.uikit.view.stateview

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.IntRange
import androidx.appcompat.widget.AppCompatImageView
import statestyle.StateStyleManager

/**
 * Because the class is open, a subclass's own initializers run only after this init block has
 * already bound the manager.
 */
open class StateImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val manager = StateStyleManager()

    /**
     * The manager property above is already initialized when this runs, because declaration order
     * decides initialization order. attrs is null when the view is created without XML.
     */
    init {
        manager.bind(attrs, defStyleAttr, this)
    }

    /**
     * A subclass that overrides onMeasure without calling super skips this refresh.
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

    /**
     * Kotlin selects this overload for a single Float and the FloatArray overload for an array.
     * Both hand their value to the manager unchanged.
     */
    fun setRadius(@Dimension value: Float) {
        manager.setRadius(value)
    }
}
