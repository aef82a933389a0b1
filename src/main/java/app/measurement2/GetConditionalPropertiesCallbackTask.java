/*
 * Fetches conditional user properties for a package and origin from the measurement service and
 * hands them to a callback through the measurement's event deliverer. Delivery runs in the finally
 * block, so a missing service or a RemoteException still reaches the callback, just with an empty
 * list.
 */
package app.measurement2;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzq;

import api.internal.Preconditions;

import java.util.ArrayList;

public final class GetConditionalPropertiesCallbackTask implements Runnable {

    public final MeasurementServiceClient owner;

    public final String packageName;

    public final String origin;

    public final zzq appMetadata;

    public final com.google.android.gms.internal.measurement.o00oOoo_2 callback;

    public GetConditionalPropertiesCallbackTask(MeasurementServiceClient client, String str, String str2, zzq zzq, com.google.android.gms.internal.measurement.o00oOoo_2 callback) {
        this.owner = client;
        this.packageName = str;
        this.origin = str2;
        this.appMetadata = zzq;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Starting empty matters because the early return below still runs the finally delivery.
        ArrayList list = new ArrayList();
        try {
            IMeasurementService service = MeasurementServiceClient.getServiceInterface(this.owner);
            if (service == null) {
                this.owner.measurement.getLogger().warning().warn("Failed to get conditional properties; not connected to service", this.packageName, this.origin);
                return;
            }
            Preconditions.checkNotNull(this.appMetadata);
            // Service results pass through filterOutPrivateRanges, and they replace the empty list
            // only when this call returns normally.
            list = PropertyUtils.filterOutPrivateRanges(service.getConditionalUserPropertiesByApp(this.packageName, this.origin, this.appMetadata));
            MeasurementServiceClient.scheduleInitStatic(this.owner);
        } catch (RemoteException e) {
            this.owner.measurement.getLogger().warning().warn("Failed to get conditional properties; remote exception", this.packageName, this.origin, e);
        } finally {
            this.owner.measurement.getEvents().deliver(this.callback, list);
        }
    }
}
