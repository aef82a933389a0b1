/*
 * Defers one automatic screen-view log: the constructor captures the tracker, extras, both screens
 * and a start time, and run hands them unchanged to the static
 * ScreenViewTracker.logAutoScreenView.
 */
package app.measurement2;

import android.os.Bundle;

public final class BundleTask implements Runnable {
    /**
     * All fields are final, so the task logs exactly the values captured at construction.
     */
    public final ScreenViewTracker router;
    public final Bundle extras;
    public final ScreenInfo source;
    public final ScreenInfo target;
    public final long startTime;

    public BundleTask(ScreenViewTracker router, Bundle extras, ScreenInfo source, ScreenInfo target, long startTime) {
        this.router = router;
        this.extras = extras;
        this.source = source;
        this.target = target;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        ScreenViewTracker.logAutoScreenView(this.router, this.extras, this.source, this.target, this.startTime);
    }
}
