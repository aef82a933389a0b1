/*
 * Caches one boolean SharedPreferences entry from the runtime's preferences. The first getValue
 * reads the entry, or the default if it is absent, and later calls return the cache.
 */
package app.measurement2;

import android.content.SharedPreferences;

import androidx.annotation.WorkerThread;

import api.internal.Preconditions;

public final class BooleanPreference {
    public final String preferenceKey;
    public final boolean defaultValue;
    public boolean loaded;
    public boolean cachedValue;
    public final AppRuntime store;

    public BooleanPreference(AppRuntime store, String preferenceKey, boolean defaultValue) {
        this.store = store;
        Preconditions.checkNotEmpty(preferenceKey);
        this.preferenceKey = preferenceKey;
        this.defaultValue = defaultValue;
    }

    /**
     * Updates the cache at once while apply writes in the background. loaded is left untouched, so
     * a first getValue afterwards rereads preferences, whose in-memory copy apply has already
     * changed.
     */
    @WorkerThread
    public final void setValue(boolean newValue) {
        SharedPreferences preferences = store.getPreferences();
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(preferenceKey, newValue);
        edit.apply();
        cachedValue = newValue;
    }

    @WorkerThread
    public final boolean getValue() {
        if (!loaded) {
            loaded = true;
            cachedValue = store.getPreferences().getBoolean(preferenceKey, defaultValue);
        }
        return cachedValue;
    }
}
