/*
 * A TextView that centres its text and leaves out the font's extra top and bottom padding, so a
 * short count sits in the middle of a small badge.
 */
package com.torrato.core.uikit.navigationbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** The badge of a bottom navigation tab: a dot when empty, a count when it has text. */
class BadgeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        gravity = Gravity.CENTER
        includeFontPadding = false
    }
}
