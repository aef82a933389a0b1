/*
 * Binds to the measurement service through GmsClient. The constructor passes the fixed value 93
 * and both callbacks to the superclass. The overrides supply a minimum APK version, the interface
 * descriptor and the start action, and turn the IBinder returned by the connection into an
 * IMeasurementService.
 */
package app.measurement2;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;

import api.internal.GmsClient;

public final class MeasurementClient extends GmsClient
{
    public MeasurementClient(Context context, Looper looper, GmsClient.ConnectionCallbacks connectionCallbacks, GmsClient.OnConnectionFailedListener connectionFailedListener)
    {
        super(context, looper, 93, connectionCallbacks, connectionFailedListener, null);
    }

    @Override
    public final int getMinApkVersion()
    {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder)
    {
        IMeasurementService measurementService;
        // A null binder produces null instead of a proxy.
        if (binder == null) {
            measurementService = null;
        } else {
            // queryLocalInterface returns the service object directly when it lives in this
            // process; otherwise calls go through a MeasurementServiceProxy wrapping the binder.
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
            if (iInterface instanceof IMeasurementService) {
                measurementService = (IMeasurementService) iInterface;
            } else {
                measurementService = new MeasurementServiceProxy(binder);
            }
        }
        return measurementService;
    }

    @Override
    @NonNull
    public final String getServiceDescriptor()
    {
        // The same string is queried in createServiceInterface, so the two must be changed
        // together.
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override
    @NonNull
    public final String getStartServiceAction()
    {
        return "com.google.android.gms.measurement.START";
    }
}
