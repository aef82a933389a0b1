package allowlist;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Proxy that sends IInterface (Binder) calls to a remote binder
public class ServiceProxy implements IInterface {

    public final IBinder binder; // Wrapped binder pointer
    public final String descriptor; // Interface descriptor string
    
    public ServiceProxy(IBinder iBinder, String s) {
        binder = iBinder;
        descriptor = s;
    }

    /*
    this method create new Parcel and writes the interface name at the 
    beginning of the data
     */
    public final Parcel newInterfaceParcel() {
        // The token goes first so the receiving stub's interface check finds it at the start of
        // the data.
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    // Sends a transaction with code 2 and returns the reply parcel
    public final Parcel transactWithReply(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // The transaction code is fixed at 2; the code argument is not used.
            binder.transact(2, parcel, reply, 0);
            // Rethrows any exception the remote side wrote into the reply.
            reply.readException();
        } catch (RuntimeException e) {
            // The reply is recycled only on failure; on success the caller owns it and must
            // recycle it.
            reply.recycle();
            throw e;
        } finally {
            // The request parcel is always recycled, so callers must not touch it after this call.
            parcel.recycle();
        }
        return reply;
    }

    public final void transact(int i, Parcel parcel)
            throws RemoteException {
        Parcel reply;
        
        reply = Parcel.obtain();
        try {
            binder.transact(i, parcel, reply, 0);
            reply.readException();
        } finally {
            parcel.recycle();
            // Both parcels are released even when the call or readException throws.
            reply.recycle();
        }
        return;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    // Sends a one-way transaction with code 1 and no reply
    public final void oneway(int i, Parcel parcel) throws RemoteException {
        try {
            // Flag 1 makes the call one-way, so there is no reply parcel and the code is fixed at
            // 1.
            binder.transact(1, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
        return;
    }

}
