package api.client;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

/**
 * Receives the results of a sign-in attempt.
 */
@WorkerThread
public
interface SignInListener {

    /**
     * Called when sign-in succeeded with the resolved account and its scopes.
     */
    void onSignInSuccess(@Nullable IAccountAccessor resolvedAccount, @Nullable Set scopes);

    /**
     * Called when sign-in failed.
     *
     * @param result A ConnectionResult describing the error.
     */
    void onSignInFailed(ConnectionResult result);

    /**
     * Called when the sign-in connection has been suspended.
     *
     * @param cause The reason for the suspension.
     */
    void onConnectionSuspended(int cause);
}
