package app.measurement2;

import android.os.Bundle;

import androidx.annotation.WorkerThread;

/**
 * Receives events on the worker thread, with their origin and timestamp.
 */
public interface EventListener2 {
    @WorkerThread
    void onEvent(String origin, String eventName, Bundle params, long timestamp);
}
