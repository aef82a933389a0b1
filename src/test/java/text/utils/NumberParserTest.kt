/*
 * Checks that NumberParser returns the default for null, non-numeric text and 99999999999, which
 * is above Int's 2147483647. parseLongOrDefault with no default given yields 0L.
 */
package text.utils

import org.junit.Assert.assertEquals
import org.junit.Test

/** The registration form reads its numbers through NumberParser. */
class NumberParserTest {
    @Test
    fun unreadableInputGivesTheDefault() {
        assertEquals(42, NumberParser.parseIntOrDefault("42", 7))
        assertEquals(7, NumberParser.parseIntOrDefault(null, 7))
        assertEquals(7, NumberParser.parseIntOrDefault("4x", 7))
        assertEquals(7, NumberParser.parseIntOrDefault("99999999999", 7))
        assertEquals(0L, NumberParser.parseLongOrDefault(""))
    }
}
