/*
 * Null-safe checks: whether a whole string is one or more digits, or whether it has any
 * non-whitespace character.
 */
package app.activity

object StringChecks {
    @JvmStatic
    fun isDigits(str: String?): Boolean {
        return str != null && str.matches("\\d+".toRegex())
    }

    @JvmStatic
    fun isNonBlank(str: String?): Boolean {
        return str != null && !str.isBlank()
    }
}
