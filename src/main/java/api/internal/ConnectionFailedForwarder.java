/*
 * Adapts a ConnectionFailureCallback to the GmsClient failure listener interface, passing each
 * ConnectionResult through unchanged to the wrapped callback.
 */
package api.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;

import api.client.ConnectionFailureCallback;

/**
 * @brief Listener which forwards connection failures from {@link GmsClient} to {@link ConnectionFailureCallback}.
 */
public final class ConnectionFailedForwarder implements GmsClient.OnConnectionFailedListener {

    public final ConnectionFailureCallback listener;

    /**
     * The callback is stored as given, so a null callback only fails later, when a failure is
     * reported.
     */
    public ConnectionFailedForwarder(ConnectionFailureCallback callback) {
        this.listener = callback;
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        this.listener.onConnectionFailed(result);
    }

}
