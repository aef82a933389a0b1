/*
 * Ends the session for one request once the service is up to date: queued tasks are drained,
 * pending events are flushed and the package name is checked, then endSession receives the
 * request.
 */
package app.measurement2;

import com.google.android.gms.measurement.internal.zzq;
import api.internal.Preconditions;

public final class SessionEndRunnable implements Runnable {
    public final MeasurementServiceImpl controller;
    public final zzq request;

    public SessionEndRunnable(MeasurementServiceImpl controller, zzq request) {
        this.controller = controller;
        this.request = request;
    }

    @Override
    public final void run() {
        MeasurementService2 service = MeasurementServiceImpl.getAppContext(controller);
        service.ensureInitialized();
        MeasurementService2 service2 = MeasurementServiceImpl.getAppContext(controller);
        zzq request = this.request;
        service2.getTaskExecutor().drain();
        service2.flushPendingEvents();
        // A missing or empty package name fails here, before endSession is reached.
        Preconditions.checkNotEmpty(request.OooOOO0);
        service2.endSession(request);
    }
}
