/*
 * Fetches user properties from the remote measurement service and hands them back to a caller
 * through the event bundler. run gets the service interface and asks it for properties filtered by
 * origin, name and the internal flag. It then turns each returned property into one Bundle entry.
 * The finally block sends the callback a bundle on every path: the filled bundle on success, and
 * an empty one when no service is connected or a RemoteException is thrown.
 */
package app.measurement2;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzlo;
import com.google.android.gms.measurement.internal.zzq;

import api.internal.Preconditions;

import java.util.List;

public final class GetUserPropertiesRunnable implements Runnable {
    public final MeasurementServiceClient service;
    public final String origin;
    public final String name;
    public final zzq request;
    public final boolean includeInternal;
    public final com.google.android.gms.internal.measurement.o00oOoo_2 callback;

    public GetUserPropertiesRunnable(MeasurementServiceClient client, String origin, String name, zzq request, boolean includeInternal,
            com.google.android.gms.internal.measurement.o00oOoo_2 callback)
    {
        this.service = client;
        this.origin = origin;
        this.name = name;
        this.request = request;
        this.includeInternal = includeInternal;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Bundle result = new Bundle();
        try {
            IMeasurementService measurementService = MeasurementServiceClient.getServiceInterface(service);
            // This early return still passes through the finally block, so the callback receives
            // the empty bundle created above.
            if (measurementService == null) {
                service.measurement.getLogger().error().log("Failed to get user properties; not connected to service", origin, name);
                return;
            }
            Preconditions.checkNotNull(request);
            List list = measurementService.getUserPropertiesFiltered(origin, name, includeInternal, request);
            Bundle properties = new Bundle();
            if (list != null) {
                // Each property adds at most one entry under its key. A string value wins over a
                // long, and a long over a double. A property whose three values are all null adds
                // nothing. A null list yields an empty bundle.
                for (zzlo property : (List<zzlo>) list) {
                    String str = property.OooOOo0;
                    if (str != null) {
                        properties.putString(property.OooOOO, str);
                        continue;
                    }
                    Long longValue = property.OooOOOo;
                    if (longValue != null) {
                        properties.putLong(property.OooOOO, longValue);
                        continue;
                    }
                    Double doubleValue = property.OooOOoo;
                    if (doubleValue != null) {
                        properties.putDouble(property.OooOOO, doubleValue);
                    }
                }
            }
            // Assigned only after conversion completes. A RemoteException from the query leaves
            // result as the empty bundle.
            result = properties;

            // Reached only after a successful query, never on the not-connected or exception
            // paths.
            MeasurementServiceClient.scheduleInitStatic(service);
        } catch (RemoteException e) {
            service.measurement.getLogger().error().log("Failed to get user properties; remote exception", origin, e);
        } finally {
            service.measurement.getEventBundler().sendBundle(callback, result);
        }
    }
}
