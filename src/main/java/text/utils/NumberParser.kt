/*
 * Parses strings to Int or Long, returning the given default for null or non-numeric input; the
 * Long default is 0.
 */
package text.utils

object NumberParser {
    fun parseIntOrDefault(value: String?, default: Int): Int {
        // Nothing is trimmed, so " 5" gives the default.
        return value?.toIntOrNull() ?: default
    }

    fun parseLongOrDefault(value: String?, default: Long = 0L): Long {
        return value?.toLongOrNull() ?: default
    }
}
