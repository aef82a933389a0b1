/*
 * Client-side proxy to the ISignInService binder: signIn packs a zai request and a callback into
 * one parcel and sends it as transaction 12.
 */
package signin.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.signin.internal.zai;

import com.google.android.gms.internal.base.zac;
import allowlist.ServiceProxy;

public final class SignInServiceProxy extends ServiceProxy {

    public SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void signIn(zai request, ResolveAccountCallbacks callback)
            throws RemoteException {

        Parcel out = newInterfaceParcel();
        // Parcel contents are positional, so swapping these two writes would change what the
        // receiver reads first.
        zac.zad(out, request);
        zac.zae(out, callback);
        transact(12, out);
    }
}
