package app.signin;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Interface for performing results callbacks from service to client side.
 */
public interface SignInCallbacks extends IInterface {
  /**
   * Notifies on finished silent sign in event.
   */
  void onSignInComplete(GoogleSignInAccount result, Status status) throws RemoteException;

  /**
   * Notifies on finished sign out event.
   */
  void onSignOutComplete(Status status) throws RemoteException;

  /**
   * Notifies on finished revoke event.
   */
  void onRevokeComplete(Status status) throws RemoteException;
}
