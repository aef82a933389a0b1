/*
 * A Handler that reacts to message 1 only: it reads the current Play services status from
 * ApiAvailability and posts a notification when the user can resolve the error. Any other message
 * is logged and dropped.
 */
package app.parcel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Re-checks Play services after an update was in progress (message 1, posted by
 * ApiAvailability.scheduleTimeoutCheck) and posts the error notification if it is still resolvable.
 */
public final class TimeoutHandler extends Handler {

    public final ApiAvailability availability;
    public final Context context;

    public TimeoutHandler(ApiAvailability availability, Context context) {
        // Runs on the constructing thread's looper, or on the main looper when that thread has
        // none, so it can be built from a background thread.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.availability = availability;
        // Keeps the application context, so a message waiting in the queue holds no Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            Log.w("GoogleApiAvailability", "Don't know how to handle this message: " + msg.what);
            return;
        }
        int errorCode = availability.isGooglePlayServicesAvailable(context);
        if (availability.isUserResolvableError(errorCode)) {
            availability.showErrorNotification2(context, errorCode);
        }
    }
}
