/*
 * Tracks which screen the app is showing and logs screen-view events. Main-thread callbacks
 * (activity start and pause, state save and restore, setCurrentScreen, logScreenView) update
 * currentScreen and previousScreen at once. They then post runnables to the app services executor.
 * There, on the worker thread, logScreenEvent and endScreenSession maintain resumedScreen and
 * appScreen. activityScreens maps each activity to its ScreenInfo, and the saved-state bundle
 * carries that entry across activity recreation. lock guards the foreground flag, the current
 * activity and the pending-screen-view flag, which the lifecycle callbacks and logScreenView
 * share.
 */
package app.measurement2;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.GuardedBy;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.util.VisibleForTesting;

import api.internal.Preconditions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ScreenViewTracker extends InitializableComponent2
{
    public final Object lock = new Object();
    /**
     * Keyed by Activity. Filled by restoreScreenState, getActivityScreen and setCurrentScreen.
     * Entries are removed by removeActivityScreen only while screen reporting is enabled.
     */
    public final Map activityScreens = new ConcurrentHashMap();
    @GuardedBy("lock")
    public volatile boolean pendingScreenView;
    @GuardedBy("lock")
    public Activity currentActivity;
    /**
     * Last screen with isApp set that logScreenEvent handled. getScreenInfo(true) falls back to it
     * when resumedScreen is null.
     */
    public ScreenInfo appScreen;
    public volatile ScreenInfo currentScreen;
    /**
     * The screen that was current before the last change. It serves as the referrer when
     * currentScreen is null, for example after a pause.
     */
    public volatile ScreenInfo previousScreen;

    @GuardedBy("this")
    public ScreenInfo screenInfo;

    @GuardedBy("lock")
    public boolean inForeground;

    @GuardedBy("this")
    public String screenName;

    /**
     * Screen from the last logScreenView. While it is non-null, getActivityScreen returns it
     * instead of the activity's own entry. It is cleared when a different activity starts with
     * reporting enabled.
     */
    public volatile ScreenInfo pendingScreen;

    @VisibleForTesting
    public ScreenInfo resumedScreen;

    public ScreenViewTracker(AppContext appContext)
    {
        super(appContext);
    }

    public static ScreenInfo getAppScreen(ScreenViewTracker tracker)
    {
        return tracker.appScreen;
    }

    public static void dispatchScreenView(ScreenViewTracker tracker, Bundle bundle, ScreenInfo screen, ScreenInfo previous, long time)
    {
        // The caller's bundle is changed in place. Every screen view sent this way asks to end the
        // previous session.
        bundle.remove("screen_name");
        bundle.remove("screen_class");
        tracker.logScreenEvent(screen, previous, time, true, tracker.measurement.getEventBundler().createEventParams(null, "screen_view", bundle, null, false));
    }

    public static void clearAppScreen(ScreenViewTracker tracker, ScreenInfo screen)
    {
        tracker.appScreen = null;
    }

    // The bundle argument is not forwarded; the event is logged without extras.
    public static void logScreenChange(ScreenViewTracker tracker, ScreenInfo screen, ScreenInfo previous, long time, boolean endPrevious, Bundle bundle)
    {
        tracker.logScreenEvent(screen, previous, time, endPrevious, null);
    }

    // The session is always ended as if no new screen replaced it.
    public static void finishScreenSession(ScreenViewTracker tracker, ScreenInfo screen, boolean isScreenChange, long time)
    {
        tracker.endScreenSession(screen, false, time);
    }

    @Override
    public final boolean isAlreadyInitialized()
    {
        return false;
    }

    @MainThread
    public final void trackScreenChange(Activity activity, ScreenInfo screen, boolean endPrevious)
    {
        // Falls back to previousScreen when nothing is current, for example when onActivityPaused
        // has just cleared currentScreen.
        ScreenInfo previous = this.currentScreen == null ? this.previousScreen : this.currentScreen;

        ScreenInfo resolved = screen;
        // A screen without a class gets a copy carrying the activity's simple class name. The
        // class stays null when no activity is given.
        if (screen.referrerName == null) {
            String className = activity != null ? getClassScreenName(activity.getClass(), "Activity") : null;
            resolved = new ScreenInfo(screen.name, className, screen.id, screen.isApp, screen.timestamp);
        }

        this.previousScreen = this.currentScreen;
        this.currentScreen = resolved;
        // The time is read here on the main thread, so the worker uses the moment of the change
        // rather than the moment it runs.
        long currentTimeMillis = measurement.getDatabase().currentTimeMillis();

        measurement.getAppServices().execute(new ScreenChangeRunnable(this, resolved, previous, currentTimeMillis, endPrevious));
    }

    @WorkerThread
    public final void logScreenEvent(ScreenInfo newScreen, ScreenInfo previous, long time, boolean endPrevious, Bundle extras)
    {
        assertWorkerThread();

        boolean endPreviousSession = false;
        boolean screenChanged = false;
        // A change is any missing previous screen or a different id, class or name. For example,
        // the same name and class with a new id still counts as a change.
        if ((previous == null) || (previous.id != newScreen.id) ||
                (!ObjectUtils.equal(previous.referrerName, newScreen.referrerName)) ||
                (!ObjectUtils.equal(previous.name, newScreen.name))) {
            screenChanged = true;
        }

        if ((endPrevious) && (this.resumedScreen != null)) {
            endPreviousSession = true;
        }

        if (screenChanged) {
            // Copies extras so the caller's bundle is not modified by the screen parameters added
            // below.
            Bundle bundle = extras != null ? new Bundle(extras) : new Bundle();

            EventBundles.addScreenParams(newScreen, bundle, true);

            if (previous != null) {
                String previousName = previous.name;
                if (previousName != null) {
                    bundle.putString("_pn", previousName);
                }
                String previousClass = previous.referrerName;
                if (previousClass != null) {
                    bundle.putString("_pc", previousClass);
                }
                bundle.putLong("_pi", previous.id);
            }

            if (endPreviousSession) {
                ScreenTimer screenTimer = this.measurement.getScreenState().screenTimer;
                // Example: lastTime 1000 and time 4500 add a duration of 3500. A gap of zero or
                // less adds nothing, but the timer still advances to time.
                long elapsed = time - screenTimer.lastTime;
                screenTimer.lastTime = time;
                if (elapsed > 0L) {
                    measurement.getEventBundler().addDuration(bundle, elapsed);
                }
            }
            if (!measurement.getConfig().isScreenReportingEnabled()) {
                bundle.putLong("_mst", 1L);
            }
            // App-logged screens are reported with origin "app", all others with "auto".
            String origin = newScreen.isApp ? "app" : "auto";
            long eventTime = measurement.getDatabase().currentTimeMillis();
            // An app-logged screen with a nonzero timestamp keeps that time; otherwise the current
            // wall-clock time is used.
            if ((newScreen.isApp) && (newScreen.timestamp != 0L)) {
                eventTime = newScreen.timestamp;
            }
            measurement.getEventLogger().logEvent(origin, "_vs", eventTime, bundle);
        }
        // Uses the old resumedScreen. It must run before the assignment below replaces it.
        if (endPreviousSession) {
            endScreenSession(resumedScreen, true, time);
        }
        // Updated even when no event was logged because the screen was unchanged.
        resumedScreen = newScreen;
        if (newScreen.isApp) {
            this.appScreen = newScreen;
        }
        measurement.getScreenRecorder().recordScreen(newScreen);
    }

    @WorkerThread
    public final void endScreenSession(ScreenInfo screen, boolean isScreenChange, long time) {
        // The executor's timer is reset to the current wall-clock time, while the time argument
        // goes only to tryEndSession. endPending is cleared only when tryEndSession returns true
        // and a screen was given.
        measurement.getScreenExecutor().resetTimer(measurement.getDatabase().currentTimeMillis());
        boolean endPending = screen != null ? screen.endPending : false;
        if ((measurement.getScreenState().screenTimer.tryEndSession(endPending, isScreenChange, time)) &&
                (screen != null))
            screen.endPending = false;
    }

    public final ScreenInfo getCurrentScreen()
    {
        return this.currentScreen;
    }

    // Simple class name, cut to at most 100 characters.
    @VisibleForTesting
    public final String getClassScreenName(Class c, String fallback) {
        // Takes the last dot-separated part of the canonical name, so "com.example.MainActivity"
        // gives "MainActivity". A 130-character result keeps its first 100 characters. Anonymous
        // and local classes have no canonical name, so "Activity" is returned whatever fallback
        // is.
        String canonicalName = c.getCanonicalName();

        if (canonicalName == null) {
            return "Activity";
        }
        String[] parts = canonicalName.split("\\.");

        String str;
        if (parts.length > 0)
            str = parts[(parts.length - 1)];
        else {
            str = "";
        }

        int length = str.length();
        measurement.getConfig();
        if (length > 100)
        {
            measurement.getConfig();
            str = str.substring(0, 100);
        }
        return str;
    }

    @WorkerThread
    public final ScreenInfo getScreenInfo(boolean fallBackToAppScreen) {
        checkInitialized();
        assertWorkerThread();

        // Without the fallback, a null resumedScreen is returned as null even when an app-logged
        // screen exists.
        if (!fallBackToAppScreen) {
            return resumedScreen;
        }
        ScreenInfo screen = resumedScreen;
        return screen != null ? screen : this.appScreen;
    }

    @MainThread
    public final void restoreScreenState(Activity activity, Bundle savedState) {
        if (!measurement.getConfig().isScreenReportingEnabled()) {
            return;
        }

        if (savedState == null) {
            return;
        }
        Bundle screenBundle = savedState.getBundle("com.google.app_measurement.screen_service");
        if (screenBundle == null) {
            return;
        }
        ScreenInfo screen = new ScreenInfo(screenBundle.getString("name"), screenBundle.getString("referrer_name"), screenBundle.getLong("id"));

        this.activityScreens.put(activity, screen);
    }

    @MainThread
    public final void removeActivityScreen(Activity activity) {
        // currentActivity is cleared whatever the reporting setting. The map entry is removed only
        // when reporting is enabled.
        synchronized (this.lock) {
            if (activity == currentActivity) {
                currentActivity = null;
            }
        }
        if (!measurement.getConfig().isScreenReportingEnabled()) {
            return;
        }
        this.activityScreens.remove(activity);
    }

    @MainThread
    public final void onActivityStarted(Activity activity) {
        synchronized (this.lock) {
            this.inForeground = true;
            // Only a different activity resets the pending-view flag and drops pendingScreen. When
            // the same activity starts again, pendingScreen survives, so getActivityScreen below
            // returns the last logged screen view.
            if (activity != currentActivity) {
                synchronized (this.lock) {
                    currentActivity = activity;
                    pendingScreenView = false;
                }
                if (measurement.getConfig().isScreenReportingEnabled()) {
                    pendingScreen = null;
                    measurement.getAppServices().execute(new ClearPreviousScreenRunnable(this));
                }
            }
        }
        // With reporting disabled no event is logged. currentScreen takes pendingScreen, and the
        // worker copies appScreen into resumedScreen.
        if (!measurement.getConfig().isScreenReportingEnabled()) {
            this.currentScreen = pendingScreen;
            measurement.getAppServices().execute(new PreviousScreenRunnable(this));
            return;
        }
        // Records the started activity's screen without ending the previous session, then posts
        // the start time to the screen executor.
        trackScreenChange(activity, getActivityScreen(activity), false);
        ScreenExecutor screenExecutor = measurement.getScreenExecutor();
        long currentTimeMillis = screenExecutor.measurement.getDatabase().currentTimeMillis();
        screenExecutor.measurement.getAppServices().execute(new ServiceTimeRunnable(screenExecutor, currentTimeMillis));
    }

    @MainThread
    public final void onActivityPaused(Activity activity) {
        synchronized (this.lock) {
            this.inForeground = false;
            this.pendingScreenView = true;
        }
        // The pause time is read before any work is posted, so the timer reset or the session end
        // uses it.
        long currentTimeMillis = measurement.getDatabase().currentTimeMillis();

        if (!measurement.getConfig().isScreenReportingEnabled()) {
            this.currentScreen = null;
            measurement.getAppServices().execute(new ClearScreenRunnable(this, currentTimeMillis));
            return;
        }
        ScreenInfo screen = getActivityScreen(activity);

        // The paused screen becomes previousScreen, so a later trackScreenChange or logScreenView
        // can cite it as the referrer.
        this.previousScreen = this.currentScreen;
        this.currentScreen = null;

        measurement.getAppServices().execute(new StopScreenRunnable(this, screen, currentTimeMillis));
    }

    @MainThread
    public final void saveScreenState(Activity activity, Bundle outState)
    {
        if (!measurement.getConfig().isScreenReportingEnabled()) {
            return;
        }

        if (outState == null) {
            return;
        }

        ScreenInfo screen = (ScreenInfo)this.activityScreens.get(activity);
        if (screen == null) {
            return;
        }

        Bundle screenBundle = new Bundle();
        screenBundle.putLong("id", screen.id);
        screenBundle.putString("name", screen.name);
        screenBundle.putString("referrer_name", screen.referrerName);
        outState.putBundle("com.google.app_measurement.screen_service", screenBundle);
    }

    @Deprecated
    public final void setCurrentScreen(@NonNull Activity activity, @Size(max=100L, min=1L) String name, @Size(max=100L, min=1L) String className)
    {
        if (!measurement.getConfig().isScreenReportingEnabled()) {
            measurement.getLogger().warn().log("setCurrentScreen cannot be called while screen reporting is disabled.");
            return;
        }
        ScreenInfo current = currentScreen;
        if (current == null) {
            measurement.getLogger().warn().log("setCurrentScreen cannot be called while no activity active");
            return;
        }
        if (activityScreens.get(activity) == null) {
            measurement.getLogger().warn().log("setCurrentScreen must be called with an activity in the activity lifecycle");
            return;
        }
        if (className == null) {
            className = getClassScreenName(activity.getClass(), "Activity");
        }
        // Compared after the default class is filled in. A null class with the current name is
        // still a duplicate when the current class is the activity's simple name.
        boolean sameClass = ObjectUtils.equal(current.referrerName, className);
        boolean sameName = ObjectUtils.equal(current.name, name);
        if ((sameClass) && (sameName)) {
            measurement.getLogger().warn().log("setCurrentScreen cannot be called with the same class and name");
            return;
        }
        if (name != null) {
            if (name.length() <= 0) {
                measurement.getLogger().warn().log("Invalid screen name length in setCurrentScreen. Length", name.length());
                return;
            }
            measurement.getConfig();
            if (name.length() > 100) {
                measurement.getLogger().warn().log("Invalid screen name length in setCurrentScreen. Length", name.length());
                return;
            }
        }

        if (className != null) {
            if (className.length() <= 0) {
                measurement.getLogger().warn().log("Invalid class name length in setCurrentScreen. Length", className.length());
                return;
            }
            measurement.getConfig();
            if (className.length() > 100) {
                measurement.getLogger().warn().log("Invalid class name length in setCurrentScreen. Length", className.length());
                return;
            }
        }

        measurement.getLogger().debug().log("Setting current screen to name, class", name == null ? "null" : name, className);
        ScreenInfo screen = new ScreenInfo(name, className, measurement.getEventBundler().nextId());
        activityScreens.put(activity, screen);
        trackScreenChange(activity, screen, true);
    }

    public final void logScreenView(Bundle bundle, long timestamp)
    {
        String name;
        String className;
        synchronized (lock) {
            // The checks run under lock so the foreground flag, currentActivity and
            // pendingScreenView are read together with the lifecycle callbacks.
            if (!inForeground) {
                measurement.getLogger().warn().log("Cannot log screen view event when the app is in the background.");
                return;
            }
            name = bundle.getString("screen_name");
            if (name != null) {
                if (name.length() <= 0) {
                    measurement.getLogger().warn().log("Invalid screen name length for screen view. Length", name.length());
                    return;
                }
                int length = name.length();
                measurement.getConfig();
                if (length > 100) {
                    measurement.getLogger().warn().log("Invalid screen name length for screen view. Length", name.length());
                    return;
                }
            }

            className = bundle.getString("screen_class");
            if (className != null) {
                if (className.length() <= 0) {
                    measurement.getLogger().warn().log("Invalid screen class length for screen view. Length", className.length());
                    return;
                }
                int length = className.length();
                measurement.getConfig();
                if (length > 100) {
                    measurement.getLogger().warn().log("Invalid screen class length for screen view. Length", className.length());
                    return;
                }
            }

            // A missing class defaults to the current activity's simple class name, or to
            // "Activity" when no activity is current.
            if (className == null) {
                Activity activity = currentActivity;
                className = activity != null ? getClassScreenName(activity.getClass(), "Activity") : "Activity";
            }

            ScreenInfo screen = currentScreen;
            // Example: the same activity pauses and resumes, which restores currentScreen. The
            // first view matching it is dropped and the flag cleared, so a second identical call
            // is logged.
            if ((pendingScreenView) && (screen != null)) {
                pendingScreenView = false;
                boolean sameClass = ObjectUtils.equal(screen.referrerName, className);
                boolean sameName = ObjectUtils.equal(screen.name, name);
                if ((sameClass) && (sameName)) {
                    measurement.getLogger().warn().log("Ignoring call to log screen view event with duplicate parameters.");
                    return;
                }
            }
        }

        measurement.getLogger().debug().log("Logging screen view with name, class", name == null ? "null" : name, className == null ? "null" : className);
        // Computed outside the lock, the same way as in trackScreenChange. pendingScreen keeps
        // this view for getActivityScreen on the next start of the same activity.
        ScreenInfo previous = currentScreen == null ? previousScreen : currentScreen;
        ScreenInfo screenInfo = new ScreenInfo(name, className, measurement.getEventBundler().nextId(), true, timestamp);

        currentScreen = screenInfo;
        previousScreen = previous;
        pendingScreen = screenInfo;
        long currentTimeMillis = measurement.getDatabase().currentTimeMillis();
        measurement.getAppServices().execute(new ScreenViewRunnable(this, bundle, screenInfo, previous, currentTimeMillis));
    }

    @WorkerThread
    public final void setScreenName(String screenName, ScreenInfo screenInfo)
    {
        assertWorkerThread();

        synchronized (this) {
            if ((this.screenName == null) || (this.screenName.equals(screenName)) || (screenInfo != null)) {
                this.screenName = screenName;
                this.screenInfo = screenInfo;
            }
        }
    }

    @MainThread
    public final ScreenInfo getActivityScreen(@NonNull Activity activity) {
        Preconditions.checkNotNull(activity);
        ScreenInfo screen = (ScreenInfo)activityScreens.get(activity);
        if (screen == null) {
            String className = getClassScreenName(activity.getClass(), "Activity");
            screen = new ScreenInfo(null, className, measurement.getEventBundler().nextId());
            activityScreens.put(activity, screen);
        }

        if (pendingScreen != null) {
            return pendingScreen;
        }
        return screen;
    }
}
