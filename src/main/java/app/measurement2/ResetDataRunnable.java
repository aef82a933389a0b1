/*
 * Asks the remote measurement service to reset its data for the given request. When no service
 * interface is available, run logs an error and returns without calling scheduleInitStatic.
 * Otherwise scheduleInitStatic runs afterwards whether resetData succeeded or threw a
 * RemoteException, because the catch only logs.
 */
package app.measurement2;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzq;

import api.internal.Preconditions;

public final class ResetDataRunnable implements Runnable {
    public final MeasurementServiceClient service;
    public final zzq request;

    public ResetDataRunnable(MeasurementServiceClient client, zzq request)
    {
        this.service = client;
        this.request = request;
    }

    @Override
    public final void run() {
        IMeasurementService measurementService = MeasurementServiceClient.getServiceInterface(service);
        if (measurementService == null) {
            service.measurement.getLogger().error().log("Failed to reset data on the service: not connected to service");
            return;
        }
        try {
            Preconditions.checkNotNull(this.request);
            measurementService.resetData(this.request);
        } catch (RemoteException e) {
            service.measurement.getLogger().error().log("Failed to reset data on the service: remote exception", e);
        }
        MeasurementServiceClient.scheduleInitStatic(service);
    }
}
