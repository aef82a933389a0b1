/*
 * Turns activity resume and pause notifications into session, inactivity-timer and screen-tracking
 * work, and owns the main-looper Handler that the inactivity timer posts to. The lifecycle
 * callbacks assert the worker thread, and the handler stays null until ensureHandler first runs,
 * which the resume, pause and initHandler paths all do. A pause arms the inactivity timer and may
 * end the session; a later resume cancels that timer, may start a session and records the screen.
 */
package app.measurement2;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.WorkerThread;

public final class ActivityLifecycleTracker extends InitializableComponent2 {

    /**
     * Null until ensureHandler first runs; getHandler returns it as it is.
     */
    public Handler handler;

    public final ScreenTracker screenTracker = new ScreenTracker(this);

    public final ScreenTimer sessionTracker = new ScreenTimer(this);

    public final InactivityTimer inactivityTimer = new InactivityTimer(this);

    public ActivityLifecycleTracker(AppMeasurement AppMeasurement) {
        super(AppMeasurement);
    }

    public static Handler getHandler(ActivityLifecycleTracker ActivityLifecycleTracker) {
        return ActivityLifecycleTracker.handler;
    }

    public static void initHandler(ActivityLifecycleTracker ActivityLifecycleTracker) {
        ActivityLifecycleTracker.ensureHandler();
    }

    public static void onActivityResumed(ActivityLifecycleTracker ActivityLifecycleTracker, long j) {
        ActivityLifecycleTracker.assertWorkerThread();
        ActivityLifecycleTracker.ensureHandler();
        ActivityLifecycleTracker.measurement.getLogger().info().log("Activity resumed, time", j);
        // A session starts when config enables sessions, or when the settings' sessionStartTask
        // reports it has started, even with config sessions off.
        if (ActivityLifecycleTracker.measurement.getConfig().isSessionEnabled() || ActivityLifecycleTracker.measurement.getSettings().sessionStartTask.isStarted()) {
            ActivityLifecycleTracker.sessionTracker.startSession(j);
        }
        // Removes a check posted by the previous pause, if one is pending, and disables
        // sessionStartTask.
        ActivityLifecycleTracker.inactivityTimer.cancel();
        ScreenTracker ScreenTracker = ActivityLifecycleTracker.screenTracker;
        ScreenTracker.owner.assertWorkerThread();
        if (ActivityLifecycleTracker.screenTracker.owner.measurement.isEnabled()) {
            // Screen tracking uses the clock's wall-clock currentTimeMillis, not the j timestamp
            // passed in.
            ScreenTracker.trackScreen(ScreenTracker.owner.measurement.getClock().currentTimeMillis(), false);
        }
    }

    public static void onActivityPaused(ActivityLifecycleTracker ActivityLifecycleTracker, long j) {
        ActivityLifecycleTracker.assertWorkerThread();
        // Must come before inactivityTimer.start, which posts to the handler through getHandler
        // without creating it.
        ActivityLifecycleTracker.ensureHandler();
        ActivityLifecycleTracker.measurement.getLogger().info().log("Activity paused, time", j);
        ActivityLifecycleTracker.inactivityTimer.start(j);
        if (ActivityLifecycleTracker.measurement.getConfig().isSessionEnabled()) {
            ActivityLifecycleTracker.sessionTracker.endSession(j);
        }
    }

    @Override
    public final boolean isAlreadyInitialized() {
        return false;
    }

    @WorkerThread
    public final void ensureHandler() {
        assertWorkerThread();
        if (this.handler == null) {
            this.handler = new com.google.android.gms.internal.measurement.o000OO0O_2(Looper.getMainLooper());
        }
    }
}
