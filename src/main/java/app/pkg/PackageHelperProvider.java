/*
 * Lazily creates one PackageHelper per provider and returns that same helper to every later
 * caller, whatever context they pass.
 */
package app.pkg;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

public class PackageHelperProvider {
    public static final PackageHelperProvider INSTANCE = new PackageHelperProvider();
    @Nullable
    public PackageHelper helper;

    @NonNull
    public static PackageHelper getPackageHelper(@NonNull Context context) {
        return INSTANCE.getOrCreateHelper(context);
    }

    /**
     * Synchronized so concurrent first calls create only one helper.
     */
    @NonNull
    @VisibleForTesting
    public final synchronized PackageHelper getOrCreateHelper(@NonNull Context context) {
        if (helper == null) {
            // Prefers the long-lived application context, falling back to the given context when
            // it is null.
            if (context.getApplicationContext() != null)
                context = context.getApplicationContext();
            helper = new PackageHelper(context);
        }
        return helper;
    }
}
