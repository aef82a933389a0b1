/*
 * Uploads data for one request as a queued task: the service from getAppContext is initialized,
 * then upload is called with the request.
 */
package app.measurement2;

import com.google.android.gms.measurement.internal.zzq;

public final class EventUploadRunnable implements Runnable {
    public final MeasurementServiceImpl controller;
    public final zzq request;

    public EventUploadRunnable(MeasurementServiceImpl controller, zzq request) {
        this.controller = controller;
        this.request = request;
    }

    @Override
    public final void run() {
        MeasurementService2 service = MeasurementServiceImpl.getAppContext(controller);
        // Kept ahead of upload so that the call always follows initialization.
        service.ensureInitialized();
        MeasurementServiceImpl.getAppContext(controller).upload(request);
    }
}
