/*
 * Puts three spans (size, typeface style and colour) on the same range of a builder in one call,
 * so a caller can style a run of text without building each span itself.
 */
package text.span

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/**
 * Styles a range of a builder: text size, typeface style and colour.
 */
object SpanStyler {

    /**
     * Sets [size] (in dip when [dip] is true, else pixels), [style] (a Typeface style) and [color]
     * on [start, end) of [builder].
     */
    @JvmStatic
    fun applyStyle(context: Context, builder: SpannableStringBuilder, size: Int, style: Int, color: Int, start: Int, end: Int, dip: Boolean) {
        // With exclusive-exclusive flags, text inserted at either edge stays outside all three
        // spans. AbsoluteSizeSpan's second argument decides whether the size is in dip or in
        // pixels.
        builder.setSpan(AbsoluteSizeSpan(size, dip), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(StyleSpan(style), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
