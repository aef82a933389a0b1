/*
 * Clears the tracker's app-logged screen (appScreen) when run. clearAppScreen ignores its null
 * second argument.
 */
package app.measurement2;

public final class ClearPreviousScreenRunnable
    implements Runnable
{
    public final ScreenViewTracker tracker;

    public ClearPreviousScreenRunnable(ScreenViewTracker screenViewTracker)
    {
        this.tracker = screenViewTracker;
    }

    @Override
    public final void run() {
        ScreenViewTracker.clearAppScreen(this.tracker, null);
    }
}
