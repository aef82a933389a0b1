/*
 * Binder base shared by the callback and service stubs. It attaches itself under the callback
 * descriptor, returns itself from asBinder, and in onTransact validates the interface token before
 * handing the call to dispatchTransaction, which subclasses override to decode each code.
 */
package app.update2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class CallbackStubBase extends Binder implements IInterface {

    // The descriptor argument is ignored; the callback descriptor is always attached.
    public CallbackStubBase(String descriptor) {
        attachInterface(this, "com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range are offered to the framework first.
        if (code > 16777215) {
            // Framework-level codes are answered here; any the framework does not handle fall
            // through to dispatchTransaction without a token check.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException when the caller's token does not match the attached
            // descriptor, so mismatched calls never reach dispatchTransaction.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply, flags);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }

}
