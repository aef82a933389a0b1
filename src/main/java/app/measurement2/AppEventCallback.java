/*
 * Callback that receives a dispatched event's origin, name, parameters and timestamp on a worker
 * thread.
 */
package app.measurement2;

import android.os.Bundle;

import androidx.annotation.WorkerThread;

public interface AppEventCallback {
    @WorkerThread
    void onEventDispatched(String origin, String eventName, Bundle params, long timestamp);
}
