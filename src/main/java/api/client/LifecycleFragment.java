package api.client;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Holds {@link LifecycleCallback}s registered under string tags for an Activity.
 */
public interface LifecycleFragment {

    /**
     * Add an object which will receive lifecycle callbacks.
     *
     * @param str      tag under which the callback is stored
     * @param callback object which implements {@link LifecycleCallback}
     */
    void addCallback(@NonNull String str, @NonNull LifecycleCallback callback);

    /**
     * If available, return the Activity for which the callbacks are managed.
     */
    @Nullable
    Activity getLifecycleActivity();

    /**
     * Get a {@link LifecycleCallback} which was added with {@link #addCallback}. Callers can use this method
     * to obtain LifecycleCallback implementations they may have previously added.
     *
     * @param <T>   Implementation of LifecycleCallback to return
     * @param str Attach tag of the LifecycleCallback
     * @param type  Non-null class instance of the type identified by str.
     * @return Instance of T identified by str or null if no such T exists
     */
    @Nullable
    <T extends LifecycleCallback> T getCallbackOrNull(
            @NonNull String str, @NonNull Class<T> type);

    /**
     * Start an activity for result with an {@link Intent}.
     *
     * @param pendingIntent the intent to launch.
     * @param requestCode   the request code for the activity result.
     */
    void startActivityForResult(@NonNull Intent pendingIntent, int requestCode);
}
