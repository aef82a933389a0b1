/*
 * Small string helpers, including the null-like check that decides whether push JSON gets parsed.
 */
package text.utils

object StringUtils {
    fun filterPrintable(value: String): String {
        return buildString {
            for (ch in value) {
                // Keeps only printable ASCII, codes 32 (space) through 126; tabs, newlines and
                // non-ASCII letters are dropped, so "a\tb" becomes "ab".
                if (ch.code in 32..126) {
                    append(ch)
                }
            }
        }
    }

    fun isEmpty(value: CharSequence?): Boolean = value.isNullOrEmpty()

    fun isNullLiteral(value: String?): Boolean {
        // Null, blank text and the exact literals "null", "nul" and "nil" count as null-like;
        // matching is case-sensitive, so "NULL" does not.
        return "null" == value || "nul" == value || "nil" == value || value.isNullOrBlank()
    }
}
