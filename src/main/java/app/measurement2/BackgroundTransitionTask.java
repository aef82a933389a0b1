/*
 * Moves the app into the background state for a deferred task. It clears inactivity, logs the
 * transition and sets the shared inBackground flag. It closes the session only when data
 * collection is off, then logs an automatic "_ab" event.
 */
package app.measurement2;

import android.os.Bundle;

public final class BackgroundTransitionTask implements Runnable {
    public final DeferredTask service;

    public BackgroundTransitionTask(DeferredTask deferredTask) {
        this.service = deferredTask;
    }

    @Override
    public final void run() {
        DeferredTask deferredTask = this.service;
        InactivityTimer inactivityTimer = deferredTask.timer;
        long j = deferredTask.delayMillis;
        long j2 = deferredTask.scheduledAt;
        inactivityTimer.owner.clearInactivity();
        inactivityTimer.owner.measurement.getLogger().getDebugLogger().log("Application going to the background");
        inactivityTimer.owner.measurement.getAppState().inBackground.set(true);
        Bundle bundle = new Bundle();
        // With collection disabled, the session is ended and then updated using the task's
        // scheduledAt time, not a fresh clock reading.
        if (!inactivityTimer.owner.measurement.getDataCollection().isCollectionEnabled()) {
            inactivityTimer.owner.sessionTracker.endSession(j2);
            inactivityTimer.owner.sessionTracker.updateSession(false, false, j2);
        }
        // The event gets the task's delayMillis value and an empty bundle.
        inactivityTimer.owner.measurement.getEventLogger().logEvent("auto", "_ab", j, bundle);
    }
}
