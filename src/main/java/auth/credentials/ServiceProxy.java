/*
 * Binder proxy base that keeps the remote binder and its descriptor. It writes that descriptor as
 * the interface token on each request parcel and sends calls whose reply carries only an exception
 * status.
 */
package auth.credentials;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceProxy implements IInterface {
    public final IBinder remote;
    public final String  descriptor;

    public ServiceProxy(IBinder iBinder, String str) {
        this.remote     = iBinder;
        this.descriptor = str;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final Parcel obtainParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    public final void transact(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(i, parcel, obtain, 0);
            // Rethrows an exception reported by the remote side.
            obtain.readException();
        } finally {
            // Both parcels are recycled on every path, so callers must not touch the request after
            // transact.
            parcel.recycle();
            obtain.recycle();
        }
    }
}
