/*
 * Handles sign-in service binder calls, each of which first checks that the calling UID belongs to
 * Google Play services and throws SecurityException otherwise. clearCache wipes the persisted and
 * in-memory sign-in state. refreshSignIn signs out when an account is stored, and otherwise
 * revokes access using the default options.
 */
package app.signin;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.OooO00o_2;

import app.signin.api.GoogleSignInClient;

import security.CallerVerifier;

/** Service calls, only accepted from Google Play services, that clear or act on the stored sign-in. */
public final class SignInServiceImpl extends RevocationServiceStub {

  public final Context context;

  public SignInServiceImpl(Context context) {
    this.context = context;
  }

  public final void enforceGooglePlayCaller() {
    if (!CallerVerifier.isGooglePlayServicesUid(this.context, Binder.getCallingUid())) {
      throw new SecurityException("Calling UID " + Binder.getCallingUid() + " is not Google Play services.");
    }
  }

  @Override
  public final void clearCache() {
    enforceGooglePlayCaller();
    SignInStateHolder.getInstance(context).clear();
  }

  @Override
  public final void refreshSignIn() {
    enforceGooglePlayCaller();
    SignInStorage storage = SignInStorage.getInstance(context);
    GoogleSignInAccount account = storage.getDefaultAccount();
    // If an account exists but its options entry is missing or unparsable, getDefaultOptions
    // returns null, and that null is passed on to OooO00o_2.OooO0O0.
    GoogleSignInOptions options =
        account != null ? storage.getDefaultOptions() : GoogleSignInOptions.OooOo;
    GoogleSignInClient impl = OooO00o_2.OooO0O0(context, options);

    if (account != null) {
      impl.signOut();
    } else {
      impl.revokeAccess();
    }
  }
}
