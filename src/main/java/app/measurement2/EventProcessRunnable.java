/*
 * Logs one event for a request: the controller first passes the event through filterReferrerEvent,
 * and the event that call returns, not the original, goes to logEventWithEes.
 */
package app.measurement2;

import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzq;

public final class EventProcessRunnable implements Runnable {
    public final MeasurementServiceImpl controller;
    public final zzaw event;
    public final zzq request;

    public EventProcessRunnable(MeasurementServiceImpl controller, zzaw event, zzq request) {
        this.controller = controller;
        this.event = event;
        this.request = request;
    }

    @Override
    public final void run() {
        // Unlike the other tasks here, run calls no ensureInitialized step before it works.
        zzaw referrerEvent = controller.filterReferrerEvent(event, request);
        controller.logEventWithEes(referrerEvent, request);
    }
}
