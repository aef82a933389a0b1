/*
 * Backs PreferenceStore with an Android SharedPreferences file named after the store, opened
 * lazily through the context from StorageManager2. While no context exists or the name is blank,
 * every read returns its default or null, every write does nothing, and remove returns false.
 * Writes use an editor and apply(), which updates memory at once and writes to disk in the
 * background.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.storage.StorageManager2

class SharedPreferenceStore(name: String) : PreferenceStore(name) {
    private val fileName: String
    /**
     * Stays null until initPreferences succeeds; each access retries, so a context that appears
     * later is picked up.
     */
    private var preferences: SharedPreferences? = null

    init {
        this.fileName = name
    }

    override fun clear() {
        val pref: SharedPreferences = getPreferences() ?: return
        val editor: SharedPreferences.Editor = pref.edit()
        editor.clear()
        editor.apply()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val pref: SharedPreferences = getPreferences() ?: return defaultValue
        return pref.getBoolean(key, defaultValue)
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        val pref: SharedPreferences = getPreferences() ?: return defaultValue
        return pref.getFloat(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        val pref: SharedPreferences = getPreferences() ?: return defaultValue
        return pref.getInt(key, defaultValue)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        val pref: SharedPreferences = getPreferences() ?: return defaultValue
        return pref.getLong(key, defaultValue)
    }

    override fun getString(key: String): String? {
        val pref: SharedPreferences = getPreferences() ?: return null
        return pref.getString(key, null)
    }

    override fun getStringOr(key: String, default: String): String {
        val pref: SharedPreferences = getPreferences() ?: return default
        // The elvis covers the nullable platform return, so this never yields null.
        return pref.getString(key, default) ?: default
    }

    override fun getStringSetOr(key: String, default: Set<String>): Set<String> {
        val pref: SharedPreferences = getPreferences() ?: return default
        // Per SharedPreferences rules, the returned set must not be modified by callers.
        return pref.getStringSet(key, default) ?: default
    }

    override fun putBoolean(key: String, value: Boolean?) {
        val pref: SharedPreferences = getPreferences() ?: return
        val editor: SharedPreferences.Editor = pref.edit()
        // A null value removes the key, so a later read returns the caller's default.
        value?.let { editor.putBoolean(key, it) } ?: editor.remove(key)
        editor.apply()
    }

    override fun putInt(key: String, value: Int?) {
        val pref: SharedPreferences = getPreferences() ?: return
        val editor: SharedPreferences.Editor = pref.edit()
        value?.let { editor.putInt(key, it) } ?: editor.remove(key)
        editor.apply()
    }

    override fun putFloat(key: String, value: Float?) {
        val pref: SharedPreferences = getPreferences() ?: return
        val editor: SharedPreferences.Editor = pref.edit()
        value?.let { editor.putFloat(key, it) } ?: editor.remove(key)
        editor.apply()
    }

    override fun putLong(key: String, value: Long?) {
        val pref: SharedPreferences = getPreferences() ?: return
        val editor: SharedPreferences.Editor = pref.edit()
        value?.let { editor.putLong(key, it) } ?: editor.remove(key)
        editor.apply()
    }

    override fun putString(key: String, value: String?) {
        val pref: SharedPreferences = getPreferences() ?: return
        val editor: SharedPreferences.Editor = pref.edit()
        // Null is passed straight through; the Android editor treats a null string as removing the
        // key.
        editor.putString(key, value)
        editor.apply()
    }

    fun getPreferences(): SharedPreferences? {
        if (preferences == null) {
            initPreferences()
        }
        return preferences
    }

    override fun remove(key: String): Boolean {
        val pref: SharedPreferences = getPreferences() ?: return false
        val editor: SharedPreferences.Editor = pref.edit()
        editor.remove(key)
        editor.apply()
        // Returns true once the removal is queued, whether or not the key existed.
        return true
    }

    fun initPreferences() {
        val context: Context? = StorageManager2.getContext()
        if (context == null) {
            return
        }
        if (fileName.isBlank()) {
            return
        }
        // MODE_PRIVATE limits the file to this app.
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }
}
