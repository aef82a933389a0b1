package qualifier

import reflect.ClassRef
import reflect.names.getFullName

/**
 * Definition Qualifier
 *
 * Use type qualifier for component definition identifier / tag
 *
 * @param[type] - Class bean
 */
class TypeQualifier(val type: ClassRef<*>) : Qualifier {
    /**
     * Qualifier class name
     */
    val name = type.getFullName()

    /**
     * Qualifier is based on its name
     */
    override val value: String
        get() = name

    /**
     * Compare Type Qualifier
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other is TypeQualifier) {
            // Only the class reference counts, so two qualifiers for the same type are equal.
            type == other.type
        } else false
    }

    override fun hashCode(): Int {
        // Hashes the same field that equals compares, keeping them consistent.
        return type?.hashCode() ?: 0
    }

    /**
     * Display as String
     */
    override fun toString(): String {
        return "q:'$value'"
    }
}
