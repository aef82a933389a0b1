/*
 * Runs a consent change for one request: queued work is drained and pending events flushed, the
 * status string is parsed, the result is stored for the package, and an upload starts when the new
 * settings are stricter than the stored ones.
 */
package app.measurement2;

import com.google.android.gms.measurement.internal.zzq;
import api.internal.Preconditions;

/**
 * Sets a package's consent state.
 */
public final class ConsentUpdateRunnable implements Runnable {
    public final MeasurementServiceImpl controller;
    public final zzq request;

    public ConsentUpdateRunnable(MeasurementServiceImpl controller, zzq request) {
        this.controller = controller;
        this.request = request;
    }

    @Override
    public final void run() {
        MeasurementService2 service = MeasurementServiceImpl.getAppContext(controller);
        service.ensureInitialized();
        MeasurementService2 service2 = MeasurementServiceImpl.getAppContext(controller);
        zzq request = this.request;
        // The executor is drained and pending events are flushed before the consent settings are
        // read or replaced.
        service2.getTaskExecutor().drain();
        service2.flushPendingEvents();
        Preconditions.checkNotEmpty(request.OooOOO0);
        ConsentSettings newSettings = ConsentSettings.fromStatusString(request.Oooo00o);
        // Read before setConsent so that the strictness check below compares against the previous
        // settings.
        ConsentSettings oldSettings = service2.getConsentSettings(request.OooOOO0);
        service2.getLogger().info().log("Setting consent, package, consent", request.OooOOO0, newSettings);
        service2.setConsent(request.OooOOO0, newSettings);
        if (newSettings.isStricterThan(oldSettings)) {
            service2.upload(request);
        }
    }
}
