/*
 * Lets callers switch vertical scrolling off, and makes smooth scrolls to a position end with the
 * target's start edge on the list's start edge, at a speed scaled by screen density.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

open class ScrollLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {
    private var scrollEnabled = true

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    /**
     * When disabled, the list ignores vertical scrolling even if the layout could otherwise
     * scroll.
     */
    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()

    override fun smoothScrollToPosition(view: RecyclerView?, state: RecyclerView.State?, position: Int) {
        val snapToStartScroller: SnapToStartScroller = SnapToStartScroller(view?.context)
        snapToStartScroller.targetPosition = position
        startSmoothScroll(snapToStartScroller)
    }

    inner class SnapToStartScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // snapPreference is ignored; a view starting 120 px below the box start gets dt -120,
            // which moves it up to the start.
            return boxStart - viewStart
        }

        /**
         * At 440 dpi each pixel takes 50/440, about 0.11 ms, so lower-density screens spend more
         * time per pixel.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // 控制滚动速度  此处是速度
            return 50f / displayMetrics.densityDpi
        }

    }
}
