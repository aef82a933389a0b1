/*
 * Captures a tracker and a long value so a later run calls the tracker's static dispatchLong with
 * both.
 */
package app.measurement2;

public final class DispatchLongTask implements Runnable {
    public final ActivityLifecycleTracker service;
    public final long services;

    public DispatchLongTask(ActivityLifecycleTracker activityLifecycleTracker, long j) {
        this.service = activityLifecycleTracker;
        this.services = j;
    }

    @Override
    public final void run() {
        ActivityLifecycleTracker.dispatchLong(this.service, this.services);
    }
}
