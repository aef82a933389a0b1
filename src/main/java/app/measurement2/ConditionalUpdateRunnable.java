/*
 * Applies one user property change for a request: once the service from getAppContext is
 * initialized, a property with no value goes to clearUserProperty and any other property goes to
 * setUserProperty.
 */
package app.measurement2;

import com.google.android.gms.measurement.internal.zzlo;
import com.google.android.gms.measurement.internal.zzq;

public final class ConditionalUpdateRunnable implements Runnable {
    public final MeasurementServiceImpl controller;
    public final zzlo property;
    public final zzq request;

    public ConditionalUpdateRunnable(MeasurementServiceImpl controller, zzlo property, zzq request) {
        this.controller = controller;
        this.property = property;
        this.request = request;
    }

    @Override
    public final void run() {
        MeasurementService2 service = MeasurementServiceImpl.getAppContext(controller);
        // Initialization runs before the branch, so clearing and setting both start from the same
        // ready service.
        service.ensureInitialized();
        // A property without a value is cleared instead of set.
        if (property.OooO0o() == null) {
            MeasurementServiceImpl.getAppContext(controller).clearUserProperty(property, request);
            return;
        }
        MeasurementServiceImpl.getAppContext(controller).setUserProperty(property, request);
    }
}
