/*
 * Adapts a ResultCallback to GmsClient.ConnectionCallbacks, passing the connection bundle, which
 * may be null, and the suspension cause to the delegate unchanged.
 */
package api.internal;

import android.os.Bundle;

import androidx.annotation.Nullable;

import api.client.ResultCallback;

/**
 * Forwards connection callbacks to a delegate.
 */
public final class ConnectionCallbacksForwarder implements GmsClient.ConnectionCallbacks {
    public final ResultCallback delegate;

    public ConnectionCallbacksForwarder(ResultCallback callbacks) {
        this.delegate = callbacks;
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        this.delegate.onConnected(bundle);
    }

    @Override
    public final void onConnectionSuspended(int i) {
        this.delegate.onConnectionSuspended(i);
    }
}
