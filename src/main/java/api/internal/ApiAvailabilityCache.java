/*
 * Resolves a Play services status for an API client and memoizes it per minimum APK version in a
 * SparseIntArray, using -1 to mean no entry. Clients that do not require Play services get 0
 * without touching the cache. After clearCache drops every entry, later calls query availability
 * again.
 */
package api.internal;

import android.content.Context;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import app.parcel.ApiAvailabilityLight;

/**
 * Caches service availability results keyed by the client's minimum APK version.
 */
public final class ApiAvailabilityCache {
    public final SparseIntArray cache = new SparseIntArray();
    public ApiAvailabilityLight availability;

    public ApiAvailabilityCache(@NonNull ApiAvailabilityLight availability) {
        Preconditions.checkNotNull(availability);
        this.availability = availability;
    }

    public final int getCachedStatus(Context context, int i) {
        return cache.get(i, -1);
    }

    @ResultIgnorabilityUnspecified
    public final int resolveErrorCode(@NonNull Context context, @NonNull Api.Client client) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(client);
        int i = 0;
        if (!client.requiresGooglePlayServices()) {
            return 0;
        }
        int minApkVersion = client.getMinApkVersion();
        int i2 = getCachedStatus(context, minApkVersion);
        if (i2 != -1) {
            return i2;
        }
        // Example: the cache holds 20→0 and minApkVersion is 10. Key 20 is higher and has status
        // 0, so the loop breaks with i still 0, and 10→0 is stored without a service query.
        int i3 = 0;
        // A higher cached version known to be available means this one is available too.
        while (true) {
            if (i3 >= cache.size()) {
                i = -1;
                break;
            }
            int keyAt = cache.keyAt(i3);
            if (keyAt > minApkVersion && cache.get(keyAt) == 0) {
                break;
            }
            i3++;
        }
        if (i == -1) {
            i = availability.getServiceAvailability(context, minApkVersion);
        }
        cache.put(minApkVersion, i);
        return i;
    }

    public final void clearCache() {
        cache.clear();
    }
}
