/*
 * Caches one string stored in the runtime's SharedPreferences under a fixed key. The first
 * getValue call reads it and later calls return the cached copy. setValue writes through with
 * apply and updates the cached value.
 */
package app.measurement2;

import android.content.SharedPreferences;

import androidx.annotation.WorkerThread;

import api.internal.Preconditions;

public final class StringPreference
{
    public final String key;
    public boolean loaded;
    public final AppRuntime storage;
    public String value;

    /**
     * defaultValue is never stored, so an absent key reads as null; the key must pass
     * Preconditions.checkNotEmpty.
     */
    public StringPreference(AppRuntime store, String key, String defaultValue)
    {
        this.storage = store;
        Preconditions.checkNotEmpty(key);
        this.key = key;
    }

    @WorkerThread
    public final String getValue()
    {
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.storage.getPreferences().getString(this.key, null);
        }
        return this.value;
    }

    @WorkerThread
    public final void setValue(String newValue)
    {
        SharedPreferences.Editor editor = this.storage.getPreferences().edit();
        editor.putString(this.key, newValue);
        editor.apply();
        // apply writes to disk asynchronously, but the field is set at once, so later getValue
        // calls return newValue.
        this.value = newValue;
    }
}
