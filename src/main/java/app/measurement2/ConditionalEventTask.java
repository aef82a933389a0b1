/*
 * Runs on a worker to pass one event and its name to the app context.
 */
package app.measurement2;

import com.google.android.gms.measurement.internal.zzaw;

public final class ConditionalEventTask implements Runnable {
    public final MeasurementServiceImpl owner;
    public final zzaw event;
    public final String name;

    public ConditionalEventTask(MeasurementServiceImpl owner, zzaw event, String name) {
        this.owner = owner;
        this.event = event;
        this.name = name;
    }

    @Override
    public final void run() {
        // prepare runs before handleEvent on each run.
        MeasurementServiceImpl.getAppContext(owner).prepare();
        MeasurementServiceImpl.getAppContext(owner).handleEvent(event, name);
    }
}
