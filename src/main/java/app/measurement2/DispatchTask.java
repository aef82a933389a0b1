/*
 * Runnable that moves itself off the main thread by resubmitting to the app services executor. It
 * then reschedules its DelayedTask with zero delay and, only if that task was already scheduled
 * beforehand, runs it at once.
 */
package app.measurement2;

public final class DispatchTask implements Runnable {
    public final MeasurementServices queue;
    public final DelayedTask uploader;

    public DispatchTask(DelayedTask uploader, MeasurementServices queue) {
        this.uploader = uploader;
        this.queue = queue;
    }

    @Override
    public final void run() {
        queue.getClock();
        if (ThreadUtils.isMainThread()) {
            queue.getAppServices().execute(this);
            return;
        }
        boolean wasScheduled = this.uploader.isScheduled();
        DelayedTask.schedule(this.uploader, 0L);
        if (wasScheduled) {
            this.uploader.run();
        }
    }
}
