/*
 * Client-side binder proxy that turns each AdvertisingIdService call into a BaseProxy transaction:
 * a request parcel starting with the interface token, a numbered transaction code, and a reply
 * parcel that is read and then recycled.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends BaseProxy implements AdvertisingIdService {
    public AdvertisingIdServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getId() throws RemoteException {
        // Transaction code 1 sends only the interface token; the ID string is read from the reply
        // before the reply is recycled.
        Parcel transactAndRead = transactAndRead(1, obtainParcel());
        String readString = transactAndRead.readString();
        transactAndRead.recycle();
        return readString;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeBoolean(obtainParcel, true);
        Parcel read = transactAndRead(2, obtainParcel);
        // Any nonzero int in the reply reads as true.
        boolean readBoolean = ParcelUtils.readBoolean(read);
        read.recycle();
        return readBoolean;
    }
}
