package app.signin;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Interface for performing sign in operations.
 */
public interface SignInServiceApi extends IInterface {
  /**
   * Clears the stored sign-in state.
   */
  void clearCache() throws RemoteException;

  /**
   * Signs out or revokes access through a client built from the stored sign-in.
   */
  void refreshSignIn() throws RemoteException;
}
