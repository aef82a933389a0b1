/*
 * Adapts the o00O00_2 listener to AppEventCallback, so the event manager can hand each intercepted
 * event to it with the same arguments. A RemoteException is logged as a warning and swallowed, and
 * the caller continues as if the call had succeeded.
 */
package app.measurement2;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventInterceptorProxy implements AppEventCallback {
    public final AppMeasurementDynamiteService service;
    public final com.google.android.gms.internal.measurement.o00O00_2 listener;

    public EventInterceptorProxy(AppMeasurementDynamiteService appMeasurementDynamiteService, com.google.android.gms.internal.measurement.o00O00_2 listener) {
        this.service = appMeasurementDynamiteService;
        this.listener = listener;
    }

    @Override // app.measurement2.AppEventCallback
    public final void interceptEvent(String origin, String name, Bundle params, long timestamp) {
        try {
            this.listener.OooOOO0(origin, name, params, timestamp);
        } catch (RemoteException e) {
            MeasurementCore measurement = this.service.OooOOO0;
            // The service's OooOOO0 may be null; in that case the failure is dropped without
            // logging.
            if (measurement != null) {
                measurement.getLogger().warn().log("Event interceptor threw exception", e);
            }
        }
    }
}
