/*
 * Builds explicit intents that start SignInHubActivity and reads the account and Status out of its
 * reply intent. It also performs sign-out and revoke: both first clear local sign-in state, then
 * either return an immediate result when forceCore is set or queue an operation on the given
 * client.
 */
package app.signin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.OooO0o_2;
import com.google.android.gms.common.api.OooOO0_2;
import com.google.android.gms.common.api.OooO_2;
import com.google.android.gms.common.api.Status;

import app.signin.api.SignInResultImpl;

import api.client.GoogleApiManager;

import app.log.TaggedLogger;

/** General intents and methods for construction and interpretation of intents related to signin. */
public final class SignInIntents {

  public static final TaggedLogger logger = new TaggedLogger("GoogleSignInCommon");

  /** Get intent for fallback signin. */
  public static Intent fallbackSignInIntent(Context context, GoogleSignInOptions options) {
    logger.debug("getFallbackSignInIntent()");
    Intent intent = signInIntent(context, options);
    // Built by signInIntent, so only the action differs; the config extra and the explicit target
    // class are unchanged.
    intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
    return intent;
  }

  /** Get intent for no implementation signin. */
  public static Intent noImplementationSignInIntent(Context context, GoogleSignInOptions options) {
    logger.debug("getNoImplementationSignInIntent()");
    Intent intent = signInIntent(context, options);
    intent.setAction("com.google.android.gms.auth.NO_IMPL");
    return intent;
  }

  /** Get intent for default signin. */
  public static Intent signInIntent(Context context, GoogleSignInOptions options) {
    logger.debug("getSignInIntent()");
    SignInConfiguration config = new SignInConfiguration(context.getPackageName(), options);
    Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    intent.setPackage(context.getPackageName());
    // setClass makes the intent explicit, so it goes to SignInHubActivity in the calling package
    // whatever its action is.
    intent.setClass(context, SignInHubActivity.class);
    Bundle configBundle = new Bundle();
    configBundle.putParcelable("config", config);
    // The configuration is nested: a Bundle holding the parcelable under "config" is itself stored
    // as the "config" extra, so a reader has to unwrap both levels.
    intent.putExtra("config", configBundle);
    return intent;
  }

  /**
   * Get sign in account from a sign-in response intent.
   *
   * @param intent The intent result from an sign-in request.
   * @return The sign-in result read from the intent.
   */
  @Nullable
  public static SignInResultImpl getSignInResponse(@Nullable Intent intent) {
    // A null intent yields no account and Status.OooOo00.
    if (intent == null) {
      return new SignInResultImpl(null, Status.OooOo00);
    }
    Status status = intent.getParcelableExtra("googleSignInStatus");
    GoogleSignInAccount account = intent.getParcelableExtra("googleSignInAccount");

    // Without an account, the sent status is kept, falling back to Status.OooOo00 when none was
    // sent. With an account, the sent status is ignored and Status.OooOOo is used.
    if (account == null) {
      if (status == null) {
        status = Status.OooOo00;
      }

      return new SignInResultImpl(null, status);
    }

    return new SignInResultImpl(account, Status.OooOOo);
  }

  public static OooO_2 signOut(OooO0o_2 client, Context context, boolean forceCore) {
    logger.debug("Signing out");
    clearSignInState(context);

    // With forceCore, the result is built at once from Status.OooOOo, and no request is queued on
    // the client.
    if (forceCore) {
      return OooOO0_2.OooO0O0(Status.OooOOo, client);
    }

    return client.OooO00o(new SignOutOperation(client));
  }

  /** Revokes access */
  public static OooO_2 revokeAccess(OooO0o_2 client, Context context, boolean forceCore) {
    logger.debug("Revoking access");
    // The token must be read before clearSignInState, because clearing wipes the whole preferences
    // file that holds it; it is null when nothing is stored.
    String refreshToken = SignInStorage.getInstance(context).getRefreshToken();
    clearSignInState(context);

    if (forceCore) {
      return TokenRevoker.revoke(refreshToken);
    }

    return client.OooO00o(new RevokeOperation(client));
  }

  public static void clearSignInState(Context context) {
    SignInStateHolder.getInstance(context).clear();

    // Also apply to every active API client.
    for (OooO0o_2 client : OooO0o_2.OooO0O0()) {
      client.OooO0o0();
    }

    GoogleApiManager.signOut();
  }
}
