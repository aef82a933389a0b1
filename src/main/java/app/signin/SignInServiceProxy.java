package app.signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import auth.credentials.ServiceProxy;
import com.google.android.gms.internal.base.zac;

/**
 * Client-side proxy for the sign-in service.
 */
public final class SignInServiceProxy extends ServiceProxy {
  /**
   * Creates a new instance with the specified binder
   */
  public SignInServiceProxy(IBinder binder) {
    super(binder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
  }

  /**
   * To sign out the client side account.
   */
  public final void signOut(SignInCallbacks callbacks, GoogleSignInOptions options)
      throws RemoteException {
    // Arguments go in a fixed order, callbacks then options, that the receiving side must read the
    // same way.
    Parcel request = obtainParcel();
    zac.zae(request, callbacks);
    zac.zad(request, options);
    // Code 102 must match the sign-out code on the service side.
    transact(102, request);
  }

  /**
   * To revoke the client side account.
   */
  public final void revokeAccess(SignInCallbacks callbacks, GoogleSignInOptions options)
      throws RemoteException {
    Parcel request = obtainParcel();
    zac.zae(request, callbacks);
    zac.zad(request, options);
    // Code 103 must match the revoke code on the service side.
    transact(103, request);
  }
}
