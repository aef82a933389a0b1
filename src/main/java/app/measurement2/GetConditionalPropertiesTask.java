/*
 * Fetches conditional user properties for a thread that waits on a shared AtomicReference: the
 * list is stored in the reference, and the waiter is notified once run finishes. Both failure
 * paths, a missing service interface or a RemoteException, store an empty list, so the waiter
 * reads a list either way.
 */
package app.measurement2;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzq;

import api.internal.Preconditions;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class GetConditionalPropertiesTask implements Runnable {

    public final AtomicReference result;

    public final String packageName;

    public final String origin;

    public final zzq appMetadata;

    public final MeasurementServiceClient owner;

    public GetConditionalPropertiesTask(MeasurementServiceClient client, AtomicReference atomicReference, String str, String str2, String str3, zzq zzq) {
        this.owner = client;
        this.result = atomicReference;
        this.packageName = str2;
        this.origin = str3;
        this.appMetadata = zzq;
    }

    @Override
    public final void run() {
        // notify needs this reference's monitor, so the whole body runs under it; the waiting
        // thread must wait on the same object.
        synchronized (this.result) {
            try {
                IMeasurementService service = MeasurementServiceClient.getServiceInterface(this.owner);
                if (service == null) {
                    this.owner.measurement.getLogger().warning().warn("(legacy) Failed to get conditional properties; not connected to service", null, this.packageName, this.origin);
                    this.result.set(Collections.emptyList());
                } else {
                    // TextUtils.isEmpty(null) is true, so the by-app query with the checked app
                    // metadata is the branch taken.
                    if (TextUtils.isEmpty(null)) {
                        Preconditions.checkNotNull(this.appMetadata);
                        this.result.set(service.getConditionalUserPropertiesByApp(this.packageName, this.origin, this.appMetadata));
                    } else {
                        this.result.set(service.getConditionalUserProperties(null, this.packageName, this.origin));
                    }
                    // Reached only after a successful query; both failure paths skip it.
                    MeasurementServiceClient.scheduleInitStatic(this.owner);
                }
            } catch (RemoteException e) {
                this.owner.measurement.getLogger().warning().warn("(legacy) Failed to get conditional properties; remote exception", null, this.packageName, e);
                this.result.set(Collections.emptyList());
            } finally {
                // wake up the thread waiting for the result
                this.result.notify();
            }
        }
    }
}
