/*
 * Binder-side dispatcher for the revocation service: onRequest routes call code 1 to refreshSignIn
 * and code 2 to clearCache.
 */
package app.signin;

import android.os.Parcel;
import android.os.RemoteException;

import auth.credentials.ServiceStub;

public abstract class RevocationServiceStub extends ServiceStub implements SignInServiceApi {
    public RevocationServiceStub() {
        super("com.google.android.gms.auth.api.signin.internal.IRevocationService");
    }

    @Override
    public final boolean onRequest(int requestCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Neither branch reads data or writes reply. True marks the code as handled, and any other
        // code returns false.
        switch (requestCode) {
            case 1:
                refreshSignIn();
                break;
            case 2:
                clearCache();
                break;
            default:
                return false;
        }
        return true;
    }
}
