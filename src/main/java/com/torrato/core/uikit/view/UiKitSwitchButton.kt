/*
 * All state is the opened flag: a tap inverts it, redraws and tells the listener, while
 * toggleSwitch only sets it and redraws. onDraw derives every shape from the current size, so the
 * switch scales with its layout.
 */
package com.torrato.core.uikit.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * An on/off switch: a rounded track with a knob, green with the knob right when open, grey with
 * the knob left when closed. A tap flips it and tells the listener; [toggleSwitch] sets the state
 * without telling it.
 */
class UiKitSwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnStateChangedListener {
        fun onSwitchOn(switchButton: UiKitSwitchButton?)
        fun onSwitchOff(switchButton: UiKitSwitchButton?)
    }

    var onStateChangedListener: OnStateChangedListener? = null

    private var opened = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    init {
        isClickable = true
        setOnClickListener {
            opened = !opened
            invalidate()
            // The listener runs after the flag changed, so isOpened inside the callback already
            // gives the new state.
            if (opened) onStateChangedListener?.onSwitchOn(this) else onStateChangedListener?.onSwitchOff(this)
        }
    }

    fun isOpened(): Boolean = opened

    fun toggleSwitch(open: Boolean) {
        opened = open
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        rect.set(0f, 0f, width.toFloat(), h)
        paint.color = if (opened) Color.parseColor("#FF4CD964") else Color.parseColor("#FFC7C7CC")
        canvas.drawRoundRect(rect, h / 2, h / 2, paint)
        paint.color = Color.WHITE
        // For a 100×60 view the knob's centre is at x 70 when open and x 30 when closed, y 30,
        // radius 28, leaving a 2 px rim of track colour.
        canvas.drawCircle(if (opened) width - h / 2 else h / 2, h / 2, h / 2 - 2, paint)
    }
}
