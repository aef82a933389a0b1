/*
 * Declares a named key-value store with typed getters and putters, so callers can depend on it
 * rather than on one storage backend. Putters take nullable values, and what a null write means is
 * left to each subclass.
 */
package app.prefs

abstract class PreferenceStore(name: String) {
    val name: String = name

    abstract fun getBoolean(key: String, defaultValue: Boolean = false): Boolean
    abstract fun getInt(key: String, defaultValue: Int = 0): Int
    abstract fun getFloat(key: String, defaultValue: Float): Float
    abstract fun getLong(key: String, defaultValue: Long = 0L): Long
    /**
     * Returns null for a missing key; getStringOr is the variant that substitutes a caller default
     * instead.
     */
    abstract fun getString(key: String): String?
    abstract fun getStringOr(key: String, default: String): String
    abstract fun getStringSetOr(key: String, default: Set<String>): Set<String>
    abstract fun clear()
    abstract fun remove(key: String): Boolean
    abstract fun putBoolean(key: String, value: Boolean?)
    abstract fun putInt(key: String, value: Int?)
    abstract fun putFloat(key: String, value: Float?)
    abstract fun putLong(key: String, value: Long?)
    abstract fun putString(key: String, value: String?)
}
