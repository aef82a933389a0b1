/*
 * Coordinates one sign-in attempt at a time. startSignIn builds a sign-in client through the
 * factory, stores the listener, and either connects or posts a failure when there are no scopes.
 * Once connected, OooO0oO asks the client to sign in with this object as callback. The response
 * arrives on a binder thread in onResolveAccount, which posts it so handleSignInResponse runs on
 * the handler's thread, reports success or failure to the listener and disconnects. Suspension and
 * connection failure go straight to the listener, so startSignIn must have set listener before any
 * callback runs.
 */
package api.client;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.BinderThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.OooO0o_2;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

import java.util.Set;

import api.internal.ClientSettings;
import api.internal.Preconditions;

import signin.api.SignIn;

import signin.internal.DefaultResolveAccountCallbacks;

public final class SignInClient extends DefaultResolveAccountCallbacks implements OooO0o_2.OooO00o_2, OooO0o_2.OooO0O0_2 {

    public static final OooO00o_2.OooO00o_3 DEFAULT_FACTORY = SignIn.clientBuilder;
    public final Context context;
    public final Handler handler;
    public final OooO00o_2.OooO00o_3 clientFactory;
    public final Set scopes;
    public final ClientSettings settings;
    public signin.api.SignInClient client;
    public SignInListener listener;

    @WorkerThread
    public SignInClient(Context context, Handler handler, @NonNull ClientSettings clientSettings) {
        // DEFAULT_FACTORY is the only factory ever assigned; the constructor accepts none.
        OooO00o_2.OooO00o_3 clientBuilder = DEFAULT_FACTORY;
        this.context = context;
        this.handler = handler;
        this.settings = Preconditions.checkNotNull(clientSettings, "ClientSettings must not be null");
        // Scopes are read once here; startSignIn fails at once when they are null or empty.
        scopes = clientSettings.getScopes();
        clientFactory = clientBuilder;
    }

    /**
     * Posts the response from the sign in service to {@link #handler}.
     *
     * @param signInResponse Wraps the response from the sign in service as a {@link zak}.
     */
    @Override
    @BinderThread
    public final void onResolveAccount(zak signInResponse) {
        handler.post(
                new SignInResponseRunnable(
                        this,
                        signInResponse));
    }

    /**
     * Every path disconnects the client. The early return does so itself, and the others fall
     * through to the final disconnect. Both an outer failure and a success whose account check
     * fails are reported through onSignInFailed.
     */
    public static void handleSignInResponse(SignInClient listener, zak response) {
        ConnectionResult result = response.OooO0o();
        if (result.OooOo0O()) {
            // A successful outer result without a resolve-account response throws here instead of
            // reaching the listener.
            zav resolveAccountResponse = Preconditions.requireNonNull(response.OooO());
            ConnectionResult verificationResult = resolveAccountResponse.OooO0o();
            if (!verificationResult.OooOo0O()) {
                String message = String.valueOf(verificationResult);
                Exception exception = new Exception();
                Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: " + (message), exception);
                listener.listener.onSignInFailed(verificationResult);
                listener.client.disconnect();
                return;
            }
            listener.listener.onSignInSuccess(resolveAccountResponse.OooO(), listener.scopes);
        } else {
            listener.listener.onSignInFailed(result);
        }
        listener.client.disconnect();
    }

    public static SignInListener getListener(SignInClient signInClient) {
        return signInClient.listener;
    }

    @WorkerThread
    public final void startSignIn(SignInListener signInListener) {
        // A client left over from an earlier start is disconnected first, so only the newest one
        // stays connected.
        if (client != null) {
            client.disconnect();
        }

        // The session id is this object's identity hash, so repeated starts on the same
        // coordinator reuse the same id.
        settings.setSessionId(System.identityHashCode(this));

        // This object is passed twice, once for each callback interface, so connection events come
        // back to OooO0oO, OooOO0O and OooOO0o.
        client = (signin.api.SignInClient) clientFactory.OooO00o(context, handler.getLooper(), settings, settings.getSignInOptions(), this, this);
        listener = signInListener;

        // With no scopes the new client is never connected. The failure is posted rather than
        // called directly, so the listener hears it on the handler thread after startSignIn
        // returns.
        if (scopes == null || scopes.isEmpty()) {
            handler.post(
                    new SignInFailureRunnable(this));
        } else {
            client.connect();
        }
    }

    public final void stopSignIn() {
        if (client != null) {
            client.disconnect();
        }
    }

    /**
     * Requests sign-in from {@link #client} once it is connected.
     */
    @Override
    @WorkerThread
    public final void OooO0oO(@Nullable Bundle bundle) {
        // Requires startSignIn to have created client; the sign-in response then comes back
        // through onResolveAccount.
        client.signIn(this);
    }

    @Override
    @WorkerThread
    public final void OooOO0O(int i) {
        listener.onConnectionSuspended(i);
    }

    /**
     * Forwards a failed connection attempt to {@link #listener}.
     *
     * @param result The error reflected in a {@link ConnectionResult}.
     */
    @Override
    @WorkerThread
    public final void OooOO0o(@NonNull ConnectionResult result) {
        this.listener.onSignInFailed(result);
    }
}
