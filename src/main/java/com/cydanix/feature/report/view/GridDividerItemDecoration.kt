/*
 * Adds the same fixed offset on all four sides of every item, so neighbouring items end up twice
 * that distance apart.
 */
package com.cydanix.feature.report.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表间距
 */
class GridDividerItemDecoration() : RecyclerView.ItemDecoration() {
    private var left = 0
    private var right = 0
    private var top = 0

    private var bottom = 0

    /**
     * The chained assignments give all four sides the same space, while the no-argument
     * constructor leaves every offset at 0.
     */
    constructor(space: Int) : this() {
        right = space
        left = right
        bottom = left
        top = bottom
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call resets the rect, then all four sides are overwritten with the stored
        // offsets.
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = left
        outRect.right = right
        outRect.bottom = bottom
        outRect.top = top
    }
}
