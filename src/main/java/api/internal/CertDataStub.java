package api.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import app.compat.binder.BinderStub;
import com.google.android.gms.internal.common.zzc;

/**
 * Binder stub for the ICertData interface.
 */
public abstract class CertDataStub extends BinderStub implements VersionWrapper {

    /** Constructor that simply registers the descriptor of the interface. */
    public CertDataStub() {
        // The descriptor must match the one CertDataProxy sends or transactions are rejected.
        super("com.google.android.gms.common.internal.ICertData");
    }

    /**
     * Casts an {@link IBinder} into a {@link VersionWrapper}.
     *
     * @param binder the binder to cast
     * @return the local interface if present, otherwise a proxy for the binder
     */
    public static VersionWrapper asInterface(IBinder binder) {
        // In-process callers get the object itself; otherwise calls go through a proxy.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
        if (queryLocalInterface instanceof VersionWrapper) {
            return (VersionWrapper) queryLocalInterface;
        }
        return new CertDataProxy(binder);
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            int version = getVersion();
            // writeNoException must come before the result, since the proxy reads the exception
            // header first.
            reply.writeNoException();
            reply.writeInt(version);
        } else {
            IObjectWrapper result = getWrapper();
            reply.writeNoException();
            zzc.zzf(reply, result);
        }
        return true;
    }
}
