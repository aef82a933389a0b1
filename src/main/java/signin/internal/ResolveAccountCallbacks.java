/*
 * Binder interface with one callback receiving a zak, declared to throw RemoteException.
 */
package signin.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.signin.internal.zak;

public interface ResolveAccountCallbacks extends IInterface {
  void onResolveAccount(zak result) throws RemoteException;
}
