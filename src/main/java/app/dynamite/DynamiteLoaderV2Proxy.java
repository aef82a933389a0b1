/*
 * Binder proxy for the V2 loader descriptor with two module-creating calls. Both share one request
 * layout: context, name, an int, then a second IObjectWrapper. Each call answers with a strong
 * binder wrapped as an IObjectWrapper.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import app.compat.binder.RemoteProxy;
import com.google.android.gms.internal.common.zzc;

@SuppressWarnings({"unused", "resource"})
public final class DynamiteLoaderV2Proxy extends RemoteProxy {
    public DynamiteLoaderV2Proxy(IBinder binder) {
        super(binder,"com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    // Sent under code 2 and differs from createModuleV2 only in that code.
    public final IObjectWrapper createModuleWithFallbackV2(IObjectWrapper context, String str, int param, IObjectWrapper extra) throws RemoteException {
        Parcel data = newInterfaceParcel();
        zzc.zzf(data, context);
        data.writeString(str);
        data.writeInt(param);
        zzc.zzf(data, extra);
        Parcel parcel2 = transactWithReply(2, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel2.readStrongBinder());
        // The reply is recycled after the binder is read and before returning, so callers never
        // hold the parcel.
        parcel2.recycle();
        return result;
    }

    public final IObjectWrapper createModuleV2(IObjectWrapper context, String str, int param, IObjectWrapper extra) throws RemoteException {
        Parcel data = newInterfaceParcel();
        zzc.zzf(data, context);
        data.writeString(str);
        data.writeInt(param);
        zzc.zzf(data, extra);
        Parcel parcel2 = transactWithReply(3, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel2.readStrongBinder());
        parcel2.recycle();
        return result;
    }
}
