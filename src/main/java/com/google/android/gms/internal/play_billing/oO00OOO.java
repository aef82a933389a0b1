/*
 * Holds a remote binder and sends request parcels to it. OooO0oO starts a request with the
 * interface token, the caller writes the arguments, and OooOO0O sends the request and returns the
 * reply, which the caller must read and recycle.
 */
package com.google.android.gms.internal.play_billing;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class oO00OOO implements IInterface {
    public final IBinder OooOOO0;
    /**
     * Descriptor that OooO0oO writes at the head of every request.
     */
    public final String OooOOO;

    public oO00OOO(IBinder iBinder, String str) {
        this.OooOOO0 = iBinder;
        this.OooOOO = "com.android.vending.billing.IInAppBillingService";
    }

    public final Parcel OooO0oO() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.OooOOO);
        return obtain;
    }

    /**
     * The finally block recycles the request even when the call fails, so callers must not touch
     * it afterwards. On success the reply belongs to the caller, and on a RuntimeException it is
     * recycled before the exception is rethrown.
     */
    public final Parcel OooOO0O(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.OooOOO0.transact(i, parcel, obtain, 0);
            // Rethrows in this process any exception the remote side wrote into the reply ahead of
            // its result.
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.OooOOO0;
    }
}
