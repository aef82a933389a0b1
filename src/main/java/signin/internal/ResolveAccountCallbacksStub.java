/*
 * Receives binder transactions addressed to the ISignInCallbacks descriptor and turns them into
 * onResolveAccount calls. Each recognized code reads its arguments from the incoming parcel in a
 * fixed order, calls zac.zab, then writes a no-exception reply and returns true. Unrecognized
 * codes return false and leave the reply untouched.
 */
package signin.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

import com.google.android.gms.internal.base.zac;
import allowlist.ServiceStub;

public abstract class ResolveAccountCallbacksStub extends ServiceStub implements ResolveAccountCallbacks {

  public ResolveAccountCallbacksStub() {
    super("com.google.android.gms.signin.internal.ISignInCallbacks");
  }

  // Every known transaction is read and acknowledged; only code 8 is forwarded.
  @Override
  public final boolean handleTransaction(int code, Parcel in, Parcel out, int flags)
      throws RemoteException {
    switch (code) {
      case 3:
        {
          // Parcel reads are sequential, so the ConnectionResult must be read before the zaa to
          // match the sender's layout.
          ConnectionResult con =
              (ConnectionResult) zac.zaa(in, ConnectionResult.CREATOR);
          zaa resolved = (zaa) zac.zaa(in, zaa.CREATOR);
          zac.zab(in);
          break;
        }

      case 4:
        {
          Status status = (Status) zac.zaa(in, Status.CREATOR);
          zac.zab(in);
          break;
        }

      case 6:
        {
          Status status = (Status) zac.zaa(in, Status.CREATOR);
          zac.zab(in);
          break;
        }

      case 7:
        {
          Status status = (Status) zac.zaa(in, Status.CREATOR);
          GoogleSignInAccount account =
              (GoogleSignInAccount) zac.zaa(in, GoogleSignInAccount.CREATOR);
          zac.zab(in);
          break;
        }

      case 8:
        {
          zak response = (zak) zac.zaa(in, zak.CREATOR);
          zac.zab(in);
          // Runs before writeNoException, so if the callback throws, no reply is written and the
          // exception leaves handleTransaction.
          onResolveAccount(response);
          break;
        }

      case 9:
        {
          zag resp = (zag) zac.zaa(in, zag.CREATOR);
          zac.zab(in);
          break;
        }

      default:
        // Example: code 5 lands here, so nothing is written to out and false is returned.
        return false;
    }
    out.writeNoException();
    return true;
  }
}
