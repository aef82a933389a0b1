/*
 * A touch listener that creates its GestureDetector lazily on the first touch, from the touched
 * view's context. It feeds every event to that detector and returns false, so the view still
 * processes the touch itself. Double taps are reported as handled by onDoubleTap.
 */
package com.torrato.core.uikit.listener

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * 双击点击
 */
class DoubleClickUITouchListener(onDoubleClickListener: OnDoubleClickListener) :
    GestureDetector.SimpleOnGestureListener(), View.OnTouchListener {
    private var helper: GestureDetector? = null
    var listener: OnDoubleClickListener? = null
        private set

    /**
     * 双击click
     */
    interface OnDoubleClickListener

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (helper == null) {
            helper = GestureDetector(v?.context, this)
        }
        helper?.onTouchEvent(event)
        return false
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        return true
    }
}
