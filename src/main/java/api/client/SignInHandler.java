/*
 * Holds per-API sign-in state between a sign-in coordinator and the manager's client handlers.
 * onSignInSuccess stores the resolved account and scopes. completeSignIn delivers them to client
 * only once markSignInPending has also run, so either event may come first and the later one
 * triggers delivery. Failures and suspensions go to the ClientConnectionHandler found under apiKey
 * in the manager's map, and are dropped when none is registered. Connection failures are posted to
 * the manager's handler instead of being handled on the caller's thread.
 */
package api.client;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

import api.internal.GmsClient;

public final class SignInHandler
        implements GmsClient.ConnectionProgressCallbacks,
        SignInListener {

    public final GoogleApiManager manager;
    /**
     * The client that receives the resolved account once sign-in has succeeded.
     */
    public final OooO00o_2.OooOO0_2 client;
    public final ApiKey apiKey;
    @Nullable
    public IAccountAccessor resolvedAccount = null;
    @Nullable
    public Set scopes = null;
    public boolean signInPending = false;

    public SignInHandler(GoogleApiManager manager, OooO00o_2.OooOO0_2 client, ApiKey apiKey) {
        this.manager = manager;
        this.client = client;
        this.apiKey = apiKey;
    }

    public static ApiKey getApiKey(SignInHandler handler) {
        return handler.apiKey;
    }

    public static OooO00o_2.OooOO0_2 getClient(SignInHandler handler) {
        return handler.client;
    }

    /**
     * Always marks sign-in as pending; the flag argument is not read.
     */
    public static void markSignInPending(SignInHandler handler, boolean unused) {
        handler.signInPending = true;
    }

    public static void runSignInCompletion(SignInHandler handler) {
        handler.completeSignIn();
    }

    /**
     * Posts the failed connection result to the manager's handler.
     */
    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        GoogleApiManager.getHandler(manager).post(
                new SignInConnectionRunnable(
                        this,
                        result));
    }

    @Override
    @WorkerThread
    public final void onSignInSuccess(@Nullable IAccountAccessor resolvedAccount, @Nullable Set scopes) {
        // A success missing either value becomes a failure, and neither field is stored.
        if (resolvedAccount == null || scopes == null) {
            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
            onSignInFailed(new ConnectionResult(4));
            return;
        }
        this.resolvedAccount = resolvedAccount;
        this.scopes = scopes;
        // Delivers at once if markSignInPending already ran; otherwise a later runSignInCompletion
        // does it.
        completeSignIn();
    }

    @Override
    @WorkerThread
    public final void onSignInFailed(ConnectionResult result) {
        ClientConnectionHandler clientConnectionHandler =
                (ClientConnectionHandler) GoogleApiManager.getClientHandlers(manager).get(apiKey);
        // When no handler is registered for apiKey, the failure is dropped.
        if (clientConnectionHandler != null) {
            clientConnectionHandler.onSignInFailed(result);
        }
    }

    @Override
    @WorkerThread
    public final void onConnectionSuspended(int code) {
        ClientConnectionHandler clientConnectionHandler =
                (ClientConnectionHandler) GoogleApiManager.getClientHandlers(manager).get(apiKey);
        if (clientConnectionHandler != null) {
            // Whether the handler has a retry scheduled decides which handler callback receives
            // the event.
            if (ClientConnectionHandler.isRetryScheduled(clientConnectionHandler)) {
                // Report the suspension as a sign-in failure.
                clientConnectionHandler.onSignInFailed(
                        new ConnectionResult(17));
            } else {
                clientConnectionHandler.onConnectionSuspended(code);
            }
        }
    }

    /**
     * Passes the resolved account and scopes to {@link #client} once {@link #signInPending} is set
     * and an account has been resolved.
     */
    @WorkerThread
    public final void completeSignIn() {
        // Both checks are needed. onSignInSuccess stores scopes together with the account, and
        // markSignInPending may come before or after it.
        if (signInPending && resolvedAccount != null) {
            client.OooOO0O(resolvedAccount, scopes);
        }
    }
}
