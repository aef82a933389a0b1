/*
 * Reports the measurement service component as disconnected to the client. The component is named
 * explicitly, using the client's Context and the AppMeasurementService class name, and handled
 * through the static handleServiceDisconnected.
 */
package app.measurement2;

import android.content.ComponentName;
import android.content.Context;

public final class ServiceStartTask implements Runnable {
    public final ServiceConnection2 owner;

    public ServiceStartTask(ServiceConnection2 serviceConnection2) {
        this.owner = serviceConnection2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MeasurementServiceClient measurementServiceClient = this.owner.client;
        Context context = measurementServiceClient.measurement.getContext();
        this.owner.client.measurement.getEnvironment();
        MeasurementServiceClient.handleServiceDisconnected(measurementServiceClient, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
    }
}
