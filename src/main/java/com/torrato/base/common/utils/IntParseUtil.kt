package com.torrato.base.common.utils

/**
 * 字符串转换为 Int 数字
 **/
object IntParseUtil {
    /**
     * 获取数字
     * @param value String?
     * @param default Int
     * @return Int
     */
    @JvmStatic
    fun parseIntOrDefault(value: String?, default: Int = 0): Int {
        value ?: return default

        // Non-numeric, empty or out-of-range text gives the default, for example "abc" or
        // "99999999999".
        return value.toIntOrNull() ?: default
    }

}
