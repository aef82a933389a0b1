package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.OooO00o_2;

import app.compat.binder.RemoteProxy;
import app.compat.binder.ParcelableHelper;

@SuppressWarnings({"unused", "resource"})
public final class DynamiteLoaderV2Proxy extends RemoteProxy {
    // This V2 descriptor has its own transaction codes, separate from IDynamiteLoader.
    public DynamiteLoaderV2Proxy(IBinder binder) {
        super(binder,"com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    // Transaction 2 on V2: context, string, int, then a second interface.
    public final OooO00o_2 createModuleWithFallbackV2(OooO00o_2 context, String str, int param, OooO00o_2 extra) throws RemoteException {
        Parcel data = newInterfaceParcel();
        ParcelableHelper.writeStrongInterface(data, context);
        data.writeString(str);
        data.writeInt(param);
        ParcelableHelper.writeStrongInterface(data, extra);
        Parcel parcel2 = transactWithReply(2, data);
        OooO00o_2 result = OooO00o_2.OooO00o_3.OooOO0O(parcel2.readStrongBinder());
        parcel2.recycle();
        return result;
    }

    // Transaction 3 on V2, with the same argument layout as transaction 2.
    public final OooO00o_2 createModuleV2(OooO00o_2 context, String str, int param, OooO00o_2 extra) throws RemoteException {
        Parcel data = newInterfaceParcel();
        ParcelableHelper.writeStrongInterface(data, context);
        data.writeString(str);
        data.writeInt(param);
        ParcelableHelper.writeStrongInterface(data, extra);
        Parcel parcel2 = transactWithReply(3, data);
        OooO00o_2 result = OooO00o_2.OooO00o_3.OooOO0O(parcel2.readStrongBinder());
        parcel2.recycle();
        return result;
    }
}
