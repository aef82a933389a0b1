package qualifier

/**
 * Definition Qualifier
 * Use String qualifier for bean definition identifier / tag
 *
 * @param[value] - qualifier String value
 */
class StringQualifier(override val value: String) : Qualifier {
    /**
     * Compare String Qualifier
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other is StringQualifier) {
            // Only another StringQualifier can match, even if a TypeQualifier has the same value.
            value == other.value
        } else false
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    /**
     * Display as String
     */
    override fun toString(): String {
        // Prints the bare value, without the q:'...' wrapping TypeQualifier uses.
        return value
    }
}
