/*
 * Runnable that calls clearData with the stored timestamp and true, then asks the app context's
 * service client for a data reset.
 */
package app.measurement2;

import java.util.concurrent.atomic.AtomicReference;

public final class ClearDataTask implements Runnable {
    public final AppMeasurement measurement;
    public final long timestamp;

    public ClearDataTask(AppMeasurement appMeasurement, long timestamp) {
        this.measurement = appMeasurement;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        this.measurement.clearData(this.timestamp, true);
        // This runs only after clearData has returned. A fresh AtomicReference is passed and not
        // kept, so whatever is written into it is dropped.
        this.measurement.appContext.getServiceClient().requestDataReset(new AtomicReference<>());
    }
}
