/*
 * Holds the application context derived from any given context, failing the precondition checks if
 * either the given context or its application context is null.
 */
package app.measurement2;

import android.content.Context;

import api.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
public final class AppContextHolder {
    public final Context appContext;

    @VisibleForTesting
    public AppContextHolder(Context context) {
        Preconditions.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        appContext = applicationContext;
    }
}
