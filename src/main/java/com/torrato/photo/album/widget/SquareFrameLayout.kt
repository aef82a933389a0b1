/*
 * Makes cells square by measuring with the width spec in place of the height spec.
 */
package com.torrato.photo.album.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A grid cell as tall as it is wide. */
class SquareFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Because the height gets the width spec, a 200 px wide cell measures 200 px tall,
        // whatever height was asked for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
