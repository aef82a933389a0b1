/*
 * Forwards every read, write and removal to an optional delegate store, returning the caller's
 * default when there is none. Clearing bypasses the delegate: it empties both the
 * shared-preference store and the MMKV store of the same name, running MMKV setup first in NATIVE
 * mode.
 */
package app.prefs

import app.log3.LogFacade
import app.storage.StorageManager2
import com.torrato.base.storage.config.PreferenceMode
import app.context2.PreferenceConfigHolder

class FallbackPreferences(
    name: String,
    private val delegate: PreferenceStore?
) : PreferenceStore(name) {

    private val tag = FallbackPreferences::class.java.simpleName
    override fun getString(key: String): String? {
        return delegate?.getString(key)
    }

    override fun clear() {
        try {
            // One try covers both stores, so an exception here skips the MMKV clear and is only
            // logged, never thrown.
            SharedPreferenceStore(name).clear()
            // In NATIVE mode the storage manager's mmkvInit runs before the MMKV store below is
            // opened.
            if (PreferenceConfigHolder.config.preferenceMode == PreferenceMode.NATIVE) {
                StorageManager2.mmkvInit()
            }
            MmkvPreferences(name).clear()
        } catch (e: Exception) {
            e.printStackTrace()
            LogFacade.error(tag, "clear :: exception = ${e.message}")
        }
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        // The default is used only when delegate is null, e.g. getBoolean("k", true) with no
        // delegate returns true; a present delegate decides the value itself.
        return delegate?.getBoolean(key, defaultValue) ?: defaultValue
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return delegate?.getFloat(key, defaultValue) ?: defaultValue
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return delegate?.getInt(key, defaultValue) ?: defaultValue
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return delegate?.getLong(key, defaultValue) ?: defaultValue
    }

    override fun getStringOr(key: String, defaultValue: String): String {
        return delegate?.getStringOr(key, defaultValue) ?: defaultValue
    }

    override fun getStringSetOr(key: String, defaultValue: Set<String>): Set<String> {
        return delegate?.getStringSetOr(key, defaultValue) ?: defaultValue
    }

    override fun putBoolean(key: String, value: Boolean?) {
        // With no delegate, writes are dropped without notice.
        delegate?.putBoolean(key, value)
    }

    override fun putInt(key: String, value: Int?) {
        delegate?.putInt(key, value)
    }

    override fun putFloat(key: String, value: Float?) {
        delegate?.putFloat(key, value)
    }

    override fun putLong(key: String, value: Long?) {
        delegate?.putLong(key, value)
    }

    override fun putString(key: String, value: String?) {
        delegate?.putString(key, value)
    }

    override fun remove(key: String): Boolean {
        // Comparing with true turns a missing delegate into false.
        return delegate?.remove(key) == true
    }

}
