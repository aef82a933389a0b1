/*
 * Validates colour strings by trying to parse them with the platform parser.
 */
package com.torrato.base.common.utils

import android.graphics.Color

object ColorUtils {
    /**
     * True when [color] is a colour string that Color.parseColor accepts (for example "#FF8800" or
     * "red"); null, blank and malformed strings are not valid.
     */
    @JvmStatic
    fun isColorValid(color: String?): Boolean {
        if (color.isNullOrBlank()) return false
        return try {
            // Only whether parseColor throws matters; the parsed value is discarded.
            Color.parseColor(color)
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}
