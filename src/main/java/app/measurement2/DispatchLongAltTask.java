/*
 * Captures a tracker and a long value so that a later run calls the tracker's static
 * dispatchLongAlt with both.
 */
package app.measurement2;

public final class DispatchLongAltTask implements Runnable {
    public final ActivityLifecycleTracker service;
    public final long services;

    public DispatchLongAltTask(ActivityLifecycleTracker activityLifecycleTracker, long j) {
        this.service = activityLifecycleTracker;
        this.services = j;
    }

    @Override
    public final void run() {
        ActivityLifecycleTracker.dispatchLongAlt(this.service, this.services);
    }
}
