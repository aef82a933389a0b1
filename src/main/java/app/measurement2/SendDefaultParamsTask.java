package app.measurement2;

import android.os.Bundle;
import android.os.RemoteException;

import api.internal.Preconditions;

import com.google.android.gms.measurement.internal.zzq;

/**
    Sends the default event parameters to the measurement service
*/
public final class SendDefaultParamsTask implements Runnable {

    public final MeasurementServiceClient owner;
    public final zzq request;
    public final Bundle bundle;

    public SendDefaultParamsTask(MeasurementServiceClient owner, zzq request, Bundle bundle) {
        this.owner = owner;
        this.request = request;
        this.bundle = bundle;
    }
    
    /*
        Logs an error when no service is available or the call fails.
    */
    @Override
    public final void run() {
        IMeasurementService IS;

        // Without a service, the parameters are logged as failed and dropped.
        IS = MeasurementServiceClient.getServiceInterface(owner); // null when no service is available
        if (IS == null) {
            owner.measurement.getLogger().error().log("Failed to send default event parameters to service");
        } else {
            try {
                // A null request throws here before any remote call is made.
                Preconditions.checkNotNull(request);
                IS.setDefaultEventParameters(bundle, request);
            } catch (RemoteException e) {
                // Only RemoteException is caught; runtime exceptions propagate out of run.
                owner.measurement.getLogger().error().logWithValue("Failed to send default event parameters to service", e);
            }
        }
        return;
    }
}
