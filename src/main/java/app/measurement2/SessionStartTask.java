/*
 * Delayed task that closes the current screen-timer session and then records a new session start
 * in the session store.
 */
package app.measurement2;

import androidx.annotation.WorkerThread;

public final class SessionStartTask extends DelayedTask {

    public final ScreenTimer owner;

    public SessionStartTask(ScreenTimer screenTimer, MeasurementComponent measurementComponent) {
        super(measurementComponent);
        this.owner = screenTimer;
    }

    @Override
    @WorkerThread
    public final void run() {
        ScreenTimer screenTimer = this.owner;
        screenTimer.owner.assertWorkerThread();
        // Each step reads elapsedRealtime separately, so the stored start can fall slightly after
        // the end time passed here; ending first keeps the old session's end ahead of the new
        // start.
        screenTimer.endSession(false, false, screenTimer.owner.measurement.getClock().elapsedRealtime());
        screenTimer.owner.measurement.getSessionStore().setSessionStart(screenTimer.owner.measurement.getClock().elapsedRealtime());
    }
}
