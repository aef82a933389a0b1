/*
 * Binder callback for a revoke request. Only the revoke notification is handled, and it passes its
 * Status to the waiting RevokeOperation; the other callbacks still throw.
 */
package app.signin;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/** Delivers the revoke status to its operation. */
public final class RevokeCallbacks extends SignInCallbacksAdapter {
    public final RevokeOperation operation;

    public RevokeCallbacks(RevokeOperation operation) {
        this.operation = operation;
    }

    @Override
    public final void onRevokeComplete(Status status) throws RemoteException {
        operation.setResult(status);
    }
}
