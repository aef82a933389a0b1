package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.OooO00o_2;

import app.compat.binder.RemoteProxy;
import app.compat.binder.ParcelableHelper;

@SuppressWarnings({"unused", "resource"})
public final class DynamiteLoaderProxy extends RemoteProxy {
    public DynamiteLoaderProxy(IBinder binder) {
        super(binder,"com.google.android.gms.dynamite.IDynamiteLoader");
    }

    public final int getVersion() throws RemoteException {
        // Transaction 6 sends only the interface token and reads one int from the reply.
        Parcel parcel = transactWithReply(6, newInterfaceParcel());
        int version = parcel.readInt();
        parcel.recycle();
        return version;
    }

    // Transaction 7. Argument order must match the remote side: context, name, flag as an int,
    // then the timestamp.
    public final OooO00o_2 createModuleWithTimestamp(OooO00o_2 context, String moduleName, boolean wantReturnVariant, long timestamp) throws RemoteException {
        Parcel parcel = newInterfaceParcel();
        ParcelableHelper.writeStrongInterface(parcel, context);
        parcel.writeString(moduleName);
        parcel.writeInt(wantReturnVariant ? 1 : 0);
        parcel.writeLong(timestamp);
        Parcel parcel2 = transactWithReply(7, parcel);
        // The returned binder may be null, and it is wrapped by OooO00o_2.OooO00o_3.OooOO0O.
        OooO00o_2 asInterface = OooO00o_2.OooO00o_3.OooOO0O(parcel2.readStrongBinder());
        parcel2.recycle();
        return asInterface;
    }

    // Transaction 2: context, name, version.
    public final OooO00o_2 createModule(OooO00o_2 context, String moduleName, int version) throws RemoteException {
        Parcel parcel = newInterfaceParcel();
        ParcelableHelper.writeStrongInterface(parcel, context);
        parcel.writeString(moduleName);
        parcel.writeInt(version);
        Parcel parcel2 = transactWithReply(2, parcel);
        OooO00o_2 asInterface = OooO00o_2.OooO00o_3.OooOO0O(parcel2.readStrongBinder());
        parcel2.recycle();
        return asInterface;
    }

    // Transaction 8, which has the same arguments as transaction 2 plus a trailing interface.
    public final OooO00o_2 createModuleWithFallback(OooO00o_2 context, String moduleName, int version, OooO00o_2 cursor) throws RemoteException {
        Parcel parcel = newInterfaceParcel();
        ParcelableHelper.writeStrongInterface(parcel, context);
        parcel.writeString(moduleName);
        parcel.writeInt(version);
        ParcelableHelper.writeStrongInterface(parcel, cursor);
        Parcel parcel2 = transactWithReply(8, parcel);
        OooO00o_2 asInterface = OooO00o_2.OooO00o_3.OooOO0O(parcel2.readStrongBinder());
        parcel2.recycle();
        return asInterface;
    }

    // Transaction 5, which returns an int read from the reply.
    public final int hasModule(OooO00o_2 context, String moduleName, boolean wantReturnVariant) throws RemoteException {
        Parcel parcel = newInterfaceParcel();
        ParcelableHelper.writeStrongInterface(parcel, context);
        parcel.writeString(moduleName);
        parcel.writeInt(wantReturnVariant ? 1 : 0);
        Parcel parcel2 = transactWithReply(5, parcel);
        int readInt = parcel2.readInt();
        parcel2.recycle();
        return readInt;
    }

    // Transaction 3, which takes the same arguments as hasModule but uses a different code.
    public final int hasLocalModule(OooO00o_2 context, String moduleName, boolean wantReturnVariant) throws RemoteException {
        Parcel parcel = newInterfaceParcel();
        ParcelableHelper.writeStrongInterface(parcel, context);
        parcel.writeString(moduleName);
        parcel.writeInt(wantReturnVariant ? 1 : 0);
        Parcel parcel2 = transactWithReply(3, parcel);
        int readInt = parcel2.readInt();
        parcel2.recycle();
        return readInt;
    }

    // Transaction 4: context, name, version.
    public final OooO00o_2 createModuleWithVersion(OooO00o_2 context, String moduleName, int version) throws RemoteException {
        Parcel parcel = newInterfaceParcel();
        ParcelableHelper.writeStrongInterface(parcel, context);
        parcel.writeString(moduleName);
        parcel.writeInt(version);
        Parcel parcel2 = transactWithReply(4, parcel);
        OooO00o_2 asInterface = OooO00o_2.OooO00o_3.OooOO0O(parcel2.readStrongBinder());
        parcel2.recycle();
        return asInterface;
    }

}
