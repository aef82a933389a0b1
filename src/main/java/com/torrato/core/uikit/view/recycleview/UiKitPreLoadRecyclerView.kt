/*
 * Extends RecyclerView so that every constructor attaches one scroll listener that decides when
 * the list is close enough to its end to preload more. onScrolled records the vertical direction.
 * onScrollStateChanged then compares the layout manager's reported position with itemCount minus
 * mPreLoadInterval, and also requires a non-empty adapter, a downward last scroll and a passing
 * isValidInterval throttle. The interval, the direction flag and the last-check timestamp are the
 * state the two callbacks share.
 */
package com.torrato.core.uikit.view.recycleview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.runtime.getLogger

class UiKitPreLoadRecyclerView : RecyclerView {

    companion object {
        /**
         * Minimum gap in milliseconds between two checks before isValidInterval reports true.
         */
        private const val HALF_SECONDS = 500L
    }

    /**
     * How many items before the end the preload condition starts to hold: with 20 items and the
     * default of 6, a reported position of 14 or more qualifies.
     */
    private var mPreLoadInterval = 6

    // The setters do not store listeners, so these stay null.
    private var mPreLoadListener: PreLoadListener? = null
    private var mOnPreLoadScrollListener: OnPreLoadScrollListener? = null
    private var mPreLoadTotalCount: Int = 0
    /**
     * Time of the latest isValidInterval call in epoch milliseconds; starting at 0 lets the first
     * check pass.
     */
    private var mStoreLastRequestTime: Long = 0
    private val TAG = UiKitPreLoadRecyclerView::class.java.simpleName

    constructor(context: Context) : super(context) {
        initView(context)
    }

    /**
     * Starts true so that a state change before any onScrolled still counts as downward; Kotlin
     * runs this initializer before any secondary constructor body, so it is set before initView.
     */
    private var mIsDownScroll = true

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A dy of zero counts as downward, so a layout pass with no vertical movement
                // leaves the flag true.
                mIsDownScroll = dy >= 0
                mOnPreLoadScrollListener
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val itemCount = recyclerView.adapter?.itemCount ?: 0

                when (recyclerView.layoutManager) {
                    is LinearLayoutManager -> {
                        // isValidInterval sits after the position test, so short-circuiting means
                        // it only runs, and only stamps the time, once the list is near the end.
                        if (itemCount > 0 &&
                            (recyclerView.layoutManager as LinearLayoutManager).o000o0Oo() >= itemCount - mPreLoadInterval
                            && isValidInterval() && mIsDownScroll
                        ) {
                            mPreLoadListener
                        }
                    }
                    is GridLayoutManager -> {
                        if (itemCount > 0 &&
                            (recyclerView.layoutManager as GridLayoutManager).o000o0Oo() >= itemCount - mPreLoadInterval
                            && isValidInterval() && mIsDownScroll
                        ) {
                            mPreLoadListener
                        }
                    }
                    is StaggeredGridLayoutManager -> {
                        // Only the first entry of the returned array is required; the second is
                        // read through getOrNull, so a one-element result still works, and either
                        // entry reaching the threshold satisfies the check.
                        val end =
                            (recyclerView.layoutManager as StaggeredGridLayoutManager).o000o0oo(
                                null
                            )
                        getLogger().i(
                            TAG,
                            "end[0]: ${end[0]} end[1]: ${end.getOrNull(1)} " +
                                    "itemcount-preload: ${recyclerView.adapter?.let {
                                        it.itemCount - mPreLoadInterval
                                    } ?: 0}"
                        )
                        if (itemCount > 0 && (end[0] >= itemCount - mPreLoadInterval || end.getOrNull(1)?.let { it >= itemCount - mPreLoadInterval } == true)
                            && isValidInterval() && mIsDownScroll
                        ) {
                            mPreLoadListener
                        }
                    }
                }
                mOnPreLoadScrollListener
            }
        })
    }

    /**
     * Stamps the current time on every call, whether the check passes or not. Calls at 1000, 1300
     * and 1700 ms return true, false and false, because each gap is measured from the previous
     * call rather than from the last success.
     */
    private fun isValidInterval(): Boolean {
        val isValid =
            System.currentTimeMillis() - mStoreLastRequestTime > HALF_SECONDS
        mStoreLastRequestTime = System.currentTimeMillis()
        return isValid
    }

    /**
     * Read on every scroll-state change, so a new value applies from the next one.
     */
    fun setPreLoadInterval(mPreLoadInterval: Int) {
        this.mPreLoadInterval = mPreLoadInterval
    }

    fun setPreLoadListener(listener: PreLoadListener?) {}
    fun setOnPreLoadScrollListener(listener: OnPreLoadScrollListener?) {}

    interface PreLoadListener

    interface OnPreLoadScrollListener
}
