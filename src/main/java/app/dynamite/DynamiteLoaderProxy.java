/*
 * Client-side binder proxy for the interface descriptor passed to RemoteProxy. Each method builds
 * a request from newInterfaceParcel, writes its arguments in a fixed order, and sends it under a
 * fixed transaction code through transactWithReply. It then reads one value from the reply and
 * recycles the reply. Module-creating calls return the reply's strong binder wrapped as an
 * IObjectWrapper, and query calls return the reply's int. Calls share no state beyond the binder
 * handed to the base class.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import app.compat.binder.RemoteProxy;
import com.google.android.gms.internal.common.zzc;

@SuppressWarnings({"unused", "resource"})
public final class DynamiteLoaderProxy extends RemoteProxy {
    public DynamiteLoaderProxy(IBinder binder) {
        super(binder,"com.google.android.gms.dynamite.IDynamiteLoader");
    }

    // Sends a request with no arguments under code 6 and returns the first int of the reply.
    public final int getVersion() throws RemoteException {
        Parcel parcel = transactWithReply(6, newInterfaceParcel());
        int version = parcel.readInt();
        parcel.recycle();
        return version;
    }

    // Arguments go out as context, name, the flag as 1 or 0, then the timestamp; the receiving
    // side reads them in that order, so reordering these writes breaks the call.
    public final IObjectWrapper createModuleWithTimestamp(IObjectWrapper context, String moduleName, boolean wantReturnVariant, long timestamp) throws RemoteException {
        Parcel parcel = newInterfaceParcel();
        zzc.zzf(parcel, context);
        parcel.writeString(moduleName);
        parcel.writeInt(wantReturnVariant ? 1 : 0);
        parcel.writeLong(timestamp);
        Parcel parcel2 = transactWithReply(7, parcel);
        // The returned binder may be null, and it is wrapped by IObjectWrapper.Stub.asInterface.
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(parcel2.readStrongBinder());
        // Recycled only after the binder has been read, since a recycled parcel must not be read
        // again.
        parcel2.recycle();
        return asInterface;
    }

    public final IObjectWrapper createModule(IObjectWrapper context, String moduleName, int version) throws RemoteException {
        Parcel parcel = newInterfaceParcel();
        zzc.zzf(parcel, context);
        parcel.writeString(moduleName);
        parcel.writeInt(version);
        Parcel parcel2 = transactWithReply(2, parcel);
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(parcel2.readStrongBinder());
        parcel2.recycle();
        return asInterface;
    }

    // Same layout as createModule with a second IObjectWrapper appended after the version, sent
    // under code 8.
    public final IObjectWrapper createModuleWithFallback(IObjectWrapper context, String moduleName, int version, IObjectWrapper cursor) throws RemoteException {
        Parcel parcel = newInterfaceParcel();
        zzc.zzf(parcel, context);
        parcel.writeString(moduleName);
        parcel.writeInt(version);
        zzc.zzf(parcel, cursor);
        Parcel parcel2 = transactWithReply(8, parcel);
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(parcel2.readStrongBinder());
        parcel2.recycle();
        return asInterface;
    }

    // Returns the reply's int unchanged; its meaning is set by the receiving side.
    public final int hasModule(IObjectWrapper context, String moduleName, boolean wantReturnVariant) throws RemoteException {
        Parcel parcel = newInterfaceParcel();
        zzc.zzf(parcel, context);
        parcel.writeString(moduleName);
        parcel.writeInt(wantReturnVariant ? 1 : 0);
        Parcel parcel2 = transactWithReply(5, parcel);
        int readInt = parcel2.readInt();
        parcel2.recycle();
        return readInt;
    }

    // Request layout is identical to hasModule; only the transaction code, 3 instead of 5, selects
    // a different remote operation.
    public final int hasLocalModule(IObjectWrapper context, String moduleName, boolean wantReturnVariant) throws RemoteException {
        Parcel parcel = newInterfaceParcel();
        zzc.zzf(parcel, context);
        parcel.writeString(moduleName);
        parcel.writeInt(wantReturnVariant ? 1 : 0);
        Parcel parcel2 = transactWithReply(3, parcel);
        int readInt = parcel2.readInt();
        parcel2.recycle();
        return readInt;
    }

    // Same argument layout as createModule, but sent under code 4 instead of 2.
    public final IObjectWrapper createModuleWithVersion(IObjectWrapper context, String moduleName, int version) throws RemoteException {
        Parcel parcel = newInterfaceParcel();
        zzc.zzf(parcel, context);
        parcel.writeString(moduleName);
        parcel.writeInt(version);
        Parcel parcel2 = transactWithReply(4, parcel);
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(parcel2.readStrongBinder());
        parcel2.recycle();
        return asInterface;
    }

}
