/*
 * Switches the preference mode through PreferenceConfigHolder.configure and checks
 * StorageManager2's stores in each mode. It covers MMKV values surviving a reinitialisation,
 * NATIVE writing into the named SharedPreferences file, null puts removing a key, and clear
 * leaving notClearCache untouched. Each test calls configure before touching a store, so the
 * stores it reads belong to the mode it set.
 */
package app.storage

import android.content.Context
import app.context2.PreferenceConfigHolder
import com.torrato.base.storage.config.PreferenceMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** preInit sets up the preference stores (MMKV mode); values put through them read back. */
@RunWith(RobolectricTestRunner::class)
class StorageManager2Test {
    /**
     * A getter, so each use asks Robolectric for the current application instead of keeping one
     * from construction.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun mmkvModeStoresAndReadsBackAfterReinitialising() {
        PreferenceConfigHolder.configure(context) { preferenceMode = PreferenceMode.MMKV }
        val store = StorageManager2.defaultCache
        store.putString("name", "meow")
        store.putInt("count", 7)
        // A value beyond Int range, so reading it back shows the full long is kept.
        store.putLong("uid", 1234567890123L)
        store.putFloat("scale", 1.5f)
        store.putBoolean("flag", true)
        // A null Int is accepted; read back with a default it gives -1, so no value is left under
        // that key.
        store.putInt("gone", null)

        // A fresh set of stores over the same files sees what was written.
        StorageManager2.initializeMmkv()
        val again = StorageManager2.defaultCache
        assertEquals("meow", again.getString("name"))
        assertEquals(7, again.getInt("count"))
        assertEquals(1234567890123L, again.getLong("uid"))
        // A delta of 0f means the float must come back exactly.
        assertEquals(1.5f, again.getFloat("scale", 0f), 0f)
        assertTrue(again.getBoolean("flag"))
        assertEquals(-1, again.getInt("gone", -1))
    }

    @Test
    fun nativeModeWritesTheNamedSharedPreferences() {
        PreferenceConfigHolder.configure(context) { preferenceMode = PreferenceMode.NATIVE }
        StorageManager2.defaultCache.putString("header_umid", "u-1")

        // The key is found in the platform SharedPreferences file of that name, so NATIVE mode
        // writes straight into it.
        assertEquals("u-1", context.getSharedPreferences("daltavia", Context.MODE_PRIVATE).getString("header_umid", null))
        assertEquals("u-1", StorageManager2.defaultCache.getStringOr("header_umid", ""))
    }

    @Test
    fun nullRemovesAndClearLeavesTheNotClearStore() {
        PreferenceConfigHolder.configure(context) { preferenceMode = PreferenceMode.MMKV }
        val store = StorageManager2.defaultCache
        val kept = StorageManager2.notClearCache
        store.putString("token", "t")
        store.putString("token", null)
        assertNull(store.getString("token"))

        store.putString("a", "1")
        kept.putString("a", "2")
        store.clear()
        // After clear, a yields the default d from this store, while the separate notClearCache
        // store still returns its 2.
        assertEquals("d", store.getStringOr("a", "d"))
        assertEquals("2", kept.getString("a"))
        // A key never written reads as false.
        assertFalse(store.getBoolean("missing"))
    }
}
