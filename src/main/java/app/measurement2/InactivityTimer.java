/*
 * Delayed inactivity check for ActivityLifecycleTracker: a pause posts a DeferredTask to the
 * tracker's handler with a 2000 ms delay, and a resume removes it.
 */
package app.measurement2;

import androidx.annotation.WorkerThread;

public final class InactivityTimer {

    public DeferredTask pendingCheck;

    public final ActivityLifecycleTracker owner;

    public InactivityTimer(ActivityLifecycleTracker activityLifecycleTracker) {
        this.owner = activityLifecycleTracker;
    }

    @WorkerThread
    public final void start(long j) {
        long currentTimeMillis = this.owner.measurement.getClock().currentTimeMillis();
        // The task captures both the current wall-clock time and the pause time j; each start
        // replaces pendingCheck with a new task.
        this.pendingCheck = new DeferredTask(this, currentTimeMillis, j);
        ActivityLifecycleTracker.getHandler(this.owner).postDelayed(this.pendingCheck, 2000);
    }

    @WorkerThread
    public final void cancel() {
        this.owner.assertWorkerThread();
        DeferredTask DeferredTask = this.pendingCheck;
        if (DeferredTask != null) {
            ActivityLifecycleTracker.getHandler(this.owner).removeCallbacks(DeferredTask);
        }
        // sessionStartTask is disabled on every cancel, even when no check was pending.
        this.owner.measurement.getSettings().sessionStartTask.setEnabled(false);
    }
}
