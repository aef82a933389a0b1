/*
 * Concrete ResultCallback for a bind attempt. On status 0 it reports success to the client's
 * progress callbacks. On failure it either asks the client to retry with code 16, or reports the
 * failure to both the progress callbacks and the client.
 */
package api.internal;

import android.os.Bundle;

import androidx.annotation.BinderThread;

import com.google.android.gms.common.ConnectionResult;

/**
 * @brief Reports the outcome of a connection attempt of {@link GmsClient}.
 */
public final class ResolutionResultCallback extends ResultCallback {

    public final GmsClient client2;

    @BinderThread
    public ResolutionResultCallback(GmsClient client, int statusCode, Bundle extras) {
        super(client, statusCode, null);
        this.client2 = client;
    }

    @Override
    public final boolean tryHandleResolution() {
        this.client2.connectionProgressCallbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
        return true;
    }

    @Override
    public final void onFailure(ConnectionResult connectionResult) {
        // The retry path is taken only when sign-in is required and the service is present;
        // otherwise the failure is reported.
        if (this.client2.isSignInRequired() && GmsClient.isServicePresent(this.client2)) {
            GmsClient.sendRetryMessage(this.client2, 16);
            return;
        }
        this.client2.connectionProgressCallbacks.onReportServiceBinding(connectionResult);
        this.client2.onConnectionFailed(connectionResult);
    }
}
