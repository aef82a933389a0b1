/*
 * Gives every RecyclerView item the same fixed left, right, top and bottom offsets, set through
 * the constructor or the public fields. Offsets are not halved between neighbours.
 */
package com.cydanix.msg.msg_api.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridDividerItemDecoration : RecyclerView.ItemDecoration {

    var leftSpace = 0
    var rightSpace = 0
    var topSpace = 0
    var bottomSpace = 0

    constructor(left: Int, right: Int, top: Int, bottom: Int) : this() {
        leftSpace = left
        rightSpace = right
        topSpace = top
        bottomSpace = bottom
    }

    constructor() : super()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Overwrites the base values. For example, left 8 and right 8 leave a 16-pixel gap between
        // two side-by-side items.
        outRect.left = leftSpace
        outRect.right = rightSpace
        outRect.bottom = bottomSpace
        outRect.top = topSpace
    }
}
