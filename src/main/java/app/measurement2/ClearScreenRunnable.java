/*
 * Runs on the app services executor after an activity pause while screen reporting is disabled. It
 * resets the screen timer to the pause time and forgets the resumed screen.
 */
package app.measurement2;

public final class ClearScreenRunnable
    implements Runnable
{
    public final ScreenViewTracker tracker;
    public final long time;

    public ClearScreenRunnable(ScreenViewTracker screenViewTracker, long time)
    {
        this.tracker = screenViewTracker;
        this.time = time;
    }

    @Override
    public final void run() {
        tracker.measurement.getScreenExecutor().resetTimer(this.time);
        tracker.resumedScreen = null;
    }
}
