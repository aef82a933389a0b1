/*
 * Tracks whether the app is in the background, using one process-wide instance that receives
 * activity lifecycle and memory callbacks once register has attached it to an Application. A
 * created or resumed activity clears the background flag, and a trim-memory callback at the
 * UI-hidden level sets it. Each real flip, detected with compareAndSet, is pushed to the
 * registered listeners. The launched flag records that the state has already been settled, so
 * checkBackground probes the process importance only before that.
 */
package api.client;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.gms.common.util.PlatformVersion;

public final class AppForegroundTracker
        implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    /**
     * The only instance, and also the lock used by register, addListener and notifyListeners, so
     * adding listeners and notifying them never interleave.
     */
    public static final AppForegroundTracker INSTANCE = new AppForegroundTracker();
    /**
     * Starts false, so the app counts as foreground until a hidden-UI trim or the initial
     * importance check says otherwise.
     */
    public final AtomicBoolean inBackground = new AtomicBoolean();
    public final AtomicBoolean launched = new AtomicBoolean();
    public final ArrayList listeners = new ArrayList();
    public boolean registered = false;

    @NonNull
    public static AppForegroundTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Calling this again does nothing, even with a different Application, because the global
     * registered flag is checked and set under the instance lock.
     */
    public static void register(@NonNull Application application) {
        synchronized (INSTANCE) {
            if (!INSTANCE.registered) {
                application.registerActivityLifecycleCallbacks(INSTANCE);
                application.registerComponentCallbacks(INSTANCE);
                INSTANCE.registered = true;
            }
        }
    }

    public void addListener(@NonNull ForegroundListener listener) {
        synchronized (INSTANCE) {
            this.listeners.add(listener);
        }
    }

    public boolean isInBackground() {
        return this.inBackground.get();
    }

    /**
     * Calls each listener on the caller's thread, in the order they were added, while holding the
     * instance lock.
     */
    public final void notifyListeners(boolean background) {
        synchronized (INSTANCE) {
            for (ForegroundListener listener : (ArrayList<ForegroundListener>) this.listeners) {
                listener.onStateChanged(background);
            }
        }
    }

    /**
     * On Android older than Jelly Bean this returns defaultValue without setting launched, so a
     * later call probes again.
     */
    @TargetApi(value=16)
    public boolean checkBackground(boolean defaultValue) {
        if (!this.launched.get()) {
            if (!PlatformVersion.isAtLeastJellyBean()) {
                return defaultValue;
            }
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // Importance above foreground means the process did not start with a visible UI.
            if (!this.launched.getAndSet(true) && runningAppProcessInfo.importance > 100) {
                // Only the caller whose getAndSet flipped launched from false can get here, so
                // this initial mark happens at most once.
                this.inBackground.set(true);
            }
        }
        return this.isInBackground();
    }

    @Override
    public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        // compareAndSet is true only for the call that moves the app from background to
        // foreground, so listeners hear false once per return and not once per activity.
        boolean changed = this.inBackground.compareAndSet(true, false);
        this.launched.set(true);
        if (changed) {
            this.notifyListeners(false);
        }
    }

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override
    public final void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public final void onActivityResumed(@NonNull Activity activity) {
        boolean changed = this.inBackground.compareAndSet(true, false);
        this.launched.set(true);
        if (changed) {
            this.notifyListeners(false);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public final void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration configuration) {
    }

    @Override
    public final void onLowMemory() {
    }

    /**
     * Repeated trims at this level while already in the background fail the compareAndSet and
     * notify no one.
     */
    @Override
    public final void onTrimMemory(int level) {
        // Level 20 is sent when the app's UI is no longer visible.
        if (level == 20
                && this.inBackground.compareAndSet(false, true)) {
            this.launched.set(true);
            this.notifyListeners(true);
        }
    }

    /**
     * Receives true on moving to the background and false on returning to the foreground.
     */
    public interface ForegroundListener {
        void onStateChanged(boolean background);
    }

}
