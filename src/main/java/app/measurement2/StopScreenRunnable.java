/*
 * Runs on the executor after an activity pause with screen reporting enabled. It ends the paused
 * screen's session at the pause time, forgets the resumed screen, and passes null to the screen
 * recorder.
 */
package app.measurement2;

public final class StopScreenRunnable
    implements Runnable
{
    public final ScreenViewTracker tracker;
    public final ScreenInfo screen;
    public final long time;

    public StopScreenRunnable(ScreenViewTracker screenViewTracker, ScreenInfo screen, long time)
    {
        this.tracker = screenViewTracker;
        this.screen = screen;
        this.time = time;
    }

    @Override
    public final void run() {
        ScreenViewTracker.finishScreenSession(this.tracker, this.screen, false, this.time);
        this.tracker.resumedScreen = null;
        this.tracker.measurement.getScreenRecorder().recordScreen(null);
    }
}
