/*
 * Parses an HTML string into styled text, using compact mode on Android N and later and the legacy
 * parser before that.
 */
package app.util3

import android.os.Build
import android.text.Html
import text.utils.StringUtils

/**
 * describe: 文本工具类
 *
 */
object HtmlUtils {
    /**
     * 将字符串按照 Html 标签解析
     *
     * @param htmlRawStr Html原始字符串
     * @return Html样式字符串
     */
    @JvmStatic
    fun fromHtml(htmlRawStr: String?): CharSequence {
        // Input that isNullLiteral accepts yields an empty string without any parsing.
        return if (StringUtils.isNullLiteral(htmlRawStr)) {
            ""
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(htmlRawStr, Html.FROM_HTML_MODE_COMPACT)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(htmlRawStr)
            }
        }
    }
}
