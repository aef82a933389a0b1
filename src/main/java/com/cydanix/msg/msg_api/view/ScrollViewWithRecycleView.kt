package com.cydanix.msg.msg_api.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView that grows to its full content height so it can sit inside a scrolling parent.
 */
class ScrollViewWithRecycleView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    public override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Measure with a practically unbounded height so every item is laid out inside a scrolling parent
        val height =
            MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        // This disables view recycling, as every item is bound at once, so keep lists short.
        super.onMeasure(widthSpec, height)
    }
}
