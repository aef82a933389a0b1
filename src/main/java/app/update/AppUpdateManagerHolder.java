/*
 * Lazily builds one AppUpdateComponentImpl and caches it in a static field.
 */
package app.update;

import android.content.Context;

import com.google.android.play.core.appupdate.internal.zzz;

public final class AppUpdateManagerHolder {
    public static AppUpdateManagerProvider instance;

    /**
     * Synchronized so that concurrent first calls build a single component; later calls ignore
     * their context and return the cached instance.
     */
    public static synchronized AppUpdateManagerProvider getInstance(Context context) {
        if (instance == null) {
            AppUpdateComponentBuilder builder = new AppUpdateComponentBuilder(null);
            builder.setModule(new ContextHolder(zzz.zza(context)));
            instance = builder.build();
        }
        return instance;
    }
}
