/*
 * Listener extending zzhf whose onEvent receives an event's origin, name, parameter bundle and
 * timestamp on a worker thread.
 */
package app.measurement2;

import android.os.Bundle;

import androidx.annotation.WorkerThread;

import com.google.android.gms.measurement.internal.zzhf;

public interface EventListener2 extends zzhf {
    @WorkerThread
    void onEvent(String origin, String eventName, Bundle params, long timestamp);
}
