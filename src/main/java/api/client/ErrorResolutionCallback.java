/*
 * Tracks at most one pending connection failure and drives its resolution through the lifecycle.
 * startResolution stores the failure in pendingError and posts an ErrorResolutionTask to the main
 * looper. The outcome of the resolution activity (request 1) or the error dialog (request 2)
 * returns through OooO0o0. That method either clears the failure and calls retry, or passes the
 * failure to onResolutionFailed. OooO writes the pending failure into a bundle and OooO0o reads it
 * back. started follows two lifecycle callbacks, and the posted task acts only while it is true.
 */
package api.client;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.concurrent.atomic.AtomicReference;

import allowlist.MainLooperHandler;
import app.parcel.ApiAvailability;

public abstract class ErrorResolutionCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {
    public final ApiAvailability availability;
    /**
     * Holds the single failure being resolved; null means none. The compare-and-set in
     * startResolution keeps a second failure from replacing the first.
     */
    public final AtomicReference pendingError = new AtomicReference(null);
    public final Handler handler = new MainLooperHandler(Looper.getMainLooper());

    /**
     * Set true and false by two lifecycle callbacks, and checked by ErrorResolutionTask before it
     * does anything.
     */
    public volatile boolean started;

    @VisibleForTesting
    public ErrorResolutionCallback(LifecycleFragment fragment, ApiAvailability availability) {
        super(fragment);
        this.availability = availability;
    }

    /**
     * Returns -1 when no failure is pending. Otherwise it returns the failure's stored code, which
     * is the client id given to startResolution.
     */
    public static final int getFailedClientId(@Nullable ConnectionFailure failure) {
        if (failure == null) {
            return -1;
        }
        return failure.getErrorCode();
    }

    public static void clearPendingErrorFor(ErrorResolutionCallback callback) {
        callback.clearPendingError();
    }

    public static void handleResult(ErrorResolutionCallback callback, ConnectionResult connectionResult, int errorCode) {
        callback.dispatchFailure(connectionResult, errorCode);
    }

    @Override
    public final void OooO(Bundle bundle) {
        super.OooO(bundle);
        ConnectionFailure failure = (ConnectionFailure) pendingError.get();
        if (failure == null) {
            return;
        }
        // Written only while a failure is pending. When the flag is missing, OooO0o reads it as
        // false and sets the reference to null.
        bundle.putBoolean("resolving_error", true);
        bundle.putInt("failed_client_id", failure.getErrorCode());
        bundle.putInt("failed_status", failure.getConnectionResult().OooO0o());
        bundle.putParcelable("failed_resolution", failure.getConnectionResult().OooOOO());
    }

    @Override
    public final void OooO0o(@Nullable Bundle bundle) {
        super.OooO0o(bundle);
        // A null bundle leaves pendingError unchanged.
        if (bundle != null) {
            AtomicReference reference = pendingError;
            ConnectionFailure failure;
            if (bundle.getBoolean("resolving_error", false)) {
                ConnectionResult result = new ConnectionResult(bundle.getInt("failed_status"), (PendingIntent) bundle.getParcelable("failed_resolution"));
                // A missing client id reads back as -1.
                int clientId = bundle.getInt("failed_client_id", -1);
                failure = new ConnectionFailure(result, clientId);
            } else {
                failure = null;
            }
            reference.set(failure);
        }
    }

    @Override
    public final void OooO0o0(int requestCode, int resultCode, Intent data) {
        ConnectionFailure failure = (ConnectionFailure) pendingError.get();
        switch (requestCode) {
            // Returned from the resolution activity
            case 1: {
                // Result -1 means the resolution succeeded, so the failure is cleared and retry
                // runs.
                if (resultCode == -1) {
                    clearPendingError();
                    return;
                }

                if (resultCode == 0) {
                    if (failure != null) {
                        // On cancellation, code 13 is used unless the returned intent carries
                        // another detail. The original result's text becomes the message of the
                        // new result.
                        int errorDetail = 13;
                        if (data != null) {
                            errorDetail = data.getIntExtra("<<ResolutionFailureErrorDetail>>", 13);
                        }

                        dispatchFailure(new ConnectionResult(errorDetail, null, failure.getConnectionResult().toString()), ErrorResolutionCallback.getFailedClientId(failure));
                        return;
                    }

                    return;
                }

                break;
            }
            // Returned from the error dialog
            case 2: {
                // Availability is checked again after the dialog. A result of 0 clears the failure
                // and retries.
                int availabilityCode = availability.getGooglePlayServicesAvailability(OooO0O0());
                if (availabilityCode != 0) {
                    if (failure == null) {
                        return;
                    }

                    // If the stored failure has code 18 and availability still reports 18, the
                    // failure stays pending and no callback runs. Any other nonzero case falls
                    // through and reports the stored failure.
                    if (failure.getConnectionResult().OooO0o() == 18) {
                        if (availabilityCode == 18) {
                            return;
                        }

                        break;
                    }

                    break;
                }

                clearPendingError();
                return;
            }
            default: {
                break;
            }
        }

        // Other request codes, and request 1 with a result other than -1 or 0, also end here and
        // report the stored failure.
        if (failure != null) {
            dispatchFailure(failure.getConnectionResult(), failure.getErrorCode());
        }
    }

    @Override
    public void OooOO0() {
        super.OooOO0();
        started = true;
    }

    @Override
    public void OooOO0O() {
        super.OooOO0O();
        started = false;
    }

    public abstract void onResolutionFailed(ConnectionResult connectionResult, int errorCode);

    /**
     * Clears the reference before notifying, so onResolutionFailed can start a new resolution.
     */
    public final void dispatchFailure(ConnectionResult result, int errorCode) {
        pendingError.set(null);
        onResolutionFailed(result, errorCode);
    }

    public final void clearPendingError() {
        pendingError.set(null);
        retry();
    }

    public final void startResolution(ConnectionResult result, int errorCode) {
        ConnectionFailure failure = new ConnectionFailure(result, errorCode);
        AtomicReference local;
        // Accepts the failure only when none is pending. If another failure is stored, get() is
        // non-null, the loop ends, and this failure is dropped. If the stored one was cleared in
        // between, the loop tries again.
        do {
            local = pendingError;
            if (local.compareAndSet(null, failure)) {
                handler.post(new ErrorResolutionTask(this, failure));
                return;
            }
        } while (local.get() == null);
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Cancelling the dialog reports code 13 with the pending failure's client id, or -1 if
        // none is pending.
        dispatchFailure(new ConnectionResult(13, null), ErrorResolutionCallback.getFailedClientId((ConnectionFailure) pendingError.get()));
    }

    public abstract void retry();
}
