package math

object MathUtils {
    /** [value] kept within 0..[max]. */
    fun limit(value: Long, max: Long): Long = value.coerceIn(0L, max)
}
