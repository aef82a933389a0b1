/*
 * Hands a user property to the remote measurement service. When no service interface is available,
 * the data is discarded with an error log. Otherwise drainQueuedParcels receives the service, the
 * request data and the property, or null in its place when useNullValue is set. scheduleInitStatic
 * runs afterwards.
 */
package app.measurement2;

import com.google.android.gms.measurement.internal.zzlo;
import com.google.android.gms.measurement.internal.zzq;

import api.internal.Preconditions;

public final class SetUserPropertyRunnable implements Runnable {
    public final MeasurementServiceClient service;
    public final zzq data;
    public final boolean useNullValue;
    public final zzlo property;

    public SetUserPropertyRunnable(MeasurementServiceClient client, zzq data, boolean useNullValue, zzlo property)
    {
        this.service = client;
        this.data = data;
        this.useNullValue = useNullValue;
        this.property = property;
    }

    @Override
    public final void run() {
        IMeasurementService measurementService = MeasurementServiceClient.getServiceInterface(service);
        if (measurementService == null) {
            service.measurement.getLogger().error().log("Discarding data. Failed to set user property");
            return;
        }
        Preconditions.checkNotNull(data);
        service.drainQueuedParcels(measurementService, useNullValue ? null : property, data);
        MeasurementServiceClient.scheduleInitStatic(service);
    }
}
