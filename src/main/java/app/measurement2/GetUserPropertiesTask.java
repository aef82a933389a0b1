/*
 * Fetches user properties for a package and origin on behalf of a waiting thread, storing the list
 * in a shared AtomicReference and notifying it when done. The includeInternal flag is passed
 * straight through to the service query. A missing service interface or a RemoteException stores
 * an empty list, and notify runs in finally on every exit path.
 */
package app.measurement2;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzq;

import api.internal.Preconditions;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class GetUserPropertiesTask implements Runnable {

    public final AtomicReference result;

    public final String packageName;

    public final String origin;

    public final zzq appMetadata;

    public final boolean includeInternal;

    public final MeasurementServiceClient owner;

    public GetUserPropertiesTask(MeasurementServiceClient client, AtomicReference atomicReference, String str, String str2, String str3, zzq zzq, boolean z) {
        this.owner = client;
        this.result = atomicReference;
        this.packageName = str2;
        this.origin = str3;
        this.appMetadata = zzq;
        this.includeInternal = z;
    }

    @Override
    public final void run() {
        // Holding the reference's monitor is required for notify; the caller must wait on this
        // same reference and resumes only after this block releases it.
        synchronized (this.result) {
            try {
                IMeasurementService service = MeasurementServiceClient.getServiceInterface(this.owner);
                if (service == null) {
                    this.owner.measurement.getLogger().warning().warn("(legacy) Failed to get user properties; not connected to service", null, this.packageName, this.origin);
                    this.result.set(Collections.emptyList());
                } else {
                    // The string tested is always null, so getUserPropertiesByOrigin is never
                    // reached.
                    if (TextUtils.isEmpty(null)) {
                        Preconditions.checkNotNull(this.appMetadata);
                        // The app metadata is checked for null only on this path.
                        this.result.set(service.getUserPropertiesFiltered(this.packageName, this.origin, this.includeInternal, this.appMetadata));
                    } else {
                        this.result.set(service.getUserPropertiesByOrigin(null, this.packageName, this.origin, this.includeInternal));
                    }
                    MeasurementServiceClient.scheduleInitStatic(this.owner);
                }
            } catch (RemoteException e) {
                this.owner.measurement.getLogger().warning().warn("(legacy) Failed to get user properties; remote exception", null, this.packageName, e);
                // Overwrites whatever the reference held, so after a failure the waiter reads an
                // empty list.
                this.result.set(Collections.emptyList());
            } finally {
                // wake up the thread waiting for the result
                this.result.notify();
            }
        }
    }
}
