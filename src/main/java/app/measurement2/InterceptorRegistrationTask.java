/*
 * Runnable that installs the given EventInterceptorProxy on the event manager of the service's
 * OooOOO0. Registration happens only when run executes, on whichever thread runs the task.
 */
package app.measurement2;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class InterceptorRegistrationTask implements Runnable {
    public final EventInterceptorProxy interceptor;
    public final AppMeasurementDynamiteService service;

    public InterceptorRegistrationTask(AppMeasurementDynamiteService appMeasurementDynamiteService, EventInterceptorProxy eventInterceptorProxy) {
        this.service = appMeasurementDynamiteService;
        this.interceptor = eventInterceptorProxy;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.service.OooOOO0.getEventManager().setEventInterceptor(this.interceptor);
    }
}
