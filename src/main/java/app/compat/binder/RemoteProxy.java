/*
 * Client side of a Binder interface: build a request with newInterfaceParcel, write arguments,
 * then pass it to transactWithReply, which consumes the request and returns a reply the caller
 * must recycle.
 */
package app.compat.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {

    public final IBinder binder;
    public final String descriptor;

    public RemoteProxy(IBinder remote, String descriptor) {
        binder = remote;
        this.descriptor = descriptor;
    }

    /**
     * If the remote side wrote an exception, readException rethrows it here; the reply is recycled
     * before the rethrow, and the request is recycled on every path.
     */
    public final Parcel transactWithReply(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    public final Parcel newInterfaceParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }
    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
