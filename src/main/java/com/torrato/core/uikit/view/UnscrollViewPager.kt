/*
 * ViewPager that disables swiping while mLimitScroll is true, which is the default. Both touch
 * hooks then return false, so the pager neither intercepts nor consumes drags; setting the flag to
 * false restores normal paging.
 */
package com.torrato.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class UnscrollViewPager : ViewPager {

    var mLimitScroll: Boolean = true

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (mLimitScroll) {
            false
        } else {
            super.onInterceptTouchEvent(event)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (mLimitScroll) {
            false
        } else {
            super.onTouchEvent(event)
        }
    }

}
