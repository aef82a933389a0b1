/*
 * Walks chars by step, comparing char codes so that it stops on the end code.
 */
package kotlin.ranges

import kotlin.collections.CharIterator
import java.util.NoSuchElementException

internal class CharRangeIterator(start: Char, end: Char, val step: Int) : CharIterator() {
    private val finalElement = end.code
    private var hasNext = if (step > 0) start <= end else start >= end
    /**
     * An empty range parks next on the end code, so the first nextChar throws.
     */
    private var next = if (hasNext) start.code else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        // Reaching the end returns it once and clears hasNext; for example, 'a' to 'c' with step 1
        // yields a, b, c.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value.toChar()
    }
}
