/*
 * Stand-in for bm's PhotoView (com.bm.library), which no registry serves: an image view that shows
 * the whole picture; a double tap zooms it in twice its size and back.
 */
package com.bm.library

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

open class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Only a double tap zooms, scaling the whole view; bm's PhotoView also zooms by pinch.
            val scale = if (scaleX > 1f) 1f else 2f
            scaleX = scale
            scaleY = scale
            return true
        }
    })

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event) || super.onTouchEvent(event)
}
