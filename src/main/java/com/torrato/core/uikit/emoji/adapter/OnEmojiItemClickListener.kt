/*
 * Turns raw touches on a RecyclerView into item-level click, long-press and move callbacks for
 * subclasses. Every intercepted event is fed to a gesture detector and logged. Tap-up and
 * long-press resolve the child under the touch point to its ViewHolder. Intercept always returns
 * false, so the RecyclerView keeps handling scrolling and child touches itself.
 */
package com.torrato.core.uikit.emoji.adapter

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView
import app.runtime.logger

abstract class OnEmojiItemClickListener(rv: RecyclerView?) : RecyclerView.OnItemTouchListener {
    val tag: String = OnEmojiItemClickListener::class.java.simpleName
    var recyclerView: RecyclerView? = rv
    /**
     * Null when no RecyclerView is given, in which case no click or long-press callbacks fire.
     */
    var gestureDetector: GestureDetectorCompat? =
        rv?.let { GestureDetectorCompat(it.context, ItemTouchHelperGestureListener()) }

    inner class ItemTouchHelperGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            // Coordinates are in the RecyclerView's own space, as findChildViewUnder expects;
            // touches over gaps between cells find no child and are dropped.
            val child = recyclerView?.findChildViewUnder(e.x, e.y)
            if (child != null) {
                onItemLongClick(recyclerView?.getChildViewHolder(child))
            }
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val child = recyclerView?.findChildViewUnder(e.x, e.y)
            if (child != null) {
                onItemClick(recyclerView?.getChildViewHolder(child))
            }

            // The detector's result is discarded by both callers, so this value has no effect on
            // touch dispatch.
            return true
        }

    }


    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        gestureDetector?.onTouchEvent(e)

        logger.i(tag, "onInterceptTouchEvent: " + e.x + "  " + e.y)
        val child = recyclerView?.findChildViewUnder(e.x, e.y)
        if (child != null) {
            //单独处理onItemTouch
            val vh =  recyclerView?.getChildViewHolder(child)
            // Move is reported for every ACTION_MOVE over a child, so a drag across cells calls
            // onItemMove once per event with whichever holder is under the finger.
            if (e.action == MotionEvent.ACTION_MOVE) {
                onItemMove(vh)
            }
        }
        return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        logger.i(tag, "onRequestDisallowInterceptTouchEvent: $disallowIntercept")
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        gestureDetector?.onTouchEvent(e)
        logger.i(tag, "onTouchEvent: " + e.x + "  " + e.y)
    }

    abstract fun onItemClick(vh: RecyclerView.ViewHolder?)

    abstract fun onItemLongClick(vh: RecyclerView.ViewHolder?)

    abstract fun onItemMove(vh: RecyclerView.ViewHolder?)


}
