/*
 * Wraps one named MMKV instance, opened lazily in multi-process mode, behind the PreferenceStore
 * interface. Reads pass defaults to MMKV and also return them if no instance is available, and
 * writes treat a null value as removal of the key.
 */
package app.prefs

import com.tencent.mmkv.MMKV

class MmkvPreferences(private val storeName: String) : PreferenceStore(storeName) {

    /**
     * Cached handle, null until getMmkv first calls initMmkv.
     */
    private var mmkv: MMKV? = null

    override fun getString(key: String): String? {
        return getMmkv()?.getString(key, null)
    }

    override fun clear() {
       getMmkv()?.clear()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return getMmkv()?.getBoolean(key, defaultValue) ?: defaultValue
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return getMmkv()?.getFloat(key, defaultValue) ?: defaultValue
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return getMmkv()?.getInt(key, defaultValue) ?: defaultValue
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return getMmkv()?.getLong(key, defaultValue) ?: defaultValue
    }

    override fun getStringOr(key: String, defaultValue: String): String {
        // The elvis also covers a null result from getString, not only a missing instance.
        return getMmkv()?.let {
            it.getString(key, defaultValue)
        } ?: defaultValue
    }

    override fun getStringSetOr(key: String, defaultValue: Set<String>): Set<String> {
        // A null set from getStringSet likewise falls back to defaultValue.
        return getMmkv()?.let {
            it.getStringSet(key, defaultValue)
        } ?: defaultValue
    }

    // A null value removes the key
    override fun putBoolean(key: String, value: Boolean?) {
        value?.let {
            getMmkv()?.putBoolean(key, it)
        } ?: getMmkv()?.remove(key)
    }

    override fun putInt(key: String, value: Int?) {
        value?.let {
            getMmkv()?.putInt(key, it)
        } ?: getMmkv()?.remove(key)
    }

    override fun putFloat(key: String, value: Float?) {
        value?.let {
            getMmkv()?.putFloat(key, it)
        } ?: getMmkv()?.remove(key)
    }

    override fun putLong(key: String, value: Long?) {
        value?.let {
            getMmkv()?.putLong(key, it)
        } ?: getMmkv()?.remove(key)
    }

    override fun putString(key: String, value: String?) {
        value?.let {
            getMmkv()?.putString(key, it)
        } ?: getMmkv()?.remove(key)
    }

    override fun remove(key: String): Boolean {
        return getMmkv()?.remove(key) != null
    }

    fun getMmkv() : MMKV? {
        // Checked on every access, so initMmkv runs on first use and again only while mmkv is
        // still null.
        if (mmkv == null) {
            initMmkv()
        }
        return mmkv
    }

    /**
     * MULTI_PROCESS_MODE lets other processes opening the same storeName share the data; calling
     * this again replaces the cached handle.
     */
    fun initMmkv() {
        this.mmkv = MMKV.mmkvWithID(storeName, MMKV.MULTI_PROCESS_MODE)
    }

}
