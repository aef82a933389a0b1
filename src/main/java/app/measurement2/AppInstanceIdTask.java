/*
 * Reads the app instance id from the service's OooOOO0 when the task runs, not when it is built.
 * It then passes that id, with the stored o00oOoo_2 config, to sendResult on the same object's
 * utils.
 */
package app.measurement2;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class AppInstanceIdTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final com.google.android.gms.internal.measurement.o00oOoo_2 config;

    public AppInstanceIdTask(AppMeasurementDynamiteService appMeasurementDynamiteService, com.google.android.gms.internal.measurement.o00oOoo_2 config) {
        this.service = appMeasurementDynamiteService;
        this.config = config;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.service.OooOOO0.getUtils().sendResult(this.config, this.service.OooOOO0.getAppInstanceId());
    }
}
