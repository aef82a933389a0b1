/*
 * Defers a fetchUserProperties call on the service client of the service's OooOOO0. The stored
 * o00oOoo_2 config, name, origin and enabled flag are passed on unchanged. These values are
 * captured at construction, while the service client is looked up only when run executes.
 */
package app.measurement2;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class UserPropertiesTask implements Runnable {
    public final boolean enabled;
    public final AppMeasurementDynamiteService service;
    public final com.google.android.gms.internal.measurement.o00oOoo_2 config;
    public final String name;
    public final String origin;

    public UserPropertiesTask(AppMeasurementDynamiteService appMeasurementDynamiteService, com.google.android.gms.internal.measurement.o00oOoo_2 config, String name, String origin, boolean enabled) {
        this.service = appMeasurementDynamiteService;
        this.config = config;
        this.name = name;
        this.origin = origin;
        this.enabled = enabled;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.service.OooOOO0.getServiceClient().fetchUserProperties(this.config, this.name, this.origin, this.enabled);
    }
}
