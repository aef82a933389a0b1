/*
 * Decodes incoming binder transactions under the ISignInCallbacks descriptor. Codes 101, 102 and
 * 103 become calls to onSignInComplete, onSignOutComplete and onRevokeComplete, which subclasses
 * implement.
 */
package app.signin;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import auth.credentials.ServiceStub;

import com.google.android.gms.internal.base.zac;

/**
 * Binder stub that dispatches incoming sign-in callbacks.
 */
public abstract class SignInCallbacksStub extends ServiceStub implements SignInCallbacks {

  /**
   * Creates the stub for the sign-in callbacks descriptor.
   */
  public SignInCallbacksStub() {
    super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
  }

  @Override
  public final boolean onRequest(int requestCode, Parcel request, Parcel reply, int flags)
      throws RemoteException {
    switch (requestCode) {
      case 101:
        {
          // Arguments are read in the order the sender wrote them, the account first and then the
          // Status; swapping the two reads would mis-decode both.
          GoogleSignInAccount account =
              (GoogleSignInAccount) zac.zaa(request, GoogleSignInAccount.CREATOR);
          Status status = (Status) zac.zaa(request, Status.CREATOR);
          // zac.zab runs on the request after all arguments are read and before the callback is
          // invoked.
          zac.zab(request);
          onSignInComplete(account, status);
          break;
        }
      case 102:
        {
          Status status = (Status) zac.zaa(request, Status.CREATOR);
          zac.zab(request);
          onSignOutComplete(status);
          break;
        }
      case 103:
        {
          Status status = (Status) zac.zaa(request, Status.CREATOR);
          zac.zab(request);
          onRevokeComplete(status);
          break;
        }
      // Unknown codes return false, and nothing is written to the reply.
      default:
        return false;
    }

    // Only the three handled codes reach this line, and an exception thrown by a callback skips
    // it.
    reply.writeNoException();
    return true;
  }
}
