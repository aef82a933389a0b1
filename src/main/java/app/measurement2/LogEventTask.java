/*
 * Captures the arguments of one AppMeasurement.logEvent call so that it runs later, on whichever
 * thread executes this Runnable.
 */
package app.measurement2;

import android.os.Bundle;

public final class LogEventTask implements Runnable {
    public final long timestamp;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean persistEvent;
    public final boolean validateName;
    public final boolean notifyListeners;
    public final String appId;
    public final AppMeasurement measurement;

    /**
     * The three booleans are declared in a different order from the constructor's. run forwards
     * them in constructor order (persistEvent, notifyListeners, validateName), so callers must
     * pass them in that order. The Bundle is stored by reference, so any changes made before run
     * are seen.
     */
    public LogEventTask(AppMeasurement appMeasurement, String origin, String name, long timestamp, Bundle params, boolean persistEvent, boolean notifyListeners, boolean validateName, String appId) {
        this.measurement = appMeasurement;
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.params = params;
        this.persistEvent = persistEvent;
        this.notifyListeners = notifyListeners;
        this.validateName = validateName;
        this.appId = appId;
    }

    @Override
    public final void run() {
        this.measurement.logEvent(this.origin, this.name, this.timestamp, this.params, this.persistEvent, this.notifyListeners, this.validateName, this.appId);
    }
}
