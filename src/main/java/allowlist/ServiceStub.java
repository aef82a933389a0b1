package allowlist;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/*
    Binder stub that checks the interface token of incoming calls
    and hands them to handleTransaction
 */
public class ServiceStub extends Binder implements IInterface {

    // Registers this binder as the local implementation of the given descriptor
    public ServiceStub(String s) {
        attachInterface(this, s);
    }

    // Handles a transaction; subclasses override this
    public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Throws NullPointerException unless a subclass overrides this.
        throw null;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    
        // Codes above 0xffffff are the framework's own transactions, handled by Binder first; if
        // Binder does not handle one, it still reaches handleTransaction.
        if (code > 0xffffff) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
            
        } else {
            // Throws SecurityException when the caller's token does not match this descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        
        return handleTransaction(code, data, reply, flags);
    }
}
