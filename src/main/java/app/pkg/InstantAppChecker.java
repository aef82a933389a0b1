/*
 * Caches whether the app is an instant app, keyed by the application context. The check reruns
 * only when nothing is cached or a different context arrives, and the method is synchronized so
 * both static fields change together.
 */
package app.pkg;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.util.PlatformVersion;

public class InstantAppChecker {
    @Nullable
    public static Boolean cachedInstantResult;
    public static Context cachedContext;

    public static synchronized boolean isInstantApp2(@NonNull Context c) {
        Context appContext = c.getApplicationContext();
        // Contexts are compared by identity, so any other application context object forces a
        // fresh check.
        if (cachedContext == null || cachedInstantResult == null || cachedContext != appContext) {
            cachedInstantResult = null;
            // From Android O the package manager answers directly.
            if (PlatformVersion.isAtLeastO())
                cachedInstantResult = appContext.getPackageManager().isInstantApp();
            else {
                // Older platforms: an instant app can load the instant apps runtime class
                try {
                    c.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedInstantResult = true;
                } catch (ClassNotFoundException ignored) {
                    cachedInstantResult = false;
                }
            }
            // Set after the result, so both fields describe the same check.
            cachedContext = appContext;
        }
        return cachedInstantResult;
    }
}
