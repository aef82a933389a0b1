/*
 * Base for client proxies that hold the remote binder. newRequestParcel starts each request with
 * the interface token, and transactAndRecycle sends the request and returns the parcel to the
 * pool. Requests must be built through newRequestParcel so the receiving token check passes, and a
 * parcel must not be used after transactAndRecycle.
 */
package app.update2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceBase implements IInterface {
    public final IBinder binder;
    public final String descriptor;
    public RemoteServiceBase(IBinder binder, String descriptor) {
        this.binder = binder;
        // The descriptor argument is ignored; the app update service descriptor is always used.
        this.descriptor =  "com.google.android.play.core.appupdate.protocol.IAppUpdateService";
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final Parcel newRequestParcel() {
        Parcel localParcel = Parcel.obtain();
        localParcel.writeInterfaceToken(descriptor);
        return localParcel;
    }

    // Sends a one-way transaction and always recycles the parcel.
    public final void transactAndRecycle(int code, Parcel data) throws RemoteException {
        try {
            // No reply parcel is passed because nothing is read back. A RemoteException still
            // propagates to the caller, after the finally block has recycled the data.
            binder.transact(code, data, null, 1);
            return;
        } finally {
            data.recycle();
        }
    }
}
