/*
 * Recognises String and eight primitive kinds: isPrimitiveOrString compares a Class object, while
 * isBoxedOrString checks a runtime value.
 */
package app.util2

object TypeChecks {
    /**
     * In Kotlin, Int::class.java is the primitive int class, so java.lang.Integer does not match;
     * the same holds for the other seven kinds.
     */
    fun isPrimitiveOrString(type: Class<*>): Boolean {
        return type == String::class.java
                || type == Boolean::class.java
                || type == Byte::class.java
                || type == Char::class.java
                || type == Int::class.java
                || type == Short::class.java
                || type == Long::class.java
                || type == Double::class.java
                || type == Float::class.java
    }

    /**
     * Runtime values are boxed, so any Int, Long and so on matches here; null matches no check and
     * returns false.
     */
    fun isBoxedOrString(any: Any?): Boolean {
        return any is String
                || any is Boolean
                || any is Byte
                || any is Char
                || any is Int
                || any is Short
                || any is Long
                || any is Double
                || any is Float
    }
}
