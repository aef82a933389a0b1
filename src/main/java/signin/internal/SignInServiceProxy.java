package signin.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.signin.internal.zai;

import allowlist.ParcelHelper;
import allowlist.ServiceProxy;

/**
 * Client-side proxy for the sign-in service binder.
 */
public final class SignInServiceProxy extends ServiceProxy {

    public SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void signIn(zai request, ResolveAccountCallbacks callback)
            throws RemoteException {

        // The parcel starts with the interface token, so the request must be written after it.
        Parcel out = newInterfaceParcel();
        ParcelHelper.writeParcelable(out, request);
        // The callback goes after the request because the remote side reads them in this order.
        ParcelHelper.writeCallback(out, callback);
        // Transaction code 12 selects the sign-in call on the service.
        transact(12, out);
    }
}
