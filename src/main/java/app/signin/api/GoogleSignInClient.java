/*
 * Public sign-in client that picks one of three sign-in paths and routes sign-in, sign-out and
 * revoke requests to match. getAvailability probes the service once and caches the answer in a
 * static field shared by every instance, and later calls reuse it. getSignInIntent switches on
 * that value. signOut and revokeAccess pass whether the fallback path (value 3) is in use and turn
 * the pending result into a Task.
 */
package app.signin.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.dynamite.DynamiteModule;

import app.auth.AuthApis;

import app.signin.SignInIntents;

import api.client.StatusExceptionConverter;

import app.parcel.ApiAvailability;

import api.internal.PendingResults;

import common.tasks.Task;

public class GoogleSignInClient extends GoogleApi<GoogleSignInOptions> {

    /**
     * Shared converter that pulls the account out of a SignInResultImpl; it is built with a null
     * marker argument.
     */
    public static final SignInAccountConverter RESULT_CONVERTER = new SignInAccountConverter(null);
    // 1 means the available sign-in path has not been determined yet.
    @VisibleForTesting
    public static int cachedAvailability = 1;

    public GoogleSignInClient(@NonNull Activity activity, GoogleSignInOptions options) {
        super(activity, AuthApis.GOOGLE_SIGN_IN_API, options, new StatusExceptionConverter());
    }

    public GoogleSignInClient(@NonNull Context context, GoogleSignInOptions options) {
        super(context, AuthApis.GOOGLE_SIGN_IN_API, options, new StatusExceptionConverter());
    }

    @NonNull
    public Task<Void> signOut() {
        // The flag is true only when availability resolved to 3, the fallback module path.
        return PendingResults.toVoidTask(SignInIntents.signOut(
                asGoogleApiClient(),
                getApplicationContext(),
                getAvailability() == 3
        ));
    }

    @NonNull
    public Intent getSignInIntent() {
        // Subtracting 1 maps availability 3 to case 2 (fallback intent) and 4 to case 3 (service
        // intent). A value of 2, or any other, falls to the no-implementation intent.
        switch (this.getAvailability() - 1) {
            case 2:
                return SignInIntents.fallbackSignInIntent(getApplicationContext(), getApiOptions());
            case 3:
                return SignInIntents.signInIntent(getApplicationContext(), getApiOptions());
            default:
                return SignInIntents.noImplementationSignInIntent(getApplicationContext(), getApiOptions());
        }
    }

    @NonNull
    public Task<Void> revokeAccess() {
        return PendingResults.toVoidTask(SignInIntents.revokeAccess(asGoogleApiClient(),
                getApplicationContext(),
                getAvailability() == 3));
    }

    /**
     * Synchronized on this instance around both the probe and the cache write.
     */
    public final synchronized int getAvailability() {
        // Any value other than 1 is a previous answer and is returned without probing again.
        if (cachedAvailability != 1)
            return cachedAvailability;

        Context context = getApplicationContext();
        ApiAvailability instance = ApiAvailability.getSharedInstance();
        int subManifestVers = instance.getServiceAvailability(context, 12451000);
        // A result of 0 selects 4, which leads to the regular service sign-in intent.
        if (subManifestVers == 0)
            cachedAvailability = 4;
        else {
            Intent availability = instance.getErrorResolutionIntent(context, subManifestVers, null);
            // The fallback path (3) needs both no resolution intent for the error and a nonzero
            // local version of the fallback module. For example, a nonzero status with a
            // resolution intent gives 2.
            if (availability == null && DynamiteModule.getLocalVersion(context, "com.google.android.gms.auth.api.fallback") != 0)
                cachedAvailability = 3;
            else
                cachedAvailability = 2;
        }
        return cachedAvailability;
    }
}
