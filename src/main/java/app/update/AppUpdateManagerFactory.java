/*
 * Returns the AppUpdateManager from the component that AppUpdateManagerHolder builds on first use
 * and reuses afterwards.
 */
package app.update;

import android.content.Context;

import androidx.annotation.NonNull;

public final class AppUpdateManagerFactory {
    @NonNull
    public static AppUpdateManager create(@NonNull Context context) {
        return AppUpdateManagerHolder.getInstance(context).get();
    }
}
