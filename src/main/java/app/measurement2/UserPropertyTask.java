/*
 * Deferred getUserProperties request that holds the service, the o00oOoo_2 config, a name and an
 * origin. When run executes, it looks up the service client of the service's OooOOO0 and forwards
 * these values unchanged; unlike UserPropertiesTask it carries no enabled flag.
 */
package app.measurement2;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class UserPropertyTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final com.google.android.gms.internal.measurement.o00oOoo_2 config;
    public final String name;
    public final String origin;

    public UserPropertyTask(AppMeasurementDynamiteService appMeasurementDynamiteService, com.google.android.gms.internal.measurement.o00oOoo_2 config, String name, String origin) {
        this.service = appMeasurementDynamiteService;
        this.config = config;
        this.name = name;
        this.origin = origin;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.service.OooOOO0.getServiceClient().getUserProperties(this.config, this.name, this.origin);
    }
}
