/*
 * Gives a TextView Holder's cached typeface and wraps its whole text in an OutlineSpan. One span
 * is kept in Holder.cache for each (textColor, strokeColor, strokeWidth) triple.
 */
package app.runtime

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.widget.TextView
import com.cydanix.DensityUtil
import com.torrato.core.uikit.Holder

/**
 * 设置 TextView 的样式文本。
 *
 * **注意**：当 TextView 发生新的 setText 调用时，样式将会丢失，需要再次调用。
 */
fun applyStyle(
    textView: TextView,
    content: String = textView.text.toString(),
    textColor: Int = Color.WHITE,
    strokeColor: Int = Holder.accentColor,
    strokeWidth: Int = DensityUtil.dp(4),
) {
    val holder = Holder
    // 设置字体
    textView.typeface = holder.cacheTypeface
    // 设置 TextView 的样式文本，用于进行 Span
    val spannable = SpannableString(content)
    // 描边样式，按颜色和宽度缓存
    val key = Triple(textColor, strokeColor, strokeWidth)
    // Calls with the same colours and width reuse one cached span instance, even across different
    // TextViews.
    val outlineSpan = holder.cache.getOrPut(key) { OutlineSpan(textColor, strokeColor, strokeWidth = strokeWidth.toFloat()) }
    // 整个字符串应用描边效果
    spannable.setSpan(outlineSpan, 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    textView.setText(spannable, TextView.BufferType.SPANNABLE)
}
