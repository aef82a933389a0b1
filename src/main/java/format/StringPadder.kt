/*
 * Left-aligns a value's text in a field padded with spaces.
 */
package format

object StringPadder {
    fun padToWidth(value: Any?, width: Int): String {
        // Text longer than the width is never cut, e.g. "abc" at width 5 gives "abc  "; a null
        // value becomes "".
        return if (width > 0) {
            String.format("%-${width}s", value?.toString() ?: "")
        } else {
            value?.toString() ?: ""
        }
    }
}
