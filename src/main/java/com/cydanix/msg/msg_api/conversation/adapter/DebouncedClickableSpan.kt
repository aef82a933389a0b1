/*
 * Passes a click to the subclass's onNoDoubleClick only when more than minIntervalMs has passed
 * since the last accepted click, and leaves all text styling to the subclass's applyDrawState.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import java.util.Calendar

/**
 * 防抖ClickableSpan，防止双击导致重复触发
 */
abstract class DebouncedClickableSpan(private val minIntervalMs: Int) : ClickableSpan() {
    private var lastClickTime = 0L

    override fun onClick(widget: View) {
        val currentTime = Calendar.getInstance().timeInMillis
        // The check is strict greater-than, so with minIntervalMs 500 a click exactly 500 ms later
        // is dropped, and dropped clicks leave lastClickTime unchanged.
        if (currentTime - lastClickTime > minIntervalMs) {
            lastClickTime = currentTime
            onNoDoubleClick(widget)
        }
    }

    abstract fun onNoDoubleClick(widget: View?)

    override fun updateDrawState(ds: TextPaint) {
        applyDrawState(ds)
    }

    abstract fun applyDrawState(ds: TextPaint?)
}
