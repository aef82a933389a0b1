/*
 * Grid layout manager whose vertical scrolling can be switched off at runtime: setScrollEnabled
 * flips a flag that canScrollVertically checks before deferring to the normal grid behavior.
 */
package com.torrato.core.uikit.emoji.adapter

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager

class EmojiGridLayoutManager : GridLayoutManager {
    private var scrollEnabled = true

    constructor(context: Context?, spanCount: Int) : super(context, spanCount)
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Both conditions must hold, so with the flag off RecyclerView never scrolls this grid
     * vertically.
     */
    override fun canScrollVertically(): Boolean {
        return scrollEnabled && super.canScrollVertically()
    }

    fun setScrollEnabled(flag: Boolean) {
        scrollEnabled = flag
    }
}
