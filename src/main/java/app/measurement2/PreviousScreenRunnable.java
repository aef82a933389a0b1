/*
 * Copies the tracker's app-logged screen into resumedScreen. onActivityStarted posts this to the
 * executor when screen reporting is disabled.
 */
package app.measurement2;

public final class PreviousScreenRunnable
    implements Runnable
{
    public final ScreenViewTracker screenTracker;

    public PreviousScreenRunnable(ScreenViewTracker screenViewTracker)
    {
        this.screenTracker = screenViewTracker;
    }

    @Override
    public final void run() {
        ScreenViewTracker tracker = this.screenTracker;
        tracker.resumedScreen = ScreenViewTracker.getAppScreen(tracker);
    }
}
