/*
 * Declares the integer lookup by key, with a default, that the build.prop and getprop readers
 * implement.
 */
package systemprops

interface SystemPropertyReader {
    fun getInt(key: String, defValue: Int): Int
}
