package app.util3

import android.text.TextUtils

/**
 * describe : 文本限制工具类
 */
object TextLimiter {
    /**
     * 返回文本的宽度
     *
     * @param text 文本
     * @param maxLimit 最大限制
     * @return length 长度
     */
    @JvmStatic
    fun measureLength(text: String?, maxLimit: Int): Int {
        if (TextUtils.isEmpty(text)) return 0
        var len = 0
        var i = 0
        if (text != null) {
            while (i < text.length) {
                val ch = text[i]
                len++
                if (len > maxLimit) {
                    // Returns the index of the first character past maxLimit, so a 10-character
                    // text with maxLimit 4 gives 4; every character counts as one.
                    return i
                }
                i++
            }
        }
        return len
    }
}
