/*
 * Gives every sign-in callback a default that throws UnsupportedOperationException. A subclass
 * overrides only the notification it expects, and a call to any other one fails instead of being
 * silently ignored.
 */
package app.signin;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/** Base callbacks whose methods throw unless overridden. */
public class SignInCallbacksAdapter extends SignInCallbacksStub {

  @Override
  public void onSignInComplete(GoogleSignInAccount result, Status status) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  @Override
  public void onSignOutComplete(Status status) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  @Override
  public void onRevokeComplete(Status status) throws RemoteException {
    throw new UnsupportedOperationException();
  }
}
