/*
 * Checks isNullLiteral, filterPrintable and StringPadder.padToWidth on edge inputs.
 */
package text.utils

import format.StringPadder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The session reads its stored uid and token through isNullLiteral; device ids pass filterPrintable. */
class TextHelpersTest {
    @Test
    fun nullLiteralsAndBlanksCountAsNoValue() {
        listOf(null, "", "  ", "null", "nul", "nil").forEach { assertTrue("'$it'", StringUtils.isNullLiteral(it)) }
        // Matching is exact and case-sensitive with no trimming: NULL and " null" fail, while
        // blank text counts as no value.
        listOf("NULL", "0", "nils", " null").forEach { assertFalse("'$it'", StringUtils.isNullLiteral(it)) }
    }

    @Test
    fun filterPrintableKeepsOnlyPrintableAscii() {
        // Tab, newline, é and NUL are dropped; spaces, digits and ~! remain.
        assertEquals("Pixel 7 ~!", StringUtils.filterPrintable("Pixel\t 7\n ~!é\u0000"))
    }

    @Test
    fun padToWidthPadsOnTheRightAndNeverCuts() {
        assertEquals("ab   ", StringPadder.padToWidth("ab", 5))
        // Longer text comes back whole, null pads as empty text, and a number is padded as its
        // string form.
        assertEquals("abcdef", StringPadder.padToWidth("abcdef", 3))
        assertEquals("   ", StringPadder.padToWidth(null, 3))
        assertEquals("12", StringPadder.padToWidth(12, 0))
    }
}
