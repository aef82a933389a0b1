package app.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.google.android.gms.internal.measurement.o0O000O_2;

/**
 * Thin wrapper that forwards every call to the held measurement object; it adds no checks or state
 * of its own.
 */
public class AnalyticsBridge {

    public final o0O000O_2 measurement;

    public AnalyticsBridge(o0O000O_2 measurement) {
        this.measurement = measurement;
    }

    /**
     * Events are passed through unchanged; the bundle is handed on as given.
     */
    public void logEvent(@NonNull String eventType, @NonNull String eventName,
            @NonNull Bundle params) {
        measurement.Oooo0OO(eventType, eventName, params);
    }

    public void registerListener(@NonNull OnEventListener listener) {
        measurement.OooO0O0(listener);
    }

    public void setUserProperty(@NonNull String propertyType, @NonNull String propertyName,
            @NonNull Object propertyValue) {
        // The trailing true is fixed here, so callers cannot choose a different value for that
        // argument.
        measurement.OooO0oo(propertyType, propertyName, propertyValue, true);
    }

    public final void setDataCollectionEnabled(boolean enabled) {
        measurement.OooO0o0(enabled);
    }

    public interface OnEventListener extends app.measurement2.EventListener2 {

        @WorkerThread
        @Override
        void onEvent(@NonNull String propertyType, @NonNull String propertyName,
                @NonNull Bundle params, long timestamp);

    }
}
