/*
 * Fetches configuration for one request as a queued task: the service is initialized first, then
 * fetchConfig receives the request unchanged.
 */
package app.measurement2;

import com.google.android.gms.measurement.internal.zzq;

public final class ConfigFetchRunnable implements Runnable {
    public final MeasurementServiceImpl controller;
    public final zzq request;

    public ConfigFetchRunnable(MeasurementServiceImpl controller, zzq request) {
        this.controller = controller;
        this.request = request;
    }

    @Override
    public final void run() {
        MeasurementService2 service = MeasurementServiceImpl.getAppContext(controller);
        // Called ahead of fetchConfig so the fetch always follows the service's initialization
        // step.
        service.ensureInitialized();
        MeasurementServiceImpl.getAppContext(controller).fetchConfig(request);
    }
}
