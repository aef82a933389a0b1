/*
 * Binder callback for a sign-out request. Only the sign-out notification is handled, and it passes
 * its Status to the waiting SignOutOperation; the other callbacks still throw.
 */
package app.signin;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/** Delivers the sign-out status to its operation. */
public final class SignOutCallbacks extends SignInCallbacksAdapter {
    public final SignOutOperation operation;

    public SignOutCallbacks(SignOutOperation operation) {
        this.operation = operation;
    }

    @Override
    public final void onSignOutComplete(Status status) throws RemoteException {
        operation.setResult(status);
    }
}
