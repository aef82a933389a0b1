/*
 * Runnable that, when run, posts a BackgroundTransitionTask wrapping itself to the app services
 * executor reached through its InactivityTimer owner, carrying the delay and scheduled time.
 */
package app.measurement2;

public final class DeferredTask implements Runnable {
    public final long delayMillis;
    public final long scheduledAt;
    public final InactivityTimer owner;

    public DeferredTask(InactivityTimer owner, long delayMillis, long scheduledAt) {
        this.owner = owner;
        this.delayMillis = delayMillis;
        this.scheduledAt = scheduledAt;
    }

    @Override
    public final void run() {
        this.owner.owner.measurement.getAppServices().execute(new BackgroundTransitionTask(this));
    }
}
