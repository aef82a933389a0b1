/*
 * Forwards analytics calls unchanged to a single zzee instance held in a public final field:
 * events go to zzy, listener registration to zzB, user properties to zzN and the collection switch
 * to zzH. OnEventListener is the callback type handed to registerListener.
 */
package app.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.google.android.gms.internal.measurement.zzee;

public class AnalyticsBridge {

    public final zzee measurement;

    public AnalyticsBridge(zzee measurement) {
        this.measurement = measurement;
    }

    public void logEvent(@NonNull String eventType, @NonNull String eventName,
            @NonNull Bundle params) {
        measurement.zzy(eventType, eventName, params);
    }

    public void registerListener(@NonNull OnEventListener listener) {
        measurement.zzB(listener);
    }

    /**
     * Always passes true as zzN's fourth argument, and this method gives callers no way to change
     * it.
     */
    public void setUserProperty(@NonNull String propertyType, @NonNull String propertyName,
            @NonNull Object propertyValue) {
        measurement.zzN(propertyType, propertyName, propertyValue, true);
    }

    public final void setDataCollectionEnabled(boolean enabled) {
        measurement.zzH(enabled);
    }

    public interface OnEventListener extends app.measurement2.EventListener2 {

        @WorkerThread
        @Override
        void onEvent(@NonNull String propertyType, @NonNull String propertyName,
                @NonNull Bundle params, long timestamp);

    }
}
