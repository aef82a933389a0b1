/*
 * Holds a non-null Activity and offers type checks on it and casts to Activity or
 * FragmentActivity.
 */
package api.client;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import api.internal.Preconditions;

public class LifecycleActivity {
    public final Object activity;

    public LifecycleActivity(@NonNull Activity activity) {
        Preconditions.checkNotNull(activity, "Activity must not be null");
        this.activity = activity;
    }

    @NonNull
    public final Activity getActivity() {
        return (Activity) activity;
    }

    @NonNull
    public final FragmentActivity getFragmentActivity() {
        // Unchecked cast: check isFragmentActivity first, or a plain Activity throws
        // ClassCastException.
        return (FragmentActivity) activity;
    }

    public final boolean isActivity() {
        return activity instanceof Activity;
    }

    public final boolean isFragmentActivity() {
        return activity instanceof FragmentActivity;
    }
}
