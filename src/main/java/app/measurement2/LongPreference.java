/*
 * Caches one long SharedPreferences entry whose key must be non-empty. The first getValue loads
 * the entry or the default, and setValue writes through with apply while updating the cache.
 */
package app.measurement2;

import android.content.SharedPreferences;

import androidx.annotation.WorkerThread;

import api.internal.Preconditions;

public final class LongPreference {
    public final String preferenceKey;
    public final long defaultValue;
    public boolean loaded;
    public long cachedValue;
    public final AppRuntime store;

    public LongPreference(AppRuntime store, String preferenceKey, long defaultValue) {
        this.store = store;
        Preconditions.checkNotEmpty(preferenceKey);
        this.preferenceKey = preferenceKey;
        this.defaultValue = defaultValue;
    }

    @WorkerThread
    public final long getValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = this.store.getPreferences().getLong(this.preferenceKey, this.defaultValue);
        }
        return this.cachedValue;
    }

    /**
     * apply updates the in-memory preferences at once, so a later first load still returns this
     * value.
     */
    @WorkerThread
    public final void setValue(long value) {
        SharedPreferences.Editor editor = this.store.getPreferences().edit();
        editor.putLong(this.preferenceKey, value);
        editor.apply();
        this.cachedValue = value;
    }
}
