/*
 * Builds the intents that start the sign-in hub activity and reads the account and Status back
 * from its result intent. It also handles sign-out and access revocation: both first clear cached
 * sign-in data and disconnect every ApiClient, then either return a result at once or enqueue an
 * operation on the given client.
 */
package app.auth.signin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;

import app.auth.api.ApiClient;
import app.auth.api.PendingApiResult;
import app.auth.api.PendingResults;
import app.auth.api.internal.ClientCache;
import app.auth.authapi.signin.SignInResult;
import app.auth.logging.Logger;

public final class SignInIntents {
    public static final Logger logger = new Logger("GoogleSignInCommon");

    /**
     * This is the same intent as getSignInIntent with only the action replaced, and the explicit
     * class set there still decides which activity starts.
     */
    public static Intent getFallbackSignInIntent(Context context, GoogleSignInOptions options) {
        logger.debug("getFallbackSignInIntent()");
        Intent intent = getSignInIntent(context, options);
        intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
        return intent;
    }

    public static Intent getNoImplementationSignInIntent(Context context, GoogleSignInOptions options) {
        logger.debug("getNoImplementationSignInIntent()");
        Intent intent = getSignInIntent(context, options);
        intent.setAction("com.google.android.gms.auth.NO_IMPL");
        return intent;
    }

    public static Intent getSignInIntent(Context context, GoogleSignInOptions options) {
        logger.debug("getSignInIntent()");
        // The configuration pairs the caller's own package name with the options, so the hub
        // activity receives both.
        SignInConfiguration configuration = new SignInConfiguration(context.getPackageName(), options);
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        intent.setPackage(context.getPackageName());
        intent.setClass(context, SignInHubActivity.class);
        Bundle bundle = new Bundle();
        // The configuration is nested in a Bundle that is then stored under the same "config" key
        // as an intent extra.
        bundle.putParcelable("config", configuration);
        intent.putExtra("config", bundle);
        return intent;
    }

    @Nullable
    public static SignInResult parseSignInResult(@Nullable Intent intent) {
        // A null intent yields no account and the Status.OooOOOo status.
        if (intent == null) {
            return new SignInResult(null, Status.OooOOOo);
        }
        Status status = (Status) intent.getParcelableExtra("googleSignInStatus");
        GoogleSignInAccount account = (GoogleSignInAccount) intent.getParcelableExtra("googleSignInAccount");
        // An account takes precedence over any status in the intent. With one present the result
        // is RESULT_SUCCESS, and without one the intent's status is used, falling back to
        // Status.OooOOOo when that is absent.
        if (account == null) {
            return new SignInResult(null, status == null ? Status.OooOOOo : status);
        } else {
            return new SignInResult(account, Status.RESULT_SUCCESS);
        }
    }

    public static PendingApiResult signOut(ApiClient client, Context context, boolean immediate) {
        logger.debug("Signing out");
        // Defaults are cleared before the path is chosen, so local state is already gone even if
        // the enqueued operation later fails.
        clearDefaults(context);
        if (immediate) {
            return PendingResults.createImmediate(Status.RESULT_SUCCESS, client);
        }
        return client.enqueue(new SignOutOperation(client));
    }

    public static PendingApiResult revokeAccess(ApiClient client, Context context, boolean immediate) {
        logger.debug("Revoking access");
        // The saved account name is read before clearing and is used only by the immediate path.
        String accountName = AccountStore.getInstance(context).getSavedDefaultAccountName();
        clearDefaults(context);
        if (immediate) {
            return RevokeResults.revoke(accountName);
        }
        return client.enqueue(new RevokeOperation(client));
    }

    public static void clearDefaults(Context context) {
        SignInCache.getInstance(context).clear();
        // Every client returned by getAll is disconnected before the shared client cache is
        // cleared.
        for (ApiClient client : ApiClient.getAll()) {
            client.disconnect();
        }
        ClientCache.clear();
    }
}
