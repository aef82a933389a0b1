/*
 * Turns a mostly vertical downward swipe into a drag of one view: the one given to
 * setupFromImageView, otherwise the first child. onInterceptTouchEvent watches the gesture and
 * takes it from the children once it passes the slop. onTouchEvent then moves the view and fades
 * the background, and on release close or rollBack animates and reports to the listener. fromRect,
 * when set, is where the closing view shrinks to.
 */
package com.torrato.photo.album.dragclose

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.RelativeLayout
import lib.common.selector.album.drag.OnDragCloseListener
import kotlin.math.abs

/**
 * Drag down to close: a downward drag moves the content with the finger and fades the black behind it; let go
 * past a sixth of the height and the content slides out (the screen is told to close), else it rolls back.
 * The screen keeps the touch while its content still needs it (contentViewNeedTouchEvent).
 */
class QDragRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var listener: OnDragCloseListener? = null
    private var target: View? = null
    /**
     * Holds x, y, width and height of the cell. It is all zero until set, and close then slides
     * the view straight down instead of shrinking it.
     */
    private var fromRect = IntArray(4)
    /**
     * The minimum travel before a move counts as a drag, so taps and small jitters still reach the
     * children.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Raw screen coordinates are used, so translating the view itself does not shift the measured
     * distance.
     */
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    fun setOnDragCloseListener(listener: OnDragCloseListener) {
        this.listener = listener
    }

    /** Where the picture opened from (screen rect of the grid cell) and the view that is dragged. */
    fun setupFromImageView(fromX: Int, fromY: Int, fromWidth: Int, fromHeight: Int, target: View) {
        fromRect = intArrayOf(fromX, fromY, fromWidth, fromHeight)
        this.target = target
    }

    /**
     * The view from setupFromImageView wins; with neither that view nor a child, onTouchEvent
     * falls back to the default handling.
     */
    private fun dragged(): View? = target ?: getChildAt(0)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.rawY - downY
                // A drag needs more downward than sideways travel: dy 30 with dx 10 starts one
                // (given a slop below 30), dy 30 with dx 40 does not, and upward moves never do.
                if (dy > touchSlop && dy > abs(ev.rawX - downX) && listener?.contentViewNeedTouchEvent() != true) {
                    dragging = true
                }
            }
        }
        // Returning true takes the rest of the gesture from the children, and the later events go
        // to onTouchEvent.
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val view = dragged() ?: return super.onTouchEvent(event)
        // The start test is repeated here for gestures no child consumed, which come straight to
        // onTouchEvent without another intercept call.
        if (event.actionMasked == MotionEvent.ACTION_MOVE && !dragging) {
            val startDy = event.rawY - downY
            if (startDy > touchSlop && startDy > abs(event.rawX - downX) && listener?.contentViewNeedTouchEvent() != true) {
                dragging = true
            }
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> if (dragging) {
                // Upward travel is clamped to 0, so the view never rises above its place, while
                // sideways movement follows the finger freely.
                val dy = (event.rawY - downY).coerceAtLeast(0f)
                view.translationY = dy
                view.translationX = event.rawX - downX
                // Example: dragged 300 px on a 1200 px tall layout, fraction is 0.25 and alpha is
                // 191; at the full height the background is fully clear.
                val fraction = if (height > 0) (dy / height).coerceAtMost(1f) else 0f
                setBackgroundColor(Color.argb((255 * (1 - fraction)).toInt(), 0, 0, 0))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                // Threshold example: on a 1200 px tall layout, a release at 201 px closes and a
                // release at 200 px rolls back.
                if (view.translationY > height / 6f) close(view) else rollBack(view)
            }
        }
        // Always true, so this layout keeps receiving the gesture's later events.
        return true
    }

    private fun close(view: View) {
        listener?.onCloseAnimationStart()
        // The view shrinks to the cell's share of the width: a 270 px cell on a 1080 px wide
        // layout gives scale 0.25.
        val toScale = if (fromRect[2] > 0 && width > 0) fromRect[2].toFloat() / width else 1f
        // Moves the view's centre onto the cell's centre; with no rect, the view slides down by
        // the full height instead.
        val toY = if (fromRect[3] > 0) fromRect[1] + fromRect[3] / 2f - height / 2f else height.toFloat()
        val toX = if (fromRect[2] > 0) fromRect[0] + fromRect[2] / 2f - width / 2f else 0f
        // Runs for 200 ms; PhotoAlbumActivity finishes itself when the end action reports.
        view.animate().translationX(toX).translationY(toY).scaleX(toScale).scaleY(toScale).setDuration(200)
            .withEndAction { listener?.onCloseAnimationEnd() }.start()
    }

    private fun rollBack(view: View) {
        // The opaque black comes back at once instead of fading back in.
        setBackgroundColor(Color.BLACK)
        view.animate().translationX(0f).translationY(0f).setDuration(200)
            .withEndAction { listener?.onRollBackToNormalAnimationEnd() }.start()
    }
}
