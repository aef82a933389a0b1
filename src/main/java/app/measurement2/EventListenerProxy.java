/*
 * Adapts the o00O00_2 listener to EventListener2, forwarding each event's origin, name, params and
 * timestamp unchanged. A RemoteException is caught rather than rethrown, so a failing listener
 * does not break the caller's event flow.
 */
package app.measurement2;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventListenerProxy implements EventListener2 {
    public final AppMeasurementDynamiteService service;
    public final com.google.android.gms.internal.measurement.o00O00_2 listener;

    public EventListenerProxy(AppMeasurementDynamiteService appMeasurementDynamiteService, com.google.android.gms.internal.measurement.o00O00_2 listener) {
        this.service = appMeasurementDynamiteService;
        this.listener = listener;
    }

    @Override // app.measurement2.EventListener2
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        try {
            this.listener.OooOOO0(origin, name, params, timestamp);
        } catch (RemoteException e) {
            MeasurementCore measurement = this.service.OooOOO0;
            // Without an OooOOO0 on the service there is no logger, so the failure is dropped
            // silently.
            if (measurement != null) {
                measurement.getLogger().warn().log("Event listener threw exception", e);
            }
        }
    }
}
