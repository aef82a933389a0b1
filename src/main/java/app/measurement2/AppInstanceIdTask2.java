/*
 * Fetches the app instance id from the measurement service on a worker thread and hands it back
 * through a shared AtomicReference that the caller waits on. The whole run holds the reference's
 * monitor, so a waiting thread is woken only after the reference has been settled. With analytics
 * storage consent, the fetched id is copied into identity and preferences. Without consent, all
 * three are cleared to null.
 */
package app.measurement2;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzq;

import java.util.concurrent.atomic.AtomicReference;

import api.internal.Checks;

public final class AppInstanceIdTask2 implements Runnable {
    public final MeasurementServiceClient owner;
    public final zzq request;

    public final AtomicReference instanceIdRef;

    public AppInstanceIdTask2(MeasurementServiceClient owner, AtomicReference instanceIdRef, zzq request) {
        this.owner = owner;
        this.instanceIdRef = instanceIdRef;
        this.request = request;
    }

    @Override
    public final void run() {
        // notify() needs this monitor to be held, and the waiter reads the reference only after it
        // is woken.
        synchronized (instanceIdRef) {
            try {
                if(owner.measurement.getPreferences().getConsent().isGranted(zzah.ANALYTICS_STORAGE)) {
                    MeasurementServiceInterface service = MeasurementServiceClient.getServiceInterface(owner);
                    if (service == null) {
                        owner.measurement.getLogger().error().log("Failed to get app instance id");
                        return;
                    } else {
                        Checks.checkNotNull(request);
                        instanceIdRef.set(service.getAppInstanceId(request));
                        String appInstanceId = (String) instanceIdRef.get();
                        if (appInstanceId != null) {
                            owner.measurement.getIdentity().setAppInstanceId(appInstanceId);
                            owner.measurement.getPreferences().appInstanceId.set(appInstanceId);
                        }

                        // Runs even when the service returned a null id.
                        MeasurementServiceClient.scheduleInitStatic(owner);
                        return;
                    }
                }else{
                    owner.measurement.getLogger().info().log("Analytics storage consent denied; will not get app instance id");
                    owner.measurement.getIdentity().setAppInstanceId(null);
                    owner.measurement.getPreferences().appInstanceId.set(null);
                    instanceIdRef.set(null);
                }
            } catch (RemoteException e) {
                owner.measurement.getLogger().error().log("Failed to get app instance id", e);
                return;
            } finally {
                // wakes the thread waiting on the reference for the result
                instanceIdRef.notify();
            }

        }
    }
}
