package kotlin.ranges

/**
 * A range of values of type `Char`.
 */
public class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive, 1) {
    /**
     * Every empty range equals every other empty range, whatever its bounds.
     */
    public override fun equals(other: Any?): Boolean =
        other is CharRange && (isEmpty() && other.isEmpty() ||
            first == other.first && last == other.last)

    /**
     * Empty ranges share -1 to stay consistent with equals, while 'a'..'c' gives 31*97+99 = 3106.
     */
    public override fun hashCode(): Int =
        when {
            isEmpty() -> -1
            else -> 31 * first.code + last.code
        }

    override fun isEmpty(): Boolean = first > last

    public override fun toString(): String = "$first..$last"

    public companion object {
        /** An empty range of values of type Char. */
        public val EMPTY: CharRange = CharRange('\u0001', '\u0000')
    }
}
